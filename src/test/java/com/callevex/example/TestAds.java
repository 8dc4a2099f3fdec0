package com.callevex.example;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.nativead.VivoNativeAd;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * For the tests and the example: serves a 1600x800 picture, a 100x100 icon and bytes that are no
 * image from 127.0.0.1, and puts vivo ads up in the SDK's stand-in.
 */
public class TestAds implements AutoCloseable {

    private final HttpServer server;

    public TestAds() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        serve("/picture.png", png(bitmap(1600, 800, Color.rgb(30, 110, 200))));
        serve("/icon.png", png(bitmap(100, 100, Color.rgb(230, 120, 20))));
        serve("/junk.png", "no image".getBytes());
        server.start();
    }

    private void serve(String path, final byte[] body) {
        server.createContext(path, exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
    }

    /** Any other path answers 404. */
    public String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    /** Puts up one ad for the position id, with its picture at picturePath and the icon. */
    public void putAd(String positionId, String picturePath, Bitmap logo) {
        VivoNativeAd.putAd(positionId, new NativeResponse(2, "Title of the ad", "Description of the ad",
                url("/icon.png"), Collections.singletonList(url(picturePath)), logo));
    }

    public static Bitmap bitmap(int width, int height, int color) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    private static byte[] png(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** Runs the main looper until done, for 10 seconds at most. */
    public static void runUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
