// A small working replacement for the maker's common library, which can't be had here, written
// from its callers: HTTP GET on one background thread, each answer handed to the main thread. One
// thread, so that no two pictures are decoded at once: Robolectric's native graphics can deadlock
// when two threads start decoding together.
package com.ly.http;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpUtils {

    private static final HttpUtils INSTANCE = new HttpUtils();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    public static HttpUtils getInstance() {
        return INSTANCE;
    }

    public Request get(String url) {
        return new Request(url);
    }

    public class Request {

        private final String url;

        Request(String url) {
            this.url = url;
        }

        public Request tag(Object tag) {
            return this;
        }

        public <T> void enqueue(final HttpCallback<T> callback) {
            worker.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        final T res = callback.convert(read(callback));
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onSuccess(res);
                            }
                        });
                    } catch (final IOException e) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onFail(e.toString());
                            }
                        });
                    }
                }
            });
        }

        private byte[] read(final HttpCallback<?> callback) throws IOException {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try {
                int code = connection.getResponseCode();
                if (code / 100 != 2) throw new IOException("HTTP " + code + " for " + url);
                final long total = connection.getContentLengthLong();
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                try (InputStream in = connection.getInputStream()) {
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        body.write(buffer, 0, n);
                        final long current = body.size();
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onLoding(total, current);
                            }
                        });
                    }
                }
                return body.toByteArray();
            } finally {
                connection.disconnect();
            }
        }
    }
}
