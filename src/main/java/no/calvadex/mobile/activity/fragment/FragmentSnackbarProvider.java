package no.calvadex.mobile.activity.fragment;

import app.ticket2.FadeAnimator;

/**
 * Lets a fragment reach the host's snackbar animator without knowing the host type.
 */
public interface FragmentSnackbarProvider {

    FadeAnimator getFragmentSnackbar();
}
