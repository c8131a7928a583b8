// Stand-in for the TopOn ad SDK (no ad server): keeps the latest show time of each placement and ad source.
package com.anythink.core.record;

import java.util.concurrent.ConcurrentHashMap;

public final class ShowTimeRecorder {
    private static final ShowTimeRecorder INSTANCE = new ShowTimeRecorder();
    private static final ConcurrentHashMap<String, Long> placementTimes = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<String, Long> sourceTimes = new ConcurrentHashMap<>();

    public static ShowTimeRecorder getInstance() {
        return INSTANCE;
    }

    public static void onPlacementShown(String placementId) {
        placementTimes.put(placementId, System.currentTimeMillis());
    }

    public void recordShow(String placementId, String adSourceId) {
        sourceTimes.put(placementId + "_" + adSourceId, System.currentTimeMillis());
    }
}
