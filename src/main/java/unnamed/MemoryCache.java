package unnamed;

/**
 * The cache of loaded bitmaps that a loader is given. The loaders only keep it.
 */
public interface MemoryCache {
}
