/*
 * A minimal queue contract: offer adds an item, poll takes one and may throw a checked exception.
 */
package app.reactive;

public interface SimpleQueue<T> {
    void clear();

    boolean isEmpty();

    boolean offer(T t);

    T poll() throws Exception;
}
