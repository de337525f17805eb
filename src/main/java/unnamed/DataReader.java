package unnamed;

/** An input read from, for TrackOutput.sampleData. */
public class DataReader {
}
