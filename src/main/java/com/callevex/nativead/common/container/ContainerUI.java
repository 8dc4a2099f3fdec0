package com.callevex.nativead.common.container;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * The view of one ad: a subclass builds rootView from T and reports to a UIListener.
 */
public abstract class ContainerUI<T> {

    protected Activity activity;
    protected Object tag;
    protected ViewGroup rootView;

    public ContainerUI(Activity activity, Object tag) {
        this.activity = activity;
        this.tag = tag;
    }

    public abstract void initView(T t, UIListener uiListener);

    public View getView() {
        return rootView;
    }
}
