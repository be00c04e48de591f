/*
 * Reads the client id from a system property on every call, falling back to a fixed default when
 * the property is unset.
 */
package api;

/**
 * Client id sent as "b" in the signed request envelope. It is a setting (system property
 * "aipixtool.api.clientId") so that a local stand-in server can share the value.
 */
public final class ApiConstants {

    public static String getClientId() {
        return System.getProperty("aipixtool.api.clientId", "aipixtool-android");
    }
}
