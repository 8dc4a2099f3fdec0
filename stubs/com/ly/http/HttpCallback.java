// A small working replacement for the maker's common library, which can't be had here, written
// from its callers: what an HTTP request reports, on the main thread.
package com.ly.http;

import java.io.IOException;

public abstract class HttpCallback<T> {

    public abstract void onLoding(long total, long current);

    public abstract void onSuccess(T res);

    public abstract void onFail(String error);

    /** Turns the response body into the result; runs off the main thread. */
    public abstract T convert(byte[] body) throws IOException;
}
