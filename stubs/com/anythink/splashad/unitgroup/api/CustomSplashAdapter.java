// Stand-in for the TopOn ad SDK (no ad server): a splash network adapter.
package com.anythink.splashad.unitgroup.api;

import android.app.Activity;
import android.view.ViewGroup;

import com.anythink.core.base.common.BaseAdAdapter;

import java.util.Map;

public abstract class CustomSplashAdapter extends BaseAdAdapter {
    public abstract void loadSplashAd(Activity activity, ViewGroup container, Map<String, Object> serverExtras, CustomSplashListener listener);

    public abstract void clean();
}
