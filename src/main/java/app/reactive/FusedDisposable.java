/*
 * Combines the fuseable queue with Disposable so that one object serves as both; it declares
 * nothing new.
 */
package app.reactive;

import io.reactivex.disposables.Disposable;

public interface FusedDisposable<T> extends FuseableQueue<T>, Disposable {
}
