package unnamed;

/** The deserializer slot: an adapter that has one reads by name. */
public class ie0 {
}
