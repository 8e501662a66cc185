// Plain stand-in for the Google Mobile Ads SDK, which the registries here don't serve: it shows no ad.
package com.google.android.gms.ads.reward;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {

    /**
     * Loads nothing here. The SDK fetches an ad for the unit.
     */
    public void loadAd(String adUnitId, AdRequest request) {
    }

    public void show() {
    }

    public void resume(Context context) {
    }
}
