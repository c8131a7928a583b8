// Stand-in for the TopOn ad SDK (no ad server): loads through RewardVideoLoader with the placeholder adapter and shows the
// placeholder ad in a dialog: play start on show, click on a tap, play end, reward and close on closing.
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.core.base.common.Const;
import com.anythink.core.base.common.UiHandler;
import com.anythink.core.base.entity.TrackingInfo;
import com.anythink.network.placeholder.PlaceholderAd;
import com.anythink.network.placeholder.PlaceholderRewardVideoAdapter;
import com.anythink.rewardvideo.loader.RewardVideoLoader;
import com.anythink.rewardvideo.unitgroup.api.CustomRewardVideoAdapter;
import com.anythink.rewardvideo.unitgroup.api.CustomRewardVideoListener;

import java.util.Collections;
import java.util.UUID;

public class ATRewardVideoAd {
    private final Context context;
    private final String placementId;
    private ATRewardVideoListener listener;
    private ATAdInfo readyAd;

    public ATRewardVideoAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void setAdListener(ATRewardVideoListener listener) {
        this.listener = listener;
    }

    public void load() {
        CustomRewardVideoAdapter adapter = new PlaceholderRewardVideoAdapter();
        adapter.setTrackingInfo(new TrackingInfo(UUID.randomUUID().toString(), Const.PLACEHOLDER_SOURCE_ID, "1", placementId));
        RewardVideoLoader.loadAd(context, adapter,
                Collections.singletonMap(PlaceholderRewardVideoAdapter.PLACEMENT_ID, placementId), null,
                new CustomRewardVideoListener() {
                    @Override
                    public void onRewardedVideoAdLoaded(CustomRewardVideoAdapter loaded) {
                        UiHandler.getInstance().post(() -> {
                            readyAd = ATAdInfo.fromAdapter(loaded);
                            listener.onRewardedVideoAdLoaded();
                        });
                    }

                    @Override
                    public void onRewardedVideoAdFailed(CustomRewardVideoAdapter failed, AdError error) {
                        UiHandler.getInstance().post(() -> listener.onRewardedVideoAdFailed(error));
                    }
                });
    }

    public void show(Activity activity) {
        final ATAdInfo info = readyAd;
        if (info == null) {
            return;
        }
        readyAd = null;
        PlaceholderAd.show(activity, () -> listener.onRewardedVideoAdPlayClicked(info), () -> {
            listener.onRewardedVideoAdPlayEnd(info);
            listener.onReward(info);
            listener.onRewardedVideoAdClosed(info);
        });
        listener.onRewardedVideoAdPlayStart(info);
    }
}
