/*
 * Holds the two position ids of one channel, fixed at construction; MySDK fills each from one
 * settings key.
 */
package com.callevex.sdk;

/**
 * One channel's ids, as the settings give them.
 */
public class IdModel {

    private final String natid;
    private final String natid_pic_1280x720;

    public IdModel(String natid, String natid_pic_1280x720) {
        this.natid = natid;
        this.natid_pic_1280x720 = natid_pic_1280x720;
    }

    public String getNatid() {
        return natid;
    }

    public String getNatid_pic_1280x720() {
        return natid_pic_1280x720;
    }
}
