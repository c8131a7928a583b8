/*
 * Tests the two caches obtained from getInstance. An entry with a future expireTime is returned
 * until removeEntry takes it out. An entry whose expireTime is not after the current time reads as
 * null and is also gone from the backing entries map. A second putEntry under the same key
 * replaces the first record. Each test works on its own keys.
 */
package com.anythink.core.cache;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.anythink.core.store.entry.CacheEntry;
import com.anythink.core.store.entry.CacheRecord;

import org.junit.Test;

public class TimedCacheTest {
    private static CacheEntry entryExpiringAt(long expireTime) {
        CacheEntry entry = new CacheEntry();
        entry.expireTime = expireTime;
        return entry;
    }

    @Test
    public void liveEntriesAreFoundUntilRemoved() {
        TimedCache cache = TimedCache.getInstance();
        CacheEntry entry = entryExpiringAt(System.currentTimeMillis() + 60_000);
        cache.putEntry("live", entry);
        assertSame(entry, cache.getEntry("live"));
        cache.removeEntry("live");
        assertNull(cache.getEntry("live"));
    }

    @Test
    public void entriesAtOrPastTheirExpireTimeAreDropped() {
        TimedCache cache = TimedCache.getInstance();
        cache.putEntry("past", entryExpiringAt(System.currentTimeMillis() - 1));
        assertNull(cache.getEntry("past"));
        assertNull(cache.entries.get("past"));
        // An expireTime equal to the current time already counts as expired, so the boundary is
        // exclusive.
        cache.putEntry("now", entryExpiringAt(System.currentTimeMillis()));
        assertNull(cache.getEntry("now"));
    }

    @Test
    public void recordCacheKeepsTheLatestRecordOfAKey() {
        TimedRecordCache cache = TimedRecordCache.getInstance();
        CacheRecord first = new CacheRecord();
        CacheRecord second = new CacheRecord();
        cache.putEntry("record", first);
        cache.putEntry("record", second);
        assertSame(second, cache.entries.get("record"));
    }
}
