/*
 * Manages splash ad loading for one placement. getOrCreate returns a per-placement instance from
 * AdManagerCache, and loadSplashAd packs the activity, container, listener and mediation info into
 * a SplashLoadRequest and hands it to the base class's startLoad. The overridden startRequest,
 * toAdapter, handleLoaded and handleFailed each cast their request back to SplashLoadRequest to
 * reach those values. The most recent SplashAdDelegate is kept in a field that isReady and release
 * read.
 */
package com.anythink.splashad.impl;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.anythink.core.api.ATMediationRequestInfo;
import com.anythink.core.api.AdError;
import com.anythink.core.base.AdLoadRequest;
import com.anythink.core.base.AdManagerCache;
import com.anythink.core.base.BaseAdLoader;
import com.anythink.core.base.BaseAdManager;
import com.anythink.core.base.LoaderKeyStore;
import com.anythink.core.base.common.Const;
import com.anythink.core.base.entity.TrackingInfo;
import com.anythink.core.config.model.AdSourceConfig;
import com.anythink.splashad.api.ATSplashAdListener;

public final class SplashAdLoader extends BaseAdManager {
    /**
     * Replaced on every startRequest; null until the first one and again after release.
     */
    SplashAdDelegate delegate;

    public SplashAdLoader(Context context, String placementId) {
        super(context, placementId);
    }

    public static SplashAdLoader getOrCreate(Activity context, String placementId) {
        BaseAdManager manager = AdManagerCache.getInstance().get(placementId);
        // A cached manager of another type under the same placement id is replaced, and the new
        // loader overwrites that cache entry.
        if (manager == null || !(manager instanceof SplashAdLoader)) {
            manager = new SplashAdLoader(context, placementId);
            AdManagerCache.getInstance().put(placementId, manager);
        }

        // Runs for reused and new instances alike, so the cached loader holds the latest activity.
        manager.refreshContext(context);
        return (SplashAdLoader) manager;
    }

    public final void loadSplashAd(Activity activity, ViewGroup container, ATMediationRequestInfo mediationRequestInfo, ATSplashAdListener splashAdListener) {
        SplashLoadRequest request = new SplashLoadRequest();
        request.activity = activity;
        request.container = container;
        request.listener = splashAdListener;
        request.mediationRequestInfo = mediationRequestInfo;


        super.startLoad(context, Const.FORMAT_SPLASH, placementId, request);
    }

    @Override
    public final boolean startRequest(String appId, String appKey, AdLoadRequest request) {
        SplashLoadRequest splashRequest = (SplashLoadRequest) request;
        // A fresh delegate is created for each request and loaded with the app credentials passed
        // in; returning true reports the request as started.
        delegate = new SplashAdDelegate(context);
        delegate.load(splashRequest.activity, appId, appKey, splashRequest.container, splashRequest.mediationRequestInfo, splashRequest.listener);
        return true;
    }

    @Override
    public final BaseAdLoader toAdapter(AdLoadRequest request) {
        SplashLoadRequest splashRequest = (SplashLoadRequest) request;
        // The wrapper gets the request's activity as its context and takes over the listener and
        // container, so its callbacks reach the same ATSplashAdListener.
        SplashAdWrapper adapter = new SplashAdWrapper(splashRequest.activity);
        adapter.adListener = splashRequest.listener;
        adapter.setContainer(splashRequest.container);
        return adapter;
    }

    @Override
    public final boolean isReady() {
        return delegate != null && delegate.isReady();
    }

    @Override
    public final void handleFailed(AdLoadRequest request, AdError error) {
        SplashLoadRequest splashRequest = (SplashLoadRequest) request;
        if (splashRequest.listener != null) {
            splashRequest.listener.onNoAdError(error);
        }
    }

    @Override
    public final void handleLoaded(AdLoadRequest request) {
        SplashLoadRequest splashRequest = (SplashLoadRequest) request;
        if (splashRequest.listener != null) {
            splashRequest.listener.onAdLoaded();
        }
    }

    /**
     * Destroys the current delegate and then the loader stored under this placement's loader key.
     * Clearing the delegate makes isReady return false afterwards.
     */
    public final void release() {
        if (delegate != null) {
            delegate.destroy();
            delegate = null;
        }

        String loaderKey = LoaderKeyStore.getInstance().getLoaderKey(placementId);
        // A null or empty key means no loader is looked up or destroyed for this placement.
        if (!TextUtils.isEmpty(loaderKey)) {
            BaseAdLoader loader = adLoaders.get(loaderKey);

            if (loader != null) {
                loader.destroy();
            }
        }
    }

    @Override
    public final void onEvent(AdSourceConfig event, TrackingInfo info) {

    }
}
