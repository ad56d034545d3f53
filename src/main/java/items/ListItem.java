package items;

/** An entry of a travel screen's list; the adapters' delegates tell the kinds apart by class. */
public interface ListItem {
}
