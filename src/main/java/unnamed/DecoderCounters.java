/*
 * Declares no state; instances are passed as typed values with events.
 */
package unnamed;

public class DecoderCounters {
}
