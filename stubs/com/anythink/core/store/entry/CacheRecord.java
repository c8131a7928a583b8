// Stand-in for the TopOn ad SDK (no ad server): a record of TimedRecordCache, dropped at its expireTime (epoch ms).
package com.anythink.core.store.entry;

public class CacheRecord {
    public long expireTime;
}
