/*
 * Checks that RewardVideoLoader.loadAd turns an exception thrown by the adapter's
 * loadRewardVideoAd into a failure callback instead of letting it escape. The listener gets an
 * AdError with code "2006" whose full error info includes the exception's message, and
 * onRewardedVideoAdLoaded must never be called.
 */
package com.anythink.rewardvideo.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import com.anythink.core.api.ATMediationSetting;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.unitgroup.api.CustomRewardVideoAdapter;
import com.anythink.rewardvideo.unitgroup.api.CustomRewardVideoListener;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

public class RewardVideoLoaderTest {
    @Test
    public void anAdapterThatThrowsWhileLoadingGivesA2006Failure() {
        // One-slot array so the anonymous listener can hand back the error. The asserts read it
        // right after loadAd returns, which relies on the failure being reported synchronously;
        // otherwise failure[0] would still be null.
        AdError[] failure = new AdError[1];
        CustomRewardVideoAdapter throwing = new CustomRewardVideoAdapter() {
            @Override
            public void loadRewardVideoAd(Context context, Map<String, Object> serverExtras, ATMediationSetting mediationSetting, CustomRewardVideoListener listener) {
                throw new IllegalStateException("network gone");
            }
        };
        RewardVideoLoader.loadAd(null, throwing, new HashMap<>(), null, new CustomRewardVideoListener() {
            @Override
            public void onRewardedVideoAdLoaded(CustomRewardVideoAdapter adapter) {
                fail("loaded");
            }

            @Override
            public void onRewardedVideoAdFailed(CustomRewardVideoAdapter adapter, AdError error) {
                failure[0] = error;
            }
        });
        assertEquals("2006", failure[0].getCode());
        assertTrue(failure[0].getFullErrorInfo().contains("network gone"));
    }
}
