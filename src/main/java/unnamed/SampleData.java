package unnamed;

/** Sample bytes, for vg1.b. */
public class SampleData {
}
