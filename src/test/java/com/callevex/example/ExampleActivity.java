/*
 * Sets its own content before starting the loads, so the app's TextView is the first child of the
 * content frame and each ad view lands after it. Both loads are started from onCreate, each with
 * its own printing listener.
 */
package com.callevex.example;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.callevex.nativead.common.container.ADLoadListener;
import com.callevex.nativead.vivo.VivoNativeCustomContainer;
import com.callevex.nativead.vivo.VivoNativeCustomOnePic1280x720Container;
import com.ly.common.utils.ScreenUtils;

/**
 * A plain screen, as an app would have it, that shows the card ad and, below it, the 1280x720 ad,
 * and prints what each listener hears.
 */
public class ExampleActivity extends Activity {

    /**
     * Package-private so Example can poll it; every success or failure call adds one, so 2 means
     * both ads have answered.
     */
    int answered;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("The app's own screen");
        setContentView(text);
        new VivoNativeCustomContainer(this).loadNativeAD(this, 0, 1, print("card ad"));
        // Placed 250 dp down, turned into pixels, while the card ad starts at y 0 and is not
        // scaled.
        new VivoNativeCustomOnePic1280x720Container(this).loadNativeADTemplet1280x720(this, ScreenUtils.dp2px(this, 250), print("1280x720 ad"));
    }

    private ADLoadListener print(final String ad) {
        return new ADLoadListener() {
            @Override
            public void onADLoadSuccess() {
                System.out.println(ad + ": loaded");
                answered++;
            }

            @Override
            public void onADLoadFailed(String msg) {
                System.out.println(ad + ": failed, " + msg);
                answered++;
            }
        };
    }
}
