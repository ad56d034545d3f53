/*
 * Binds nine views of a progress and retry state. bind looks them up by id under a root that must
 * be a FrameLayout, stops with a NullPointerException at the first id not found, and passes the
 * nine views to the constructor. The binding keeps no reference to the root itself. getRoot
 * recovers a root by asking titleText for its parent.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import no.fylkestrafikk.tromsbillett.R;

public final class ProgressStateBinding implements ViewBinding {

    @NonNull
    public final TextView message;

    @NonNull
    public final TextView networkRequiredText;

    /**
     * Filled from progress_bar, while spinner below is a separate ProgressBar filled from the
     * spinner id.
     */
    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView progressBarText;

    @NonNull
    public final Button retryButton;

    @NonNull
    public final Button settingsButton;

    @NonNull
    public final ProgressBar spinner;

    @NonNull
    public final TextView spinnerText;

    @NonNull
    public final TextView titleText;

    /**
     * Stores the nine views in the order bind passes them; nothing is checked here.
     */
    public ProgressStateBinding(@NonNull TextView message, @NonNull TextView networkRequiredText, @NonNull ProgressBar progressBar, @NonNull TextView progressBarText, @NonNull Button retryButton, @NonNull Button settingsButton, @NonNull ProgressBar spinner, @NonNull TextView spinnerText, @NonNull TextView titleText) {
        this.message = message;
        this.networkRequiredText = networkRequiredText;
        this.progressBar = progressBar;
        this.progressBarText = progressBarText;
        this.retryButton = retryButton;
        this.settingsButton = settingsButton;
        this.spinner = spinner;
        this.spinnerText = spinnerText;
        this.titleText = titleText;
    }

    @NonNull
    public static ProgressStateBinding bind(@NonNull View rootView) {
        // Holds the id being looked up, so the throw below names the first missing view.
        int id;
        // Any failed lookup breaks out of this labeled block, skipping the return.
        missingId: {
            id = R.id.message_txt;
            TextView messageTxt = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (messageTxt == null) {
                break missingId;
            }

            id = R.id.network_required_txt;
            TextView networkRequiredTxt = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (networkRequiredTxt == null) {
                break missingId;
            }

            // rootView must be a FrameLayout, or this cast throws ClassCastException, and only
            // after message_txt and network_required_txt were already found.
            FrameLayout InfoSheetProgressStateOverlayGrp = (FrameLayout) rootView;

            id = R.id.progress_bar;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.progress_bar_text;
            TextView progressBarText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (progressBarText == null) {
                break missingId;
            }

            id = R.id.retry_btn;
            Button retryBtn = (Button) ViewBindings.findChildViewById(rootView, id);
            if (retryBtn == null) {
                break missingId;
            }

            id = R.id.settings_btn;
            Button settingsBtn = (Button) ViewBindings.findChildViewById(rootView, id);
            if (settingsBtn == null) {
                break missingId;
            }

            id = R.id.spinner;
            ProgressBar spinner = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (spinner == null) {
                break missingId;
            }

            id = R.id.spinner_txt;
            TextView spinnerTxt = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (spinnerTxt == null) {
                break missingId;
            }

            id = R.id.title_txt;
            TextView titleTxt = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleTxt == null) {
                break missingId;
            }

            // rootView itself is not stored; getRoot finds a root again through titleText.
            return new ProgressStateBinding(messageTxt, networkRequiredTxt, progressBar, progressBarText,
                    retryBtn, settingsBtn, spinner, spinnerTxt, titleTxt);
        }
        // For example, with a FrameLayout root lacking only settings_btn, id still holds
        // settings_btn when the block is left, and the message ends with its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public View getRoot() {
        // Returns title_txt's direct parent, which equals the view given to bind only if title_txt
        // sits directly under it; the cast turns the ViewParent into a View.
        return (View) titleText.getParent();
    }
}
