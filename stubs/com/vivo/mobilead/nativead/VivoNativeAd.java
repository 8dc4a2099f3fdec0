// Stand-in for the vivo ad SDK, which can't be had here: a native ad request answers with the ads
// that putAd has put up for its position id, else with no ad. Nothing is put up by default; only
// tests and the example call putAd.
package com.vivo.mobilead.nativead;

import android.app.Activity;

import com.vivo.ad.model.AdError;
import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.ad.nativead.NativeResponse;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VivoNativeAd {

    private static final Map<String, List<NativeResponse>> ADS = new HashMap<>();

    private final NativeAdParams params;
    private final NativeAdListener listener;

    public VivoNativeAd(Activity activity, NativeAdParams params, NativeAdListener listener) {
        this.params = params;
        this.listener = listener;
    }

    /** Puts these ads up for the position id, in place of the ones before; none takes them down. */
    public static void putAd(String positionId, NativeResponse... ads) {
        ADS.put(positionId, Arrays.asList(ads));
    }

    /**
     * Answers before loadAd returns, unlike the vivo SDK, which fetches its ads over the network.
     */
    public void loadAd() {
        List<NativeResponse> ads = ADS.get(params.positionId);
        if (ads == null || ads.isEmpty()) {
            listener.onNoAD(new AdError(1, "no ad for position " + params.positionId));
        } else {
            listener.onADLoaded(ads);
        }
    }
}
