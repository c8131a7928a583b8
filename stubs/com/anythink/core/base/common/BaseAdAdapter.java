// Stand-in for the TopOn ad SDK (no ad server): a network adapter, with the tracking of the ad that it holds.
package com.anythink.core.base.common;

import android.util.Log;

import com.anythink.core.base.entity.TrackingInfo;

public abstract class BaseAdAdapter {
    private TrackingInfo trackingInfo;

    public TrackingInfo getTrackingInfo() {
        return trackingInfo;
    }

    public void setTrackingInfo(TrackingInfo trackingInfo) {
        this.trackingInfo = trackingInfo;
    }

    public void log(String action, String result, String extra) {
        Log.i(Const.LOG_TAG, action + " " + result + " " + trackingInfo + " " + extra);
    }
}
