// Stand-in for the TopOn ad SDK (no ad server): starts a splash network adapter; one that throws gives a "2006" failure.
package com.anythink.splashad.impl.loader;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.api.ErrorCode;
import com.anythink.splashad.unitgroup.api.CustomSplashAdapter;
import com.anythink.splashad.unitgroup.api.CustomSplashListener;

import java.util.Map;

public final class SplashAdapterLoader {
    public static void loadAd(Activity activity, ViewGroup container, View skipView, CustomSplashAdapter adapter, Map<String, Object> serverExtras, CustomSplashListener listener) {
        try {
            adapter.loadSplashAd(activity, container, serverExtras, listener);
        } catch (Throwable e) {
            listener.onSplashAdFailed(adapter, ErrorCode.getErrorCode(ErrorCode.adapterInnerError, "", e.getMessage()));
        }
    }
}
