package androidx.activity;

/**
 * String helper used by toString() methods: appends two more parts and returns the text.
 */
public final class this__2 {

    private this__2() {
    }

    public static String else__3(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }
}
