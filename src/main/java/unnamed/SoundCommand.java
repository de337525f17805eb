/*
 * Two untyped values; fade requests hold a sound name and a sample count.
 */
package unnamed;

public final class SoundCommand {
    public final Object first;
    public final Object second;

    public SoundCommand(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
