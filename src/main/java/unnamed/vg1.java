package unnamed;

public interface vg1 {

  void d(d40 format);

  int c(il input, int length, boolean allowEndOfInput);

  void b(SampleData data, int length, int offset);

  void a(long timeUs, int flags, int size, int offset, ug1 cryptoData);

  /**
   * Same as {@link #c(il, int, boolean)}.
   */
  default int g(il input, int length, boolean allowEndOfInput) {
    return c(input, length, allowEndOfInput);
  }

  /**
   * No-op by default, so implementers override it only if they use the offset.
   */
  default void e(long sampleOffsetUs) {}

  /**
   * Same as {@link #b(SampleData, int, int)} with an offset of zero.
   */
  default void f(int length, SampleData data) {
    b(data, length, 0);
  }
}
