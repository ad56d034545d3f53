/*
 * Toggles the sticky ticket notification setting when its row is clicked. The new value is the
 * opposite of BackupSupport.isEnabled. It is written to preferences, logged as an analytics event
 * and shown on the row's switch and sublabel. A ContextOnlyTask then runs through
 * CreationExtrasLambda with the presenter's data store and trace id.
 */
package app.notifications;

import android.content.Context;
import android.view.View;

import java.util.LinkedHashMap;
import java.util.Map;

import sync.CreationExtrasLambda;

import no.fylkestrafikk.tromsbillett.R;
import no.calvadex.mobile.activity.fragment.ContextOnlyTask;
import no.calvadex.mobile.restful.TraceId;
import no.calvadex.mobile.view.module.ElementButton;

import analytics.AnalyticsLogger;

import common.InfoPageUiKt;

import util.Checks;

import instance.BackupSupport;
import instance.PrefKeys;
import instance.PreferencesHolder;

public final class StickyNotificationClickListener implements View.OnClickListener {
    public final Context context;
    public final ElementButton button;
    public final NotificationSettingsPresenter presenter;
    /**
     * When true, turning the setting on also shows the bad-brand info text under the row.
     */
    public final boolean showBrandWarning;

    public StickyNotificationClickListener(Context context, NotificationSettingsPresenter notificationSettingsPresenter, ElementButton elementButton, boolean z) {
        this.context = context;
        this.presenter = notificationSettingsPresenter;
        this.button = elementButton;
        this.showBrandWarning = z;
    }

    @Override
    public final void onClick(View view) {
        Context context = this.context;
        Checks.checkNotNullParameter(context, "$context");
        NotificationSettingsPresenter notificationSettingsPresenter = this.presenter;
        Checks.checkNotNullParameter(notificationSettingsPresenter, "this$0");
        ElementButton elementButton = this.button;
        Checks.checkNotNullParameter(elementButton, "$this_with");
        int i = PrefKeys.value;
        // The current value is read from BackupSupport.isEnabled, not from the button, and
        // inverted: true stores false and false stores true.
        boolean z = !BackupSupport.isEnabled(context);
        InfoPageUiKt.putBooleanPref(PreferencesHolder.defaultSettings.getSettingsFor(context), "TicketNotificationSettings.StickyTicketNotification", z);
        TraceId traceId = notificationSettingsPresenter.traceId;
        Checks.checkNotNullParameter(traceId, "traceId");
        Map linkedHashMap = new LinkedHashMap();
        linkedHashMap.put("action", z ? "enabled" : "disabled");
        AnalyticsLogger.logEvent(context, traceId, "sticky_notification", linkedHashMap);
        elementButton.setSwitch(z);
        // Turning the setting off always clears the sublabel, because null is passed whenever z is
        // false.
        elementButton.setSubLabel((z && this.showBrandWarning) ? notificationSettingsPresenter.hostFragment.getString(R.string.sticky_notifications_bad_brand_info) : null);
        CreationExtrasLambda.execute(notificationSettingsPresenter.dataStoreManager, notificationSettingsPresenter.traceId, new ContextOnlyTask(1, context));
    }
}
