/*
 * Pairs a description with an area reference and renders them as a single string.
 */
package ticket;

public final class AreaDescription {
    
    public final CharSequence desc;
    public final CharSequence areaReference;
    
    public AreaDescription(
            final CharSequence desc,
            final CharSequence areaReference
    ) {
        this.desc = desc;
        this.areaReference = areaReference;
    }
    
    @Override
    public String toString() {
        // An empty desc yields the reference alone. For example, desc "" with reference "A1" gives
        // "A1", while desc "Zone" gives "Zone A1".
        return desc.length() == 0 ? areaReference.toString() : desc + " " + areaReference;
    }
}
