/*
 * Serves as the convert step of an HttpCallback whose other callbacks a subclass supplies: the
 * body goes to the file named in the constructor, is read once for its bounds only, and is decoded
 * a second time with the sample size worked out in between.
 */
package com.callevex.nativead.common.net;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.ly.http.HttpCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Keeps a downloaded picture in the activity's cache folder and decodes it from there, sampled down
 * to fit maxWidth x maxHeight; bytes that are no image give null.
 */
public abstract class BitmapCacheCallbackImpl extends HttpCallback<Bitmap> {

    private final File file;
    private final int maxWidth;
    private final int maxHeight;

    public BitmapCacheCallbackImpl(Activity activity, String url, int maxWidth, int maxHeight) {
        // One url always gives the same file name, so a later download of it overwrites the
        // earlier file.
        this.file = new File(activity.getCacheDir(), "bitmap_" + Integer.toHexString(url.hashCode()));
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
    }

    @Override
    public Bitmap convert(byte[] body) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(body);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        options.inSampleSize = 1;
        // Doubles until both sides fit, e.g. 1600x800 with limits 1000x600 goes from 1 to 2 and
        // decodes as 800x400; bytes that are no image leave both bounds at -1, so the size stays
        // 1.
        while (options.outWidth / options.inSampleSize > maxWidth || options.outHeight / options.inSampleSize > maxHeight) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(file.getPath(), options);
    }
}
