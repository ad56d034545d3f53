/*
 * Shows a pickup code's ticket summary and lets the user download the ticket. Ticket details come
 * lazily from the fragment arguments, and onViewCreated fills the summary panel and start-time
 * text and wires the download button to downloadAndShowTicket. That method marks the terms as
 * accepted and sends a user without a password through the new-password screen first, whose
 * RESULT_OK resumes the download. It then shows a progress dialog and runs
 * ConfirmPickupCodeCoroutine through RequestRunner with a FragmentResultHandler. The controllers
 * that method needs are created in onCreate, so the download must not start before onCreate has
 * run.
 */
package no.calvadex.mobile.activity.fragment;

import account.AppPreferences;
import account.TermsOfUse;
import account.UserAccount;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.upgrade.AppStatusHolder;

import checks.NullChecks;

import kotlin.collections.CollectionsKt;

import common.UiHelpers;

import androidx.activity.result.contract.ActivityResultContracts;

import databinding.ConfirmUsePickupCodeFragmentBinding;
import app.ui.binding.PickupCodeSummaryPanelBinding;

import app.fragment.controller.ErrorDialogController;
import app.fragment.controller.OfflineSnackbarController;

import viewbinding.FragmentViewBindingDelegate;

import app.payment2.TicketService;

import app.pickup2.ConfirmPickupCodeCoroutine;

import extensions.CommonExtensions;

import app.model.ValidAreaText;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.service.Logger2;

import no.fylkestrafikk.tromsbillett.R;
import no.calvadex.mobile.controller.fragment.FragmentControllerBase;
import no.calvadex.mobile.view.module.PickupCodeSummaryPanel;

import kotlin.reflect.KProperty;

import providers.FragmentArgumentProvider;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import requests.RequestRunner;

import screens.ConfirmUsePickupCodeBindingFactory;
import screens.ConfirmUsePickupCodeCompanion;

import text.TextFormatting;

import app.pickup.PickupCode;
import app.pickup.PickupStatus;
import app.pickup.StatusColor;
import no.calvadex.mobile.view.module.TicketRowStatusKt;

import app.purchase.ListItem;

import app.model.ValidAreaPrefix;

import androidx.lifecycle.viewmodel.CreationExtras;

public final class ConfirmUsePickupCodeFragment extends FragmentControllerBase {
    public static final int $stable = 8;
    private static final String TAG = ConfirmUsePickupCodeFragment.class.getName();
    /**
     * Both controllers are assigned in onCreate and stay null until then; downloadAndShowTicket
     * throws if it finds either one unset.
     */
    private ErrorDialogController dialogController;
    private OfflineSnackbarController offlineSnackbarController;
    private final ActivityResultLauncher newPasswordResultLauncher;
    /**
     * Inflates the view binding lazily through ConfirmUsePickupCodeBindingFactory; read it only
     * through getBinding, which passes the property reference from $$delegatedProperties as the
     * key.
     */
    private final FragmentViewBindingDelegate bindingDelegate = UiHelpers.viewBinding(this, ConfirmUsePickupCodeBindingFactory.INSTANCE);
    /**
     * Resolves the PickupCode argument on first access and caches it, so every getTicketDetails
     * call sees the same object.
     */
    private final Lazy ticketDetailsDelegate = LazyKt.lazy(new FragmentArgumentProvider(this, 2));
    public static final KProperty[] $$delegatedProperties;

    static {
        // Builds the Kotlin property reference for binding that getBinding hands to the delegate;
        // it is the only entry of $$delegatedProperties.
        PropertyReference1Impl bindingProperty = new PropertyReference1Impl(ConfirmUsePickupCodeFragment.class, "binding", "getBinding()Lno/calvadex/mobile/databinding/ConfirmUsePickupCodeFragmentBinding;", 0);
        Reflection.property1(bindingProperty);
        $$delegatedProperties = new KProperty[]{bindingProperty};
    }

    public static final ConfirmUsePickupCodeCompanion Companion = new ConfirmUsePickupCodeCompanion();

