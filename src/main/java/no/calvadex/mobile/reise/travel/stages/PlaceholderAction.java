/*
 * Position value that carries no place, exposed as one shared instance.
 */
package no.calvadex.mobile.reise.travel.stages;

import compose.ComposeUpdater;

/**
 * Position without any [Place].
 */
public final class PlaceholderAction extends ComposeUpdater {
    public static final PlaceholderAction INSTANCE = new PlaceholderAction();

}
