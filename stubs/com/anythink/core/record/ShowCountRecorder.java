// Stand-in for the TopOn ad SDK (no ad server): counts the shows of each placement and ad source.
package com.anythink.core.record;

import android.content.Context;

import java.util.concurrent.ConcurrentHashMap;

public final class ShowCountRecorder {
    private static final ShowCountRecorder INSTANCE = new ShowCountRecorder();
    private final ConcurrentHashMap<String, Integer> counts = new ConcurrentHashMap<>();

    public static ShowCountRecorder getInstance(Context context) {
        return INSTANCE;
    }

    public void recordShow(String formatId, String placementId, String adSourceId) {
        counts.merge(formatId + "_" + placementId + "_" + adSourceId, 1, Integer::sum);
    }
}
