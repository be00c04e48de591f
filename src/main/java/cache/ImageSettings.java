/*
 * A static mode value that starts at 0 in every process.
 */
package cache;

/**
 * Processing mode shared between screens; TaskPollTimer reads it before each upload.
 */
public final class ImageSettings {
    public static int mode = 0;
}
