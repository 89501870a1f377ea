/*
 * Runs the Facts activity under Robolectric to check the ad wiring: banner size per screen bucket,
 * banner replacement, and which interstitial each next-fact click shows. The stub SDKs post their
 * load callbacks to the main looper, so the tests idle it to let networks queue again. Shown
 * interstitials are told apart by their dialog message.
 */
package com.veltatro.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.veltatro.amazingfacts.Facts;
import com.veltatro.amazingfacts.FactsTest;
import com.veltatro.amazingfacts.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AdsAdapterTest {

    @Before
    public void reset() throws Exception {
        // The ad queue and fill flag are static, so without this reset a dialog queued in one test
        // would show in the next.
        FactsTest.resetStatics();
    }

    private static AdView banner(Activity pActivity) {
        ViewGroup content = pActivity.findViewById(R.id.adViewContent);
        // The AdView sits as the first child of a ViewGroup that is itself the first child of
        // adViewContent.
        return (AdView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
    }

    /** Clicks next and returns the message of the interstitial that shows, or null for none. */
    private static CharSequence next(Activity pActivity) {
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        pActivity.findViewById(R.id.next).performClick();
        AlertDialog after = ShadowAlertDialog.getLatestAlertDialog();
        // A click that opens no dialog leaves the latest dialog as the same object, which maps to
        // null.
        return after == before ? null : shadowOf(after).getMessage();
    }

    @Test
    public void bannerSizeFollowsScreenBucket() {
        String[] buckets = {"normal", "large", "xlarge"};
        AdSize[] sizes = {AdSize.BANNER, AdSize.FULL_BANNER, AdSize.LEADERBOARD};
        for (int i = 0; i < buckets.length; i++) {
            // AD_SIZE is static, so each setup must rewrite it; the check reads it right after
            // that bucket's setup, e.g. "+large" expects FULL_BANNER.
            RuntimeEnvironment.setQualifiers("+" + buckets[i]);
            Robolectric.setupActivity(Facts.class);
            assertSame(buckets[i], sizes[i], AdViewCustom.AD_SIZE);
        }
    }

    @Test
    public void loadedBannerLandsInAdViewContentAndReplacesThePrevious() {
        AdView first = banner(Robolectric.setupActivity(Facts.class));
        assertNotNull(first.getParent());
        AdView second = banner(Robolectric.setupActivity(Facts.class));
        // A detached first banner shows the second activity's banner took its place.
        assertNull(first.getParent());
        assertNotNull(second.getParent());
    }

    @Test
    public void loadedAdmobInterstitialShowsOnTheNextFactChange() {
        // Set before setup, so the AdMob loadAd made during launch reads true and its onAdLoaded
        // runs while the activity is set up.
        InterstitialAd.sFillForTests = true;
        Facts facts = Robolectric.setupActivity(Facts.class);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("AdMob interstitial", next(facts));
    }

    @Test
    public void noFillFallsBackToNetworksInOrderEachShownOnce() {
        Facts facts = Robolectric.setupActivity(Facts.class);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("Vungle interstitial", next(facts));
        assertEquals("Millennial Media interstitial", next(facts));
        // With both network ads used, the queue is empty and this click shows nothing.
        assertNull(next(facts));
        // Running the posted callbacks lets Vungle queue again, so the next click shows it.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Vungle interstitial", next(facts));
    }

    @Test
    public void admobNetworkQueuesItsInterstitialWhenItFills() {
        Facts facts = Robolectric.setupActivity(Facts.class);
        next(facts);
        next(facts);
        // The queue is empty: this asks AdMob, which has no fill, so the networks are asked next.
        next(facts);
        // The flag is set before idling because the AdMob network's loadAd, called while the
        // no-fill callback runs, reads it then.
        InterstitialAd.sFillForTests = true;
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Vungle interstitial", next(facts));
        assertEquals("AdMob interstitial", next(facts));
        assertEquals("Millennial Media interstitial", next(facts));
    }
}
