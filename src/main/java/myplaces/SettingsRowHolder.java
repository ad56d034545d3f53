/*
 * View holder for an info-message row: it makes its root layout visible and wires the overflow
 * button to a ClickListener built from the binding and the adapter.
 */
package myplaces;

import androidx.recyclerview.widget.RecyclerView;

// SET ASIDE #1
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
// SET ASIDE #2

import app.infomessage.InfoMessageAdapter;

// SET ASIDE #3
import app.ui.binding.InfoMessageBinding;

import listeners.ClickListener;

// SET ASIDE #4

public final class SettingsRowHolder extends RecyclerView.ViewHolder {
   public static final int DEFAULT_POSITION = 0;
   public Object state;

   // SET ASIDE #5
   public SettingsRowHolder(
       InfoMessageAdapter adapter,
       InfoMessageBinding binding) {
      super((RelativeLayout) binding.root);
      View view = (RelativeLayout) binding.root;
      // Set at construction, so every holder of this type starts visible whatever the layout's own
      // visibility.
      view.setVisibility(View.VISIBLE);
      ((Button) binding.overflowIcon).setOnClickListener(new ClickListener(27, binding, adapter));
   }
}
