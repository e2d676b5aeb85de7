/*
 * Stand-in for the ad SDK's banner AdView (ad services are not rebuilt here): a plain grey box of
 * the ad's size, reading "Ad" once an ad is requested. It fetches and shows no ad.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {

    public AdView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.LTGRAY);
        setTextColor(Color.DKGRAY);
    }

    public void setAdSize(AdSize adSize) {
        setMinHeight((int) (adSize.height * getResources().getDisplayMetrics().density));
    }

    public void setAdUnitId(String adUnitId) {
        // no ad service: the unit is not used
    }

    public void loadAd(AdRequest request) {
        // Sets the text at once, while the SDK fetches an ad in the background and reports to its
        // AdListener.
        setText("Ad");
    }

    public void pause() {
        // nothing runs in the stand-in
    }

    public void resume() {
        // nothing runs in the stand-in
    }

    public void destroy() {
        setText("");
    }
}
