/*
 * Empty value type that UpdateReceiver.apply receives.
 */
package unnamed;

public class UpdatePayload {
}
