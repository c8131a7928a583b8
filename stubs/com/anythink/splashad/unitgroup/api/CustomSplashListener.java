// Stand-in for the TopOn ad SDK (no ad server): what a splash network adapter reports.
package com.anythink.splashad.unitgroup.api;

import com.anythink.core.api.AdError;

public interface CustomSplashListener {
    void onSplashAdLoaded(CustomSplashAdapter adapter);

    void onSplashAdFailed(CustomSplashAdapter adapter, AdError error);

    void onSplashAdShow(CustomSplashAdapter adapter);

    void onSplashAdClicked(CustomSplashAdapter adapter);

    void onSplashAdDismiss(CustomSplashAdapter adapter);
}
