// Stand-in for the TopOn ad SDK (no ad server): the reward video network adapter that fills every load with the placeholder ad.
package com.anythink.network.placeholder;

import android.content.Context;

import com.anythink.core.api.ATMediationSetting;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.unitgroup.api.CustomRewardVideoAdapter;
import com.anythink.rewardvideo.unitgroup.api.CustomRewardVideoListener;

import java.util.Map;

public class PlaceholderRewardVideoAdapter extends CustomRewardVideoAdapter {
    public static final String PLACEMENT_ID = "placement_id";

    @Override
    public void loadRewardVideoAd(Context context, Map<String, Object> serverExtras, ATMediationSetting mediationSetting, CustomRewardVideoListener listener) {
        AdError error = ATSDK.checkLoad((String) serverExtras.get(PLACEMENT_ID));
        if (error != null) {
            listener.onRewardedVideoAdFailed(this, error);
        } else {
            listener.onRewardedVideoAdLoaded(this);
        }
    }
}
