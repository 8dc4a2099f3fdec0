// A small working replacement for the maker's common library, which can't be had here, written
// from its callers: logs to android.util.Log.
package com.ly.common.utils;

import android.util.Log;

public class LogUtils {

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }
}
