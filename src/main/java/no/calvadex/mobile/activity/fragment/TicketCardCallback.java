/*
 * Receives a list from a local request and uses it in one of two ways, chosen by kind. Kind 0
 * reads the list as tickets and the payload as a ticket reference, then opens the first matching
 * ticket from the launcher fragment; with no match or a failed request it opens the purchase list
 * instead. Any other kind reads the list as available TicketAction values and fills the panel with
 * one clickable row per action, in a fixed order. Each row is wired to a dispatcher for the
 * view-ticket holder, and a failure on this path is only logged.
 */
package no.calvadex.mobile.activity.fragment;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import compat.DrawableLoader;
import app.ticket.TicketActionDispatcher;
import androidx.fragment.app.Fragment;
import kotlin.jvm.internal.Intrinsics;
import app.loading.LocalRequest;
import app.service.Logger2;
import app.model.SecureTicket;
import no.fylkestrafikk.tromsbillett.R;
import no.calvadex.mobile.exception.AppException;
import no.calvadex.mobile.view.module.ClickableRow;
import no.calvadex.mobile.view.module.TicketCardPanel;
import app.pickup2.TicketAction;

/**
 * Opens the ticket matching a launcher action (kind 0), or fills a {@link TicketCardPanel} with its action rows.
 */
public final class TicketCardCallback extends LocalRequest {
	/**
	 * The kind value that selects the launcher path; any other value selects the action-row path.
	 */
	public final static int DEFAULT_KIND = 0;
	
	
	
	public final int kind;
	/**
	 * Kept as a field alongside the base class, which also receives it; used for intents, colors
	 * and rows.
	 */
	public final Context context;
	/**
	 * A LauncherFragment for kind 0, a TicketCardPanel otherwise; bindTickets and onError cast it
	 * by kind.
	 */
	public final Object target;
	/**
	 * The ticket reference String for kind 0, the ViewTicketHolder otherwise.
	 */
	public final Object payload;
	
	
	
	/**
	 * With kind 0, target must be a LauncherFragment and payload a String, because bindTickets and
	 * onError cast them that way.
	 */
	public TicketCardCallback(final Context context, final Fragment target, final Object payload, final int kind) {
		super(context);
		
		this.kind = kind;
		this.context = context;
		this.target = target;
		this.payload = payload;
	}
	
	
	
	/** Kind 0: the launcher's ticket of a "ticketId" extra. */
	public TicketCardCallback(final Context context, final Fragment target, final Object payload) {
		this(context, target, payload, DEFAULT_KIND);
	}

	/** The ticket card's action rows: [panel] gets one row per available action of [holder]'s ticket. */
	public TicketCardCallback(final Context context, final TicketCardPanel panel, final ViewTicketHolder holder, final int kind) {
		super(context);

		this.kind = kind;
		this.context = context;
		this.target = panel;
		this.payload = holder;
	}

	@Override
	public final void onSuccess(final Object data) {
		// Both branches pass the list to bindTickets, which does the kind-specific work.
		switch(this.kind) {
			
			case DEFAULT_KIND:
				bindTickets((List)data);
			break;
			
			default:
				bindTickets((List)data);
			break;
			
		}
	}
	
