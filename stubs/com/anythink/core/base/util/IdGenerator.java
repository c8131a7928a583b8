// Stand-in for the TopOn ad SDK (no ad server): makes the id of one show.
package com.anythink.core.base.util;

public final class IdGenerator {
    public static String generateShowId(String requestId, String adSourceId, long time) {
        return requestId + "_" + adSourceId + "_" + time;
    }
}
