package unnamed;

/**
 * The handler of the request that a loader serves. The loaders only keep it.
 */
public interface RequestHandler {
}
