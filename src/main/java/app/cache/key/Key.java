/*
 * Cache keys write their state into a MessageDigest, and Options uses DEFAULT_CHARSET (UTF-8) to
 * turn option key strings into bytes.
 */
package app.cache.key;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public interface Key {

     Charset DEFAULT_CHARSET = Charset.forName("UTF-8");


     void updateDiskCacheKey(MessageDigest messageDigest);


     @Override
     boolean equals(Object o);

     @Override
     int hashCode();
}
