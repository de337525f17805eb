/*
 * Lookups match names exactly, so they must use the canonical form; an absent name yields the
 * shared empty list, never null.
 */
package unnamed;

/** Header values by canonical name: FrozenMap name -> FrozenList, in order. */
public final class HeaderMultimap {
    public final FrozenMap backing;

    public HeaderMultimap(FrozenMap backing) {
        this.backing = backing;
    }

    public FrozenList get(String name) {
        FrozenList values = (FrozenList) backing.get(name);
        return values == null ? ArrayFrozenList.EMPTY : values;
    }
}
