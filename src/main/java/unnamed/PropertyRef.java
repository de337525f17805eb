/*
 * Names a property for change notifications; only the name is kept.
 */
package unnamed;

/** A delegated property, by name. */
public class PropertyRef {
    public final String name;

    public PropertyRef(String name) {
        this.name = name;
    }
}
