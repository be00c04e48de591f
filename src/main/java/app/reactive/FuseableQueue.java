/*
 * A SimpleQueue that can also be asked for fusion through requestFusion, passing and returning an
 * int.
 */
package app.reactive;

public interface FuseableQueue<T> extends SimpleQueue<T> {
    int requestFusion(int i);
}
