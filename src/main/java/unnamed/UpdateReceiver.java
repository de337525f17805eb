/*
 * One-method callback that takes an UpdatePayload and returns nothing.
 */
package unnamed;

public interface UpdateReceiver {
    void apply(UpdatePayload payload);
}
