/*
 * A constraint layout that inflates a status layout and binds its loading, message and
 * network-required parts so it can switch between them. The constructor looks up every required
 * child in turn and fails, naming the resource, if one is absent. hideAllStates turns off the
 * groups and the button held in the binding. showMessage calls it first, then shows the message
 * group with a title, an HTML message and an optional action button.
 */
package app.ticket;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBindings;

import no.fylkestrafikk.tromsbillett.R;

import util.PreferenceUtils;

import app.text.StringUtils;
import app.dialog.DialogText;
import app.ui.binding.MiviDorBinding;

public final class ProgressStatusView extends ConstraintLayout {
    public static final int UNSET = 0;
    public final MiviDorBinding binding;

    public ProgressStatusView(Context context) {
        super(context);

        // Inflating with this view as root attaches the layout's children directly here, which is
        // why every lookup searches this view.
        LayoutInflater.from(getContext()).inflate(R.layout.progress_status_view, this);

        // i1 always holds the id currently being looked up, so when a lookup returns null control
        // drops out of the nested ifs with that id still set.
        int i1 = R.id.loading_group;
        Group group = (Group) ViewBindings.findChildViewById(this, R.id.loading_group);
        if (group != null) {
        i1 = R.id.message_btn;
        Button button = (Button) ViewBindings.findChildViewById(this, R.id.message_btn);
        if (button != null) {
        i1 = R.id.message_group;
        Group group2 = (Group) ViewBindings.findChildViewById(this, R.id.message_group);
        if (group2 != null) {
        i1 = R.id.message_txt;
        TextView textView = (TextView) ViewBindings.findChildViewById(this, R.id.message_txt);
        if (textView != null) {
        i1 = R.id.network_required_group;
        Group group3 = (Group) ViewBindings.findChildViewById(this, R.id.network_required_group);
        if (group3 != null) {
        i1 = R.id.network_required_message_txt;
        TextView textView2 = (TextView) ViewBindings.findChildViewById(this, R.id.network_required_message_txt);
        if (textView2 != null) {
        i1 = R.id.network_required_title_txt;
        TextView textView3 = (TextView) ViewBindings.findChildViewById(this, R.id.network_required_title_txt);
        if (textView3 != null) {
        i1 = R.id.progress_circular;
        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(this, R.id.progress_circular);
        if (progressBar != null) {
        i1 = R.id.progress_spinner_txt;
        TextView textView4 = (TextView) ViewBindings.findChildViewById(this, R.id.progress_spinner_txt);
        if (textView4 != null) {
        i1 = R.id.settings_btn;
        Button button2 = (Button) ViewBindings.findChildViewById(this, R.id.settings_btn);
        if (button2 != null) {
        i1 = R.id.title_txt;
        TextView textView5 = (TextView) ViewBindings.findChildViewById(this, R.id.title_txt);
        if (textView5 != null) {
        // Reached only when all eleven views exist; the arguments follow the lookup order.
        this.binding = new MiviDorBinding(this, group, button, group2, textView, group3, textView2, textView3, progressBar, textView4, button2, textView5);
        return;
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        String resourceName = getResources().getResourceName(i1);
        // Example: if message_txt is absent, i1 was last set to its id, so the exception names
        // that resource and construction fails.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final void hideAllStates() {
        MiviDorBinding viewBinding = this.binding;
        	((Group) viewBinding.root).setVisibility(View.GONE);
        	((Group) viewBinding.root).updatePreLayout(this);
        	// updatePreLayout pushes the group's new visibility to the views it references right
        	// away, instead of waiting for the next layout pass.
        	Group group2 = (Group) viewBinding.barrierDivider;
        	group2.setVisibility(View.GONE);
        	group2.updatePreLayout(this);
        	((Button) viewBinding.titleView).setVisibility(View.GONE);
        	((Group) viewBinding.topLine).setVisibility(View.GONE);
    }

    /**
     * text and its message must be non-null, or toString throws; actionBtnData may be null to keep
     * the button hidden.
     */
    public final void showMessage(DialogText text, ActionItem actionBtnData) {
        hideAllStates();
        MiviDorBinding viewBinding = this.binding;
        Group group = (Group) viewBinding.barrierDivider;
        group.setVisibility(View.VISIBLE);
        ((TextView) viewBinding.tariffZoneView).setText(text.title2);
        TextView textView = viewBinding.topBarrier;
        CharSequence message2 = text.message2;
        textView.setText(message2);
        // The link movement method makes links in the HTML set below respond to taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        // The plain text set above is replaced by HTML in which each newline becomes a <br /> tag,
        // so the line breaks survive HTML parsing.
        PreferenceUtils.setHtmlText(textView, StringUtils.replace(message2.toString(), "\n", "<br />", false));
        Button btn = (Button) viewBinding.titleView;
        // With no action the button stays GONE; the text and listener of an earlier action are
        // left on it but stay invisible.
        btn.setVisibility(actionBtnData == null ? View.GONE : View.VISIBLE);
        if (actionBtnData != null) {
            btn.setText(actionBtnData.text);
            btn.setOnClickListener(actionBtnData.clickListener);
        }
    }
}
