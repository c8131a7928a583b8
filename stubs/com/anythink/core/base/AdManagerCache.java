// Stand-in for the TopOn ad SDK (no ad server): the ad manager of each placement.
package com.anythink.core.base;

import java.util.concurrent.ConcurrentHashMap;

public final class AdManagerCache {
    private static final AdManagerCache INSTANCE = new AdManagerCache();
    private final ConcurrentHashMap<String, BaseAdManager> managers = new ConcurrentHashMap<>();

    public static AdManagerCache getInstance() {
        return INSTANCE;
    }

    public BaseAdManager get(String placementId) {
        return managers.get(placementId);
    }

    public void put(String placementId, BaseAdManager manager) {
        managers.put(placementId, manager);
    }
}
