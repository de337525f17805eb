/*
 * Pairs a sink with options, unwrapping a DecoratedSink argument so that inner is never itself
 * decorated.
 */
package unnamed;

public final class DecoratedSink implements Sink {
    public final Sink inner;
    public final SinkConfig options;

    public DecoratedSink(final Sink sink, final SinkConfig options) {
        sink.getClass();
        this.options = options;
        this.inner = sink instanceof DecoratedSink ?
                ((DecoratedSink)sink).inner :
                sink;
    }
}
