/*
 * NotificationManager extensions that look up the app's sticky, ticket and payment-reference
 * channels by their ids.
 */
package pm

import android.app.NotificationChannel
import android.app.NotificationManager
import notifications.NotificationChannels

/** The app's channels as the user has set them (null before API 26 or before they are created). */
fun NotificationManager.stickyChannel(): NotificationChannel? = getNotificationChannel(NotificationChannels.STICKY_TICKET)

/**
 * Same lookup for the ticket channel; null while that channel does not exist.
 */
fun NotificationManager.ticketChannel(): NotificationChannel? = getNotificationChannel(NotificationChannels.TICKET)

fun NotificationManager.paymentReferenceChannel(): NotificationChannel? =
    getNotificationChannel(NotificationChannels.PAYMENT_REFERENCE)
