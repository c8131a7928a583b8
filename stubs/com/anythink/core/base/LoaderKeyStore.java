// Stand-in for the TopOn ad SDK (no ad server): the key of the loader that last loaded each placement.
package com.anythink.core.base;

import java.util.concurrent.ConcurrentHashMap;

public final class LoaderKeyStore {
    private static final LoaderKeyStore INSTANCE = new LoaderKeyStore();
    private final ConcurrentHashMap<String, String> keys = new ConcurrentHashMap<>();

    public static LoaderKeyStore getInstance() {
        return INSTANCE;
    }

    public String getLoaderKey(String placementId) {
        return keys.get(placementId);
    }

    public void putLoaderKey(String placementId, String loaderKey) {
        keys.put(placementId, loaderKey);
    }
}
