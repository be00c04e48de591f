/*
 * Holds a reusable ResourceKey slot and a map from ResourceKey to class lists; it has no methods,
 * so callers manage both.
 */
package app.registry;

import sparse.ObjectMap;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import keys.ResourceKey;

public final class DecoderHolder {

    public final AtomicReference<ResourceKey> resourceRef = new AtomicReference<>();
    public final ObjectMap<ResourceKey, List<Class<?>>> loadPaths = new ObjectMap<>();

}
