package app.transcode;

import app.cache.key.Options;

import com.bumptech.glide.load.engine.Resource;

/**
 * A transcoder that returns its input unchanged.
 *
 * @param <Z> The type of the input and output resource.
 */
public final class UnitTranscoder<Z> implements ResourceTranscoder<Z, Z> {
    /**
     * One shared instance serves every type, since transcode keeps no state.
     */
    public static final UnitTranscoder<?> INSTANCE = new UnitTranscoder<>();

    @Override
    public Resource<Z> transcode(Resource<Z> in, Options options) {
        return in;
    }
}
