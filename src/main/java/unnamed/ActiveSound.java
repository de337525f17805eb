/*
 * Holds one sound's fixed data beside counters that the mixing code advances. The constructor sets
 * only the final fields, so position, elapsed and fadeOutLength start at zero, and samples is kept
 * without copying.
 */
package unnamed;

/** A sound being mixed: its samples, gain, loop flag and fade state in samples. */
public final class ActiveSound {
    public final String name;
    public final short[] samples;
    public final float volume;
    public final boolean looping;
    public final int fadeInLength;
    public int position;
    public int elapsed;
    public int fadeOutLength;
    /** -1 while no fade-out runs; 0 when a fade-out has ended. */
    public int fadeOutRemaining = -1;

    public ActiveSound(String name, short[] samples, float volume, boolean looping, int fadeInLength) {
        this.name = name;
        this.samples = samples;
        this.volume = volume;
        this.looping = looping;
        this.fadeInLength = fadeInLength;
    }
}
