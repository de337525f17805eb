package unnamed;

/** A track format, for vg1.d. */
public class d40 {
}
