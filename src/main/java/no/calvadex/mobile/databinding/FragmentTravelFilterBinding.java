/*
 * Groups the travel filter sheet's views, found elsewhere, into one object of final fields. There
 * is no bind, root or lookup here; the constructor only stores what it is given. Any check that a
 * view exists must therefore happen before the constructor is called. The sheet's header is held
 * as a RealtimeViewBinding, and the seven transport toggles, three seek bars, five text views,
 * reset button and two ElementButtons are plain fields.
 */
package no.calvadex.mobile.databinding;

import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.ui.binding.RealtimeViewBinding;
import no.calvadex.mobile.reise.travel.common.filter.TransportModeCheckableView;
import no.calvadex.mobile.view.module.ElementButton;

/**
 * View binding of layout/fragment_travel_filter (generated form, the views the code uses). The views
 * are looked up by app.transport.TravelFilterBindingFunction, which passes them in this order.
 */
public final class FragmentTravelFilterBinding {
  @NonNull
  public final ElementButton bikeTimeSwitch;

  /**
   * The header is a nested binding rather than a view, so its own views are reached through it.
   */
  @NonNull
  public final RealtimeViewBinding bottomsheetHeader;

  @NonNull
  public final TextView extraTransferCurrent;

  @NonNull
  public final SeekBar extraTransferSeekBar;

  @NonNull
  public final TextView noTransportTypesChosen;

  @NonNull
  public final Button reset;

  /**
   * Seven toggles of one type follow. Which field holds which mode depends only on argument
   * position.
   */
  @NonNull
  public final TransportModeCheckableView toggleAirportbus;

  @NonNull
  public final TransportModeCheckableView toggleAirporttrain;

  @NonNull
  public final TransportModeCheckableView toggleBoat;

  @NonNull
  public final TransportModeCheckableView toggleBus;

  @NonNull
  public final TransportModeCheckableView toggleMetro;

  @NonNull
  public final TransportModeCheckableView toggleTrain;

  @NonNull
  public final TransportModeCheckableView toggleTram;

  @NonNull
  public final TextView transportModesHeader;

  @NonNull
  public final TextView walkReluctanceCurrent;

  @NonNull
  public final SeekBar walkReluctanceSeekBar;

  @NonNull
  public final TextView walkSpeedCurrent;

  @NonNull
  public final SeekBar walkSpeedSeekBar;

  @NonNull
  public final ElementButton walkTimeSwitch;

  /**
   * Arguments are positional and many share a type: seven TransportModeCheckableView in a row,
   * three SeekBar, five TextView and two ElementButton. Swapping two of a kind still compiles and
   * quietly puts a view in the wrong field. Callers must keep the alphabetical field order that
   * the parameters follow.
   */
  public FragmentTravelFilterBinding(@NonNull ElementButton bikeTimeSwitch,
      @NonNull RealtimeViewBinding bottomsheetHeader, @NonNull TextView extraTransferCurrent,
      @NonNull SeekBar extraTransferSeekBar, @NonNull TextView noTransportTypesChosen,
      @NonNull Button reset, @NonNull TransportModeCheckableView toggleAirportbus,
      @NonNull TransportModeCheckableView toggleAirporttrain,
      @NonNull TransportModeCheckableView toggleBoat, @NonNull TransportModeCheckableView toggleBus,
      @NonNull TransportModeCheckableView toggleMetro,
      @NonNull TransportModeCheckableView toggleTrain,
      @NonNull TransportModeCheckableView toggleTram, @NonNull TextView transportModesHeader,
      @NonNull TextView walkReluctanceCurrent, @NonNull SeekBar walkReluctanceSeekBar,
      @NonNull TextView walkSpeedCurrent, @NonNull SeekBar walkSpeedSeekBar,
      @NonNull ElementButton walkTimeSwitch) {
    // Each field is assigned once here and never changed, so the binding keeps the views it was
    // built with.
    this.bikeTimeSwitch = bikeTimeSwitch;
    this.bottomsheetHeader = bottomsheetHeader;
    this.extraTransferCurrent = extraTransferCurrent;
    this.extraTransferSeekBar = extraTransferSeekBar;
    this.noTransportTypesChosen = noTransportTypesChosen;
    this.reset = reset;
    this.toggleAirportbus = toggleAirportbus;
    this.toggleAirporttrain = toggleAirporttrain;
    this.toggleBoat = toggleBoat;
    this.toggleBus = toggleBus;
    this.toggleMetro = toggleMetro;
    this.toggleTrain = toggleTrain;
    this.toggleTram = toggleTram;
    this.transportModesHeader = transportModesHeader;
    this.walkReluctanceCurrent = walkReluctanceCurrent;
    this.walkReluctanceSeekBar = walkReluctanceSeekBar;
    this.walkSpeedCurrent = walkSpeedCurrent;
    this.walkSpeedSeekBar = walkSpeedSeekBar;
    this.walkTimeSwitch = walkTimeSwitch;
  }
}
