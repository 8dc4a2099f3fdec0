package com.callevex.nativead.common.container;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.ly.common.utils.LogUtils;
import com.ly.common.utils.ScreenUtils;

/**
 * A container whose ad has a fixed size: as wide as the screen and 720/1280 of that high.
 */
public abstract class ContainerNativeCustomScaleFixedImpl extends ContainerNativeCustomImpl {

    public ContainerNativeCustomScaleFixedImpl() {
    }

    public ContainerNativeCustomScaleFixedImpl(Object tag) {
        super(tag);
    }

    protected void addContainer(Activity activity, float y) {
        View view = containerUI.getView();
        int width = ScreenUtils.getScreenWidth(activity);
        view.setY(y);
        activity.addContentView(view, new ViewGroup.LayoutParams(width, (int) (width * 720f / 1280)));
    }

    /**
     * Takes the shown ad off the screen.
     */
    public void close() {
        destroy();
    }

    /**
     * The fallback when a channel has no 1280x720 ad to show. This library has no ad source of its
     * own, so the load fails.
     */
    protected void loadLy1280x720(String channel, Activity activity, Object tag, float y, ADLoadListener adLoadListener) {
        String msg = "no 1280x720 ad from " + channel;
        LogUtils.log("loadLy1280x720", msg);
        adLoadListener.onADLoadFailed(msg);
    }
}
