package unnamed;

/** An input read from, for vg1.c. */
public class il {
}
