package app.transcode;

import app.cache.key.Options;

import com.bumptech.glide.load.engine.Resource;

/**
 * Converts one resource type to another.
 *
 * @param <Z> The type of the resource that will be transcoded.
 * @param <R> The type of resource that will be returned.
 */
public interface ResourceTranscoder<Z, R> {
    /**
     * Converts the given resource to the target resource type.
     *
     * @param requesterResource The resource to convert to the compatible type.
     * @param options The options to apply when converting.
     */
    Resource<R> transcode(Resource<Z> requesterResource, Options options);
}
