/*
 * A FileEncoder for Glide Resources that also picks an EncodeStrategy from options.
 */
package app.cache.key;

import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.engine.Resource;

public interface ResourceEncoder<T> extends FileEncoder<Resource<T>> {
  public EncodeStrategy getEncodeStrategy(Options options);
}
