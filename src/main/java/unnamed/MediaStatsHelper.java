/*
 * get guards compute behind accepts. iterator copies the accepted values into a list in MediaType
 * declaration order, so an existing iterator does not see later changes to the provider.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public final class MediaStatsHelper {
    /** The type's value when the provider accepts the type, else null. */
    public static Object get(MediaStatsProvider p, MediaType type) {
        return p.accepts(type) ? p.compute(type) : null;
    }

    /** The accepted types' values, video then audio. */
    public static Iterator iterator(MediaStatsProvider p) {
        ArrayList values = new ArrayList();
        for (MediaType type : MediaType.values()) {
            if (p.accepts(type)) {
                values.add(p.compute(type));
            }
        }
        return values.iterator();
    }
}
