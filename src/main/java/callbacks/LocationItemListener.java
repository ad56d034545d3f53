package callbacks;

import app.cards.FragmentCompanion;

/** A location row's tap listener (PickLocationCallback: the picker fragment and its list). */
public interface LocationItemListener extends FragmentCompanion {
}
