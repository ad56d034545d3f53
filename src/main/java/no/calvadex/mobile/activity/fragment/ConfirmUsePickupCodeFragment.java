package no.calvadex.mobile.activity.fragment;

import account.AccountState;

import accountconfig.AccountConfig;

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

import appstatus.AppStatusDataStore;

import checks.NullChecks;

import collections.CollectionHelpers;

import common.UiHelpers;

import contracts.StartForResultContract;

import databinding.ConfirmUsePickupCodeFragmentBinding;
import databinding.PickupCodeSummaryPanelBinding;

import db.DialogController;
import db.OfflineSnackbarController;

import delegates.ValueDelegate;

import dialogs.ProgressDialogs;

import downloads.DownloadTicketTask;

import extensions.CommonExtensions;

import formatting.ValidityFormatter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import lazyvalues.LazyHolder;
import lazyvalues.LazyValue;

import logconfig.LogConfig;

import logs.AppLog;

import no.fylkestrafikk.tromsbillett.R;
import no.calvadex.mobile.controller.fragment.FragmentControllerBase;
import no.calvadex.mobile.view.module.PickupCodeSummaryPanel;

import progress.ProgressDialogFragment;

import properties.DelegatedProperty;

import providers.FragmentArgumentProvider;

import reflection.PropertyRef;
import reflection.ReflectionSupport;

import requests.RequestRunner;

import screens.ConfirmUsePickupCodeBindingFactory;
import screens.ConfirmUsePickupCodeCompanion;
import screens.DownloadTicketHandler;
import screens.NewPasswordCompanion;
import screens.NewPasswordMode;

import settings.PreferenceStore;
import settings.TermsOfUseStatus;

import text.TextFormatting;

import tickets.TicketDetails;
import tickets.TicketState;

import travellers.TravellerCategory;

import validity.LabelledText;
import validity.ValidityLabel;
import validity.ValidityTexts;

import viewmodel.EmptyViewModelExtras;
import viewmodel.ViewModelExtras;

public final class ConfirmUsePickupCodeFragment extends FragmentControllerBase {
    public static final int $stable = 8;
    private static final String TAG = ConfirmUsePickupCodeFragment.class.getName();
    private DialogController dialogController;
    private OfflineSnackbarController offlineSnackbarController;
    private final ActivityResultLauncher newPasswordResultLauncher;
    private final ValueDelegate bindingDelegate = UiHelpers.viewBinding(this, ConfirmUsePickupCodeBindingFactory.INSTANCE);
    private final LazyValue ticketDetailsDelegate = new LazyHolder(new FragmentArgumentProvider(this, 2));
    public static final DelegatedProperty[] $$delegatedProperties;

    static {
        PropertyRef bindingProperty = new PropertyRef(ConfirmUsePickupCodeFragment.class, "binding", "getBinding()Lno/calvadex/mobile/databinding/ConfirmUsePickupCodeFragmentBinding;", 0);
        ReflectionSupport.factory.getClass();
        $$delegatedProperties = new DelegatedProperty[]{bindingProperty};
    }

    public static final ConfirmUsePickupCodeCompanion Companion = new ConfirmUsePickupCodeCompanion();

    public ConfirmUsePickupCodeFragment() {
        super(R.layout.confirm_use_pickup_code_fragment);
        // The launcher is registered in the constructor because registration must happen before
        // the fragment is created.
        ActivityResultLauncher registerForActivityResult = registerForActivityResult(new StartForResultContract(), result -> onNewPasswordResult(this, result));
        NullChecks.checkValue(registerForActivityResult, "registerForActivityResul\u2026wTicket()\n        }\n    }");
        this.newPasswordResultLauncher = registerForActivityResult;
    }

