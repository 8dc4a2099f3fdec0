/*
 * Builds a full-size overlay for a single-picture ad on a translucent dark frame. initView
 * downloads the main image. A failed request, or a null bitmap, leads to the icon being downloaded
 * instead, and onViewInitFailed is reported only when that second attempt also fails. Once either
 * bitmap is shown, addView layers a close button at the top right, plus either the ad logo at the
 * bottom right or a text badge at the bottom left. It then sets the click handler and reports
 * onViewInitSuccess.
 */
package com.callevex.nativead.vivo;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ly.common.utils.ScreenUtils;
import com.ly.common.view.CloseImageView;
import com.ly.http.HttpUtils;
import com.callevex.nativead.common.container.ContainerUI;
import com.callevex.nativead.common.container.UIListener;
import com.callevex.nativead.common.net.BitmapCacheCallbackImpl;

/**
 * <b>功能描述：</b>
 * 1、图片全屏、固定宽高比：1280/720<br>
 * 2、右上角有个关闭按钮 x<br>
 */
public class VivoContainerOnePic1280x720UI extends ContainerUI<VivoUIBean> {

    public VivoContainerOnePic1280x720UI(Activity activity, Object tag) {
        super(activity, tag);

        // A FrameLayout stacks its children in the order they are added. The picture goes in
        // first, so the close button and the badge added later are drawn on top of it.
        rootView = new FrameLayout(activity);
        rootView.setBackgroundColor(0x66000000);
    }

    @Override
    public void initView(final VivoUIBean uiBean, final UIListener uiListener) {
        // The listener is called in the failure paths and on close without a null check, so
        // callers must pass one.
        final ImageView iv_content = new ImageView(activity);
        HttpUtils.getInstance().get(uiBean.getImgUrl()).tag(tag).enqueue(new BitmapCacheCallbackImpl(activity, uiBean.getImgUrl(),800,800) {
            @Override
            public void onLoding(long total, long current) {
            }

            @Override
            public void onSuccess(Bitmap res) {
                if (res != null) {
                    // Filling the frame with CENTER_CROP covers the whole overlay and crops
                    // whatever overflows the picture's aspect ratio.
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                    iv_content.setImageBitmap(res);
                    iv_content.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    iv_content.setLayoutParams(params);
                    rootView.addView(iv_content);
                    addView(uiBean, uiListener);
                } else {
                    // A picture that is no image falls back to the icon, as a failed request does.
                    onFail(null);
                }
            }
            // This runs both for a failed request and for a null bitmap, which arrives with a null
            // error. The first error is dropped, and only the icon's outcome decides success or
            // failure.
            @Override
            public void onFail(String error) {
                // 大图加载失败时改用图标
                HttpUtils.getInstance().get(uiBean.getIconUrl()).tag(tag).enqueue(new BitmapCacheCallbackImpl(activity, uiBean.getIconUrl(),500,500) {
                    @Override
                    public void onLoding(long total, long current) {
                    }
                    @Override
                    public void onSuccess(Bitmap res) {
                        if (res == null) {
                            uiListener.onViewInitFailed("Vivo原生单图广告加载失败");
                        } else {
                            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                            iv_content.setImageBitmap(res);
                            // CENTER_INSIDE keeps the smaller icon whole and centred, leaving the
                            // dark background visible around it.
                            iv_content.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                            iv_content.setLayoutParams(layoutParams);
                            rootView.addView(iv_content);
                            addView(uiBean, uiListener);
                        }
                    }
                    @Override
                    public void onFail(String error) {
                        // The icon request's error text is appended to the failure message. A null
                        // icon bitmap reports the message with nothing appended.
                        uiListener.onViewInitFailed("Vivo原生单图广告加载失败"+error);
                    }
                });
            }
        });
    }


    /**
     * This runs once a bitmap is in place. The overlay widgets are added after the picture so they
     * sit above it.
     */
    private void addView(final VivoUIBean uiBean, final UIListener uiListener) {
        CloseImageView closeImageView = new CloseImageView(activity, 0xffffffff, 4);
        closeImageView.setBackgroundColor(0x11000000);
        closeImageView.setPadding(ScreenUtils.dp2px(activity, 5), ScreenUtils.dp2px(activity, 5), ScreenUtils.dp2px(activity, 5), ScreenUtils.dp2px(activity, 5));
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ScreenUtils.dp2px(activity, 20), ScreenUtils.dp2px(activity, 20));
        // The close button is pinned to the frame's top-right corner in a fixed 20 dp square.
        layoutParams.gravity = Gravity.TOP | Gravity.RIGHT;
        closeImageView.setLayoutParams(layoutParams);
        closeImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                uiListener.onClosed();
            }
        });
        rootView.addView(closeImageView);

        ImageView iv_logo = new ImageView(activity);
        FrameLayout.LayoutParams logoParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        logoParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        iv_logo.setLayoutParams(logoParams);
        // When the ad has a logo, it is shown at its natural size at the bottom right. Otherwise a
        // fixed 24 x 18 dp text badge is placed at the bottom left.
        if (uiBean.getLogo() != null) {
            iv_logo.setImageBitmap(uiBean.getLogo());
            rootView.addView(iv_logo);
        }else{
            TextView textView = new TextView(activity);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(10);
            textView.setText("广告");
            textView.setTextColor(0xffeeeeee);
            textView.setBackgroundColor(0x11000000);
            textView.setPadding(ScreenUtils.dp2px(activity, 2), ScreenUtils.dp2px(activity, 1), ScreenUtils.dp2px(activity, 2), ScreenUtils.dp2px(activity, 2));

            FrameLayout.LayoutParams markParams = new FrameLayout.LayoutParams(ScreenUtils.dp2px(activity, 24), ScreenUtils.dp2px(activity, 18));
            markParams.gravity = Gravity.BOTTOM | Gravity.LEFT;
            textView.setLayoutParams(markParams);
            rootView.addView(textView);
        }

        // Taps anywhere outside the close button go to onClicked.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (uiListener != null) uiListener.onClicked(v);
            }
        });

        // Success is reported only after every overlay widget and the click handler have been
        // attached.
        if (uiListener != null) uiListener.onViewInitSuccess();
    }


}
