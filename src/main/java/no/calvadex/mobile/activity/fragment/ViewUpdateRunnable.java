/*
 * Packs eight deferred UI updates into one Runnable, chosen by kind; target and argument are cast
 * per kind only when run executes. Kinds 0 to 6 cover a settings scroll, an SMS code check, a
 * LiveData update, a text-field update, scrolling a purchase view to a button, and refreshing the
 * favorite and nearby realtime lists. Any other kind, such as 7 or a negative value, updates
 * zone-map download progress.
 */
package no.calvadex.mobile.activity.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.cards.FavoriteStopsAdapter;
import no.calvadex.mobile.databinding.RealtimeViewBinding;
import app.fragment.controller.OfflinePageController;
import app.ticket2.CountPair;
import kotlin.jvm.internal.Intrinsics;
import no.calvadex.mobile.feature.phoneNumber.smsCode.RegistrationEnterSmsVerificationCodeFragment;
import no.calvadex.mobile.reise.settings.myplaces.dalvolor.DalvoLorActivity;
import no.calvadex.mobile.view.module.PurchaseDetailsView;
import no.calvadex.mobile.view.module.realtime.RealtimeFavoritesView;
import no.calvadex.mobile.view.module.realtime.RealtimeNearbyView;
import no.calvadex.mobile.view.zoneMap.ZoneMapView;

/**
 * Runs one of several deferred updates of views and screens, selected by its kind.
 */
public final class ViewUpdateRunnable implements Runnable {
	
	/**
	 * Must match the types of target and argument; a mismatch only fails, with ClassCastException,
	 * when run executes.
	 */
	public final int kind;
	public final Object target;
	public final Object argument;
	
	
	
	/**
	 * Creates new update runnable
	 * @param kind selects the update to run
	 * @param target is the object the update runs on
	 * @param argument is the value handed to the update
	 */
	public ViewUpdateRunnable(final int kind, final Object target, final Object argument) {
		this.kind = kind;
		this.target = target;
		this.argument = argument;
	}
	
	
	
	@Override
	public final void run() {
		switch(this.kind) {
			
			case 0:
				SettingsFragment.scrollToElement((SettingsFragment)this.target, (String)this.argument);
			break;
			
			case 1:
				((RegistrationEnterSmsVerificationCodeFragment)this.target).doSmsCodeVerificationAndErrorHandling((String)this.argument);
			break;
			
			// MutableLiveData.setValue requires the main thread, so this kind must be run there.
			case 2:
				((androidx.lifecycle.MutableLiveData)this.target).setValue(
					(List)this.argument);
			break;
			
			case 3:
				DalvoLorActivity.updateTextField((DalvoLorActivity)this.target, (EditText)this.argument);
			break;
			
			case 4: {
				PurchaseDetailsView view = (PurchaseDetailsView)this.target;
				// Only getBottom is used, although the cast requires a Button.
				View button = (Button)this.argument;
				NestedScrollView scrollView = view.getScrollView();
				// Without a scroll view, nothing happens.
				if(scrollView != null) {
					// scroll so that the button's bottom edge is reached
					int bottom = button.getBottom();
					// The horizontal delta cancels any horizontal scroll, and the vertical delta
					// brings the viewport top to the button's bottom coordinate. For example,
					// bottom 900 with scrollY 300 scrolls down by 600.
					scrollView.smoothScrollBy(0 - scrollView.getScrollX(), bottom - scrollView.getScrollY());
				}
			}
			break;
			
			case 5: {
				RealtimeFavoritesView view = (RealtimeFavoritesView)this.target;
				List list = (List)this.argument;
				// The view's binding must already be set; otherwise this throws
				// UninitializedPropertyAccessException.
				RealtimeViewBinding binding = view.binding;
				if(binding == null) {
					Intrinsics.throwUninitializedPropertyAccessException("binding");
					throw null;
				}
				// The binding's titleText is treated as a RecyclerView. If it has no adapter or an
				// adapter of another type, the list is left unchanged.
				RecyclerView.Adapter<?> adapter = ((RecyclerView)binding.titleText).getAdapter();
				FavoriteStopsAdapter stopsAdapter = null;
				if(adapter instanceof FavoriteStopsAdapter) {
					stopsAdapter = (FavoriteStopsAdapter)adapter;
				}
				if(stopsAdapter != null) {
					stopsAdapter.setItems(list);
				}
			}
			break;
			
			case 6: {
				// Same as kind 5, but for the nearby view's binding and adapter.
				RealtimeNearbyView view = (RealtimeNearbyView)this.target;
				List list = (List)this.argument;
				RealtimeViewBinding binding = view.binding;
				if(binding == null) {
					Intrinsics.throwUninitializedPropertyAccessException("binding");
					throw null;
				}
				RecyclerView.Adapter<?> adapter = ((RecyclerView)binding.titleText).getAdapter();
				FavoriteStopsAdapter stopsAdapter = null;
				if(adapter instanceof FavoriteStopsAdapter) {
					stopsAdapter = (FavoriteStopsAdapter)adapter;
				}
				if(stopsAdapter != null) {
					stopsAdapter.setItems(list);
				}
			}
			break;
			
			default: {
				ZoneMapView view = (ZoneMapView)this.target;
				CountPair progress = (CountPair)this.argument;
				// Forwards the progress pair to the offline page controller, which must already be
				// set.
				OfflinePageController offlinePageController = view.offlinePageController;
				if(offlinePageController == null) {
					Intrinsics.throwUninitializedPropertyAccessException("offlinePageController");
					throw null;
				}
				offlinePageController.updateProgress(progress);
			}
			break;
			
		}
	}
}
