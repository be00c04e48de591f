/*
 * Returns the data bytes as a String built with the platform's default charset; key plays no part.
 */
package strings;

/**
 * Stands where the app decoded its hidden strings. The encoded text is gone from this copy, so it decodes nothing:
 * the data bytes come back as they are and the key is not applied.
 */
public final class StringDecoder {
    private StringDecoder() {
    }

    public static String decode(byte[] data, byte[] key) {
        return new String(data);
    }
}
