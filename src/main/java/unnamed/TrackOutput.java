/*
 * Receives one track: a format, then sample bytes from a DataReader or SampleData, then
 * sampleMetadata for each sample. The default methods only forward, so implementers write just the
 * four abstract methods.
 */
package unnamed;

public interface TrackOutput {

  void format(TrackFormat format);

  int sampleData(DataReader input, int length, boolean allowEndOfInput);

  void sampleData(SampleData data, int length, int offset);

  void sampleMetadata(long timeUs, int flags, int size, int offset, CryptoData cryptoData);

  /**
   * Same as {@link #sampleData(DataReader, int, boolean)}.
   */
  default int g(DataReader input, int length, boolean allowEndOfInput) {
    return sampleData(input, length, allowEndOfInput);
  }

  /**
   * No-op by default, so implementers override it only if they use the offset.
   */
  default void e(long sampleOffsetUs) {}

  /**
   * Same as {@link #sampleData(SampleData, int, int)} with an offset of zero.
   */
  default void sampleData(int length, SampleData data) {
    sampleData(data, length, 0);
  }
}
