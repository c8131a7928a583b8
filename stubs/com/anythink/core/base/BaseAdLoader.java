// Stand-in for the TopOn ad SDK (no ad server): runs one load through a network adapter and reports it.
package com.anythink.core.base;

import android.content.Context;

import com.anythink.core.api.AdError;
import com.anythink.core.base.common.BaseAdAdapter;
import com.anythink.core.base.common.Const;
import com.anythink.core.config.model.AdSourceConfig;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

public abstract class BaseAdLoader {
    protected Context context;
    protected WeakReference<Context> activityRef;
    protected String placementId;
    protected String scenario = "";

    public BaseAdLoader(Context context) {
        this.context = context;
        this.activityRef = new WeakReference<>(context);
    }

    public void handleAdapterLoaded(BaseAdAdapter adapter, List<?> ads) {
        adapter.log(Const.LogKey.LOAD, Const.LogKey.SUCCESS, "");
        notifyAdLoaded();
    }

    public void handleAdapterFailed(BaseAdAdapter adapter, AdError error) {
        adapter.log(Const.LogKey.LOAD, Const.LogKey.FAIL, error.getFullErrorInfo());
        notifyAdFailed(error);
    }

    public abstract void notifyAdLoaded();

    public abstract void notifyAdFailed(AdError error);

    public abstract void showAdapter(BaseAdAdapter adapter, AdSourceConfig source, Map<String, Object> serverExtras);

    public abstract void onPause();

    public abstract void destroy();
}
