package app.transcode;

import java.util.ArrayList;

public final class TranscoderRegistry {
    public final ArrayList<Entry<?, ?>> transcoders;

    public TranscoderRegistry() { transcoders = new ArrayList<>(); }

    public static final class Entry<Z, R> {
        /** The class of the data to transcode from. */
        public final Class<Z> sourceClass;
        /** The class of the data to transcode to. */
        public final Class<R> targetClass;
        /** The transcoder. */
        public final ResourceTranscoder<Z, R> transcoder;
        public Entry(Class<Z> sourceClass, Class<R> targetClass,
              ResourceTranscoder<Z, R> transcoder) {
            this.sourceClass = sourceClass;
            this.targetClass = targetClass;
            this.transcoder = transcoder;
        }
    }

    /** Returns the registered target classes reachable from the data class that are assignable to the requested class. */
    public synchronized ArrayList getTranscodeClasses(
            Class dataClass,
            Class variant
    ) {
        // Returns an empty list, never null, when nothing matches.
        ArrayList list = new ArrayList();

        // Data already assignable to the requested class needs no transcoding, so entries are
        // skipped.
        if (variant.isAssignableFrom(dataClass)) {
            list.add(variant);
        } else {
            for (Entry<?, ?> item : transcoders) {
                boolean quartet = item.sourceClass.isAssignableFrom(dataClass)
                         && variant.isAssignableFrom(item.targetClass);
                // A target reachable through several entries is listed once, in registration
                // order.
                if (quartet && !list.contains(item.targetClass)) {
                    list.add(item.targetClass);
                }
            }
        }

        return list;
    }
}
