/*
 * Wraps a supplier in a Kotlin lazy, so the value is computed on the first getValue call and
 * reused on later calls.
 */
package androidx.compose.runtime;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

public final class LazyValue<T> implements ValueSource<T>
{
    @NotNull
    public final kotlin.Lazy delegate;

    public LazyValue(@NotNull Function0<? extends T> function)
    {
        this.delegate = kotlin.LazyKt.lazy(function);
    }

    @Override
    public final T getValue()
    {
        // The cast is unchecked because the delegate is held as a raw kotlin.Lazy.
        return (T) delegate.getValue();
    }
}
