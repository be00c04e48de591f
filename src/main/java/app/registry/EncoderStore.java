/*
 * Groups Encoder entries into named buckets, with bucketKeys recording the order in which each
 * bucket name first appeared. bucketFor creates or returns a bucket, and findEncoders walks the
 * buckets in that order to list the target classes reachable from a data class.
 */
package app.registry;

import app.cache.key.ResourceDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class EncoderStore {
    public final ArrayList bucketKeys = new ArrayList<>();
    public final HashMap buckets = new HashMap<>();

    public static final class Encoder<T, R> {
        public final Class<T> sourceClass;
        public final Class<R> targetClass;
        public final ResourceDecoder<T, R> encoder;

        public Encoder(Class<T> sourceClass, Class<R> targetClass, ResourceDecoder<T, R> encoder) {
            this.sourceClass = sourceClass;
            this.targetClass = targetClass;
            this.encoder = encoder;
        }
    }

    public final synchronized ArrayList findEncoders(Class dataClass, Class resourceClass) {
        ArrayList results = new ArrayList<>();
        Iterator it = this.bucketKeys.iterator();
        while (it.hasNext()) {
            List bucket = (List) this.buckets.get((String) it.next());
            if (bucket == null) continue;
            Iterator iter = bucket.iterator();
            while (iter.hasNext()) {
                Encoder enc = (Encoder) iter.next();
                // An entry matches when its source class accepts the data class and its target
                // class fits the requested resource class. Example: source InputStream matches
                // data FileInputStream, and resource Object accepts any target.
                if (!enc.sourceClass.isAssignableFrom(dataClass))
                    continue;
                if (!resourceClass.isAssignableFrom(enc.targetClass))
                    continue;

                // Each target class is listed once, in the order it is first found.
                if (!results.contains(enc.targetClass)) {
                    results.add(enc.targetClass);
                }
            }
        }
        return results;
    }

    /**
     * The key is registered once and its bucket created on first use; the live list is returned,
     * so callers add to it outside this lock.
     */
    public final synchronized List<Encoder<?, ?>> bucketFor(String key) {
        if (!this.bucketKeys.contains(key)) {
            this.bucketKeys.add(key);
        }

        List bucket = (List) this.buckets.get(key);
        if (bucket == null) {
            bucket = new ArrayList<>();
            this.buckets.put(key, bucket);
        }
        return bucket;
    }
}
