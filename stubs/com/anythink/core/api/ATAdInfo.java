// Stand-in for the TopOn ad SDK (no ad server): what a listener is told of the ad shown.
package com.anythink.core.api;

import com.anythink.core.base.common.BaseAdAdapter;
import com.anythink.core.base.entity.TrackingInfo;

public class ATAdInfo {
    private final String placementId;
    private final String adSourceId;

    public ATAdInfo(String placementId, String adSourceId) {
        this.placementId = placementId;
        this.adSourceId = adSourceId;
    }

    public static ATAdInfo fromAdapter(BaseAdAdapter adapter) {
        TrackingInfo info = adapter == null ? null : adapter.getTrackingInfo();
        return info == null ? new ATAdInfo("", "") : new ATAdInfo(info.getPlacementId(), info.getAdSourceId());
    }

    @Override
    public String toString() {
        return "ATAdInfo{placementId=" + placementId + ", adSourceId=" + adSourceId + "}";
    }
}
