/*
 * Narrows SimpleQueue so that poll no longer declares a checked exception.
 */
package app.reactive;

public interface FusedQueue<T> extends SimpleQueue<T> {
    @Override
    T poll();
}
