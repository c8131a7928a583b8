// Stand-in for the TopOn ad SDK (no ad server): an entry of TimedCache, dropped at its expireTime (epoch ms).
package com.anythink.core.store.entry;

public class CacheEntry {
    public long expireTime;
}
