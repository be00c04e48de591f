/*
 * Concrete final subclass that adds no members to the state and callback handling of
 * AbstractDeferred.
 */
package deferred;

public final class DeferredObject<D, F, P> extends AbstractDeferred<D, F, P> {
}
