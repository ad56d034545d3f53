/*
 * A frame layout that inflates the error-view binding into itself and switches between its
 * offline, message and error groups. Only one group should show at a time, so each show method
 * calls reset first. The binding is package-private so the presenter can drive the groups
 * directly.
 */
package app.fragment.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import databinding.ErrorViewBinding;
import dialog.ErrorMessage;
import errorview.OkButtonAction;

/**
 * The status view a purchase sheet shows in place of its content: the offline group with a retry
 * button, a plain message, or an error (title, message and an optional action button).
 * ErrorDialogPresenter finds it by id and drives it; the sheet creates it as TicketButton.
 */
public class ComponentLayout extends FrameLayout {
    /** The style of an error shown without an action. */
    public static final int DEFAULT_STYLE = 0;

    // Package-private: the presenter drives the groups; the sheet sees only the view.
    final ErrorViewBinding binding;

    /**
     * Delegates here so code-built and XML-inflated views share one inflation path.
     */
    public ComponentLayout(Context context) {
        this(context, null);
    }

    public ComponentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot is true, so the inflated views become children of this layout.
        binding = ErrorViewBinding.inflate(LayoutInflater.from(context), this, true);
    }

    /** Hides every group, so nothing shows until the presenter shows one again. */
    public void reset() {
        binding.offlineGroup.setVisibility(View.GONE);
        binding.messageGroup.setVisibility(View.GONE);
        binding.errorGroup.setVisibility(View.GONE);
        binding.errorButton.setVisibility(View.GONE);
        // Clearing the listener stops a hidden button from still running an earlier action.
        binding.errorButton.setOnClickListener(null);
    }

    /** Shows an error; with an action its button carries the action's text and listener. */
    public void showError(ErrorMessage message, OkButtonAction action) {
        // Resetting first hides the other groups and drops any previous button action.
        reset();
        binding.errorTitle.setText(message.getTitle());
        binding.errorMessage.setText(message.getMessage());
        // Without an action the button stays hidden: showError(msg, null) shows only the title and
        // message.
        binding.errorButton.setVisibility(action == null ? View.GONE : View.VISIBLE);
        if (action != null) {
            binding.errorButton.setText(action.getText());
            binding.errorButton.setOnClickListener(action.getListener());
        }
        // The group becomes visible only after its texts and button are set.
        binding.errorGroup.setVisibility(View.VISIBLE);
    }
}
