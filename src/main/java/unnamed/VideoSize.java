/*
 * Empty type that VideoSizeEvent carries as its only field.
 */
package unnamed;

public class VideoSize {
}
