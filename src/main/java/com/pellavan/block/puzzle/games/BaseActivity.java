/*
 * Loads and shows the ads and builds the rate dialog for the screens that extend it. An
 * interstitial is requested in onCreate and shown only if it has loaded. A rewarded ad is loaded
 * on demand; showing it registers a callback that copies the caller's reward code into retryCount
 * when the reward is earned, and then starts loading the next ad.
 */
package com.pellavan.block.puzzle.games;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import app.ui.callbacks.DismissDialogListener;
import app.ui.callbacks.ShareOptionListener;

/**
 * Ads and the rate dialog shared by the screens.
 */
public class BaseActivity extends AppCompatActivity {

    // Set by an earned video reward to the value given to showRewardedAd; onResume acts on it.
    public int retryCount = 0;
    /**
     * Created and requested once per activity in onCreate; showInterstitialAd never reloads it.
     */
    public InterstitialAd interstitialAd;
    /**
     * Null until loadRewardedAd runs, which isRewardedAdLoaded allows for.
     */
    public RewardedAd rewardedAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public void loadBannerAd(AdView adView, LinearLayout container) {
        adView.setAdUnitId(getString(R.string.banner_ad_unit_id));
        // Clearing the container first keeps a repeated call from stacking a second banner beside
        // the first.
        container.removeAllViews();
        container.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    public void loadRewardedAd() {
        rewardedAd = new RewardedAd(this, getString(R.string.rewarded_ad_unit_id));
        // The load callback overrides nothing, so nothing reacts when loading ends; callers poll
        // isRewardedAdLoaded instead.
        rewardedAd.loadAd(new AdRequest.Builder().build(), new RewardedAdLoadCallback());
    }

    public boolean isRewardedAdLoaded() {
        return rewardedAd != null && rewardedAd.isLoaded();
    }

    public void showRewardedAd(final int reward) {
        // Expects a loaded ad, as LoadVideoRunnable checks before calling.
        rewardedAd.show(this, new RewardedAdCallback() {
            @Override
            public void onUserEarnedReward(RewardItem rewardItem) {
                // Set only when the reward is earned; a video closed early leaves retryCount
                // unchanged.
                retryCount = reward;
            }
        });
        // A shown ad is used up; the next one loads at once.
        loadRewardedAd();
    }

    public void showInterstitialAd() {
        // An interstitial that has not loaded yet is skipped silently, not queued.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    /**
     * Asks before running action 1 (share), 2 (rate) or 3 (feedback) over the host.
     */
    public void showRateUsDialog(int action, Activity host) {
        // The dialog is built on the host, while the yes listener also gets this activity and the
        // action code.
        Dialog dialog = new Dialog(host, R.style.Transparent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.rate_dialog);
        ((TextView) dialog.findViewById(R.id.message)).setText(getResources().getStringArray(R.array.rate_messages)[action - 1]);
        dialog.findViewById(R.id.yes).setOnClickListener(new ShareOptionListener(this, action, host, dialog));
        dialog.findViewById(R.id.no).setOnClickListener(new DismissDialogListener(dialog));
        dialog.show();
    }
}
