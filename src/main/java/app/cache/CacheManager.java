/*
 * A lazily made singleton over a concurrent map. Callers build a key with getCacheKey, store text
 * with saveCache, and read it back with getCacheEntry, which also returns stale text marked
 * invalid. Entries are never removed except by clear.
 */
package app.cache;

import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

import app.net.cache.CacheEntry;

/**
 * Keeps answers' "data" text in memory, keyed by path and parameters, with the time each was saved.
 */
public class CacheManager {

    /**
     * volatile so the double-checked creation in getInstance never publishes a half-built object.
     */
    private static volatile CacheManager instance;

    private final Map<String, Saved> cache = new ConcurrentHashMap<>();

    public static CacheManager getInstance() {
        if (instance == null) {
            synchronized (CacheManager.class) {
                if (instance == null) {
                    instance = new CacheManager();
                }
            }
        }
        return instance;
    }

    /** Path plus the parameters in key order, so the same request gives the same key. */
    public String getCacheKey(String url, Map<String, ?> params) {
        // TreeMap sorts by key, so {b=2, a=1} and {a=1, b=2} both give "url?{a=1, b=2}"; a null
        // map gives the bare url, and a null key in params makes TreeMap throw.
        return params == null ? url : url + "?" + new TreeMap<>(params);
    }

    public void saveCache(String key, String json) {
        // Saving again under a key replaces the text and resets its time.
        cache.put(key, new Saved(json, System.currentTimeMillis()));
    }

    /** The entry is valid only if it exists and was saved less than expireSeconds ago. */
    public CacheEntry getCacheEntry(String key, long expireSeconds) {
        Saved saved = cache.get(key);
        if (saved == null) {
            return new CacheEntry(false, null);
        }
        // With expireSeconds 60, an entry saved 59 s ago is valid and one saved 60 s ago is not;
        // with 0 or less, nothing is ever valid.
        boolean valid = System.currentTimeMillis() - saved.time < expireSeconds * 1000L;
        // Stale text is returned with valid false, so the caller can still read it.
        return new CacheEntry(valid, saved.json);
    }

    public void clear() {
        cache.clear();
    }

    private static class Saved {
        final String json;
        final long time;

        Saved(String json, long time) {
            this.json = json;
            this.time = time;
        }
    }
}
