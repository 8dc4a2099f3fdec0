/*
 * Takes the whole path an app would: the settings give the vivo ids, TestAds puts up an ad under
 * each, the activity's onCreate starts both loads, and the main looper is pumped until both
 * listeners have answered. After that the window is laid out, each added ad is printed with its
 * texts, and the window is drawn to a PNG.
 */
package com.callevex.example;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.callevex.sdk.IdModel;
import com.callevex.sdk.MySDK;
import com.callevex.util.PChannel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs ExampleActivity as the host would: serves its pictures from 127.0.0.1, puts up one vivo ad
 * for each id of the settings, grants the two permissions, prints what is on screen and saves the
 * window as target/example.png. Run it with mvn -q test -Dtest=Example.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h640dp")
public class Example {

    @Test
    public void run() throws Exception {
        // The server lives only inside this block, so the picture URLs stop answering once the
        // test ends.
        try (TestAds ads = new TestAds()) {
            IdModel ids = MySDK.getIdModel(PChannel.TAG_VIVO);
            ads.putAd(ids.getNatid(), "/picture.png", TestAds.bitmap(40, 20, 0xff00aa00));
            ads.putAd(ids.getNatid_pic_1280x720(), "/picture.png", null);
            // Granted before the activity is built, because its onCreate starts the loads at once
            // and a load without these permissions asks for them and shows no ad.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
            // setup() runs onCreate, which starts both loads.
            ExampleActivity activity = Robolectric.buildActivity(ExampleActivity.class).setup().get();
            // Both listeners have then answered, by success or failure; runUntil gives up after 10
            // seconds without failing, so a slow load shows as a missing ad in the output.
            TestAds.runUntil(() -> activity.answered == 2);

            View window = activity.getWindow().getDecorView();
            // Measures and lays out the window at its own size, so that the added views have sizes
            // and positions to print and draw.
            window.measure(View.MeasureSpec.makeMeasureSpec(window.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(window.getHeight(), View.MeasureSpec.EXACTLY));
            window.layout(0, 0, window.getWidth(), window.getHeight());
            ViewGroup content = activity.findViewById(android.R.id.content);
            // Starts at 1 because child 0 is the app's own TextView from setContentView; the ads,
            // added later through addContentView, follow it.
            for (int i = 1; i < content.getChildCount(); i++) {
                View ad = content.getChildAt(i);
                StringBuilder texts = new StringBuilder();
                texts(ad, texts);
                System.out.println("ad at y=" + ad.getY() + ", " + ad.getWidth() + "x" + ad.getHeight() + texts);
            }
            Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
            window.draw(new Canvas(picture));
            try (FileOutputStream out = new FileOutputStream("target/example.png")) {
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("window saved as target/example.png");
        }
    }

    /**
     * Walks the view tree depth first and appends every TextView's text in order, quoted and led
     * by a comma.
     */
    private static void texts(View view, StringBuilder texts) {
        if (view instanceof TextView) texts.append(", \"").append(((TextView) view).getText()).append('"');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
