/*
 * Stand-in for Vungle's SDK, which no registry here serves and whose ad service is not rebuilt:
 * init caches a plain placeholder ad and runs the callback on the main thread after it has
 * returned; playAd shows it as a placeholder dialog.
 */
package com.vungle.publisher;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;

public class VunglePub {

    private Activity mActivity;

    public void init(Activity pActivity, String pAppId, Runnable pOnAdCached) {
        mActivity = pActivity;
        new Handler(Looper.getMainLooper()).post(pOnAdCached);
    }

    public void playAd() {
        new AlertDialog.Builder(mActivity).setMessage("Vungle interstitial").show();
    }
}
