package com.callevex.util;

/**
 * Ad channels; each names its ids in the SDK's settings.
 */
public class PChannel {

    public static final String TAG_VIVO = "vivo";
}
