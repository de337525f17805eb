package unnamed;

/** A DecoratedSink's options. */
public class SinkConfig {
}
