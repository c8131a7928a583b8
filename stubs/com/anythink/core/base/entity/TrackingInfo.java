// Stand-in for the TopOn ad SDK (no ad server): what is tracked of one ad.
package com.anythink.core.base.entity;

public class TrackingInfo {
    private final String requestId;
    private final String adSourceId;
    private final String formatId;
    private final String placementId;
    private String showId;
    public String scenario;

    public TrackingInfo(String requestId, String adSourceId, String formatId, String placementId) {
        this.requestId = requestId;
        this.adSourceId = adSourceId;
        this.formatId = formatId;
        this.placementId = placementId;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getAdSourceId() {
        return adSourceId;
    }

    public String getFormatId() {
        return formatId;
    }

    public String getPlacementId() {
        return placementId;
    }

    public void setShowId(String showId) {
        this.showId = showId;
    }

    @Override
    public String toString() {
        return "{placement=" + placementId + ", format=" + formatId + ", adSource=" + adSourceId
                + ", request=" + requestId + ", show=" + showId + "}";
    }
}
