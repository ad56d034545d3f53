/*
 * Each selector is read from Selector's companion once, when this class is initialized, and kept
 * in a static final field. Java code then reads Selectors.nameSelector instead of calling
 * Companion getters, and every field keeps whatever the companion returned at that moment.
 */
package app.login;

/** The sort and label keys of the realtime lists (Selector's kinds), for Java callers. */
public final class Selectors {
    public static final Selector isEmptySelector = Selector.Companion.isEmptySelector();
    public static final Selector nameSelector = Selector.Companion.getNameSelector();
    public static final Selector idSelector = Selector.Companion.getIdSelector();
    public static final Selector countSelector = Selector.Companion.getCountSelector();
    public static final Selector isCompleteSelector = Selector.Companion.isCompleteSelector();
    public static final Selector situationSelector = Selector.Companion.getSituationSelector();
    public static final Selector stopSelector = Selector.Companion.getStopSelector();
    public static final Selector lineSelector = Selector.Companion.getLineSelector();
    public static final Selector closestStopSelector = Selector.Companion.getClosestStopSelector();

    private Selectors() {
    }
}
