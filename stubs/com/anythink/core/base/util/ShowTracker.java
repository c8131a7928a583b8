// Stand-in for the TopOn ad SDK (no ad server): logs each show (there is no server to send it to).
package com.anythink.core.base.util;

import android.content.Context;
import android.util.Log;

import com.anythink.core.base.common.Const;
import com.anythink.core.base.entity.TrackingInfo;

public final class ShowTracker {
    public static void onShow(Context context, TrackingInfo info) {
        Log.i(Const.LOG_TAG, "show " + info);
    }
}
