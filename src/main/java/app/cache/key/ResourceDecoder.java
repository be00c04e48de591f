/*
 * Decodes a source into a Resource at width and height; handles says whether this decoder accepts
 * the source.
 */
package app.cache.key;

import com.bumptech.glide.load.engine.Resource;

import java.io.IOException;

public interface ResourceDecoder<T, Z> {
  public boolean handles(T source, Options options) throws IOException;

  public Resource<Z> decode(
      T source, int width, int height, Options options) throws IOException;
}
