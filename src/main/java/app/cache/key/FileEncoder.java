/*
 * Writes data of type T to a file under the given Options and returns a boolean.
 */
package app.cache.key;

import java.io.File;

public interface FileEncoder<T> {

  public boolean encode(T data, File file, Options options);
}
