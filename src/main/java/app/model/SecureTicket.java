/*
 * Adds display checks to a wrapped ticket: whether its QR code or animation can be shown at a
 * given moment, and whether it is valid now. It copies the wrapper's fields into the base class
 * and keeps the EncodedTicket, whose ticketRef and encoded strings these checks read. That ticket
 * must already be parsed, or construction throws.
 */
package app.model;

import java.util.List;
import java.util.Locale;

import app.ticket4.CollectionFactory;
import app.model.status.TicketStatus;
import app.security.PayloadKeys;
import analytics.AnalyticsLogger;
import app.util2.AppUtilsKt;

public final class SecureTicket extends TicketWrapper {
    public final EncodedTicket rawTicket;
    /**
     * Statuses that block both the QR code and the animation, whatever the time windows say.
     */
    public final List invalidStatuses;

    public SecureTicket(EncodedTicket secureRaw, TicketWrapper ticketAndInfo) {
        super(secureRaw.getTicket(), ticketAndInfo.actionDef, ticketAndInfo.productTemplate, ticketAndInfo.profiles, ticketAndInfo.locations, ticketAndInfo.groupSortKey, ticketAndInfo.suggestionPrice);
        this.rawTicket = secureRaw;
        this.invalidStatuses = CollectionFactory.toList(new TicketStatus[]{TicketStatus.CANCELLED, TicketStatus.RECONSTRUCTED, TicketStatus.TEMPORARILY_INVALID});
    }

    public final String getCountryPrefix() {
        EncodedTicket encodedTicket = this.rawTicket;
        String orgId = "";
        if (encodedTicket.qrCode.length() != 0) {
            String payloadKey = PayloadKeys.PAYLOAD_KEY;
            String strMd5Hex = AppUtilsKt.md5Hex(AnalyticsLogger.decode(encodedTicket.animation));
            // Returns the first two hex characters of the digest in upper case, or an empty string
            // if the digest text is shorter than two characters.
            return strMd5Hex.length() >= 2 ? strMd5Hex.substring(0, 2).toUpperCase(Locale.ENGLISH) : orgId;
        }
        return orgId;
    }

    public final boolean isExpired() {
        return System.currentTimeMillis() > getConfirmMillis() && isValidNow();
    }

    public final boolean isAnimationAvailable(long nowMs) {
        TicketStatus ticketStatusComputeStatus = computeStatus(nowMs);
        if (!this.invalidStatuses.contains(ticketStatusComputeStatus)) {
            TicketInfo ticketInfo = this.raw;
            // A carnet with no active consumption never shows, whatever its status.
            if (ticketInfo.isCarnet()) {
                CarnetDetails carnetDetails = ticketInfo.getCarnetDetails();
                if ((carnetDetails != null ? carnetDetails.getActiveConsumption() : null) == null) {
                    return false;
                }
            }
            if (ticketStatusComputeStatus != TicketStatus.VALID) {
                long millisPerSecond = 1000;
                // When the status is not VALID, now must lie strictly inside the window. With a
                // start of 100 s and an end of 200 s, nowMs 150000 passes, while 100000 or 200000
                // fails. A VALID ticket skips this check.
                if (ticketInfo.animationStartSeconds * millisPerSecond >= nowMs || ticketInfo.animationEndSeconds * millisPerSecond <= nowMs) {
                    return false;
                }
            }
            return this.rawTicket.animation.length() > 0;
        }
        return false;
    }

    public final boolean isQrAvailable(long nowMs) {
        TicketStatus ticketStatusComputeStatus = computeStatus(nowMs);
        if (!this.invalidStatuses.contains(ticketStatusComputeStatus)) {
            TicketInfo ticketInfo = this.raw;
            if (ticketInfo.isCarnet()) {
                CarnetDetails carnetDetails = ticketInfo.getCarnetDetails();
                if ((carnetDetails != null ? carnetDetails.getActiveConsumption() : null) == null) {
                    return false;
                }
            }
            if (ticketStatusComputeStatus != TicketStatus.VALID) {
                long millisPerSecond = 1000;
                // The QR code uses the same strict window test as the animation, but with its own
                // start and end seconds.
                if (ticketInfo.qrStartSeconds * millisPerSecond >= nowMs || ticketInfo.qrEndSeconds * millisPerSecond <= nowMs) {
                    return false;
                }
            }
            return this.rawTicket.qrCode.length() > 0;
        }
        return false;
    }

    public final boolean isValidNow() {
        // An unconfirmed ticket, one whose confirm time is zero, is never valid. An expiry of zero
        // means there is no expiry limit.
        if (getConfirmMillis() == 0) {
            return false;
        }
        long jCurrentTimeMillis = System.currentTimeMillis();
        return (getExpiryMillis() == 0 || jCurrentTimeMillis <= getExpiryMillis()) && !isCancelledByTime() && this.raw.cancelledSeconds == 0 && this.rawTicket.getTicketRef().length() > 0;
    }

    public final boolean isAvailableAt(long now) {
        // Short-circuits: when the QR check passes, the animation check does not run, so
        // computeStatus may be called once or twice.
        return isQrAvailable(now) || isAnimationAvailable(now);
    }
}
