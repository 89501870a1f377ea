/*
 * Stand-in for Google Mobile Ads' InterstitialAd, which no registry here serves and whose ad service
 * is not rebuilt: there is no interstitial to give, so each loadAd reports onAdFailedToLoad with
 * no fill, on the main thread after it has returned, unless a test has set sFillForTests; show
 * opens a plain placeholder dialog.
 */
package com.google.android.gms.ads;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {

    /** Only a test sets this; each loadAd reads it when it is called. */
    public static boolean sFillForTests = false;

    private final Context mContext;
    private AdListener mAdListener;

    public InterstitialAd(Context pContext) {
        mContext = pContext;
    }

    public void setAdUnitId(String pAdUnitId) {
    }

    public void setAdListener(AdListener pAdListener) {
        mAdListener = pAdListener;
    }

    public void loadAd(AdRequest pRequest) {
        final boolean fill = sFillForTests;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (fill) {
                    mAdListener.onAdLoaded();
                } else {
                    mAdListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                }
            }
        });
    }

    public void show() {
        new AlertDialog.Builder(mContext).setMessage("AdMob interstitial").show();
    }
}
