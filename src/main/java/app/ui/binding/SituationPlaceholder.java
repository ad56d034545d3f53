package app.ui.binding;

/** The place row's situation slot while no situation is shown (PlaceItemBinding.bind). */
public final class SituationPlaceholder {
}
