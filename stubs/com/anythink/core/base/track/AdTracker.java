// Stand-in for the TopOn ad SDK (no ad server): logs each tracking event (there is no server to send it to).
package com.anythink.core.base.track;

import android.content.Context;
import android.util.Log;

import com.anythink.core.base.common.Const;
import com.anythink.core.base.entity.TrackingInfo;

public final class AdTracker {
    private static final AdTracker INSTANCE = new AdTracker();

    public static AdTracker getInstance(Context context) {
        return INSTANCE;
    }

    public void trackEvent(int type, TrackingInfo info) {
        trackEvent(type, info, System.currentTimeMillis());
    }

    public void trackEvent(int type, TrackingInfo info, long time) {
        Log.i(Const.LOG_TAG, "track event " + type + " at " + time + " " + info);
    }
}
