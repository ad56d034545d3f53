/*
 * Routes a click to one of the fragment's static handlers: submit, skip, terms or back, chosen by
 * the kind set in the constructor.
 */
package no.calvadex.mobile.activity.fragment;

import android.view.View;

public final class EmailRegistrationClickListener implements View.OnClickListener {
    public final int kind;
    public final EmailRegistrationFragment fragment;

    public EmailRegistrationClickListener(EmailRegistrationFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                EmailRegistrationFragment.onSubmitClick(this.fragment, view);
                return;
            }
            case 1: {
                EmailRegistrationFragment.onSkipClick(this.fragment, view);
                return;
            }
            case 2: {
                EmailRegistrationFragment.onTermsClick(this.fragment, view);
                return;
            }
            // Every kind other than 0, 1 and 2 lands here, so an unexpected kind acts as back.
            default: {
                EmailRegistrationFragment.onBackClick(this.fragment, view);
            }
        }
    }
}
