/*
 * Assigning value alone notifies nobody; whoever sets it must call afterChange, as DecoderWrapper
 * does.
 */
package unnamed;

/** Holds a property's value; whoever sets it calls afterChange, which the owner overrides. */
public abstract class ObservableDelegate {
    public Object value;

    public ObservableDelegate(Object value) {
        this.value = value;
    }

    public abstract void afterChange(PropertyRef property, Object oldValue, Object newValue);
}
