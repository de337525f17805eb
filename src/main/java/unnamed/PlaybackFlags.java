/*
 * Immutable holder of a level with enabled and locked flags, all fixed at construction.
 */
package unnamed;

public final class PlaybackFlags {
  public final int level;
  public final boolean enabled;
  public final boolean locked;

  public PlaybackFlags(int level, boolean enabled, boolean locked) {
    this.level = level;
    this.enabled = enabled;
    this.locked = locked;
  }
}
