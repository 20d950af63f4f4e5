package unnamed;

/**
 * Where a loader's results are handed on. The loaders only keep it.
 */
public interface Dispatcher {
}
