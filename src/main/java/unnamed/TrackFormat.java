/*
 * Format value that TrackOutput.format receives; it has no fields.
 */
package unnamed;

public class TrackFormat {
}
