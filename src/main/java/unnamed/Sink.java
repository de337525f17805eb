package unnamed;

/** Where samples go; DecoratedSink wraps one. */
public interface Sink {
}
