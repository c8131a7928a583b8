// Stand-in for the TopOn ad SDK (no ad server): loads the placeholder ad and shows it in a dialog: show on show, click on a
// tap, video end and close on closing.
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;
import com.anythink.core.base.common.Const;
import com.anythink.core.base.common.UiHandler;
import com.anythink.network.placeholder.PlaceholderAd;

public class ATInterstitial {
    private final String placementId;
    private ATInterstitialListener listener;
    private boolean ready;

    public ATInterstitial(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(ATInterstitialListener listener) {
        this.listener = listener;
    }

    public void load() {
        final AdError error = ATSDK.checkLoad(placementId);
        UiHandler.getInstance().post(() -> {
            if (error != null) {
                listener.onInterstitialAdLoadFail(error);
            } else {
                ready = true;
                listener.onInterstitialAdLoaded();
            }
        });
    }

    public void show(Activity activity) {
        if (!ready) {
            return;
        }
        ready = false;
        final ATAdInfo info = new ATAdInfo(placementId, Const.PLACEHOLDER_SOURCE_ID);
        PlaceholderAd.show(activity, () -> listener.onInterstitialAdClicked(info), () -> {
            listener.onInterstitialAdVideoEnd(info);
            listener.onInterstitialAdClose(info);
        });
        listener.onInterstitialAdShow(info);
    }
}
