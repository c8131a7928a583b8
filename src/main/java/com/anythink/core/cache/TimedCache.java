/*
 * Process-wide key-to-CacheEntry store with expiry checked at lookup: one lazily created instance
 * holds a concurrent map that callers fill and clear directly. getEntry treats an entry as absent
 * once its expireTime has passed, and evicts it at that point.
 */
package com.anythink.core.cache;

import com.anythink.core.store.entry.CacheEntry;

import java.util.concurrent.ConcurrentHashMap;

public final class TimedCache {
    private static TimedCache sInstance;

    ConcurrentHashMap<String, CacheEntry> entries;

    private TimedCache() {
        this.entries = new ConcurrentHashMap<>();
    }

    /**
     * Synchronized so that concurrent first calls still create only one instance.
     */
    public final static synchronized TimedCache getInstance() {
        if (sInstance == null) {
            sInstance = new TimedCache();
        }
        return sInstance;
    }

    public final void putEntry(String key, CacheEntry cacheEntry) {
        this.entries.put(key, cacheEntry);
    }

    public final void removeEntry(String key) {
        this.entries.remove(key);
    }
    // Expired entries are dropped on lookup.
    public final CacheEntry getEntry(String key) {
        CacheEntry cacheEntry = this.entries.get(key);
        // An entry whose expireTime equals the current millisecond already counts as expired.
        if (cacheEntry == null || cacheEntry.expireTime <= System.currentTimeMillis()) {
            // The two-argument remove deletes the key only while it still maps to the entry just
            // read, so an entry another thread puts in the meantime survives.
            this.entries.remove(key, cacheEntry);
            return null;
        } else {
            return cacheEntry;
        }
    }
}