    public ConfirmUsePickupCodeFragment() {
        super(R.layout.confirm_use_pickup_code_fragment);
        // Registration happens in the constructor because the Activity Result API requires
        // launchers to be registered before the fragment is created; the callback forwards to
        // onNewPasswordResult.
        ActivityResultLauncher registerForActivityResult = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> onNewPasswordResult(this, result));
        NullChecks.checkValue(registerForActivityResult, "registerForActivityResul\u2026wTicket()\n        }\n    }");
        this.newPasswordResultLauncher = registerForActivityResult;
    }

    private final void downloadAndShowTicket() {
        // Returns quietly when the UI is no longer active or the fragment has no context, so a
        // late click or result does nothing.
        if (!UiHelpers.isUiActive(this)) {
            return;
        }
        Context context = getContext();
        if (context == null) {
            return;
        }
        // Stores the terms of use version as accepted when it is not yet
        if (!TermsOfUse.isAccepted(context)) {
            CommonExtensions.putInt(AppPreferences.from(context), "TermsOfUse.AcceptedVersion", 3);
        }
        // Without a stored password the download is deferred: the new-password screen is launched
        // in primary mode, and onNewPasswordResult calls this method again on RESULT_OK, when this
        // check then passes.
        if (!UserAccount.hasPassword(context)) {
            NewPasswordFragment.Companion companion = NewPasswordFragment.Companion;
            NewPasswordMode passwordMode = NewPasswordMode.NEW_PASSWORD_PRIMARY;
            companion.getClass();
            this.newPasswordResultLauncher.launch(companion.createIntent(context, passwordMode), null);
            return;
        }
        // Reuses a progress dialog already present in the parent fragment manager, so a repeated
        // tap or a rerun after the password screen does not stack a second spinner.
        if (TicketService.findDialog(getParentFragmentManager()) == null) {
            String string = getString(R.string.dialog_downloading_ticket_spinner);
            NullChecks.checkValue(string, "getString(R.string.dialo\u2026wnloading_ticket_spinner)");
            TicketService.newProgressDialog(string).showWithTarget(this, 3411);
        }
        PickupCode ticketDetails = getTicketDetails();
        NullChecks.checkValue(ticketDetails, "ticketDetails");
        AppStatusHolder appStatusDataStore = getDataStoreManager();
        ErrorDialogController dialogController = this.dialogController;
        // Reaching here before onCreate finds the controller still null and throws it as
        // uninitialized.
        if (dialogController == null) {
            NullChecks.throwUninitialized("dialogController");
            throw null;
        }
        OfflineSnackbarController offlineSnackbarController = this.offlineSnackbarController;
        if (offlineSnackbarController != null) {
            // The handler is built from the context, this fragment and both controllers, and goes
            // to RequestRunner with a ConfirmPickupCodeCoroutine for this pickup code;
            // RequestRunner and the coroutine each get getFragmentTraceId().
            FragmentResultHandler handler = new FragmentResultHandler(context, this, dialogController, offlineSnackbarController);
            NullChecks.checkParameter(appStatusDataStore, "appStatusDataStore");
            RequestRunner.run(appStatusDataStore, getFragmentTraceId(), handler, new ConfirmPickupCodeCoroutine(ticketDetails.pickupCode, null, appStatusDataStore, getFragmentTraceId()));
            return;
        }
        NullChecks.throwUninitialized("offlineSnackbarController");
        throw null;
    }

    private static final void onNewPasswordResult(ConfirmUsePickupCodeFragment confirmUsePickupCodeFragment, ActivityResult result) {
        NullChecks.checkParameter(confirmUsePickupCodeFragment, "this$0");
        // A cancelled password screen leaves the ticket undownloaded.
        if (result.getResultCode() == Activity.RESULT_OK) {
            confirmUsePickupCodeFragment.downloadAndShowTicket();
        }
    }

    /**
     * Fills startTicketBeforeText: when pickupCodeId is set, its value is treated as epoch
     * milliseconds and the text says the ticket starts or started at that formatted time; when it
     * is null, the valid-days text is used instead.
     */
    private final void setupStartTicketBeforeTextInfo() {
        String string;
        String string2;
        Context context = getContext();
        if (context != null) {
            TextView textView = getBinding().startTicketBeforeText;
            Long l = getTicketDetails().pickupCodeId;
            if (l != null) {
                long longValue = l.longValue();
                // Only a strictly future time reads as starts; a time equal to or before now reads
                // as started.
                if (System.currentTimeMillis() < longValue) {
                    string2 = getString(R.string.ticket_starts, TextFormatting.formatDateTime(longValue, context, false, true, true));
                } else {
                    string2 = getString(R.string.ticket_started, TextFormatting.formatDateTime(longValue, context, false, true, true));
                }
                if (string2 != null) {
                    textView.setText(string2);
                    return;
                }
            }
            // Exactly one valid day uses the singular string; any other count, for example 7, is
            // passed as a Long into the plural string.
            if (getTicketDetails().productTemplate.getValidDays() == 1) {
                string = getString(R.string.start_ticket_before_singular);
            } else {
                string = getString(R.string.start_ticket_before_plural, Long.valueOf(getTicketDetails().productTemplate.getValidDays()));
            }
            textView.setText(string);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        String tag = TAG;
        NullChecks.checkValue(tag, "TAG");
        Logger2.log(tag, "Got activityResult requestCode " + requestCode + "/ resultCode: " + resultCode, true);
        // Every result is logged first; only request code 4056 is handled here, and only RESULT_OK
        // restarts the download, while any other request code goes to the superclass.
        if (requestCode == 4056) {
            if (resultCode == Activity.RESULT_OK) {
                downloadAndShowTicket();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The controllers are registered through addController before super.onCreate and must
        // exist before downloadAndShowTicket can run.
        this.dialogController = addController(new ErrorDialogController(this, getDataStoreManager(), getFragmentTraceId()));
        this.offlineSnackbarController = addController(new OfflineSnackbarController(this));
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        View view = getView();
        if (view != null) {
            // The terms-of-use link points at the terms of the ticket's product owner and is
            // rebound on each start.
            View findViewById = view.findViewById(R.id.terms_of_use_link_txt);
            NullChecks.checkValue(findViewById, "view.findViewById(R.id.terms_of_use_link_txt)");
            CommonExtensions.bindLink(findViewById, getTicketDetails().productTemplate.productOwner.getTermsOfUse());
            super.onStart();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        NullChecks.checkParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Fills the summary panel from the ticket details; the whole block is skipped when the
        // panel has no context, but the start-time text and button setup below still run.
        PickupCodeSummaryPanel pickupCodeSummaryPanel = getBinding().pickupCodeSummaryPanel;
        PickupCode ticketDetails = getTicketDetails();
        NullChecks.checkValue(ticketDetails, "ticketDetails");
        pickupCodeSummaryPanel.getClass();
        Context context = pickupCodeSummaryPanel.getContext();
        if (context != null) {
            PickupCodeSummaryPanelBinding panelBinding = pickupCodeSummaryPanel.binding;
            Drawable background = panelBinding.banner.getBackground();
            GradientDrawable gradientDrawable = null;
            // The banner is tinted with the colour for the CREATED status only when its background
            // is a GradientDrawable; other backgrounds are left unchanged.
            if (background instanceof GradientDrawable) {
                gradientDrawable = (GradientDrawable) background;
            }
            if (gradientDrawable != null) {
                gradientDrawable.setColor(context.getColor(TicketRowStatusKt.getColor(StatusColor.fromStatus(PickupStatus.CREATED))));
            }
            panelBinding.nameTxt.setText(ticketDetails.productTemplate.getName());
            TextView textView = panelBinding.statusTxt;
            ValidAreaText validity = ValidAreaText.create(ValidAreaPrefix.VALID_IN, context, ticketDetails.validArea, false, ticketDetails.productTemplate);
            // Shows the validity description, a space, then the area reference with its first
            // letter capitalized.
            textView.setText(validity.getDesc() + " " + TextFormatting.capitalize(validity.getAreaReference().toString()));
            TextView textView2 = (TextView) panelBinding.travelersTxt;
            String travellerText = null; // the summary (app.pickup.PickupCode) has no ready-made traveller text
            if (travellerText == null) {
                // Builds "<count> <category>" entries from the traveller counts
                Map map = ticketDetails.profiles.profileToCount;
                ArrayList arrayList = new ArrayList(map.size());
                Iterator it = map.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry entry = (Map.Entry) it.next();
                    // Each entry is the count followed by the category name chosen for that count;
                    // for example, a count of 2 becomes "2 " plus getNameForCount(2, false).
                    arrayList.add(((Number) entry.getValue()).intValue() + " " + ((ListItem) entry.getKey()).profileText.getNameForCount(((Number) entry.getValue()).intValue(), false));
                }
                // A limit of -1 means no limit, so the "..." truncation marker is never applied;
                // entries are joined with ", " in map iteration order, and an empty map gives an
                // empty string.
                travellerText = CollectionsKt.joinToString(arrayList, ", ", "", "", -1, "...", null);
            }
            textView2.setText(travellerText);
            // The zone field is reused to show the pickup code, and the purchase row below is made
            // non-clickable and non-focusable so the panel is display-only.
            panelBinding.zoneTxt.setText(context.getString(R.string.pickup_code, ticketDetails.pickupCode));
            ((ConstraintLayout) panelBinding.purchaseRow).setClickable(false);
            ((ConstraintLayout) panelBinding.purchaseRow).setFocusable(false);
        }
        setupStartTicketBeforeTextInfo();
        // Each tap reruns downloadAndShowTicket, which itself avoids opening a second progress
        // dialog.
        getBinding().downloadButton.setOnClickListener(clickedView -> onDownloadClick(this, clickedView));
    }

    private final ConfirmUsePickupCodeFragmentBinding getBinding() {
        return (ConfirmUsePickupCodeFragmentBinding) this.bindingDelegate.getValue(this, $$delegatedProperties[0]);
    }

    private final PickupCode getTicketDetails() {
        return (PickupCode) this.ticketDetailsDelegate.getValue();
    }

    private static final void onDownloadClick(ConfirmUsePickupCodeFragment confirmUsePickupCodeFragment, View view) {
        NullChecks.checkParameter(confirmUsePickupCodeFragment, "this$0");
        confirmUsePickupCodeFragment.downloadAndShowTicket();
    }

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        // Returns empty creation extras in place of the fragment's defaults, so view models
        // created through this fragment's default factory get no extras from it.
        return CreationExtras.Empty.INSTANCE;
    }
}