    private final void downloadAndShowTicket() {
        // Returns early when the UI is inactive or detached so results arriving late do not touch
        // a dead fragment.
        if (!UiHelpers.isUiActive(this)) {
            return;
        }
        Context context = getContext();
        if (context == null) {
            return;
        }
        // Stores the terms of use version as accepted when it is not yet
        if (!TermsOfUseStatus.instance.isAccepted(context)) {
            CommonExtensions.putInt(PreferenceStore.instance.getPreferences(context), "TermsOfUse.AcceptedVersion", 3);
        }
        int mode = AccountConfig.mode;
        // Without a password the download is deferred: the new-password screen is launched, and
        // onNewPasswordResult resumes the download only if it returns RESULT_OK.
        if (!AccountState.hasPassword(context)) {
            NewPasswordCompanion companion = NewPasswordFragment.Companion;
            NewPasswordMode passwordMode = NewPasswordMode.NEW_PASSWORD_PRIMARY;
            companion.getClass();
            this.newPasswordResultLauncher.launch(NewPasswordCompanion.createIntent(context, passwordMode), null);
            return;
        }
        int requestCode = ProgressDialogFragment.requestCode;
        // Skips showing a second spinner when one is already attached, e.g. after a retry or a
        // password round trip.
        if (ProgressDialogs.findProgressDialog(getParentFragmentManager()) == null) {
            String string = getString(R.string.dialog_downloading_ticket_spinner);
            NullChecks.checkValue(string, "getString(R.string.dialo\u2026wnloading_ticket_spinner)");
            ProgressDialogs.newProgressDialog(string).showForTarget(this, 3411);
        }
        TicketDetails ticketDetails = getTicketDetails();
        NullChecks.checkValue(ticketDetails, "ticketDetails");
        AppStatusDataStore appStatusDataStore = getAppStatusDataStore();
        // Both controllers are set in onCreate; reaching here earlier throws an uninitialized
        // error instead of downloading.
        DialogController dialogController = this.dialogController;
        if (dialogController == null) {
            NullChecks.throwUninitialized("dialogController");
            throw null;
        }
        OfflineSnackbarController offlineSnackbarController = this.offlineSnackbarController;
        if (offlineSnackbarController != null) {
            DownloadTicketHandler handler = new DownloadTicketHandler(context, this, dialogController, offlineSnackbarController);
            NullChecks.checkParameter(appStatusDataStore, "appStatusDataStore");
            RequestRunner.run(appStatusDataStore, handler, new DownloadTicketTask(appStatusDataStore, ticketDetails, null));
            return;
        }
        NullChecks.throwUninitialized("offlineSnackbarController");
        throw null;
    }

    private static final void onNewPasswordResult(ConfirmUsePickupCodeFragment confirmUsePickupCodeFragment, ActivityResult result) {
        NullChecks.checkParameter(confirmUsePickupCodeFragment, "this$0");
        // -1 is Activity.RESULT_OK; a cancelled password screen leaves the ticket undownloaded.
        if (result.getResultCode() == -1) {
            confirmUsePickupCodeFragment.downloadAndShowTicket();
        }
    }

