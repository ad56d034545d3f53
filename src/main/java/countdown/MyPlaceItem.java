/*
 * Holds one untyped reference, set once in the constructor and public for direct reads.
 */
package countdown;

/**
 * Scroll listener of ScrollViewExt (R8 merged it into MultiActionListener): holds the card panel
 * that the scroll view collapses as soon as it scrolls.
 */
public class MyPlaceItem {
    public final Object target;

    public MyPlaceItem(Object target) {
        this.target = target;
    }
}
