/*
 * Holds the PlayerCore it was created for, fixed at construction.
 */
package unnamed;

public class PlayerListener {
    public final PlayerCore player;

    public PlayerListener(PlayerCore player) {
        this.player = player;
    }
}
