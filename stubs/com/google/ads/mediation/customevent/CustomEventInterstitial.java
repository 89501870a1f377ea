/*
 * Stand-in for Google's mediation custom event interface, which no registry here serves. The
 * listener and mediation request, which the app passes as null, are typed Object here.
 */
package com.google.ads.mediation.customevent;

import android.app.Activity;

public interface CustomEventInterstitial {

    void requestInterstitialAd(Object listener, Activity activity, String label,
            String serverParameter, Object mediationAdRequest, Object customEventExtra);

    void showInterstitial();
}
