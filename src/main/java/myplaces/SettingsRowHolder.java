package myplaces;

import androidx.recyclerview.widget.RecyclerView;

import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.s0_2;

import app.infomessage.InfoMessageAdapter;

import app.ui.binding.LinkMessageDialogBinding;

import app.ui.binding.PlaceItemBinding;

import i8.ClickListener;

import u0.LiveDataObserver;

import u7.SortSwitchListener;


/**
 * Holder with two bindings: the sort-switch settings row for My Places, or an info message row
 * with an overflow button.
 */
public final class SettingsRowHolder extends RecyclerView.ViewHolder {
   public static final int DEFAULT_POSITION = 0;
   public Object state;

   public SettingsRowHolder(
       MyPlacesAdapter adapter,
       LinkMessageDialogBinding binding) {
      super((ConstraintLayout) binding.root);
      View view = (ConstraintLayout) binding.root;
      Switch sortSwitch = (Switch) binding.sortSwitch;
      // The switch starts from the stored preference, defaulting to sorted (true) when it was
      // never saved.
      sortSwitch.setChecked(PreferenceManager.getDefaultSharedPreferences(view.getContext())
          .getBoolean("myPlacesSortingPref", true));
      sortSwitch.setOnCheckedChangeListener(new SortSwitchListener(binding, 3));
      s0_2 sortLiveData = adapter.sortLiveData;
      LiveDataObserver observer = new LiveDataObserver(binding, 1);
      // Observes the adapter's sort LiveData so the switch follows changes made elsewhere, such as
      // turning sorting off after a manual drag.
      sortLiveData.f(adapter.context, observer);
   }

   public SettingsRowHolder(
       InfoMessageAdapter adapter,
       PlaceItemBinding binding) {
      super((RelativeLayout) binding.root);
      View view = (RelativeLayout) binding.root;
      // 0 is View.VISIBLE.
      view.setVisibility(0);
      ((Button) binding.overflowIcon).setOnClickListener(new ClickListener(27, binding, adapter));
   }
}
