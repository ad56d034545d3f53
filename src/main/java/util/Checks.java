/*
 * Forwards Kotlin's runtime null checks and equality test to Intrinsics so Java code can call them
 * through this class, and adds a shortcut that opens a notification channel's system settings. The
 * null checks throw when the value is null, naming the parameter or expression; areEqual treats
 * two nulls as equal.
 */
package util;

import kotlin.jvm.internal.Intrinsics;

/** The Kotlin runtime's null checks under the name the decompiled Java imports (kotlin.jvm.internal.Intrinsics). */
public final class Checks {
    private Checks() {
    }

    public static void checkNotNullParameter(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkNotNullExpressionValue(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    /**
     * Opens the system settings of the app's notification channel [channelId] (the settings rows of
     * a blocked channel: app.notifications.HelpLinkClickListener).
     */
    public static void openScreen(android.app.Activity activity, String channelId) {
        navigation.NotificationSettingsNavigationKt.openNotificationSettings(activity, channelId);
    }
}
