/*
 * Holds three views of the fare-limit screen as final fields. It does no lookup of its own, and
 * unlike the other bindings here it does not implement ViewBinding or expose a root.
 */
package no.calvadex.mobile.databinding;

import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.NonNull;

/**
 * View binding of change_fare_limit_password_fragment as ChangeFareLimitPasswordBinder builds it:
 * the content group (content_grp), the fare-limit seek bar (nokSeekbar) and its amount (nokTxt).
 */
public final class ChangeFareLimitPasswordFragmentBinding {
  @NonNull
  public final LinearLayout content;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView nokTxt;

  /**
   * Stores each argument as given, so callers must pass views they have already found.
   */
  public ChangeFareLimitPasswordFragmentBinding(@NonNull LinearLayout content, @NonNull SeekBar seekBar,
      @NonNull TextView nokTxt) {
    this.content = content;
    this.seekBar = seekBar;
    this.nokTxt = nokTxt;
  }
}
