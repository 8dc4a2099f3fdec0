/*
 * Requests one native ad from the Vivo SDK for a fixed 1280x720 single-picture layout, shown with
 * VivoContainerOnePic1280x720UI. Like the plain container, it checks two permissions, calls
 * destroy() and loads using a separate placement id. However, an empty result, a view build
 * failure or an SDK error each fall back to loadLy1280x720 instead of reporting failure directly.
 * On success, the container is placed at y, success is reported and the view is registered with
 * the chosen response. loadNativeAD ignores its scale and delegates here.
 */
package com.callevex.nativead.vivo;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import com.ly.common.utils.LogUtils;
import com.callevex.nativead.common.container.ADLoadListener;
import com.callevex.nativead.common.container.ContainerNativeCustomScaleFixedImpl;
import com.callevex.nativead.common.container.UIListener;
import com.callevex.sdk.MySDK;
import com.callevex.util.PChannel;
import com.vivo.ad.model.AdError;
import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.nativead.NativeAdParams;
import com.vivo.mobilead.nativead.VivoNativeAd;

import java.util.List;

public class VivoNativeCustomOnePic1280x720Container extends ContainerNativeCustomScaleFixedImpl {

    private VivoNativeAd vivoNativeAd;
    /**
     * The response chosen in onADLoaded is read again in onViewInitSuccess to register the shown
     * view.
     */
    private NativeResponse nativeResponse;
    public VivoNativeCustomOnePic1280x720Container() {
    }

    /**
     * @param tag 开发中控制网络请求的取消界面加载请求
     */
    public VivoNativeCustomOnePic1280x720Container(Object tag) {
        super(tag);
    }

    @Override
    public void destroy() {
        super.destroy();
    }

    @Override
    public void loadNativeADTemplet1280x720(final Activity activity, final float y,final ADLoadListener adLoadListener) {
        if (Build.VERSION.SDK_INT >= 23) {
            if (activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    || activity.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                // If either permission is missing, both are requested and the method returns
                // without loading, falling back or calling the listener.
                activity.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE}, 0);
                return;
            }
        }
        destroy();
        // The UI object is created before the request starts so that onADLoaded can fill it in. It
        // carries this container's tag for its image downloads.
        containerUI = new VivoContainerOnePic1280x720UI(activity, tag);
        // This uses the id configured for the 1280x720 picture placement, not the plain native id.
        String natid = MySDK.getIdModel(PChannel.TAG_VIVO).getNatid_pic_1280x720();
        NativeAdParams.Builder builder = new NativeAdParams.Builder(natid);
        vivoNativeAd = new VivoNativeAd(activity, builder.build(), new NativeAdListener() {
            @Override
            public void onADLoaded(List<NativeResponse> list) {
                int size = list.size();
                if(size == 0) {
                    // An empty result goes to the base class's fallback, passed the Vivo channel
                    // tag, rather than to adLoadListener.
                    loadLy1280x720(PChannel.TAG_VIVO,activity,tag,y,adLoadListener);
                    return;
                }
                // The first ad is the default, and the first one of type 2 replaces it. For types
                // [1, 2] it picks index 1.
                nativeResponse = list.get(0);
                for (int i = 0; i < size; i++) {
                    if (list.get(i).getAdType() == 2) {
                        nativeResponse = list.get(i);
                        break;
                    }
                }
                // A null pick returns silently, with neither the fallback nor a listener call.
                if (nativeResponse == null) {
                    return;
                }
                String imageUrl = " ";
                if(nativeResponse.getImgUrl() != null && nativeResponse.getImgUrl().size() > 0){
                    imageUrl = nativeResponse.getImgUrl().get(0);
                }
                VivoUIBean uiBean = new VivoUIBean(nativeResponse.getIconUrl(), nativeResponse.getTitle(), imageUrl, nativeResponse.getAdLogo(), nativeResponse.getDesc());
                containerUI.initView(uiBean, new UIListener() {
                    @Override
                    public void onClosed() {
                        // Closing here calls close() rather than destroy().
                        close();
                    }
                    @Override
                    public void onViewInitSuccess() {
                        // The position is set only by y, with no scale argument, and registration
                        // with the SDK follows success reporting.
                        addContainer(activity, y);
                        callADLoadSuccess(activity,adLoadListener);
                        nativeResponse.registerView(containerUI.getView(),null);
                    }
                    @Override
                    public void onViewInitFailed(String msg) {
                        LogUtils.log("Vivo原生广告加载失败", msg);
                        // A view that fails after both image attempts is logged, then handed to
                        // the same fallback as an empty result.
                        loadLy1280x720(PChannel.TAG_VIVO,activity,tag,y,adLoadListener);
                    }
                    @Override
                    public void onClicked(View view) {
                    }
                });
            }
            @Override
            public void onNoAD(AdError adError) {
                LogUtils.log("Vivo原生广告加载失败", adError.getErrorCode() + adError.getErrorMsg());
                loadLy1280x720(PChannel.TAG_VIVO,activity,tag,y,adLoadListener);
            }
            @Override
            public void onClick(NativeResponse nativeResponse) {

            }
        });

        vivoNativeAd.loadAd();
    }

    @Override
    public void loadNativeAD(final Activity activity,  float y,float scale,final ADLoadListener adLoadListener) {
        // The scale argument is not passed on; every load uses the 1280x720 path.
        loadNativeADTemplet1280x720(activity, y,adLoadListener);
    }
}
