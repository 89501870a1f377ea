/*
 * Stand-in for Millennial Media's SDK, which no registry here serves and whose ad service is not
 * rebuilt: fetch gets a plain placeholder ad and runs the callback on the main thread after it has
 * returned; display shows it as a placeholder dialog.
 */
package com.millennialmedia.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;

public class MMInterstitial {

    private final Activity mActivity;

    public MMInterstitial(Activity pActivity) {
        mActivity = pActivity;
    }

    public void setApid(String pApid) {
    }

    public void fetch(Runnable pOnFetched) {
        new Handler(Looper.getMainLooper()).post(pOnFetched);
    }

    public void display() {
        new AlertDialog.Builder(mActivity).setMessage("Millennial Media interstitial").show();
    }
}
