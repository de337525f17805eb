/*
 * A predicate over media types, matching MediaStatsProvider's accepts.
 */
package unnamed;

public interface MediaTypeFilter {
    boolean accepts(MediaType type);
}
