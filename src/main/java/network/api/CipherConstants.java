/*
 * Holds the AES/CFB IV as bytes, read once when the class loads, so a property set later has no
 * effect. Each ASCII character gives one byte.
 */
package network.api;

import java.nio.charset.StandardCharsets;

/**
 * The 16-byte IV of the AES/CFB request envelope (SignedParams). It is a setting (system property
 * "aipixtool.api.iv", 16 ASCII characters) so that a local stand-in server can share the value.
 */
public final class CipherConstants {
    public static final byte[] IV = System.getProperty("aipixtool.api.iv", "0123456789abcdef").getBytes(StandardCharsets.US_ASCII);
}
