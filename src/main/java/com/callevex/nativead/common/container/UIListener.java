package com.callevex.nativead.common.container;

import android.view.View;

/**
 * What a ContainerUI reports to its container.
 */
public interface UIListener {

    void onClosed();

    void onViewInitSuccess();

    void onViewInitFailed(String msg);

    void onClicked(View view);
}
