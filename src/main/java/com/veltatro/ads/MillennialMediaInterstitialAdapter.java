/*
 * Wraps the Millennial Media SDK as a mediation network: requestInterstitialAd fetches an ad for
 * the server parameter, the fetch callback queues this adapter in AdsAdapter, and showInterstitial
 * displays that fetched ad.
 */
package com.veltatro.ads;

import android.app.Activity;

import com.google.ads.mediation.customevent.CustomEventInterstitial;
import com.millennialmedia.android.MMInterstitial;

/**
 * Millennial Media mediation network: queues itself in AdsAdapter once its ad is fetched.
 */
public class MillennialMediaInterstitialAdapter implements CustomEventInterstitial {

    private MMInterstitial mInterstitial;

    @Override
    public void requestInterstitialAd(Object pListener, Activity pActivity, String pLabel,
            String pServerParameter, Object pMediationAdRequest, Object pCustomEventExtra) {
        mInterstitial = new MMInterstitial(pActivity);
        mInterstitial.setApid(pServerParameter);
        // The SDK posts this callback to the main looper, so the adapter is queued only after
        // fetch has returned.
        mInterstitial.fetch(new Runnable() {
            @Override
            public void run() {
                AdsAdapter.setInterstitialAd(MillennialMediaInterstitialAdapter.this);
            }
        });
    }

    @Override
    public void showInterstitial() {
        mInterstitial.display();
    }
}
