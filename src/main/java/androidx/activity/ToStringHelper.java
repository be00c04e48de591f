/*
 * Appends first and then second to the caller's builder, which stays changed, and returns the
 * builder's whole text, not just the two parts.
 */
package androidx.activity;

/**
 * String helper used by toString() methods: appends two more parts and returns the text.
 */
public final class ToStringHelper {

    private ToStringHelper() {
    }

    public static String appendTwo(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }
}
