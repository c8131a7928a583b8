/*
 * Wraps one splash ad for a loader, forwarding load, failure, show, click and dismiss events from
 * a CustomSplashAdapter to an ATSplashAdListener and adding tracking and show recording along the
 * way. showAdapter starts the adapter with adapterListener, whose onSplashAdLoaded stores the
 * adapter that later callbacks report through ATAdInfo. The destroyed flag makes the show, click
 * and dismiss callbacks return early, finished lets dismiss run once, and failure, dismissal and
 * destroy null adListener so later events find no listener.
 */
package com.anythink.splashad.impl;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.core.base.BaseAdLoader;
import com.anythink.core.base.common.BaseAdAdapter;
import com.anythink.core.base.common.Const;
import com.anythink.core.base.common.UiHandler;
import com.anythink.core.base.entity.TrackingInfo;
import com.anythink.core.base.track.AdTracker;
import com.anythink.core.base.util.IdGenerator;
import com.anythink.core.base.util.ShowTracker;
import com.anythink.core.base.util.thread.TaskRunner;
import com.anythink.core.config.model.AdSourceConfig;
import com.anythink.core.record.ShowCountRecorder;
import com.anythink.core.record.ShowTimeRecorder;
import com.anythink.splashad.api.ATSplashAdListener;
import com.anythink.splashad.impl.loader.SplashAdapterLoader;
import com.anythink.splashad.unitgroup.api.CustomSplashAdapter;
import com.anythink.splashad.unitgroup.api.CustomSplashListener;

import java.util.Map;

public final class SplashAdWrapper extends BaseAdLoader {

    /**
     * Set only by destroy; checked first in the adapter's show, click and dismiss callbacks.
     */
    boolean destroyed;
    /**
     * Set by the first dismiss or by destroy, after which dismiss does nothing.
     */
    boolean finished;
    /**
     * Package-private so SplashAdLoader can assign it directly when building the wrapper.
     */
    ATSplashAdListener adListener;
    private ViewGroup container;
    private View splashView;
    private CustomSplashAdapter adapter;

    protected SplashAdWrapper(Context context) {
        super(context);
    }

