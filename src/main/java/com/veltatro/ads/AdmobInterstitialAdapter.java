package com.veltatro.ads;

import android.app.Activity;

import com.google.ads.mediation.customevent.CustomEventInterstitial;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * AdMob mediation network: queues itself in AdsAdapter once its interstitial has loaded; a failed
 * load queues nothing.
 */
public class AdmobInterstitialAdapter implements CustomEventInterstitial {

    private InterstitialAd mInterstitial;

    /** Reflection in AdsAdapter creates the mediation network through this constructor. */
    public AdmobInterstitialAdapter() {
    }

    /** Wraps an interstitial that has already loaded, so that AdsAdapter can queue it. */
    AdmobInterstitialAdapter(InterstitialAd pInterstitial) {
        mInterstitial = pInterstitial;
    }

    @Override
    public void requestInterstitialAd(Object pListener, Activity pActivity, String pLabel,
            String pServerParameter, Object pMediationAdRequest, Object pCustomEventExtra) {
        mInterstitial = new InterstitialAd(pActivity);
        mInterstitial.setAdUnitId(pServerParameter);
        mInterstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                AdsAdapter.setInterstitialAd(AdmobInterstitialAdapter.this);
            }
        });
        mInterstitial.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void showInterstitial() {
        mInterstitial.show();
    }
}
