/*
 * Dispatches a drawable by its runtime type. A bitmap drawable's bitmap is turned into a Resource
 * and passed to one transcoder, an animated drawable goes unchanged to the other, and any other
 * type yields null. The three Object fields also serve a second role, set by the other
 * constructor: a logger, its name and an event queue. error() then adds timestamped events to that
 * queue, and getName() returns the name. Each method casts the fields to the types one constructor
 * stores. transcode therefore expects the three-argument form, and error and getName expect the
 * two-argument form.
 */
package app.transcode;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import anim.AnimatedDrawable;

import app.cache.key.Options;
import app.logging.Slf4jLogger;

import com.android.billingclient.api.d_2;
import com.bumptech.glide.load.engine.Resource;

import java.util.Queue;

import log.Logger;

import org.slf4j.event.Level;

/**
 * An {@link ResourceTranscoder} that transcodes {@link Drawable}s by handing bitmap drawables
 * and animated drawables to separate transcoders.
 *
 * <p>Also acts as a {@link Logger} that records error events into a queue.
 */
public final class DrawableTranscoder implements ResourceTranscoder, Logger {
    public final Object resourcePool;
    public final Object transcoder;
    public final Object fallbackTranscoder;

    /**
     * case__3 is stored as resourcePool, which getName later returns cast to String.
     */
    public DrawableTranscoder(org.slf4j.helpers.do__2 transcoder, Queue fallbackTranscoder) {
        this.transcoder = transcoder;
        this.resourcePool = transcoder.case__3;
        this.fallbackTranscoder = fallbackTranscoder;
    }

    /**
     * Bitmap pool, the transcoder for bitmap drawables, and the transcoder for animated drawables.
     */
    public DrawableTranscoder(com.bumptech.glide.load.engine.bitmap_recycle.new__2 resourcePool,
                              BitmapBytesTranscoder transcoder,
                              d_2 fallbackTranscoder) {
        this.resourcePool = resourcePool;
        this.transcoder = transcoder;
        this.fallbackTranscoder = fallbackTranscoder;
    }

    @Override
    public Resource transcode(Resource requesterResource, Options options) {
        Drawable runnableAsTask = (Drawable) requesterResource.get();
        // Checked first, so a drawable matching both types takes the bitmap path.
        if (runnableAsTask instanceof BitmapDrawable) {
            ResourceTranscoder transcoder = (ResourceTranscoder) this.transcoder;
            com.bumptech.glide.load.engine.bitmap_recycle.new__2 resourcePool =
                    (com.bumptech.glide.load.engine.bitmap_recycle.new__2) this.resourcePool;
            BitmapDrawable asBitmapDrawable = (BitmapDrawable) runnableAsTask;
            Bitmap bitmap = asBitmapDrawable.getBitmap();
            // Nothing here recycles the original drawable resource.
            Resource reference = com.bumptech.glide.load.resource.bitmap.try__2.do__4(bitmap, resourcePool);
            return transcoder.transcode(reference, options);
        } else if (runnableAsTask instanceof AnimatedDrawable) {
            ResourceTranscoder runnable = ((ResourceTranscoder) fallbackTranscoder);
            return runnable.transcode(requesterResource, options);
        }

        // Other drawables, such as a ColorDrawable, produce null, so callers must handle a missing
        // result.
        return null;
    }

    @Override
    public void error(String message, Throwable throwable) {
        Level level = Level.ERROR;
        Slf4jLogger event = new Slf4jLogger();
        // The time and thread name are those of the error() call, not of whoever drains the queue.
        event.timeStamp = System.currentTimeMillis();
        event.level = level;
        event.logger = (org.slf4j.helpers.do__2) transcoder;
        event.threadName = Thread.currentThread().getName();
        event.message = message;
        event.throwable = throwable;
        ((Queue) fallbackTranscoder).add(event);
    }

    @Override
    public String getName() {
        // Returns the case__3 value captured at construction.
        return (String) resourcePool;
    }
}
