package unnamed;

/** Sample bytes, for TrackOutput.sampleData. */
public class SampleData {
}
