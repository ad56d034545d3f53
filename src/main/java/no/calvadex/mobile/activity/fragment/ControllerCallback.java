/*
 * Stores a fragment controller and a kind number as an InputActionListener; the class body adds no
 * methods, so it only carries these two values.
 */
package no.calvadex.mobile.activity.fragment;

import app.ticket.InputActionListener;
import no.calvadex.mobile.controller.fragment.FragmentControllerBase;

public final class ControllerCallback implements InputActionListener {
    public final int kind;
    public final FragmentControllerBase controller;

    public ControllerCallback(FragmentControllerBase fragmentControllerBase, int number) {
        this.kind = number;
        this.controller = fragmentControllerBase;
    }
}
