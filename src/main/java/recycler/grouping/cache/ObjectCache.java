package recycler.grouping.cache;

/**
 * Cache for arbitrary objects
 *
 * @param <T> Object to use for storage
 */
public interface ObjectCache<T> {
    /**
     * Clears the adapter cache
     */
    void clear();

    /**
     * Add an object to the cache of a given position
     *
     * @param position The position
     * @param object   object to store for the given position
     */
    void put(int position, T object);

    /**
     * Get an object from the adapter cache for a given position
     *
     * @param position The position
     * @return The requested object
     */
    T get(int position);

    /**
     * Drops whatever object is stored for the given position.
     */
    void remove(int position);
}
