/*
 * Wraps Vungle as a mediation network: requestInterstitialAd initialises the SDK with the server
 * parameter as app id, the cached-ad callback queues this adapter in AdsAdapter, and
 * showInterstitial plays the ad.
 */
package com.veltatro.ads;

import android.app.Activity;

import com.google.ads.mediation.customevent.CustomEventInterstitial;
import com.vungle.publisher.VunglePub;

/**
 * Vungle mediation network: queues itself in AdsAdapter once its ad is cached.
 */
public class VungleInterstitialAdapter implements CustomEventInterstitial {

    /**
     * One instance serves both init and playAd, and init stores the activity that playAd's dialog
     * needs.
     */
    private final VunglePub mVunglePub = new VunglePub();

    @Override
    public void requestInterstitialAd(Object pListener, Activity pActivity, String pLabel,
            String pServerParameter, Object pMediationAdRequest, Object pCustomEventExtra) {
        mVunglePub.init(pActivity, pServerParameter, new Runnable() {
            @Override
            public void run() {
                AdsAdapter.setInterstitialAd(VungleInterstitialAdapter.this);
            }
        });
    }

    @Override
    public void showInterstitial() {
        mVunglePub.playAd();
    }
}
