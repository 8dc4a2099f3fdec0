package com.callevex.nativead.common.container;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Loads one native ad and shows its containerUI over an activity's content.
 */
public abstract class ContainerNativeCustomImpl {

    protected Object tag;
    protected ContainerUI containerUI;

    public ContainerNativeCustomImpl() {
    }

    /**
     * @param tag 开发中控制网络请求的取消界面加载请求
     */
    public ContainerNativeCustomImpl(Object tag) {
        this.tag = tag;
    }

    public abstract void loadNativeAD(Activity activity, float y, float scale, ADLoadListener adLoadListener);

    public abstract void loadNativeADTemplet1280x720(Activity activity, float y, ADLoadListener adLoadListener);

    /**
     * Takes the shown ad off the screen and drops it.
     */
    public void destroy() {
        if (containerUI == null) return;
        View view = containerUI.getView();
        if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
        containerUI = null;
    }

    /**
     * Adds containerUI's view over the activity's content at y, scaled by scale.
     */
    protected void addContainer(Activity activity, float y, float scale) {
        View view = containerUI.getView();
        view.setY(y);
        view.setScaleX(scale);
        view.setScaleY(scale);
        activity.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    protected void callADLoadSuccess(Activity activity, final ADLoadListener adLoadListener) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adLoadListener.onADLoadSuccess();
            }
        });
    }
}
