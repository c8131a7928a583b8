/*
 * Process-wide key-to-CacheRecord store with expiry checked at lookup: a single lazily created
 * instance wraps a concurrent map that callers fill through putEntry. The private getEntry returns
 * a record only while its expireTime is still in the future.
 */
package com.anythink.core.cache;

import com.anythink.core.store.entry.CacheRecord;

import java.util.concurrent.ConcurrentHashMap;

public final class TimedRecordCache {
    ConcurrentHashMap<String, CacheRecord> entries;
    private static TimedRecordCache sInstance;

    private TimedRecordCache() {
        this.entries = new ConcurrentHashMap<>();
    }

    /**
     * The class-level lock makes the null check and the creation atomic, giving one instance.
     */
    public synchronized static TimedRecordCache getInstance() {
        if (sInstance == null) {
            sInstance = new TimedRecordCache();
        }
        return sInstance;
    }

    public final void putEntry(String key, CacheRecord cacheRecord) {
        this.entries.put(key, cacheRecord);
    }

    private void removeEntry(String key) {
        this.entries.remove(key);
    }

    // Expired records are dropped on lookup.
    private CacheRecord getEntry(String key) {
        CacheRecord cacheRecord = this.entries.get(key);
        // Both a missing key and a record whose expireTime is at or before now yield null.
        if (cacheRecord == null || cacheRecord.expireTime <= System.currentTimeMillis()) {
            // Removes whatever the key maps to at this moment, not only the record just read.
            this.entries.remove(key);
            return null;
        } else {
            return cacheRecord;
        }
    }
}
