package recycler.grouping.cache;

import android.util.LruCache;
import android.util.SparseArray;

import java.lang.ref.SoftReference;

/**
 * Simple object cache implementation using {@link LruCache}.
 *
 * @param <T> Object to use for storage
 */
public class LruMemoryCache<T> implements ObjectCache<T> {
    private LruCache<Integer, T> lruCache;
    private SparseArray<SoftReference<T>> softCache;
    private boolean enabled = true;

    public LruMemoryCache() {
        initCache();
    }

    private void initCache() {
        // LruCache counts each entry as 1 by default, so the limit is 2,097,152 entries (1024 *
        // 1024 * 2), not bytes.
        lruCache = new LruCache<Integer, T>(1024 * 1024 * 2) {
            @Override
            public void entryRemoved(boolean evicted, Integer key, T oldValue, T newValue) {
                super.entryRemoved(evicted, key, oldValue, newValue);
            }
        };
    }

    /**
     * Clears the adapter cache
     */
    public void clear() {
        // evictAll runs even while disabled, so clear always empties the cache.
        lruCache.evictAll();
    }

    /**
     * Add an object to the cache of a given position
     *
     * @param position The position
     * @param object   object to store for the given position
     */
    public void put(int position, T object) {
        // While disabled, put and remove are ignored and get returns null. Entries stored earlier
        // stay and come back when the cache is enabled again.
        if (!enabled)
            return;
        // LruCache.put throws on a null object.
        lruCache.put(position, object);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }


    /**
     * Get an object from the adapter cache for a given position
     *
     * @param position The position
     * @return The requested object
     */
    public T get(int position) {
        if (!enabled)
            return null;
        return lruCache.get(position);
    }

    @Override
    public void remove(int position) {
        if (!enabled)
            return;
        lruCache.remove(position);
    }
}
