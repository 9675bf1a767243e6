/*
 * Holds one cached string with a validity flag; the flag starts true, so an entry from the
 * no-argument constructor counts as valid until setValid(false) is called.
 */
package app.net.cache;

public class CacheEntry {
    public boolean valid = true;//该缓存是否有效
    public String cacheData;

    public CacheEntry() {
    }

    public CacheEntry(boolean valid, String cacheData) {
        this.valid = valid;
        this.cacheData = cacheData;
    }

    public String getCacheData() {
        return cacheData;
    }

    public boolean isValid() {
        return valid;
    }

    public void setCacheData(String cacheData) {
        this.cacheData = cacheData;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }
}