    @Override
    public final void notifyAdLoaded() {
        // Delivers onAdLoaded through UiHandler; the null check runs inside the posted task, so a
        // listener cleared before it runs is skipped.
        UiHandler.getInstance().post(new Runnable() {
            @Override
            public final void run() {
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });
    }

    @Override
    public final void notifyAdFailed(final AdError error) {
        UiHandler.getInstance().post(new Runnable() {

            @Override
            public final void run() {
                // Hides the container, releases the adapter and drops the view references before
                // reporting onNoAdError; the listener is then cleared so no further event reaches
                // it.
                if (container != null) {
                    container.setVisibility(View.INVISIBLE);
                }
                cleanAdapter();
                container = null;
                splashView = null;
                if (adListener != null) {
                    adListener.onNoAdError(error);
                }
                adListener = null;
            }
        });
    }

    @Override
    public final void showAdapter(BaseAdAdapter baseAdapter, AdSourceConfig adSourceConfig, Map<String, Object> map) {
        if (!(baseAdapter instanceof CustomSplashAdapter)) {
            return;
        }

        // Loading happens only when the stored reference still holds an Activity; otherwise, as
        // with a non-splash adapter, the call returns without loading or reporting anything.
        if (activityRef.get() instanceof Activity) {
            SplashAdapterLoader.loadAd((Activity) activityRef.get(), container, splashView, (CustomSplashAdapter) baseAdapter, map, adapterListener);
        }
    }

    private void setAdListener(ATSplashAdListener listener) {
        this.adListener = listener;
    }

    public final void setContainer(ViewGroup container) {
        this.container = container;
    }

    @Override
    public final void onPause() {
    }

    @Override
    public final void destroy() {
        destroyed = true;
        finished = true;
        cleanAdapter();
        adListener = null;
    }

    private void cleanAdapter() {
        if (adapter != null) {
            adapter.clean();
        }
    }

    private void dismiss() {
        // The finished check makes repeated dismissals, or one after destroy, a no-op.
        if (!finished) {
            finished = true;
            if (adapter != null && adapter.getTrackingInfo() != null) {
                adapter.log(Const.LogKey.CLOSE, Const.LogKey.SUCCESS, "");
            }
            container = null;
            splashView = null;
            if (adListener != null) {
                // The listener is notified before cleanAdapter runs, so ATAdInfo is built from the
                // adapter before adapter.clean() is called.
                adListener.onAdDismiss(ATAdInfo.fromAdapter(adapter));
            }
            cleanAdapter();
            adListener = null;
        }
    }

    private CustomSplashListener adapterListener = new CustomSplashListener() {
        @Override
        public void onSplashAdLoaded(CustomSplashAdapter splashAd) {
            // Stored so show, click and dismiss report this adapter to the listener and
            // cleanAdapter can release it.
            adapter = splashAd;
            handleAdapterLoaded(splashAd, null);
        }

        @Override
        public void onSplashAdFailed(CustomSplashAdapter splashAd, final AdError error) {
            SplashAdWrapper.this.handleAdapterFailed(splashAd, error);
        }

        @Override
        public void onSplashAdShow(final CustomSplashAdapter splashAd) {
            if (destroyed) {
                return;
            }
            // Tracking, recording and the listener call are handed to TaskRunner instead of
            // running inline in the adapter's callback.
            TaskRunner.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    TrackingInfo trackingInfo = null;
                    if (splashAd != null) {
                        trackingInfo = splashAd.getTrackingInfo();
                        if (trackingInfo != null) {
                            // One timestamp feeds both the show id, built from request id, ad
                            // source id and this time, and the tracked show event.
                            long showTime = System.currentTimeMillis();
                            trackingInfo.setShowId(IdGenerator.generateShowId(trackingInfo.getRequestId(), trackingInfo.getAdSourceId(), showTime));
                            ShowTracker.onShow(SplashAdWrapper.this.context, trackingInfo);
                            AdTracker.getInstance(SplashAdWrapper.this.context).trackEvent(4, trackingInfo, showTime);
                        }
                        splashAd.log(Const.LogKey.SHOW, Const.LogKey.SUCCESS, "");
                        if (trackingInfo != null) {
                            trackingInfo.scenario = SplashAdWrapper.this.scenario;
                        }
                    }

                    // Read into a local once so the null check and the call use the same reference
                    // even if adListener is cleared meanwhile.
                    ATSplashAdListener listener = adListener;
                    if (listener != null) {
                        listener.onAdShow(ATAdInfo.fromAdapter(adapter));
                    }

                    // Show counts and times are recorded per placement and ad source only when
                    // tracking info exists.
                    if (trackingInfo != null) {
                        ShowCountRecorder.getInstance(SplashAdWrapper.this.context).recordShow(trackingInfo.getFormatId(), SplashAdWrapper.this.placementId, trackingInfo.getAdSourceId());
                        ShowTimeRecorder.onPlacementShown(SplashAdWrapper.this.placementId);
                        ShowTimeRecorder.getInstance().recordShow(SplashAdWrapper.this.placementId, trackingInfo.getAdSourceId());
                    }
                }
            });

        }

        @Override
        public void onSplashAdClicked(CustomSplashAdapter splashAd) {
            if (destroyed) {
                return;
            }

            if (splashAd != null) {
                TrackingInfo trackingInfo = splashAd.getTrackingInfo();
                // Click tracking and logging need a non-null adapter; the listener is notified
                // either way, with info from the stored adapter.
                AdTracker.getInstance(SplashAdWrapper.this.context).trackEvent(6, trackingInfo);
                splashAd.log(Const.LogKey.CLICK, Const.LogKey.SUCCESS, "");
            }
            if (adListener != null) {
                adListener.onAdClick(ATAdInfo.fromAdapter(adapter));
            }
        }

        @Override
        public void onSplashAdDismiss(CustomSplashAdapter splashAd) {
            if (destroyed) {
                return;
            }
            dismiss();
        }
    };
}
