// Stand-in for the vivo ad SDK, which can't be had here: one native ad as the ad service hands it
// over. It has no impressions or clicks to count.
package com.vivo.ad.nativead;

import android.graphics.Bitmap;
import android.view.View;

import java.util.List;

public class NativeResponse {

    private final int adType;
    private final String title;
    private final String desc;
    private final String iconUrl;
    private final List<String> imgUrl;
    private final Bitmap adLogo;

    public NativeResponse(int adType, String title, String desc, String iconUrl, List<String> imgUrl, Bitmap adLogo) {
        this.adType = adType;
        this.title = title;
        this.desc = desc;
        this.iconUrl = iconUrl;
        this.imgUrl = imgUrl;
        this.adLogo = adLogo;
    }

    public int getAdType() {
        return adType;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public List<String> getImgUrl() {
        return imgUrl;
    }

    public Bitmap getAdLogo() {
        return adLogo;
    }

    public void registerView(View view, View.OnClickListener clickListener) {
    }
}
