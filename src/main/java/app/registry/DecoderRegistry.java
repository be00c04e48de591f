/*
 * Ordered list of entries, each mapping a data class to a ResourceEncoder. getDecoder returns the
 * first entry whose class is the requested class or a supertype of it, or null when none matches.
 */
package app.registry;

import app.cache.key.ResourceEncoder;

import java.util.ArrayList;

public final class DecoderRegistry {
    public final ArrayList entries = new ArrayList<>();

    public final synchronized <Z> ResourceEncoder<Z> getDecoder(Class<Z> dataClass) {
        int count = entries.size();
        for (int i = 0; i < count; i++) {
            // Order sets precedence: an entry for Object placed before one for String answers a
            // String lookup.
            Entry entry = (Entry) entries.get(i);
            if (entry.dataClass.isAssignableFrom(dataClass)) {
                return entry.decoder;
            }
        }
        return null;
    }

    public static final class Entry<T> {
        public final Class<T> dataClass;
        public final ResourceEncoder<T> decoder;

        public Entry(Class<T> dataClass, ResourceEncoder<T> decoder) {
            this.dataClass = dataClass;
            this.decoder = decoder;
        }
    }
}
