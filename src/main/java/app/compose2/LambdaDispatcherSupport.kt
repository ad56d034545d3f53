/*
 * Read-only extension properties that give fields of ExpandableStage a second name; each read
 * returns the field's current value.
 */
package app.compose2

import no.calvadex.mobile.reise.travel.stages.ExpandableStage
import no.calvadex.mobile.reise.travel.stages.ExpandableState
import no.calvadex.mobile.reise.travel.stages.MiviDor

// LambdaDispatcher's names for ExpandableStage's fields (the expand/collapse case).

/** The intermediate stops the expandable stage shows when expanded. */
val ExpandableStage.stages: List<MiviDor> get() = intermediates

/**
 * The stage's expanded or collapsed state, read from state.
 */
val ExpandableStage.expandState: ExpandableState get() = state
