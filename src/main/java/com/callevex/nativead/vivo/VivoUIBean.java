/*
 * Holds the five values of one ad, fixed at construction: icon and picture as URL strings, title
 * and description as text, and the logo as a Bitmap already in hand rather than an address.
 */
package com.callevex.nativead.vivo;

import android.graphics.Bitmap;

/**
 * What a vivo ad UI shows of one ad.
 */
public class VivoUIBean {

    private final String iconUrl;
    private final String title;
    private final String imgUrl;
    private final Bitmap logo;
    private final String desc;

    public VivoUIBean(String iconUrl, String title, String imgUrl, Bitmap logo, String desc) {
        this.iconUrl = iconUrl;
        this.title = title;
        this.imgUrl = imgUrl;
        this.logo = logo;
        this.desc = desc;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public Bitmap getLogo() {
        return logo;
    }

    public String getDesc() {
        return desc;
    }
}
