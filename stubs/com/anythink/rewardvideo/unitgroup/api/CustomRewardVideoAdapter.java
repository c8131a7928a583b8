// Stand-in for the TopOn ad SDK (no ad server): a reward video network adapter.
package com.anythink.rewardvideo.unitgroup.api;

import android.content.Context;

import com.anythink.core.api.ATMediationSetting;
import com.anythink.core.base.common.BaseAdAdapter;

import java.util.Map;

public abstract class CustomRewardVideoAdapter extends BaseAdAdapter {
    public abstract void loadRewardVideoAd(Context context, Map<String, Object> serverExtras, ATMediationSetting mediationSetting, CustomRewardVideoListener listener);
}
