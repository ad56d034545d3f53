/*
 * Custom ConstraintLayout showing a from button, a to button and a switch button for a journey
 * search. The constructor inflates the layout, looks up every required child in a fixed order, and
 * either builds the binding and wires click handlers or throws naming the first missing view.
 * setFromPlace and setToPlace store a place and render it through updatePlaceViews, which fills
 * one button's text, subtext and icon and also the opposite button's measure views. The three
 * callbacks start as default objects and are replaced from outside; ViewSlideAction reads the
 * stored places and clears the animating flag after a slide.
 */
package travel.search;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.maps.model.LatLng;

import app.ui.binding.SearchButtonsBinding;

import app.util2.AppUtilsKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.situation.SituationIconBuilder;

import no.fylkestrafikk.tromsbillett.R;
import no.calvadex.mobile.reise.model.entur.MyLocation;
import no.calvadex.mobile.reise.model.entur.MyPlacePlace;
import no.calvadex.mobile.reise.model.entur.Place;
import no.calvadex.mobile.reise.model.entur.Poi;
import no.calvadex.mobile.reise.model.entur.StopPlace;
import no.calvadex.mobile.reise.ui.view.NullableTextView;

import ui.ClickListener;

public final class SearchButtonsView extends ConstraintLayout {
    public static final int DEFAULT_KIND = 0;

    /**
     * Holds the sixteen child views found in the constructor; it is assigned only on the success
     * path, so every constructed instance has one.
     */
    public final SearchButtonsBinding binding;
    /**
     * Cleared by ViewSlideAction after its from-side step runs.
     */
    public boolean animating;

    /**
     * Run by ButtonClickListener kind 0 on each from-button click; holds NoOpAction.FROM_ACTION
     * until a caller replaces it through setFromClickCallback.
     */
    public Function0 fromClickCallback;

    /**
     * Last place given to setFromPlace; assigning this field directly does not refresh the views,
     * which is why ViewSlideAction passes it back through setFromPlace.
     */
    public Place fromPlace;

    /**
     * Two-argument callback that SearchButtonsViewHolder sets from the adapter's onSwap; starts as
     * NoOpPlacePairAction.INSTANCE.
     */
    public Function2 switchCallback;

    /**
     * Run by ButtonClickListener for any kind other than 0, that is on to-button clicks.
     */
    public Function0 toClickCallback;

    /**
     * Last place given to setToPlace; as with fromPlace, changing it directly leaves the views
     * stale.
     */
    public Place toPlace;

