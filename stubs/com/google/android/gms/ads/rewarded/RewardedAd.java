/*
 * Stand-in for Google Mobile Ads, which no registry here serves: an ad service is not rebuilt.
 * Only the members the app calls; loads succeed at once without a network and nothing is drawn.
 */
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;

public final class RewardedAd {

    public final String adUnitId;
    public boolean loaded;

    public RewardedAd(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * This stub never calls back, unlike the real ad, which reports the load to the callback.
     */
    public void loadAd(AdRequest request, RewardedAdLoadCallback callback) {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * The video is watched to the end at once: the reward goes straight to the callback.
     */
    public void show(Activity activity, RewardedAdCallback callback) {
        loaded = false;
        callback.onUserEarnedReward(new RewardItem() {
        });
    }
}
