/*
 * A ConstraintLayout that inflates two layouts into itself and checks that every expected child
 * view is present. Construction fails with a NullPointerException naming the first id it cannot
 * find. Views from the first layout are checked but not kept. Views from the second layout are
 * gathered into the CardDetailBinding. getLeg returns the leg field, which nothing here assigns,
 * and setStage only null-checks its argument.
 */
package app.travel.ui2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import app.ui.binding.CardDetailBinding;

import runtime.Checks;

import no.fylkestrafikk.tromsbillett.R;
import no.calvadex.mobile.reise.model.entur.Leg;
import no.calvadex.mobile.reise.model.entur.TransportLeg;

public final class MiviDorSliderView extends ConstraintLayout {
	public final CardDetailBinding binding;
	public Leg leg;

	public MiviDorSliderView(FragmentActivity context) {
		// Calls the three-argument ConstraintLayout constructor with no attributes and a default
		// style of 0.
		super(context,null,0);
		Checks.checkParameter(context, "context");
		LayoutInflater.from(context).inflate(R.layout.travel_stage_slider_view, this);
		// i holds the id currently being checked, so the throw that ends each nesting level can
		// name the missing view. i2 does the same inside the departure group header, and i3 does
		// it for the second layout.
		int i = R.id.arrival_name;
		if (((TextView) Checks.findChildView(this, R.id.arrival_name)) != null) {
			i = R.id.arrival_time;
			if (((TextView) Checks.findChildView(this, R.id.arrival_time)) != null) {
				i = R.id.barrier;
				if (((Barrier) Checks.findChildView(this, R.id.barrier)) != null) {
					i = R.id.departure_group_header;
					// The header's own children are looked up inside the header rather than in
					// this view.
					View departureGroupHeader = Checks.findChildView(this, R.id.departure_group_header);
					if (departureGroupHeader != null) {
						int i2 = R.id.departure_destination_name;
						if (((TextView) Checks.findChildView(departureGroupHeader, R.id.departure_destination_name)) != null) {
							i2 = R.id.departure_line_number;
							if (((TextView) Checks.findChildView(departureGroupHeader, R.id.departure_line_number)) != null) {
								i2 = R.id.departure_transportation_type_image;
								if (((ImageView) Checks.findChildView(departureGroupHeader, R.id.departure_transportation_type_image)) != null) {
									i2 = R.id.favorite_star_icon;
									if (((ImageView) Checks.findChildView(departureGroupHeader, R.id.favorite_star_icon)) != null) {
										i2 = R.id.favorite_star_toggler;
										if (((FrameLayout) Checks.findChildView(departureGroupHeader, R.id.favorite_star_toggler)) != null) {
											// The cast throws a ClassCastException if the header
											// is not a LinearLayout.
											LinearLayout linearLayout = (LinearLayout) departureGroupHeader;
											i = R.id.departure_name;
											if (((TextView) Checks.findChildView(this, R.id.departure_name)) != null) {
												i = R.id.departure_time;
												if (((TextView) Checks.findChildView(this, R.id.departure_time)) != null) {
													i = R.id.line_end;
													if (((ImageView) Checks.findChildView(this, R.id.line_end)) != null) {
														i = R.id.line_mid;
														View lineMid = Checks.findChildView(this, R.id.line_mid);
														if (lineMid != null) {
															ImageView imageView = (ImageView) lineMid;
															i = R.id.line_start;
															if (((ImageView) Checks.findChildView(this, R.id.line_start)) != null) {
																// The second layout is inflated only after every
																// check on the first layout passes, and it is
																// appended to this same view.
																LayoutInflater.from(context).inflate(R.layout.walking_stage_slider_view, this);
																int i3 = R.id.divider;
																View divider = Checks.findChildView(this, R.id.divider);
																if (divider != null) {
																	i3 = R.id.end_name;
																	TextView endName = (TextView) Checks.findChildView(this, R.id.end_name);
																	if (endName != null) {
																		i3 = R.id.end_time;
																		TextView endTime = (TextView) Checks.findChildView(this, R.id.end_time);
																		if (endTime != null) {
																			i3 = R.id.minutes;
																			TextView minutes = (TextView) Checks.findChildView(this, R.id.minutes);
																			if (minutes != null) {
																				i3 = R.id.start_name;
																				TextView startName = (TextView) Checks.findChildView(this, R.id.start_name);
																				if (startName != null) {
																					i3 = R.id.start_time;
																					TextView startTime = (TextView) Checks.findChildView(this, R.id.start_time);
																					if (startTime != null) {
																						i3 = R.id.walk;
																						TextView walk = (TextView) Checks.findChildView(this, R.id.walk);
																						if (walk != null) {
																							i3 = R.id.walk_line_end;
																							ImageView walkLineEnd = (ImageView) Checks.findChildView(this, R.id.walk_line_end);
																							if (walkLineEnd != null) {
																								i3 = R.id.walk_line_start;
																								ImageView walkLineStart = (ImageView) Checks.findChildView(this, R.id.walk_line_start);
																								if (walkLineStart != null) {
																									// Only views from the second layout are stored.
																									// Returning here skips every throw below.
																									binding = new CardDetailBinding(this, divider, endName, endTime, minutes, startName, startTime, walk, walkLineEnd, walkLineStart);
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
																// Reached when any second-layout view is missing,
																// with i3 holding that view's id.
																throw new NullPointerException("Missing required view with ID: ".concat(getResources().getResourceName(i3)));
															}
														}
													}
												}
											}
											// Reached for a missing view after the header block,
											// such as departure_name, with i holding its id.
											throw new NullPointerException("Missing required view with ID: ".concat(getResources().getResourceName(i)));
										}
									}
								}
							}
						}
						// The missing header child's id moves into i, and its name is resolved
						// through the header's resources.
						i = i2;
						throw new NullPointerException("Missing required view with ID: ".concat(departureGroupHeader.getResources().getResourceName(i)));
					}
				}
			}
		}
		// Reached when arrival_name, arrival_time, barrier or the departure group header itself is
		// missing.
		throw new NullPointerException("Missing required view with ID: ".concat(getResources().getResourceName(i)));
	}

	public final Leg getLeg() {
		return this.leg;
	}

	/**
	 * Only checks that leg is non-null. Neither the leg field nor any view is changed.
	 */
	public final void setStage(TransportLeg leg) {
		Checks.checkParameter(leg, "leg");
	}
}
