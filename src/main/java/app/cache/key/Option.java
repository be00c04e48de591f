/*
 * A named option that carries a default value and an updater, which writes a set value into a disk
 * cache digest. Equality and hash use only the key string, so two options with the same key are
 * one entry in Options even if their defaults differ.
 */
package app.cache.key;

import android.text.TextUtils;

import androidx.activity.ToStringHelper;
import java.security.MessageDigest;

public final class Option<T> {
  /**
   * Options that use this updater add nothing to the digest.
   */
  public static final CacheKeyUpdater<Object> EMPTY_UPDATER = new CacheKeyUpdater<Object>() {
    @Override
    public void update(
            byte[] keyBytes,
            Object value,
            MessageDigest messageDigest) {
      // Do nothing.
    }
  };
  public final String key;
  public final T value;
  public final CacheKeyUpdater<T> updater;
  /**
   * UTF-8 bytes of key, filled lazily by Options.updateDiskCacheKey; a thread that still sees null
   * recomputes identical bytes.
   */
  public volatile byte[] keyBytes;

  public Option(
          String key,
          T value,
          CacheKeyUpdater<T> updater) {
    if (TextUtils.isEmpty(key)) {
      throw new IllegalArgumentException("Must not be null or empty");
    }
    this.key = key;
    this.value = value;
    this.updater = updater;
  }


  /**
   * The argument order is value then key: with(true, "x") makes an option with key "x", default
   * true, and no digest contribution.
   */
  public static Option with(Object value, String key) {
    return new Option<>(key, value, EMPTY_UPDATER);
  }


  @Override
  public String toString() {
    return ToStringHelper.appendTwo(new StringBuilder("Option{key='"), this.key, "'}");
  }

  @Override
  public boolean equals(Object obj) {
    if (obj instanceof Option) {


      return key.equals(((Option<?>) obj).key);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return key.hashCode();
  }


  public interface CacheKeyUpdater<T> {
    public void update(
            byte[] keyBytes,
            T value,
            MessageDigest messageDigest);
  }
}