    public SearchButtonsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Defaults are set before inflation so the callbacks are non-null from the start; the
        // setters also refuse null, keeping that rule.
        this.switchCallback = NoOpPlacePairAction.INSTANCE;
        this.fromClickCallback = NoOpAction.FROM_ACTION;
        this.toClickCallback = NoOpAction.TO_ACTION;
        // Attaches the inflated children under this view so the lookups below can search them.
        View.inflate(context, R.layout.find_journey_search_buttons, this);
        // id of the view looked up last, named in the error when it is missing
        int missingId = R.id.divider;
        // Each lookup sets missingId first and nests the next check inside its success branch; a
        // new required view needs missingId set before its lookup and the rest nested inside it,
        // or the error would name the wrong view.
        View divider = androidx.viewbinding.ViewBindings.findChildViewById(this, R.id.divider);
        if (divider != null) {
            missingId = R.id.first_icon;
            ImageView firstIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(this, R.id.first_icon);
            if (firstIcon != null) {
                missingId = R.id.from;
                // The from, to, from_barrier and to_barrier views must exist but are not kept in
                // the binding.
                if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(this, R.id.from) != null) {
                    missingId = R.id.from_barrier;
                    if ((Barrier) androidx.viewbinding.ViewBindings.findChildViewById(this, R.id.from_barrier) != null) {
                        missingId = R.id.from_button;
                        View fromButton = androidx.viewbinding.ViewBindings.findChildViewById(this, R.id.from_button);
                        if (fromButton != null) {
                            missingId = R.id.from_place_measure_subtext;
                            NullableTextView fromPlaceMeasureSubtext = (NullableTextView) androidx.viewbinding.ViewBindings.findChildViewById(this, R.id.from_place_measure_subtext);
                            if (fromPlaceMeasureSubtext != null) {
                                missingId = R.id.from_place_measure_text;
                                TextView fromPlaceMeasureText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(this, R.id.from_place_measure_text);
                                if (fromPlaceMeasureText != null) {
                                    missingId = R.id.from_place_subtext;
                                    NullableTextView fromPlaceSubtext = (NullableTextView) androidx.viewbinding.ViewBindings.findChildViewById(this, R.id.from_place_subtext);
                                    if (fromPlaceSubtext != null) {
                                        missingId = R.id.from_place_text;
                                        TextView fromPlaceText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(this, R.id.from_place_text);
                                        if (fromPlaceText != null) {
                                            missingId = R.id.from_position_icon;
                                            ImageView fromPositionIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(this, R.id.from_position_icon);
                                            if (fromPositionIcon != null) {
                                                missingId = R.id.from_transport_icon;
                                                ImageView fromTransportIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(this, R.id.from_transport_icon);
                                                if (fromTransportIcon != null) {
                                                    missingId = R.id.switch_button;
                                                    ImageView switchButton = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(this, R.id.switch_button);
                                                    if (switchButton != null) {
                                                        missingId = R.id.to;
                                                        if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(this, R.id.to) != null) {
                                                            missingId = R.id.to_barrier;
                                                            if ((Barrier) androidx.viewbinding.ViewBindings.findChildViewById(this, R.id.to_barrier) != null) {
                                                                missingId = R.id.to_button;
                                                                View toButton = androidx.viewbinding.ViewBindings.findChildViewById(this, R.id.to_button);
                                                                if (toButton != null) {
                                                                    missingId = R.id.to_place_measure_subtext;
                                                                    NullableTextView toPlaceMeasureSubtext = (NullableTextView) androidx.viewbinding.ViewBindings.findChildViewById(this, R.id.to_place_measure_subtext);
                                                                    if (toPlaceMeasureSubtext != null) {
                                                                        missingId = R.id.to_place_measure_text;
                                                                        TextView toPlaceMeasureText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(this, R.id.to_place_measure_text);
                                                                        if (toPlaceMeasureText != null) {
                                                                            missingId = R.id.to_place_subtext;
                                                                            NullableTextView toPlaceSubtext = (NullableTextView) androidx.viewbinding.ViewBindings.findChildViewById(this, R.id.to_place_subtext);
                                                                            if (toPlaceSubtext != null) {
                                                                                missingId = R.id.to_place_text;
                                                                                TextView toPlaceText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(this, R.id.to_place_text);
                                                                                if (toPlaceText != null) {
                                                                                    missingId = R.id.to_position_icon;
                                                                                    ImageView toPositionIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(this, R.id.to_position_icon);
                                                                                    if (toPositionIcon != null) {
                                                                                        // Arguments are positional and must follow the
                                                                                        // binding constructor's parameter order; several
                                                                                        // share a type, so a swap still compiles but binds
                                                                                        // the wrong view.
                                                                                        this.binding = new SearchButtonsBinding(divider, firstIcon, fromButton, fromPlaceMeasureSubtext, fromPlaceMeasureText, fromPlaceSubtext, fromPlaceText, fromPositionIcon, fromTransportIcon, switchButton, toButton, toPlaceMeasureSubtext, toPlaceMeasureText, toPlaceSubtext, toPlaceText, toPositionIcon);
                                                                                        // Lets children draw into the padding area instead
                                                                                        // of being clipped at it.
                                                                                        setClipToPadding(false);
                                                                                        setBackgroundResource(R.color.background_white);
                                                                                        setElevation(AppUtilsKt.getCardElevation(this));
                                                                                        // Switch taps go to a ui.ClickListener built with
                                                                                        // the context and this view; the from and to buttons
                                                                                        // share ButtonClickListener, told apart by kind 0
                                                                                        // and 1.
                                                                                        switchButton.setOnClickListener(new ClickListener(26, context, this));
                                                                                        fromButton.setOnClickListener(new ButtonClickListener(this, 0));
                                                                                        toButton.setOnClickListener(new ButtonClickListener(this, 1));
                                                                                        // Only layout editor previews get sample places, so
                                                                                        // both buttons show text there; at runtime the place
                                                                                        // fields stay null until a caller sets them.
                                                                                        if (isInEditMode()) {
                                                                                            setFromPlace(new MyLocation(new LatLng(59.9141962d, 10.7501909d), "", "Min posisjon"));
                                                                                            setToPlace(new Poi("", "", "Statens Vegvesen Billingstad Trafikkstasjon", "Asker", new LatLng(0.0d, 0.0d)));
                                                                                        }
                                                                                        // Returning here skips the throw below, which is
                                                                                        // reached only when some lookup failed.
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
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the package-qualified name of the last ID tried, so the message
        // points at the first view the layout lacks.
        String resourceName = getResources()
                .getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Renders one place into one button: the name, or the choose_place string when the place or
     * its name is null, goes to textView and measureText, and the locality or null to both subtext
     * views. The icon then depends on the place: MyLocation clears it and shows positionIcon, null
     * clears it and hides positionIcon, and any other place gets a rendered icon row with
     * positionIcon hidden.
     */
    public final void updatePlaceViews(Place place, TextView textView, NullableTextView subText, TextView measureText, NullableTextView measureSubtext, ImageView icon, ImageView positionIcon) {
        String str;
        // Example: a Place with a null name and locality X shows the choose_place string in both
        // text views and X in both subtexts.
        if (place == null || (str = place.getName()) == null) {
            str = null;
        }
        if (str == null) {
            str = getContext().getString(R.string.choose_place);
        }
        textView.setText(str);
        // The name lookup runs again for measureText with the same fallback, so both text views
        // always get the same string.
        if (place == null || (str = place.getName()) == null) {
            str = null;
        }
        if (str == null) {
            str = getContext().getString(R.string.choose_place);
        }
        measureText.setText(str);
        subText.setNullableText(place != null ? place.getLocality() : null);
        measureSubtext.setText(place != null ? place.getLocality() : null);
        // Checked before the general branch because a MyLocation is also a Place and would
        // otherwise get a rendered icon row.
        if (place instanceof MyLocation) {
            // Resource id 0 clears any image left from a previous place.
            icon.setImageResource(0);
            icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
            positionIcon.setVisibility(View.VISIBLE);
            return;
        }
        // Null gets here because instanceof is false for null; it must return before
        // place.getIcon() below.
        if (place == null) {
            icon.setImageResource(0);
            icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
            positionIcon.setVisibility(View.GONE);
            return;
        }
        // Only a StopPlace supplies the second to fourth icons; any other place passes 0 for them.
        int fourthIcon = 0;
        int secondaryIcon = place instanceof StopPlace ? ((StopPlace) place).getSecondaryIcon() : 0;
        int thirdIcon = place instanceof StopPlace ? ((StopPlace) place).getThirdIcon() : 0;
        if (place instanceof StopPlace) {
            fourthIcon = ((StopPlace) place).getFourthIcon();
        }
        Context context = getContext();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        // A new SituationIconBuilder view is created on every call and turned into a bitmap, so
        // the ImageView holds a snapshot rather than a live view.
        SituationIconBuilder iconBuilder = new SituationIconBuilder(context);
        int firstIcon = place.getIcon();
        iconBuilder.iconRow.setIcons(firstIcon, secondaryIcon, thirdIcon, fourthIcon);
        icon.setImageBitmap(AppUtilsKt.viewToBitmap(iconBuilder));
        // MyPlacePlace icons are centered without scaling; every other place scales to fit.
        icon.setScaleType(place instanceof MyPlacePlace ? ImageView.ScaleType.CENTER : ImageView.ScaleType.FIT_CENTER);
        // The position marker shows only for MyLocation.
        positionIcon.setVisibility(View.GONE);
    }

    public final SearchButtonsBinding getBinding() {
        return this.binding;
    }

    public final Function0 getFromClickCallback() {
        return this.fromClickCallback;
    }

    public final Function2 getSwitchCallback() {
        return this.switchCallback;
    }

    public final Function0 getToClickCallback() {
        return this.toClickCallback;
    }

    /**
     * Rejects null by throwing, so the callback field never holds null.
     */
    public final void setFromClickCallback(Function0 callback) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "<set-?>");
        this.fromClickCallback = callback;
    }

    /**
     * Stores the place, then renders it into the from button's text, subtext, transport icon and
     * position icon plus the to button's measure views; passing null shows the choose_place prompt
     * with no icon.
     */
    public final void setFromPlace(Place place) {
        this.fromPlace = place;
        SearchButtonsBinding binding = this.binding;
        TextView fromPlaceText = binding.fromPlaceText;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(fromPlaceText, "fromPlaceText");
        NullableTextView fromPlaceSubtext = binding.fromPlaceSubtext;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(fromPlaceSubtext, "fromPlaceSubtext");
        // the from place also fills the to button's measure views
        TextView toPlaceMeasureText = binding.toPlaceMeasureText;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(toPlaceMeasureText, "toPlaceMeasureText");
        NullableTextView toPlaceMeasureSubtext = binding.toPlaceMeasureSubtext;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(toPlaceMeasureSubtext, "toPlaceMeasureSubtext");
        ImageView fromTransportIcon = binding.fromTransportIcon;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(fromTransportIcon, "fromTransportIcon");
        ImageView fromPositionIcon = binding.fromPositionIcon;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(fromPositionIcon, "fromPositionIcon");
        // Argument order maps to updatePlaceViews' parameters: text, subtext, measure text,
        // measure subtext, icon, position icon.
        updatePlaceViews(place, fromPlaceText, fromPlaceSubtext, toPlaceMeasureText, toPlaceMeasureSubtext, fromTransportIcon, fromPositionIcon);
    }

    /**
     * Same null rule as setFromClickCallback.
     */
    public final void setSwitchCallback(Function2 callback) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "<set-?>");
        this.switchCallback = callback;
    }

    /**
     * Same null rule here.
     */
    public final void setToClickCallback(Function0 callback) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "<set-?>");
        this.toClickCallback = callback;
    }

    /**
     * Mirror of setFromPlace for the to side; the place's icon goes into firstIcon rather than a
     * to-named view, and its measure text lands in the from button.
     */
    public final void setToPlace(Place place) {
        this.toPlace = place;
        SearchButtonsBinding binding = this.binding;
        TextView toPlaceText = binding.toPlaceText;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(toPlaceText, "toPlaceText");
        NullableTextView toPlaceSubtext = binding.toPlaceSubtext;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(toPlaceSubtext, "toPlaceSubtext");
        // the to place also fills the from button's measure views
        TextView fromPlaceMeasureText = binding.fromPlaceMeasureText;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(fromPlaceMeasureText, "fromPlaceMeasureText");
        NullableTextView fromPlaceMeasureSubtext = binding.fromPlaceMeasureSubtext;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(fromPlaceMeasureSubtext, "fromPlaceMeasureSubtext");
        ImageView firstIcon = binding.firstIcon;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(firstIcon, "firstIcon");
        ImageView toPositionIcon = binding.toPositionIcon;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(toPositionIcon, "toPositionIcon");
        updatePlaceViews(place, toPlaceText, toPlaceSubtext, fromPlaceMeasureText, fromPlaceMeasureSubtext, firstIcon, toPositionIcon);
    }
}
