package app.infomessage;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.InfoMessageBinding;

/**
 * The info-message row's holder: myplaces.SettingsRowHolder's InfoMessageAdapter constructor (a
 * two-binding hub), moved here. Its close button (i8.ClickListener kind 27, missing)
 * hands the tap to the adapter, which removes the message for good.
 */
public final class InfoMessageHolder extends RecyclerView.ViewHolder {
   public InfoMessageHolder(
       InfoMessageAdapter adapter,
       InfoMessageBinding binding) {
      super((RelativeLayout) binding.root);
      View view = (RelativeLayout) binding.root;
      // 0 is View.VISIBLE.
      view.setVisibility(0);
      ((Button) binding.overflowIcon).setOnClickListener(v -> adapter.closeMessage());
   }
}
