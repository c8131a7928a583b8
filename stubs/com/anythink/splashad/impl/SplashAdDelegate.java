// Stand-in for the TopOn ad SDK (no ad server): asks a given network directly for a splash ad. There is no network to ask
// here, so it answers that there is no ad.
package com.anythink.splashad.impl;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.anythink.core.api.ATMediationRequestInfo;
import com.anythink.core.api.ErrorCode;
import com.anythink.core.base.common.UiHandler;
import com.anythink.splashad.api.ATSplashAdListener;

final class SplashAdDelegate {
    private ATSplashAdListener listener;

    SplashAdDelegate(Context context) {
    }

    void load(Activity activity, String appId, String appKey, ViewGroup container, ATMediationRequestInfo mediationRequestInfo, ATSplashAdListener listener) {
        this.listener = listener;
        UiHandler.getInstance().post(() -> {
            if (this.listener != null) {
                this.listener.onNoAdError(ErrorCode.getErrorCode(ErrorCode.noADError, "", "no network to ask"));
            }
        });
    }

    boolean isReady() {
        return false;
    }

    void destroy() {
        listener = null;
    }
}
