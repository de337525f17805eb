/*
 * Runs one of two parameterless actions chosen by `kind` and returns the result. Kind 0 returns
 * whether `index` points before the last element of a list. Kind 1 releases the codec output
 * buffer at `index` with render set to false, then lowers the decoder's pending-buffer count
 * through its observable delegate. That delegate is told the old and new values, as a delegated
 * property setter would do.
 */
package unnamed;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class IndexedPredicate extends Lambda implements Function0 {
    public final int kind;
    public final int index;
    public final Object target;

    public IndexedPredicate(DecoderWrapper decoder, int i) {
        super(0);
        this.kind = 1;
        this.target = decoder;
        this.index = i;
    }

    @Override
    public final Object invoke() {
        boolean result = true;
        switch (this.kind) {
            case 0:
                // With a list of size 3, index 1 gives true and index 2 gives false. An empty list
                // gives false for any non-negative index.
                if (index >= ((List) target).size() - 1) {
                    result = false;
                }
                return Boolean.valueOf(result);
            default:
                DecoderWrapper decoder = (DecoderWrapper) target;
                decoder.codec.releaseOutputBuffer(index, false);
                // The count is read before it is written, so two releases must not run at once or
                // one decrement can be lost.
                int count = decoder.getPendingBuffers() - 1;
                ObservableDelegate delegate = decoder.pendingBuffersDelegate;
                PropertyRef property = DecoderWrapper.delegatedProperties[1];
                Integer newValue = Integer.valueOf(count);
                Integer oldValue = (Integer) delegate.value;
                // The value is stored before afterChange runs, so observers that read it see the
                // new count.
                delegate.value = newValue;
                delegate.afterChange(property, oldValue, newValue);
                return Unit.INSTANCE;
        }
    }

    public IndexedPredicate(int i, List list) {
        super(0);
        this.kind = 0;
        this.index = i;
        this.target = list;
    }
}
