package unnamed;

import java.util.List;

public final class ConstructorFactory {
    public final List factories;

    public ConstructorFactory(List factories) {
        this.factories = factories;
    }

    /** The first adapter made by a factory after skipPast, or null. */
    public ki1 adapterFor(AdapterFactory skipPast, rj1 type) {
        boolean after = false;
        for (Object o : factories) {
            if (after) {
                ki1 a = ((AdapterFactory) o).create(this, type);
                if (a != null) {
                    return a;
                }
            } else {
                after = o == skipPast;
            }
        }
        return null;
    }
}
