/*
 * Wraps a MediaCodec and counts the output buffers handed out. Each successful dequeue raises the
 * delegate's count by one and calls afterChange with the old and new values so its owner can
 * react.
 */
package unnamed;

import android.media.MediaCodec;

public class DecoderWrapper {
    /** Index 0 is a property this wrapper does not have. */
    public static final PropertyRef[] delegatedProperties =
            {null, new PropertyRef("pendingBuffers")};
    public final MediaCodec codec;
    /** Holds pendingBuffers, the output buffers handed out and not yet released. */
    public final ObservableDelegate pendingBuffersDelegate;

    public DecoderWrapper(MediaCodec codec, ObservableDelegate pendingBuffersDelegate) {
        this.codec = codec;
        this.pendingBuffersDelegate = pendingBuffersDelegate;
    }

    public int getPendingBuffers() {
        // The delegate must start with an Integer, because this unboxing cast relies on it.
        return (Integer) pendingBuffersDelegate.value;
    }

    /** A decoded output buffer, or null when none is ready (negative index); invoke releases it. */
    public IndexedPredicate dequeueOutputBuffer(MediaCodec.BufferInfo info, long timeoutUs) {
        int index = codec.dequeueOutputBuffer(info, timeoutUs);
        // MediaCodec reports try-later and format or buffer changes as negative values; those
        // leave the count as it is.
        if (index < 0) return null;
        Integer oldValue = (Integer) pendingBuffersDelegate.value, newValue = oldValue + 1;
        pendingBuffersDelegate.value = newValue;
        pendingBuffersDelegate.afterChange(delegatedProperties[1], oldValue, newValue);
        return new IndexedPredicate(this, index);
    }
}
