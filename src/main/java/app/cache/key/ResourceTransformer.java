/*
 * Transforms a Resource to an output size and, as a Key, contributes to cache digests.
 */
package app.cache.key;

import android.content.Context;

import com.bumptech.glide.load.engine.Resource;

public interface ResourceTransformer<T> extends Key {
  public Resource<T> transform(Context context, Resource<T> resource, int outWidth, int outHeight);
}
