/*
 * Produces request nonces from one shared SecureRandom, formatting each byte as two hex digits.
 */
package api;

import java.security.SecureRandom;

/**
 * One-use random value for a request: 16 random bytes as 32 lowercase hex digits.
 */
public final class NonceGenerator {
    private static final SecureRandom RANDOM = new SecureRandom();

    public static String next() {
        byte[] bytes = new byte[16];
        RANDOM.nextBytes(bytes);
        StringBuilder hex = new StringBuilder(32);
        for (byte b : bytes) {
            // Masking to 0–255 keeps each byte at exactly two digits, e.g. byte -1 becomes 255 and
            // then "ff".
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }
}
