// Stand-in for the TopOn ad SDK (no ad server): the splash network adapter that fills every splash load with the
// placeholder ad: shown in the container, dismissed after a few seconds, or clicked and dismissed on a tap.
package com.anythink.network.placeholder;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.splashad.unitgroup.api.CustomSplashAdapter;
import com.anythink.splashad.unitgroup.api.CustomSplashListener;

import java.util.Map;

public class PlaceholderSplashAdapter extends CustomSplashAdapter {
    public static final long SHOW_MILLIS = 3000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ViewGroup container;
    private View adView;

    @Override
    public void loadSplashAd(Activity activity, ViewGroup container, Map<String, Object> serverExtras, CustomSplashListener listener) {
        this.container = container;
        adView = PlaceholderAd.newView(activity);
        adView.setOnClickListener(v -> {
            handler.removeCallbacksAndMessages(null);
            listener.onSplashAdClicked(this);
            listener.onSplashAdDismiss(this);
        });
        container.addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listener.onSplashAdLoaded(this);
        // The show is reported once the view is laid out, after the load.
        handler.post(() -> listener.onSplashAdShow(this));
        handler.postDelayed(() -> listener.onSplashAdDismiss(this), SHOW_MILLIS);
    }

    @Override
    public void clean() {
        handler.removeCallbacksAndMessages(null);
        if (container != null) {
            container.removeView(adView);
        }
    }
}
