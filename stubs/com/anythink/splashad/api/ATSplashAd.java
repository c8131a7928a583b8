// Stand-in for the TopOn ad SDK (no ad server): loads and shows one splash ad through the placement's SplashAdLoader.
package com.anythink.splashad.api;

import android.app.Activity;
import android.view.ViewGroup;

import com.anythink.core.api.ATMediationRequestInfo;
import com.anythink.splashad.impl.SplashAdLoader;

public class ATSplashAd {
    private final SplashAdLoader loader;

    public ATSplashAd(Activity activity, ViewGroup container, String placementId, ATMediationRequestInfo mediationRequestInfo, ATSplashAdListener listener) {
        loader = SplashAdLoader.getOrCreate(activity, placementId);
        loader.loadSplashAd(activity, container, mediationRequestInfo, listener);
    }

    public void onDestory() {
        loader.release();
    }
}
