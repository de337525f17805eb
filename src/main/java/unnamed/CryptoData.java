package unnamed;

/** Crypto data of a sample, for TrackOutput.sampleMetadata. */
public class CryptoData {
}
