/*
 * Holds up to four views in fields typed loosely enough that several layouts can share one binding
 * class. Each constructor maps its arguments onto root, appIconImage, titleBorder and titleText
 * differently, so what a field holds depends on which constructor or factory built the binding.
 * bind and bindCrisis look views up by id under a given view. inflate first inflates realtime_view
 * into a parent and then looks up under that parent. All three throw a NullPointerException naming
 * the first id not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import no.fylkestrafikk.tromsbillett.R;
import no.calvadex.mobile.reise.ui.view.BalancedTextView;
import no.calvadex.mobile.reise.ui.view.TransportIconsView;
import no.calvadex.mobile.view.module.ElementButton;

/**
 * Views of several layouts share these four fields; each constructor fills them in its own order.
 */
public final class RealtimeViewBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final View root;

    /**
     * Declared as Object, so constructors can store a TextView or any other argument here; readers
     * must cast before use.
     */
    @Nullable
    public final Object appIconImage;

    @Nullable
    public final View titleBorder;

    @Nullable
    public final View titleText;

    /**
     * Used by inflate: root is the parent, appIconImage the headline text, titleBorder the info
     * group and titleText the favorites list.
     */
    public RealtimeViewBinding(@NonNull View root, @Nullable TextView appIconImage, @Nullable ViewGroup titleBorder, @Nullable ViewGroup titleText) {
        this.root = root;
        this.appIconImage = appIconImage;
        this.titleBorder = titleBorder;
        this.titleText = titleText;
    }

    /**
     * root gets InfoSheet, not the ConstraintLayout parameter, which lands in titleBorder; getRoot
     * therefore returns InfoSheet.
     */
    public RealtimeViewBinding(@NonNull ConstraintLayout root, @NonNull View InfoSheet, @NonNull FrameLayout FragmentContainer, @NonNull BalancedTextView InfoSheetTitleTxt) {
        this.titleBorder = root;
        this.root = InfoSheet;
        this.titleText = FragmentContainer;
        this.appIconImage = InfoSheetTitleTxt;
    }

    /**
     * root stays as given; the locate button goes to titleBorder, the nav options text to
     * appIconImage and the profile radio button to titleText.
     */
    public RealtimeViewBinding(@NonNull View root, @NonNull ElementButton btnLocateMe, @NonNull TextView btnNavOptions, @NonNull RadioButton btnProfile) {
        this.root = root;
        this.titleBorder = btnLocateMe;
        this.appIconImage = btnNavOptions;
        this.titleText = btnProfile;
    }

    /**
     * root takes the third argument, and the ViewGroup parameter goes to titleBorder; bindCrisis
     * reaches this constructor.
     */
    public RealtimeViewBinding(@NonNull ViewGroup root, @NonNull View a11yOverlayGrpCrisis, @NonNull View mapMainBottomSheetGrpCrisis, @NonNull Object crisisGrp) {
        this.titleBorder = root;
        this.titleText = a11yOverlayGrpCrisis;
        this.root = mapMainBottomSheetGrpCrisis;
        this.appIconImage = crisisGrp;
    }

    /**
     * root takes ticketName, so getRoot returns that text view rather than the LinearLayout, which
     * goes to titleBorder.
     */
    public RealtimeViewBinding(@NonNull LinearLayout root, @NonNull View ic, @NonNull TextView seat, @NonNull TextView ticketName) {
        this.titleBorder = root;
        this.titleText = ic;
        this.appIconImage = seat;
        this.root = ticketName;
    }

    /**
     * Keeps root as given; the icon goes to titleText, the title to appIconImage and the total
     * price to titleBorder.
     */
    public RealtimeViewBinding(@NonNull View root, @NonNull ImageView listViewTicketBundleIcon, @NonNull TextView listViewTicketBundleTitle, @NonNull TextView listViewTicketBundleTotalPrice) {
        this.root = root;
        this.titleText = listViewTicketBundleIcon;
        this.appIconImage = listViewTicketBundleTitle;
        this.titleBorder = listViewTicketBundleTotalPrice;
    }

    /**
     * Used by bind: the icon goes to titleText and the title to appIconImage, as the travel filter
     * sheet reads them.
     */
    private RealtimeViewBinding(@NonNull ConstraintLayout root, @NonNull ImageView appIconImg, @NonNull View titleBorder, @NonNull TextView titleTxt) {
        this.root = root;
        this.titleText = appIconImg;
        this.titleBorder = titleBorder;
        this.appIconImage = titleTxt;
    }

    /**
     * May be any of the constructor arguments, depending on which constructor built this binding.
     */
    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Looks up app_icon_img, title_border and title_txt in that order; id keeps the id being
     * tried, so a miss throws with that view's resource name.
     */
    @NonNull
    public static RealtimeViewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.app_icon_img;
            ImageView appIconImg = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (appIconImg == null) {
                break missingId;
            }

            id = R.id.title_border;
            View titleBorder = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (titleBorder == null) {
                break missingId;
            }

            id = R.id.title_txt;
            TextView titleTxt = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (titleTxt == null) {
                break missingId;
            }

            // The private constructor and the (ViewGroup, View, View, Object) one both accept
            // these arguments. Java picks the private one because each of its parameter types is
            // narrower, so changing a parameter type there could switch the mapping.
            return new RealtimeViewBinding((ConstraintLayout)rootView, appIconImg, titleBorder, titleTxt);
        }
        // For example, if app_icon_img exists but title_border does not, id holds title_border and
        // the message ends with its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Requires affects_types and crisis_header under view, and view itself to be a LinearLayout,
     * checked in that order; i holds the id last tried, so the throw names the missing one.
     */
    public static RealtimeViewBinding bindCrisis(View view) {
        int i = R.id.affects_types;
        TransportIconsView affectsTypes = (TransportIconsView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
        if (affectsTypes != null) {
            LinearLayout linearLayout = (LinearLayout) view;
            i = R.id.crisis_header;
            TextView crisisHeader = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
            if (crisisHeader != null) {
                // Resolves to the (ViewGroup, View, View, Object) constructor, the only one these
                // argument types fit. root and titleBorder both hold view, titleText the icons
                // view and appIconImage the header.
                return new RealtimeViewBinding(linearLayout, affectsTypes, linearLayout, crisisHeader);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static RealtimeViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // A null parent skips everything and throws NullPointerException with the message parent.
        if (parent != null) {
            // Passing parent attaches the inflated realtime_view to it, so the lookups below
            // search parent and no separate inflated root is kept.
            inflater.inflate(R.layout.realtime_view, parent);
            int id;
            missingId: {
                id = R.id.headline_txt;
                TextView headlineTxt = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(parent, id);
                if (headlineTxt == null) {
                    break missingId;
                }

                id = R.id.info_grp;
                LinearLayout infoGrp = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(parent, id);
                if (infoGrp == null) {
                    break missingId;
                }

                id = R.id.realtime_favorites_list_grp;
                RecyclerView realtimeFavoritesListGrp = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(parent, id);
                if (realtimeFavoritesListGrp == null) {
                    break missingId;
                }

                // The (View) cast on parent is what selects the first constructor. If parent
                // stayed a ViewGroup, the (ViewGroup, View, View, Object) constructor would also
                // apply, and neither would be more specific.
                return new RealtimeViewBinding((View) parent, headlineTxt, (ViewGroup) infoGrp,
                        (ViewGroup) realtimeFavoritesListGrp);
            }
            // For example, if headline_txt and info_grp exist but the favorites list does not, id
            // holds realtime_favorites_list_grp when the block is left.
            String missingId = parent.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        throw new NullPointerException("parent");
    }
}
