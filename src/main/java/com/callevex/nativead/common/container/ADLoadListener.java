package com.callevex.nativead.common.container;

/**
 * What an ad container tells the app of a load.
 */
public interface ADLoadListener {

    void onADLoadSuccess();

    void onADLoadFailed(String msg);
}
