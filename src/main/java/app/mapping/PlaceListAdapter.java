/*
 * Shows a list of places as rows built from the place_item layout. onCreateViewHolder inflates a
 * row, stores its binding in a field and hides the action image. onBindViewHolder binds the row's
 * own view again, then fills in the name and locality and a combined transport-icon bitmap. It
 * also sets a click listener that receives the activity, the database, the place and the shared
 * selection list. Rows are read from places by position, and a non-null listener switches clicks
 * to the search variant.
 */
package app.mapping;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.ui.binding.PlaceItemBinding;

import app.situation.SituationIconBuilder;

import app.stop.PlaceClickListener;
import app.stop.SearchPlaceClickListener;

import app.util2.AppUtilsKt;

import kotlin.jvm.internal.Intrinsics;

import search.SearchPlaceListener;

import no.fylkestrafikk.tromsbillett.R;
import no.calvadex.mobile.db.AppDatabase;
import no.calvadex.mobile.reise.model.entur.Place;
import no.calvadex.mobile.reise.model.entur.StopPlace;
import no.calvadex.mobile.reise.search.stoplist.StopListActivity;
import no.calvadex.mobile.reise.ui.view.NullableTextView;
import no.calvadex.mobile.restful.TraceId;

import androidx.recyclerview.widget.RecyclerView;

public final class PlaceListAdapter extends RecyclerView.Adapter {
    public final Activity activity;
    public final AppDatabase db;
    /**
     * Place objects indexed directly by adapter position; getItemCount is its size.
     */
    public final ArrayList places;
    /**
     * Passed to every row's click listener, so all rows share one selection list.
     */
    public final ArrayList selectedPlaces;
    /**
     * Replaced on each onCreateViewHolder; row setup reads this field, while a bind reads the
     * binding of its own row.
     */
    public PlaceItemBinding binding;
    /**
     * When non-null at bind time, rows get the search variant of the click listener.
     */
    public SearchPlaceListener listener;

    public PlaceListAdapter(StopListActivity activity, AppDatabase db, TraceId traceId) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(db, "db");
        this.activity = activity;
        this.db = db;
        this.places = new ArrayList();
        this.selectedPlaces = new ArrayList(1);
    }

    @Override
    public final int getItemCount() {
        return places.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // Every row has type 2, which reaches onCreateViewHolder as i and takes its else branch.
        return 2;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder baseViewHolder, int i) {
        // Both branches of onCreateViewHolder return a NestedListHolder, so this cast holds.
        NestedListHolder nestedListHolder = (NestedListHolder) baseViewHolder;
        Place place = (Place) this.places.get(i);
        PlaceItemBinding placeItemBinding = PlaceItemBinding.bind(nestedListHolder.itemView);
        String name = place.getName();
        placeItemBinding.placeName.setText(name);
        NullableTextView secondaryText = (NullableTextView) placeItemBinding.placeSecondaryText;
        secondaryText.setNullableText(place.getLocality());
        boolean isStopPlace = place instanceof StopPlace;
        if (isStopPlace) {
            place.getTypeName(this.activity);

            StopPlace stopPlace = (StopPlace) place;
            stopPlace.getSecondaryTypeName(this.activity);
            stopPlace.getThirdTypeName(this.activity);
            stopPlace.getFourthTypeName(this.activity);
            // Both branches describe the icon by the place's primary type name.
            placeItemBinding.transportTypesIcon.setContentDescription(place.getTypeName(this.activity));
        } else {
            placeItemBinding.transportTypesIcon.setContentDescription(place.getTypeName(this.activity));
        }

        // Non-stop places pass 0 for the second to fourth icon slots, so only place.getIcon() is
        // given; a stop place supplies all four.
        int secondaryIcon = isStopPlace ? ((StopPlace) place).getSecondaryIcon() : 0;

        int thirdIcon = isStopPlace ? ((StopPlace) place).getThirdIcon() : 0;

        int fourthIcon = isStopPlace ? ((StopPlace) place).getFourthIcon() : 0;

        ImageView imageView = (ImageView) placeItemBinding.transportTypesIcon;
        View view = nestedListHolder.itemView;
        Context context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        // Each bind makes a new icon builder in the row's context, fills it with up to four icons,
        // converts it with viewToBitmap and shows the bitmap in the row's image view.
        SituationIconBuilder situationIconBuilder = new SituationIconBuilder(context);
        situationIconBuilder.iconView.setIcons(place.getIcon(), secondaryIcon, thirdIcon, fourthIcon);
        imageView.setImageBitmap(AppUtilsKt.viewToBitmap(situationIconBuilder));
        // The listener is rebuilt on every bind so that it holds the current place; a later change
        // to listener only reaches rows bound after it.
        PlaceClickListener clickListener = this.listener != null ? new SearchPlaceClickListener(this.activity, this.db, place, this.selectedPlaces, this.listener) : new PlaceClickListener(this.activity, this.db, place, this.selectedPlaces);

        view.setOnClickListener(clickListener);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int i) {
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        // attachToRoot is false because RecyclerView attaches the row itself.
        View inflate = LayoutInflater.from(this.activity).inflate(R.layout.place_item, recyclerView, false);
        this.binding = PlaceItemBinding.bind(inflate);
        NestedListHolder nestedListHolder;

        if (i == 0) {
            LinearLayout nestedLinearLayout = new LinearLayout(this.activity);
            nestedLinearLayout.setOrientation(LinearLayout.VERTICAL);
            nestedLinearLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            PlaceItemBinding placeItemBinding = this.binding;
            if (placeItemBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            nestedLinearLayout.addView((ConstraintLayout) placeItemBinding.root);

            NestedListHolder layoutHolder = new NestedListHolder(nestedLinearLayout);
            RecyclerView nestedRecyclerView = (RecyclerView) (Object) nestedLinearLayout;
            ItemSpacingDecoration itemSpacingDecoration = new ItemSpacingDecoration(this);
            nestedRecyclerView.addItemDecoration(itemSpacingDecoration);
            nestedRecyclerView.setNestedScrollingEnabled(false);
            nestedListHolder = layoutHolder;
        } else {
            PlaceItemBinding placeItemBinding = this.binding;
            if (placeItemBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // The inflated row root becomes the holder's itemView directly.
            ConstraintLayout constraintLayout = (ConstraintLayout) placeItemBinding.root;
            Intrinsics.checkNotNullExpressionValue(constraintLayout, "getRoot(...)");
            nestedListHolder = new NestedListHolder(constraintLayout);
        }

        PlaceItemBinding placeItemBinding = this.binding;
        if (placeItemBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((ImageView) placeItemBinding.actionImage).setVisibility(View.GONE);
        return nestedListHolder;
    }
}
