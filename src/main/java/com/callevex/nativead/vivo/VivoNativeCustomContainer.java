/*
 * Requests one native ad from the Vivo SDK and presents it with VivoContainerNormalUI.
 * loadNativeAD first checks two runtime permissions, then calls destroy() and starts a request
 * using the configured native id. When ads arrive, it picks one response, copies its fields into a
 * VivoUIBean and builds the card. After the card's picture has loaded, it places the container,
 * reports success to the caller and registers the view with the response. SDK errors and view
 * failures are logged and passed to the caller's listener.
 */
package com.callevex.nativead.vivo;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import com.ly.common.utils.LogUtils;
import com.callevex.nativead.common.container.ADLoadListener;
import com.callevex.nativead.common.container.ContainerNativeCustomImpl;
import com.callevex.nativead.common.container.UIListener;
import com.callevex.sdk.MySDK;
import com.callevex.util.PChannel;
import com.vivo.ad.model.AdError;
import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.nativead.NativeAdParams;
import com.vivo.mobilead.nativead.VivoNativeAd;

import java.util.List;

public class VivoNativeCustomContainer extends ContainerNativeCustomImpl {

    private VivoNativeAd vivoNativeAd;
    /**
     * The response chosen in onADLoaded is kept here and read again in onViewInitSuccess, after
     * the picture download, to register the finished view.
     */
    private NativeResponse nativeResponse;
    public VivoNativeCustomContainer() {
    }

    /**
     * @param tag 开发中控制网络请求的取消界面加载请求
     */
    public VivoNativeCustomContainer(Object tag) {
        super(tag);
    }
    @Override
    public void destroy() {
        super.destroy();
    }

    @TargetApi(23)
    @Override
    public void loadNativeAD(final Activity activity, final float y, final float scale, final ADLoadListener adLoadListener) {
        // On API 23 and later, if either permission is missing, both are requested and the method
        // returns at once. No ad loads and the listener is not called, and nothing here retries
        // after the permissions are granted.
        if (Build.VERSION.SDK_INT >= 23) {
            if (activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    || activity.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                activity.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE}, 0);
                return;
            }
        }
        destroy();
        String natid = MySDK.getIdModel(PChannel.TAG_VIVO).getNatid();
        NativeAdParams.Builder builder = new NativeAdParams.Builder(natid);
        vivoNativeAd = new VivoNativeAd(activity, builder.build(), new NativeAdListener() {
            @Override
            public void onADLoaded(List<NativeResponse> list) {
                // An empty result is reported as a failure with the text "no ad".
                int size = list.size();
                if(size == 0) {
                    adLoadListener.onADLoadFailed("no ad");
                    return;
                }
                // The first ad is the default, and the loop replaces it with the first one whose
                // type is 2. For types [1, 2, 2] it picks index 1; for [1, 1] it keeps index 0.
                nativeResponse = list.get(0);
                for (int i = 0; i < size; i++) {
                    if (list.get(i).getAdType() == 2) {
                        nativeResponse = list.get(i);
                        break;
                    }
                }
                // A null pick ends the load silently, without any callback to adLoadListener.
                if (nativeResponse == null) {
                    return;
                }
                // When the response has no image list, a single space is passed on as the picture
                // URL.
                String imageUrl = " ";
                if(nativeResponse.getImgUrl() != null && nativeResponse.getImgUrl().size() > 0){
                    imageUrl = nativeResponse.getImgUrl().get(0);
                }
                VivoUIBean uiBean = new VivoUIBean(nativeResponse.getIconUrl(), nativeResponse.getTitle(), imageUrl, nativeResponse.getAdLogo(), nativeResponse.getDesc());
                // The card is created per loaded ad and shares this container's tag for its image
                // requests.
                containerUI = new VivoContainerNormalUI(activity, tag);
                containerUI.initView(uiBean, new UIListener() {
                    @Override
                    public void onClosed() {
                        destroy();
                    }

                    @Override
                    public void onViewInitSuccess() {
                        // The order matters: the container is placed first, the caller is then
                        // told of success, and the view is registered with the SDK response last,
                        // once it exists on screen.
                        addContainer(activity, y, scale);
                        callADLoadSuccess(activity,adLoadListener);
                        nativeResponse.registerView(containerUI.getView(),null);
                    }
                    @Override
                    public void onViewInitFailed(String msg) {
                        LogUtils.log("原生广告加载失败", msg);
                        adLoadListener.onADLoadFailed(msg);
                    }
                    @Override
                    public void onClicked(View view) {
                    }
                });
            }
            @Override
            public void onNoAD(AdError adError) {
                // The error code and the message are joined with no separator between them.
                String msg = adError.getErrorCode() + adError.getErrorMsg();
                LogUtils.log("原生广告加载失败", msg);
                adLoadListener.onADLoadFailed(msg);
            }
            @Override
            public void onClick(NativeResponse nativeResponse) {

            }
        });

        vivoNativeAd.loadAd();
    }
    @Override
    public void loadNativeADTemplet1280x720(Activity activity,float y,ADLoadListener adLoadListener) {
    }

}
