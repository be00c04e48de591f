/*
 * Keeps an ordered list of entries, each pairing a data class with the FileEncoder for it; the
 * class offers no lookup of its own.
 */
package app.registry;

import app.cache.key.FileEncoder;

import java.util.ArrayList;

public final class EncoderRegistry {
    public final ArrayList entries = new ArrayList<>();

    public static final class Entry<T> {
        public final Class<T> dataClass;
        public final FileEncoder<T> encoder;

        public Entry(Class<T> dataClass, FileEncoder<T> encoder) {
            this.dataClass = dataClass;
            this.encoder = encoder;
        }
    }
}