    private final void setupStartTicketBeforeTextInfo() {
        String string;
        String string2;
        Context context = getContext();
        if (context != null) {
            TextView textView = getBinding().startTicketBeforeText;
            // A known start time wins over the generic count text: future times say the ticket
            // starts, past or current times say it started.
            Long l = getTicketDetails().startTime;
            if (l != null) {
                long longValue = l.longValue();
                if (System.currentTimeMillis() < longValue) {
                    string2 = getString(R.string.ticket_starts, TextFormatting.formatDateTime(longValue, context, false, true, true, 2));
                } else {
                    string2 = getString(R.string.ticket_started, TextFormatting.formatDateTime(longValue, context, false, true, true, 2));
                }
                if (string2 != null) {
                    textView.setText(string2);
                    return;
                }
            }
            // Without a start time the text falls back to the count, with a singular string only
            // for exactly 1 and the plural, with the number, for anything else including 0.
            if (getTicketDetails().ticketType.startBeforeCount == 1) {
                string = getString(R.string.start_ticket_before_singular);
            } else {
                string = getString(R.string.start_ticket_before_plural, Long.valueOf(getTicketDetails().ticketType.startBeforeCount));
            }
            textView.setText(string);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        boolean loggingEnabled = LogConfig.enabled;
        String tag = TAG;
        NullChecks.checkValue(tag, "TAG");
        AppLog.debug(tag, "Got activityResult requestCode " + requestCode + "/ resultCode: " + resultCode);
        // Only request code 4056 resumes the download on RESULT_OK; other codes go to the base
        // class.
        if (requestCode == 4056) {
            if (resultCode == -1) {
                downloadAndShowTicket();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Controllers are added before super.onCreate so they take part in the lifecycle callbacks
        // the base class dispatches from there.
        this.dialogController = addController(new DialogController(this));
        this.offlineSnackbarController = addController(new OfflineSnackbarController(this));
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        View view = getView();
        if (view != null) {
            // The terms link is bound on every start from the ticket type's terms link.
            View findViewById = view.findViewById(R.id.terms_of_use_link_txt);
            NullChecks.checkValue(findViewById, "view.findViewById(R.id.terms_of_use_link_txt)");
            CommonExtensions.bindLink(findViewById, getTicketDetails().ticketType.terms.link);
            // super.onStart is only called when a view exists.
            super.onStart();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        NullChecks.checkParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        PickupCodeSummaryPanel pickupCodeSummaryPanel = getBinding().pickupCodeSummaryPanel;
        TicketDetails ticketDetails = getTicketDetails();
        NullChecks.checkValue(ticketDetails, "ticketDetails");
        pickupCodeSummaryPanel.getClass();
        Context context = pickupCodeSummaryPanel.getContext();
        if (context != null) {
            PickupCodeSummaryPanelBinding panelBinding = pickupCodeSummaryPanel.binding;
            Drawable background = panelBinding.statusIndicator.getBackground();
            GradientDrawable gradientDrawable = null;
            // Only a GradientDrawable background can be recoloured; any other background keeps its
            // colour.
            if (background instanceof GradientDrawable) {
                gradientDrawable = (GradientDrawable) background;
            }
            if (gradientDrawable != null) {
                gradientDrawable.setColor(context.getColor(TicketState.CREATED.getColorRes()));
            }
            panelBinding.titleText.setText(ticketDetails.name);
            TextView textView = panelBinding.validityText;
            String str = ValidityTexts.text;
            LabelledText validity = ValidityFormatter.format(ValidityLabel.VALID_IN, context, ticketDetails.zones, false, ticketDetails.ticketType);
            textView.setText(validity.label + " " + TextFormatting.capitalize(validity.value.toString()));
            TextView textView2 = (TextView) panelBinding.travellersText;
            String travellerText = ticketDetails.travellerDescription;
            // A ready-made traveller description is preferred; otherwise each category count
            // becomes "<count> <label>", joined with ", ", e.g. counts of 2 and 1 give "2 <label>,
            // 1 <label>".
            if (travellerText == null) {
                // Builds "<count> <category>" entries from the traveller counts
                Map map = ticketDetails.travellers.counts;
                ArrayList arrayList = new ArrayList(map.size());
                Iterator it = map.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry entry = (Map.Entry) it.next();
                    arrayList.add(((Number) entry.getValue()).intValue() + " " + ((TravellerCategory) entry.getKey()).label.getText(((Number) entry.getValue()).intValue(), false));
                }
                travellerText = CollectionHelpers.join(arrayList, ", ", null, null, null, 62);
            }
            textView2.setText(travellerText);
            panelBinding.pickupCodeText.setText(context.getString(R.string.pickup_code, ticketDetails.pickupCode));
            ((ConstraintLayout) panelBinding.container).setClickable(false);
            ((ConstraintLayout) panelBinding.container).setFocusable(false);
        }
        // Runs after the panel is filled, so the start text depends only on the ticket details,
        // not the panel state.
        setupStartTicketBeforeTextInfo();
        getBinding().downloadButton.setOnClickListener(clickedView -> onDownloadClick(this, clickedView));
    }

    private final ConfirmUsePickupCodeFragmentBinding getBinding() {
        return (ConfirmUsePickupCodeFragmentBinding) this.bindingDelegate.getValue(this, $$delegatedProperties[0]);
    }

    private final TicketDetails getTicketDetails() {
        return (TicketDetails) this.ticketDetailsDelegate.getValue();
    }

    private static final void onDownloadClick(ConfirmUsePickupCodeFragment confirmUsePickupCodeFragment, View view) {
        NullChecks.checkParameter(confirmUsePickupCodeFragment, "this$0");
        confirmUsePickupCodeFragment.downloadAndShowTicket();
    }

    @Override
    public ViewModelExtras getDefaultViewModelCreationExtras() {
        // Returns empty extras, so view models created from this fragment get no default creation
        // arguments.
        return EmptyViewModelExtras.INSTANCE;
    }
}
