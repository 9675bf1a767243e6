/*
 * Shows that a disabled LruMemoryCache ignores put and remove and returns null from get. Enabling
 * it again brings back the entries it held before.
 */
package recycler.grouping.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LruMemoryCacheTest {

    @Test
    public void disabledCacheIgnoresWritesAndKeepsEarlierEntries() {
        LruMemoryCache<String> cache = new LruMemoryCache<>();
        cache.put(1, "header");
        cache.setEnabled(false);
        cache.put(2, "ignored");
        // This remove is ignored as well, which is why "header" is still there after the cache is
        // enabled again.
        cache.remove(1);
        assertNull(cache.get(1));
        cache.setEnabled(true);
        assertEquals("header", cache.get(1));
        assertNull(cache.get(2));
        cache.clear();
        assertNull(cache.get(1));
    }
}
