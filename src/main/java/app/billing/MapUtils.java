/*
 * Builds one-entry maps; note that the value comes before the key in the argument list.
 */
package app.billing;

import java.util.HashMap;

public final class MapUtils {
    /**
     * Returns a new HashMap containing only the specified key-value pair.
     * @param value The value.
     * @param key The key.
     * @return A HashMap containing the specified key-value pair.
     */
    public static HashMap singletonMap(int value, String key) {
        HashMap map = new HashMap<>();
        // The int is boxed to an Integer inside the raw map.
        map.put(key, value);
        return map;
    }
}
