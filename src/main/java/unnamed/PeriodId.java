/*
 * Opaque period token; with no equals override it compares by identity.
 */
package unnamed;

public class PeriodId {
}
