/*
 * compute is meant for types that accepts allows; MediaStatsHelper checks accepts first.
 */
package unnamed;

/** A value per media type; iterating gives the accepted types' values. */
public interface MediaStatsProvider extends Iterable {
    Object getVideoValue();

    Object getAudioValue();

    boolean accepts(MediaType type);

    Object compute(MediaType type);
}
