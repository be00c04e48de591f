/*
 * Holds a per-instance cache of Glide LoadPath objects keyed by ResourceKey and a reusable key
 * slot, plus one shared static LoadPath built when the class loads.
 */
package app.registry;

import sparse.ObjectMap;
import app.transcode.UnitTranscoder;

import com.bumptech.glide.load.engine.DecodePath;
import com.bumptech.glide.load.engine.LoadPath;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import keys.ResourceKey;

public final class LoadPathFactory {
    public static final LoadPath<?, ?, ?> EMPTY_LOAD_PATH;
    public final ObjectMap<ResourceKey, LoadPath<?, ?, ?>> loadPathCache;
    public final AtomicReference<ResourceKey> resourceRef;

    static {
        // The shared path uses Object for all three types and wraps one DecodePath with an empty
        // decoder list and a UnitTranscoder.
        DecodePath decodePath = new DecodePath(Object.class, Object.class, Object.class,
                Collections.emptyList(), new UnitTranscoder(), null);
        EMPTY_LOAD_PATH = new LoadPath(Object.class, Object.class, Object.class,
                Collections.singletonList(decodePath), null);
    }

    public LoadPathFactory() {
        this.loadPathCache = new ObjectMap<>();
        this.resourceRef = new AtomicReference<>();
    }

}
