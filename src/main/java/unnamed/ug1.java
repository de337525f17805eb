package unnamed;

/** Crypto data of a sample, for vg1.a. */
public class ug1 {
}
