/*
 * Holds static ad state for one activity: it places banner views into the activity's layout, keeps
 * the latest loaded banner, and queues loaded interstitials until they are shown. makeAd must run
 * first, because it stores the Activity that initInterstitials, the interstitial listener and the
 * mediation network ids all read. Facts calls initInterstitials and then showInterstitials on
 * every fact change. A request starts only when the queue is empty, and when the AdMob
 * interstitial fails to load, each mediation network is asked in turn.
 */
package com.veltatro.ads;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.veltatro.amazingfacts.R;
import com.google.ads.mediation.customevent.CustomEventInterstitial;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Stack;

public class AdsAdapter {

    /**
     * Queue of interstitials ready to show; showInterstitials pops from the top, and
     * setInterstitialAd inserts at the bottom.
     */
    private static Stack<CustomEventInterstitial> mInterstitialAds = new Stack<CustomEventInterstitial>();

    /**
     * Set only by makeAd and used by the later methods and the network enum, so makeAd must be
     * called before any of them.
     */
    private static Activity mActivityContext;

    /**
     * Banner most recently reported as loaded; it is removed from its parent when the next one
     * arrives.
     */
    private static View mCurrentAdView;

    /**
     * Mediation networks for interstitials
     */
    private enum MediationInterstitialNetwork {
        /**
         * The ids are read from resources through mActivityContext when the enum class is first
         * initialized, at the first values() call in onAdFailedToLoad. From then on they stay
         * fixed unless setId changes them.
         */
        VUNGLE(VungleInterstitialAdapter.class,
                mActivityContext.getString(R.string.mediation_interstitial_vungle_id)),
        ADMOB(AdmobInterstitialAdapter.class,
                mActivityContext.getString(R.string.mediation_interstitial_admob_id)),
        MMEDIA(MillennialMediaInterstitialAdapter.class,
                mActivityContext.getString(R.string.mediation_interstitial_mmedia_id));

        private Class<?> mNetworkClass;
        private String mId;

        MediationInterstitialNetwork(Class<?> pNetworkClass, String pId) {
            this.mNetworkClass = pNetworkClass;
            this.mId = pId;
        }

        public void setId(String pId) {
            this.mId = pId;
        }

        public String getId() {
            return this.mId;
        }

        public void setNetworkClass(Class<?> pNetworkClass) {
            this.mNetworkClass = pNetworkClass;
        }

        public Class<?> getNetworkClass() {
            return this.mNetworkClass;
        }
    }

    /**
     * Wraps pView in a new right-aligned RelativeLayout, attaches the wrapper to pActivity and
     * records pActivity for later interstitial work.
     */
    public static void makeAd(View pView, Activity pActivity) {
        mActivityContext = pActivity;

        // Gets links to UI Views
        LinearLayout view;
        RelativeLayout relativeLayout = new RelativeLayout(pActivity);
        RelativeLayout.LayoutParams adViewLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.FILL_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);

        relativeLayout.setHorizontalGravity(Gravity.RIGHT);
        relativeLayout.addView(pView, adViewLayoutParams);
        view = pActivity.findViewById(R.id.adViewContent);

        // Layouts that provide an adViewContent container get the banner inside it at the top;
        // otherwise the wrapper is laid over the whole content at the bottom.
        if (view != null) {
            // If view is included into the content
            adViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            view.addView(relativeLayout, adViewLayoutParams);
        } else {
            // If view is shown over the content
            adViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            pActivity.addContentView(relativeLayout, adViewLayoutParams);
        }
    }

    /**
     * A null view leaves the current banner in place. If banners A and then B load, A is removed
     * from its parent and B becomes current, so only the latest loaded banner stays attached.
     */
    public static void adReceived(View pView) {

        if (pView != null) {
            // Check if  previous ad exists
            if (mCurrentAdView != null) {
                ViewGroup parent = ((ViewGroup) mCurrentAdView.getParent());
                if (parent != null) {
                    parent.removeView(mCurrentAdView);
                }
            }

            // Set current ad
            mCurrentAdView = pView;
        }
    }

    /**
     * A request is made only while no interstitial is queued. The work is posted to the
     * UI thread of mActivityContext, so callers may be on any thread.
     */
    public static void initInterstitials () {
        // A non-empty queue means an ad is already waiting, so no new request is made and repeated
        // fact changes do not pile up requests.
        if (mInterstitialAds.isEmpty()) {
            mActivityContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    InterstitialAd interstitial = new InterstitialAd(mActivityContext);
                    interstitial.setAdUnitId(mActivityContext.getString(R.string.admob_interstitial_id));

                    // Create ad request.
                    AdRequest adRequest = new AdRequest.Builder().build();

                    interstitial.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                        }

                        @Override
                        public void onAdFailedToLoad(int pErrorCode) {
                            super.onAdFailedToLoad(pErrorCode);

                            // Mediation is tried only if nothing was queued while the AdMob
                            // request was in flight.
                            if (mInterstitialAds.isEmpty()) {
                                // Load interstitial of mediation networks
                                for (MediationInterstitialNetwork network :
                                        MediationInterstitialNetwork.values()) {
                                    // Each network class is built through its public no-argument
                                    // constructor; a reflective failure is printed and the loop
                                    // moves on to the next network.
                                    try {
                                        Constructor<?> constructor =
                                                network.getNetworkClass().getConstructor();
                                        CustomEventInterstitial networkInstance =
                                                (CustomEventInterstitial) constructor.newInstance();
                                        networkInstance.requestInterstitialAd(
                                                null,
                                                mActivityContext,
                                                null,
                                                network.getId(),
                                                null,
                                                null);
                                    } catch (NoSuchMethodException e) {
                                        e.printStackTrace();
                                    } catch (InvocationTargetException e) {
                                        e.printStackTrace();
                                    } catch (InstantiationException e) {
                                        e.printStackTrace();
                                    } catch (IllegalAccessException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }

                        @Override
                        public void onAdLeftApplication() {
                            super.onAdLeftApplication();
                        }

                        @Override
                        public void onAdOpened() {
                            super.onAdOpened();
                        }

                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            // Queued like a mediation ad, so the next fact change shows it.
                            setInterstitialAd(new AdmobInterstitialAdapter(interstitial));
                        }
                    });

                    // Begin loading your interstitial.
                    interstitial.loadAd(adRequest);
                }
            });
        }
    }

    /**
     * Returns true only when an ad was popped and shown; with an empty queue it does nothing and
     * returns false.
     */
    public static boolean showInterstitials() {
        boolean isShowed = false;
        if (!mInterstitialAds.isEmpty()) {
            // Get next interstitial
            CustomEventInterstitial interstitialAd = mInterstitialAds.pop();
            interstitialAd.showInterstitial();
            isShowed = true;
        }
        return isShowed;
    }

    /**
     * Rebuilds the stack with the new ad at the bottom and the old ads above it in their old
     * order. Example: queue [A, B] with B on top plus new N gives [N, A, B], so B is popped first
     * and N last.
     */
    public static void setInterstitialAd (CustomEventInterstitial pInterstitialAd) {
        // Add new ad to first
        Stack<CustomEventInterstitial> interstitialAds = new Stack<CustomEventInterstitial>();
        interstitialAds.push(pInterstitialAd);

        // Add old ads
        for (CustomEventInterstitial interstitialAd : mInterstitialAds) {
            interstitialAds.push(interstitialAd);
        }

        mInterstitialAds.clear();
        mInterstitialAds.addAll(interstitialAds);
    }

}