	public final void bindTickets(final List data) {
		switch(this.kind) {
			
			case DEFAULT_KIND: {
				LauncherFragment parent = (LauncherFragment)this.target;
				String action = (String)this.payload;
				
				// look for the first ticket matching the action
				SecureTicket secureTicket = null;
				Iterator<SecureTicket> iter = data.iterator();
				while(iter.hasNext()) {
					secureTicket = iter.next();
					if(Intrinsics.areEqual(secureTicket.rawTicket.getTicketRef(), action)) {
						break;	// => keeps the matching ticket
					}
					// Reset after each non-match so it ends null when the loop runs out. For
					// example, refs [A, B] with action B stop on B, while action C leaves null.
					secureTicket = null;
				}
				
				// ticket found? open it, otherwise show the purchase list
				Intent intent;
				if(secureTicket != null) {
					// Mask 12 sets bits 4 and 8, so the helper resets scrollTo to false and the
					// exception to null, the same values given here.
					intent = ViewTicketIntents.createViewTicketIntent$default(ViewTicketFragment.Companion, this.context, secureTicket, false, null, 12);
				}
				else {
					intent = ListPurchasesIntents.createIntent(this.context);
				}
				parent.startActivity(intent);
			}
			break;
			
			default: {
				final Context ctx = this.context;
				final TicketCardPanel panel = (TicketCardPanel)this.target;
				final Object payload = this.payload;
				
				// Rows follow this fixed order whatever the order of actions in data. A duplicate
				// action still yields one row, because each action is only tested with contains.
				final ArrayList<ClickableRow> list = new ArrayList<>();
				
				// add one row per available action
				
				if(data.contains(TicketAction.CANCEL)) {
					// Each dispatcher pairs the holder with a number distinct to its action, from
					// 1 for cancel through 7 for repeat purchase.
					addDefaultRow(list, ctx, R.string.cancel_ticket, R.color.text_dialog_neg_btn, Integer.valueOf(R.drawable.ic_ticket_cancel), new TicketActionDispatcher((ViewTicketHolder)payload, 1));
				}
				
				if(data.contains(TicketAction.SET_EXPIRATION_DATE)) {
					addDefaultRow(list, ctx, R.string.terminate_ticket, R.color.text_dialog_neg_btn, Integer.valueOf(R.drawable.ic_ticket_cancel), new TicketActionDispatcher((ViewTicketHolder)payload, 2));
				}
				
				if(data.contains(TicketAction.CHANGE_START_DATE)) {
					addDefaultRow(list, ctx, R.string.change_start_time, R.color.secondary_flat, Integer.valueOf(R.drawable.ic_ticket_start_time), new TicketActionDispatcher((ViewTicketHolder)payload, 3));
				}
				
				if(data.contains(TicketAction.START_NOW)) {
					// START_NOW is the only row with its own background; the others get the
					// default clickable background through addDefaultRow.
					addRow(list, ctx, R.string.start_ticket_now, R.color.fixed_white, Integer.valueOf(R.drawable.ic_ticket_start_now), R.color.colored_btn_bg, new TicketActionDispatcher((ViewTicketHolder)payload, 4));
				}
				
				if(data.contains(TicketAction.CHANGE_ZONES)) {
					addDefaultRow(list, ctx, R.string.change_ticket, R.color.secondary_flat, Integer.valueOf(R.drawable.ic_ticket_extra_zones), new TicketActionDispatcher((ViewTicketHolder)payload, 5));
				}
				
				if(data.contains(TicketAction.ADDITIONAL_TICKET)) {
					addDefaultRow(list, ctx, R.string.extra_zones, R.color.secondary_flat, Integer.valueOf(R.drawable.ic_ticket_extra_zones), new TicketActionDispatcher((ViewTicketHolder)payload, 6));
				}
				
				if(data.contains(TicketAction.REPEAT_PURCHASE)) {
					addDefaultRow(list, ctx, R.string.repeat_purchase, R.color.secondary_flat, Integer.valueOf(R.drawable.ic_ticket_rebuy), new TicketActionDispatcher((ViewTicketHolder)payload, 7));
				}
				
				// all rows have been added
				panel.setButtons(list);
			}
			break;
			
		}
	}
	
	/**
	 * Builds one row from the label text and color resources and the background color. When an
	 * icon id is given, it adds a left icon tinted with the label color. The click listener wraps
	 * the dispatcher, and the row is appended to container.
	 */
	public static void addRow(final ArrayList<ClickableRow> container, final Context ctx, final int labelResId, final int labelColorResId, final Integer iconId, final int backgroundColorResId, final TicketActionDispatcher dispatcher) {
		final ClickableRow row = new ClickableRow(ctx);
		row.setBackgroundColor(ctx.getColor(backgroundColorResId));
		row.setLabel(labelResId);
		row.setLabelColor(ctx.getColor(labelColorResId));
		
		if(iconId != null) {
			row.setIconColor(ctx.getColor(labelColorResId));
			row.setLeftIcon(DrawableLoader.getDrawable(ctx, iconId.intValue()));
		}
		
		row.setOnClickListener(new ClickCallbackListener(dispatcher, 1));
		container.add(row);
	}
	
	/**
	 * Same as addRow, with the default clickable element background.
	 */
	public static void addDefaultRow(final ArrayList<ClickableRow> container, final Context ctx, final int labelResId, final int labelColorResId, final Integer iconId, final TicketActionDispatcher dispatcher) {
		addRow(container, ctx, labelResId, labelColorResId, iconId, R.color.clickable_element_default, dispatcher);
	}
	
	
	
	@Override
	public final void onError(final AppException e) {
		// Kind 0 still leaves the launcher by opening the purchase list, so a failed lookup
		// behaves like a missing ticket. Other kinds only log the error and never call setButtons.
		switch(this.kind) {
			case DEFAULT_KIND:
				Intent intent = ListPurchasesIntents.createIntent(this.context);
				((LauncherFragment)this.target).startActivity(intent);
			break;
			
			default:
				Logger2.logError(TicketCardPanel.CLASS_NAME, "Could not identify avail. options", e, null, 24);
			break;
			
		}
	}
}
