/*
 * Maps each Option to a chosen value. get falls back to the option's own default, and
 * updateDiskCacheKey runs every stored entry through its option's updater, in map order.
 */
package app.cache.key;

import app.collection.KeyedArrayMap;

import java.security.MessageDigest;

public final class Options implements Key {
  public final KeyedArrayMap<Option<?>, Object> values = new KeyedArrayMap<>();

  @SuppressWarnings("unchecked")
  public <T> T get(Option<T> option) {
    // If the map holds the option, its stored value is returned, even a null one; only an absent
    // option yields option.value.
    return values.containsKey(option)
        ? (T) values.getOrDefault(option, null)
        : option.value;
  }

  @Override
  public void updateDiskCacheKey(MessageDigest messageDigest) {
    // Options that were never put into the map, whose defaults apply, add nothing to the digest.
    for (int i = 0; i < values.size; i++) {
      Option key = (Option) values.keyAt(i);

      Object value = values.valueAt(i);

      Option.CacheKeyUpdater updater = key.updater;
      // The key bytes are computed once and cached on the option.
      if (key.keyBytes == null) {
        key.keyBytes = key.key.getBytes(DEFAULT_CHARSET);
      }
      updater.update(key.keyBytes, value, messageDigest);
    }
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof Options) {
      Options other = (Options) o;
      return values.equals(other.values);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return values.hashCode();
  }

  @Override
  public String toString() {
    return "Options{values=" + values + '}';
  }
}
