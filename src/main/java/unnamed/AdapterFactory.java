package unnamed;

public interface AdapterFactory {
    /** An adapter for the type, or null. */
    ki1 create(ConstructorFactory factory, rj1 type);
}
