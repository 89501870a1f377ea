/*
 * Builds an AdMob banner sized to the screen's size class whenever this layout is inflated inside
 * an Activity, and hands the banner to AdsAdapter for placement. AdsAdapter.makeAd attaches the
 * banner to the activity's views before loading starts. The load callback then calls
 * AdsAdapter.adReceived, so the banner that loaded most recently replaces the one loaded before
 * it.
 */
package com.veltatro.ads;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.veltatro.amazingfacts.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class AdViewCustom extends RelativeLayout {

    /**
     * Static, so every instance shares the last size chosen; each constructor run inside an
     * Activity overwrites it.
     */
    static AdSize AD_SIZE;

    public AdViewCustom(Context pContext, AttributeSet pAttrs) {
        super(pContext, pAttrs);

        // With a context that is not an Activity nothing is built, and the layout stays empty.
        if (pContext instanceof Activity) {
            Activity context = (Activity) pContext;

            Configuration config = context.getResources().getConfiguration();
            int screenlayout = config.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;

            switch (screenlayout) {
                case Configuration.SCREENLAYOUT_SIZE_NORMAL:
                    AD_SIZE = AdSize.BANNER;
                    break;
                case Configuration.SCREENLAYOUT_SIZE_LARGE:
                    AD_SIZE = AdSize.FULL_BANNER;
                    break;
                case Configuration.SCREENLAYOUT_SIZE_XLARGE:
                    AD_SIZE = AdSize.LEADERBOARD;
                    break;
                // Small and undefined size classes fall back to the standard banner, the same as
                // normal screens.
                default:
                    AD_SIZE = AdSize.BANNER;
            }

            AdView adView = new AdView(pContext);
            adView.setAdUnitId(pContext.getString(R.string.admob_id));
            adView.setAdSize(AD_SIZE);

            AdsAdapter.makeAd(adView, context);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    AdsAdapter.adReceived(adView);
                }
            });
            adView.loadAd(new AdRequest.Builder().build());
        }

    }
}
