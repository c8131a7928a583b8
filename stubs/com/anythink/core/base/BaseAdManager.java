// Stand-in for the TopOn ad SDK (no ad server): runs the loads of one placement. With no ad server, each format has one
// source, the placeholder network that Const names.
package com.anythink.core.base;

import android.content.Context;

import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;
import com.anythink.core.api.ErrorCode;
import com.anythink.core.base.common.BaseAdAdapter;
import com.anythink.core.base.common.Const;
import com.anythink.core.base.entity.TrackingInfo;
import com.anythink.core.config.model.AdSourceConfig;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public abstract class BaseAdManager {
    protected Context context;
    protected String placementId;
    protected final Map<String, BaseAdLoader> adLoaders = new ConcurrentHashMap<>();

    public BaseAdManager(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void refreshContext(Context context) {
        this.context = context;
    }

    public void startLoad(Context context, String format, String placementId, AdLoadRequest request) {
        AdError error = ATSDK.checkLoad(placementId);
        if (error != null) {
            handleFailed(request, error);
            return;
        }
        if (request.mediationRequestInfo != null) {
            startRequest(ATSDK.getAppId(), ATSDK.getAppKey(), request);
            return;
        }
        BaseAdLoader loader = toAdapter(request);
        String loaderKey = loader.getClass().getName();
        adLoaders.put(loaderKey, loader);
        LoaderKeyStore.getInstance().putLoaderKey(placementId, loaderKey);
        loader.placementId = placementId;

        AdSourceConfig source = new AdSourceConfig(Const.PLACEHOLDER_SOURCE_ID, Const.PLACEHOLDER_ADAPTERS.get(format));
        BaseAdAdapter adapter;
        try {
            adapter = (BaseAdAdapter) Class.forName(source.adapterClassName).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException | RuntimeException e) {
            handleFailed(request, ErrorCode.getErrorCode(ErrorCode.adapterInnerError, "", String.valueOf(e)));
            return;
        }
        adapter.setTrackingInfo(new TrackingInfo(UUID.randomUUID().toString(), source.adSourceId, format, placementId));
        loader.showAdapter(adapter, source, new HashMap<>());
    }

    public abstract boolean startRequest(String appId, String appKey, AdLoadRequest request);

    public abstract BaseAdLoader toAdapter(AdLoadRequest request);

    public abstract boolean isReady();

    public abstract void handleFailed(AdLoadRequest request, AdError error);

    public abstract void handleLoaded(AdLoadRequest request);

    public abstract void onEvent(AdSourceConfig event, TrackingInfo info);
}
