// Stand-in for the TopOn ad SDK (no ad server): a banner view that loadAd fills with the placeholder ad; a tap is a click.
package com.anythink.banner.api;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;
import com.anythink.core.base.common.Const;
import com.anythink.core.base.common.UiHandler;
import com.anythink.network.placeholder.PlaceholderAd;

public class ATBannerView extends FrameLayout {
    private ATBannerListener listener;
    private String placementId;

    public ATBannerView(Context context) {
        super(context);
    }

    public void setBannerAdListener(ATBannerListener listener) {
        this.listener = listener;
    }

    public void setUnitId(String placementId) {
        this.placementId = placementId;
    }

    /**
     * This stub builds a local placeholder view with no network request and never fires the
     * auto-refresh callbacks, unlike the real SDK, which requests banner ads from its servers.
     */
    public void loadAd() {
        final AdError error = ATSDK.checkLoad(placementId);
        UiHandler.getInstance().post(() -> {
            if (error != null) {
                listener.onBannerFailed(error);
                return;
            }
            final ATAdInfo info = new ATAdInfo(placementId, Const.PLACEHOLDER_SOURCE_ID);
            View ad = PlaceholderAd.newView(getContext());
            ad.setOnClickListener(v -> listener.onBannerClicked(info));
            removeAllViews();
            addView(ad, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            listener.onBannerLoaded();
            listener.onBannerShow(info);
        });
    }
}
