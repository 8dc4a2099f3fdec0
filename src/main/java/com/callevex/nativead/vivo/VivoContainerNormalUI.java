/*
 * Builds a white, vertical ad card with three parts: a header row holding the description and a
 * close button, then a downloaded picture, then a footer row with the ad logo and title. The
 * constructor sets up only the padded root layout, and initView fills it. The header is added at
 * once, while the picture arrives through an asynchronous request; if the main image comes back as
 * a null bitmap, the icon URL is fetched instead. Only once a bitmap is placed does addView append
 * the footer, make the card clickable and report onViewInitSuccess. A failed request, or a null
 * icon, reports onViewInitFailed instead.
 */
package com.callevex.nativead.vivo;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ly.common.utils.BitmapUtils;
import com.ly.common.utils.ScreenUtils;
import com.ly.common.view.CloseImageView;
import com.ly.http.HttpUtils;
import com.callevex.nativead.common.container.ContainerUI;
import com.callevex.nativead.common.container.UIListener;
import com.callevex.nativead.common.net.BitmapCacheCallbackImpl;

/**
 * <b>功能描述：</b>由描述、大图、标识和标题组成的自定义广告页面<br>
 */
public class VivoContainerNormalUI extends ContainerUI<VivoUIBean> {

    public VivoContainerNormalUI(Activity activity, Object tag) {
        super(activity, tag);

        // The root's 20 dp side paddings are subtracted from the screen width later on, so the
        // header and the picture fit exactly inside them.
        rootView = new LinearLayout(activity);
        rootView.setBackgroundColor(Color.WHITE);
        ((LinearLayout) (rootView)).setOrientation(LinearLayout.VERTICAL);
        rootView.setPadding(
                ScreenUtils.dp2px(activity, 20),
                ScreenUtils.dp2px(activity, 10),
                ScreenUtils.dp2px(activity, 20),
                ScreenUtils.dp2px(activity, 10));
    }

