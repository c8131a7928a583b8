/*
 * Starts a reward video load on a given adapter and turns any Throwable thrown during that call
 * into an onRewardedVideoAdFailed callback, so callers learn of failures only through the
 * listener.
 */
package com.anythink.rewardvideo.loader;

import android.content.Context;

import com.anythink.core.api.ATMediationSetting;
import com.anythink.core.api.ErrorCode;
import com.anythink.rewardvideo.unitgroup.api.CustomRewardVideoAdapter;
import com.anythink.rewardvideo.unitgroup.api.CustomRewardVideoListener;

import java.util.Map;

public final class RewardVideoLoader {

    private RewardVideoLoader() {
    }

    public static void loadAd(Context context, CustomRewardVideoAdapter customRewardVideoAdapter, Map<String, Object> serverMap, ATMediationSetting mediationSetting, CustomRewardVideoListener customRewardVideoListener) {
        try {
            customRewardVideoAdapter.loadRewardVideoAd(context, serverMap, mediationSetting, customRewardVideoListener);
        } catch (Throwable e) {
            e.printStackTrace();
            // The failure carries ErrorCode.adapterInnerError with the throwable's message, and
            // the listener receives the same adapter instance that threw.
            customRewardVideoListener.onRewardedVideoAdFailed(customRewardVideoAdapter, ErrorCode.getErrorCode(ErrorCode.adapterInnerError, "", e.getMessage()));
        }

    }
}
