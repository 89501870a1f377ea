/*
 * Stand-in for Google Mobile Ads' AdView, which no registry here serves and whose ad service is not
 * rebuilt: loadAd shows a plain placeholder banner of the AdSize and reports onAdLoaded on the
 * main thread after it has returned.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {

    private AdSize mAdSize;
    private AdListener mAdListener;

    public AdView(Context pContext) {
        super(pContext);
    }

    public void setAdUnitId(String pAdUnitId) {
    }

    public void setAdSize(AdSize pAdSize) {
        mAdSize = pAdSize;
    }

    public void setAdListener(AdListener pAdListener) {
        mAdListener = pAdListener;
    }

    public void loadAd(AdRequest pRequest) {
        setText("Ad");
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.rgb(21, 101, 192));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mAdListener != null) {
                    mAdListener.onAdLoaded();
                }
            }
        });
    }

    @Override
    protected void onMeasure(int pWidthSpec, int pHeightSpec) {
        float density = getResources().getDisplayMetrics().density;
        super.onMeasure(
                MeasureSpec.makeMeasureSpec(Math.round(mAdSize.mWidth * density), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(Math.round(mAdSize.mHeight * density), MeasureSpec.EXACTLY));
    }
}