    @Override
    public void initView(final VivoUIBean uiBean, final UIListener uiListener) {
        // With no listener, nothing is built and no callback fires. The download callbacks below
        // call uiListener without checking it, so they depend on this guard.
        if (uiListener == null) return;
        final int width = ScreenUtils.getScreenWidth(activity);

        LinearLayout head = new LinearLayout(activity);
        head.setOrientation(LinearLayout.HORIZONTAL);
        head.setPadding(0, 0, 0, ScreenUtils.dp2px(activity, 5));
        // The usable width is the screen width less the left and right padding. For example, a
        // 1080 px screen with 60 px of padding on each side gives 1080 - 60 - 60 = 960 px.
        int head_w = width - rootView.getPaddingLeft() - rootView.getPaddingRight();
        LinearLayout.LayoutParams wrap_center = new LinearLayout.LayoutParams(head_w, ViewGroup.LayoutParams.WRAP_CONTENT);
        wrap_center.gravity = Gravity.CENTER_VERTICAL;
        head.setLayoutParams(wrap_center);

        TextView tv_desc = new TextView(activity);
        tv_desc.setTextColor(0xff454545);
        tv_desc.setTextSize(16);
        tv_desc.setText(uiBean.getDesc());
        // A zero width with weight 1 lets the description take whatever space the fixed-size close
        // button leaves in the row.
        LinearLayout.LayoutParams desc_lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        desc_lp.gravity = Gravity.CENTER_VERTICAL;
        tv_desc.setLayoutParams(desc_lp);
        head.addView(tv_desc);

        CloseImageView closeImageView = new CloseImageView(activity, 0xffeeeeee, 4);
        closeImageView.setPadding(ScreenUtils.dp2px(activity, 10), ScreenUtils.dp2px(activity, 10), 0, ScreenUtils.dp2px(activity, 10));
        int w = ScreenUtils.dp2px(activity, 26);
        int h = ScreenUtils.dp2px(activity, 36);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(w, h);
        closeImageView.setLayoutParams(layoutParams);
        closeImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (uiListener != null) uiListener.onClosed();
            }
        });
        head.addView(closeImageView);

        rootView.addView(head);

        final ImageView iv_content = new ImageView(activity);
        // This placeholder size is 80% of the screen width at a 5:3.6 ratio: 1080 px gives 864 x
        // 622 (864 * 3.6 / 5 = 622.08, truncated). Both success branches replace it before the
        // view is added.
        int img_w = (int) (width * 0.8);
        int img_h = (int) (width * 0.8 * 3.6 / 5);
        iv_content.setLayoutParams(new LinearLayout.LayoutParams(img_w, img_h));

        HttpUtils.getInstance().get(uiBean.getImgUrl()).tag(tag).enqueue(new BitmapCacheCallbackImpl(activity, uiBean.getImgUrl(), 800, 800) {
            @Override
            public void onLoding(long total, long current) {
            }

            @Override
            public void onSuccess(Bitmap res) {
                // This recomputes the same content width as head_w, because the callback runs
                // later and has only the captured screen width.
                int width_iv = width - rootView.getPaddingLeft() - rootView.getPaddingRight();
                if (res != null) {
                    // The height keeps the bitmap's aspect ratio at the full content width. A
                    // 1280x720 picture shown 960 px wide gets 720 / 1280 * 960 = 540 px.
                    LinearLayout.LayoutParams img_lp = new LinearLayout.LayoutParams(width_iv, (int) (1.0f * res.getHeight() / res.getWidth() * width_iv));
                    iv_content.setImageBitmap(res);
                    iv_content.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    iv_content.setLayoutParams(img_lp);
                    // The picture is added after the header and before the footer that addView
                    // appends, which fixes the vertical order of the card.
                    rootView.addView(iv_content);
                    addView(uiBean, uiListener);
                } else {
                    // 大图不可用时改用图标
                    HttpUtils.getInstance().get(uiBean.getIconUrl()).tag(tag).enqueue(new BitmapCacheCallbackImpl(activity, uiBean.getIconUrl(), 500, 500) {
                        @Override
                        public void onLoding(long total, long current) {
                        }

                        @Override
                        public void onSuccess(Bitmap res) {
                            // If the icon is also missing, loading ends in failure, and the footer
                            // and click handler are never added.
                            if (res == null) {
                                uiListener.onViewInitFailed("Vivo原生自定义广告加载失败");
                            } else {
                                int icon_h = res.getHeight();
                                // maxHeight is the height of a 1280:720 box at the content width,
                                // for example 960 * 720 / 1280 = 540 px. A 180 px tall icon
                                // therefore gets scale 540 / 180 = 3.0.
                                int maxHeight = (int) (width_iv * 720 * 1.0f / 1280);
                                // The icon is scaled to maxHeight high.
                                float scale = maxHeight * 1.0f / icon_h;
                                res = BitmapUtils.scaleBitmap(res, scale);
                                // The view's height follows the scaled icon's aspect ratio times
                                // the content width times 720/1280. A square icon at 960 px wide
                                // gets 1 * 960 * 0.5625 = 540 px, and CENTER_INSIDE keeps the
                                // whole icon visible inside that box.
                                LinearLayout.LayoutParams img_lp = new LinearLayout.LayoutParams(width_iv, (int) (1.0f * res.getHeight() / res.getWidth() * width_iv * 720 * 1.0f / 1280));
                                iv_content.setImageBitmap(res);
                                iv_content.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                                iv_content.setLayoutParams(img_lp);
                                rootView.addView(iv_content);
                                addView(uiBean, uiListener);
                            }
                        }

                        @Override
                        public void onFail(String error) {
                            uiListener.onViewInitFailed("Vivo原生自定义广告加载失败" + error);
                        }
                    });
                }
            }

            @Override
            public void onFail(String error) {
                // A failed main-image request reports failure straight away. Only a null bitmap on
                // success leads to the icon attempt.
                uiListener.onViewInitFailed("Vivo原生自定义广告加载失败" + error);
            }
        });
    }

    /**
     * This finishes the card after a picture has been placed. It is reached once per successful
     * branch, and success is reported only after the footer and the click handler are in place.
     */
    private void addView(final VivoUIBean uiBean, final UIListener uiListener) {
        LinearLayout bottom = new LinearLayout(activity);
        bottom.setPadding(0, ScreenUtils.dp2px(activity, 10), 0, 0);
        bottom.setOrientation(LinearLayout.HORIZONTAL);
        bottom.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        ImageView iv_logo = new ImageView(activity);
        // The logo is as wide as its bitmap and as tall as the row, which the single-line title
        // text determines.
        iv_logo.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        iv_logo.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        iv_logo.setPadding(0, 0, ScreenUtils.dp2px(activity, 10), 0);
        iv_logo.setImageBitmap(uiBean.getLogo());
        bottom.addView(iv_logo);

        TextView textView = new TextView(activity);
        textView.setTextColor(0xff454545);
        textView.setTextSize(14);
        textView.setMaxLines(1);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setText(uiBean.getTitle());
        textView.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        bottom.addView(textView);

        rootView.addView(bottom);

        // Taps anywhere on the card go to onClicked. The close button handles its own clicks, so a
        // tap on it reaches onClosed and not this handler.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (uiListener != null) uiListener.onClicked(v);
            }
        });
        if (uiListener != null) uiListener.onViewInitSuccess();
    }

}
