/*
 * Shows ListItem entries as single-choice rows, each with a profile name, an optional description
 * in the chosen language, and a radio button. The button is checked only at the preselected
 * position. getView inflates a row or reuses one, looks up its three child views and wraps them in
 * a RealtimeViewBinding kept in a field. It then fills the views from the item at that position.
 * If any child view is missing, it throws with the resource name of the first id it could not
 * find.
 */
package app.dialog;

import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import androidx.viewbinding.ViewBindings;
import app.purchase.ListItem;
import no.fylkestrafikk.tromsbillett.R;
import app.ui.binding.RealtimeViewBinding;
import app.products.model.ProfileDef;

public final class RadioItemAdapter extends ArrayAdapter<ListItem> {
    /**
     * This field is overwritten on every getView call, so it only refers to the row bound last.
     */
    public RealtimeViewBinding binding;
    /**
     * Passed to ProfileDef.getText to pick the subtitle text.
     */
    public final int language;
    public final List<ListItem> radioListItems;
    /**
     * The row at this position is checked; a value outside the list, such as -1, checks no row.
     */
    public final int selectedItem;

    public RadioItemAdapter(ContextThemeWrapper contextThemeWrapper, int i, ArrayList<ListItem> list, int i2) {
        // getCount reads the list given here, while getItem reads the array copy handed to the
        // superclass. The two agree only while that list is left unchanged.
        super(contextThemeWrapper, R.layout.radio_three_line_list_item, list.toArray(new ListItem[0]));
        this.language = i;
        this.radioListItems = list;
        this.selectedItem = i2;
    }

    @Override
    public final boolean areAllItemsEnabled() {
        return true;
    }

    @Override
    public final int getCount() {
        return this.radioListItems.size();
    }

    @Override
    public final View getView(int i, View view, ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        if (view == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.radio_three_line_list_item, parent, false);
        }
        // Id of the first child view that could not be found
        int missingId = R.id.radiobutton;
        RadioButton radioButton = (RadioButton) ViewBindings.findChildViewById(view, R.id.radiobutton);
        if (radioButton != null) {
            missingId = R.id.subtitle;
            TextView subtitleView = (TextView) ViewBindings.findChildViewById(view, R.id.subtitle);
            if (subtitleView != null) {
                missingId = R.id.title;
                TextView titleView = (TextView) ViewBindings.findChildViewById(view, R.id.title);
                if (titleView != null) {
                    // The row's root is cast to LinearLayout, so the layout's root view must be
                    // one.
                    this.binding = new RealtimeViewBinding((LinearLayout) view, radioButton, subtitleView, titleView);
                    ListItem item = getItem(i);
                    if (item != null) {
                        RealtimeViewBinding titleBinding = this.binding;
                        if (titleBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ((TextView) titleBinding.root).setText(item.profileText.getNameForCount(1, true));
                        RealtimeViewBinding subtitleBinding = this.binding;
                        if (subtitleBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        TextView subtitle = (TextView) subtitleBinding.appIconImage;
                        ProfileDef profile = item.profile;
                        int language = this.language;
                        // 8 and 0 are View.GONE and View.VISIBLE. A null or empty description
                        // removes the subtitle instead of leaving a blank line.
                        subtitle.setVisibility(TextUtils.isEmpty(profile.getText(language)) ? 8 : 0);
                        subtitle.setText(profile.getText(language));
                        RealtimeViewBinding buttonBinding = this.binding;
                        if (buttonBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ((RadioButton) buttonBinding.titleText).setChecked(i == this.selectedItem);
                    }
                    Intrinsics.checkNotNull(view);
                    return view;
                }
            }
        }
        // missingId is advanced just before each lookup, so it names the first id whose view was
        // absent.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
