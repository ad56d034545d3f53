/*
 * Holds one bought ticket in final fields, built either with or without its carnet consumptions,
 * and moves it between components as a Parcelable whose writeToParcel order fixes the layout. The
 * carnet logic rests on remainingConsumptions: a non-null count makes the ticket a carnet, and
 * getCarnetDetails, isCarnetBlocked and isValidNow build on that. Several getters return one field
 * under other names, and the five Seconds fields copy the QR, animation and cancel times when the
 * object is built. wrap joins the row with catalogue entries to make a TicketWrapper, filling in
 * each passenger profile's text as it goes.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel2.ParcelableCreator;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.ticket.OrderType;
import app.ticket.ZoneType;
import app.transit.EnumCompanion;

/**
 * One row of the `tickets` table: a bought ticket as the server's ticket payload gives it
 * (EncodedTicket.parseTicket) and TicketStore reads it back. Times are epoch seconds; 0 means unset.
 * A carnet carries its remaining consumptions, their validity and the consumptions made.
 * The parcel order is the one app.parcel2.ParcelableCreator reads (case 12).
 */
public final class TicketInfo implements Parcelable, ProfileIdHolder {
    public static final EnumCompanion COMPANION = new EnumCompanion(31, 0);
    /** The bundle key a ticket is stored under (ModelFactory.fromBundle, TicketWrapper.toBundle). */
    public static final Key TICKET_KEY = Key.TICKET;
    /**
     * If writeToParcel changes without the reader changing to match, every later field is read at
     * the wrong position.
     */
    public static final Parcelable.Creator<TicketInfo> CREATOR = new ParcelableCreator(12);

    /**
     * equals compares this key, and getProfileId returns it.
     */
    public final int primaryKey;
    /**
     * getId returns this value, and getTicketCode gives it as text.
     */
    public final long ticketId;
    public final long associatedOrderId;
    /**
     * orderType and zoneType must not be null, because writeToParcel calls name() on both without
     * a check.
     */
    public final OrderType orderType;
    public final String name;
    public final String temporarilyInvalidText;
    public final int productTemplateId;
    public final int actionId;
    public final boolean excludeSuggestion;
    /**
     * validStart and validEnd also bound carnet trips in isValidNow, where a validEnd of 0 means
     * there is no upper limit.
     */
    public final long validStart;
    public final long validEnd;
    public final long purchased;
    public final long cancelled;
    public final long reconstructed;
    public final long qrCodeStart;
    public final long qrCodeEnd;
    public final long animationStart;
    public final long animationEnd;
    public final long latestStartDate;
    public final long refreshDate;
    public final ZoneType zoneType;
    public final boolean adjacentZones;
    public final int numberOfZones;
    public final boolean validAllZones;
    public final List<String> neededAssociatedZones;
    public final String validArea;
    public final String priceText;
    public final String paymentText;
    public final String validRestrictions;
    public final String ownerName;
    /**
     * birthDate may be null; the parcel marks whether it is present with an int before the value.
     */
    public final Long birthDate;
    public final long lastDateToStopRenewal;
    /**
     * A non-null count is the single test for a carnet in isCarnet, and a plain ticket holds null.
     */
    public final Integer remainingConsumptions;
    /**
     * Written with writeSerializable, so this value carries no separate presence flag.
     */
    public final Duration consumptionValidity;
    /** The carnet's consumptions; the database keeps them in their own table (null when not read). */
    public List<CarnetConsumption> carnetConsumptions;

    /** The bundle keys of a ticket. */
    public enum Key {
        /**
         * key and getKey both return TicketInfo's fully qualified class name, so TICKET_KEY
         * matches other code that keys by that class name.
         */
        TICKET;

        public String key() {
            return TicketInfo.class.getName();
        }

        public String getKey() {
            return key();
        }
    }

    /**
     * Passes null for carnetConsumptions, meaning the consumptions were not read; getCarnetDetails
     * then reports an empty history.
     */
    public TicketInfo(int primaryKey, long ticketId, long associatedOrderId, OrderType orderType, String name, String temporarilyInvalidText,
                      int productTemplateId, int actionId, boolean excludeSuggestion, long validStart, long validEnd, long purchased,
                      long cancelled, long reconstructed, long qrCodeStart, long qrCodeEnd, long animationStart, long animationEnd,
                      long latestStartDate, long refreshDate, ZoneType zoneType, boolean adjacentZones, int numberOfZones,
                      boolean validAllZones, List<String> neededAssociatedZones, String validArea, String priceText, String paymentText,
                      String validRestrictions, String ownerName, Long birthDate, long lastDateToStopRenewal,
                      Integer remainingConsumptions, Duration consumptionValidity) {
        this(primaryKey, ticketId, associatedOrderId, orderType, name, temporarilyInvalidText, productTemplateId, actionId,
                excludeSuggestion, validStart, validEnd, purchased, cancelled, reconstructed, qrCodeStart, qrCodeEnd, animationStart,
                animationEnd, latestStartDate, refreshDate, zoneType, adjacentZones, numberOfZones, validAllZones, neededAssociatedZones,
                validArea, priceText, paymentText, validRestrictions, ownerName, birthDate, lastDateToStopRenewal, remainingConsumptions,
                consumptionValidity, null);
    }

    /**
     * Keeps the given consumption list by reference, so later changes to that list are seen
     * through this object.
     */
    public TicketInfo(int primaryKey, long ticketId, long associatedOrderId, OrderType orderType, String name, String temporarilyInvalidText,
                      int productTemplateId, int actionId, boolean excludeSuggestion, long validStart, long validEnd, long purchased,
                      long cancelled, long reconstructed, long qrCodeStart, long qrCodeEnd, long animationStart, long animationEnd,
                      long latestStartDate, long refreshDate, ZoneType zoneType, boolean adjacentZones, int numberOfZones,
                      boolean validAllZones, List<String> neededAssociatedZones, String validArea, String priceText, String paymentText,
                      String validRestrictions, String ownerName, Long birthDate, long lastDateToStopRenewal,
                      Integer remainingConsumptions, Duration consumptionValidity, List<CarnetConsumption> carnetConsumptions) {
        this.primaryKey = primaryKey;
        this.ticketId = ticketId;
        this.associatedOrderId = associatedOrderId;
        this.orderType = orderType;
        this.name = name;
        this.temporarilyInvalidText = temporarilyInvalidText;
        this.productTemplateId = productTemplateId;
        this.actionId = actionId;
        this.excludeSuggestion = excludeSuggestion;
        this.validStart = validStart;
        this.validEnd = validEnd;
        this.purchased = purchased;
        this.cancelled = cancelled;
        this.reconstructed = reconstructed;
        this.qrCodeStart = qrCodeStart;
        this.qrCodeEnd = qrCodeEnd;
        this.animationStart = animationStart;
        this.animationEnd = animationEnd;
        // The Seconds fields take the same arguments as qrCodeStart, qrCodeEnd, animationStart,
        // animationEnd and cancelled, so both sets of names always hold equal values.
        this.qrStartSeconds = qrCodeStart;
        this.qrEndSeconds = qrCodeEnd;
        this.animationStartSeconds = animationStart;
        this.animationEndSeconds = animationEnd;
        this.cancelledSeconds = cancelled;
        this.latestStartDate = latestStartDate;
        this.refreshDate = refreshDate;
        this.zoneType = zoneType;
        this.adjacentZones = adjacentZones;
        this.numberOfZones = numberOfZones;
        this.validAllZones = validAllZones;
        this.neededAssociatedZones = neededAssociatedZones;
        this.validArea = validArea;
        this.priceText = priceText;
        this.paymentText = paymentText;
        this.validRestrictions = validRestrictions;
        this.ownerName = ownerName;
        this.birthDate = birthDate;
        this.lastDateToStopRenewal = lastDateToStopRenewal;
        this.remainingConsumptions = remainingConsumptions;
        this.consumptionValidity = consumptionValidity;
        this.carnetConsumptions = carnetConsumptions;
    }

    /** A carnet is a ticket that counts consumptions. */
    public boolean isCarnet() {
        // Any count, 0 included, makes a carnet; only null makes a plain ticket.
        return remainingConsumptions != null;
    }

    /** The carnet's state, or null for a ticket that is not a carnet. */
    public CarnetDetails getCarnetDetails() {
        if (!isCarnet()) {
            return null;
        }
        // Consumptions that were never loaded become a fresh empty list, so CarnetDetails is never
        // given null. A new CarnetDetails is built on every call.
        List<CarnetConsumption> history = carnetConsumptions != null ? carnetConsumptions : new ArrayList<>();
        return new CarnetDetails(remainingConsumptions, consumptionValidity, history);
    }

    public CarnetDetails getCarnet() {
        return getCarnetDetails();
    }

    /** The ticket's own validity state (see isCarnetBlocked). */
    public TicketInfo getValidity() {
        return this;
    }

    /** A carnet with no consumption left and none running can't be used. */
    public boolean isCarnetBlocked() {
        CarnetDetails carnet = getCarnetDetails();
        // A ticket that is not a carnet gives false, because getCarnetDetails returns null. For
        // example, 0 remaining with nothing running gives true, and 0 remaining with one trip
        // running gives false.
        return carnet != null && carnet.remainingConsumptions <= 0 && carnet.getActiveConsumption() == null;
    }

    public boolean isAdjacentZones() {
        return adjacentZones;
    }

    public boolean isValidAllZones() {
        return validAllZones;
    }

    /** Start of validity (seconds): a ticket is pending before it. */
    public long getPurchaseTime() {
        return validStart;
    }

    /** 0 while the ticket's start is not yet fixed (not confirmed). */
    public long getConfirmDeadline() {
        return validStart;
    }

    /** When the purchase was confirmed (seconds). */
    public long getConfirmTime() {
        return purchased;
    }

    /** End of validity (seconds), 0 for none. */
    public long getExpiry() {
        return validEnd;
    }

    /**
     * getCancelledAt, getCancelledSeconds and the cancelledSeconds field all give the same
     * cancelled value.
     */
    public long getCancelledAt() {
        return cancelled;
    }

    public long getCancelledSeconds() {
        return cancelled;
    }

    public long getReconstructedFlag() {
        return reconstructed;
    }

    /** Why the ticket is temporarily invalid, or null. */
    public String getPendingReason() {
        return temporarilyInvalidText;
    }

    /** Whether the ticket carries a carnet validity (its trips are started one at a time). */
    public boolean hasValidity() {
        return isCarnet();
    }

    /** Whether a carnet trip can start now: trips are left, none is running and the carnet is inside its validity period. */
    public boolean isValidNow() {
        // The time is converted to seconds so it can be compared with validStart and validEnd,
        // which the row holds in seconds.
        long now = System.currentTimeMillis() / 1000;
        // isCarnet is checked first, so the unboxing of remainingConsumptions and the
        // getCarnetDetails call never meet null. For example, with validStart 1000, validEnd 2000,
        // now 1500, 2 remaining and none running, the result is true. With now at 2000 it is
        // false, and a validEnd of 0 removes the upper bound.
        return isCarnet() && remainingConsumptions > 0 && validStart <= now && (validEnd == 0 || now < validEnd)
                && getCarnetDetails().getActiveConsumption() == null;
    }

    /** The last moment (seconds) the ticket may still be started. */
    public long getRefundDeadline() {
        return latestStartDate;
    }

    /**
     * Returns lastDateToStopRenewal, in epoch seconds like the other times.
     */
    public long getRenewDeadline() {
        return lastDateToStopRenewal;
    }

    /** A carnet waiting for its next trip (trips left, none running, inside its validity) reads as pending. */
    public boolean isRefunded() {
        return isValidNow();
    }

    public long getId() {
        return ticketId;
    }

    public String getTicketName() {
        return name;
    }

    /** The passenger text of the ticket: its restrictions text, empty when none. */
    public String getProfileText() {
        return validRestrictions == null ? "" : validRestrictions;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Fields are written one after another with no tags, so the reader depends on this exact
        // order. Booleans travel as the ints 1 or 0.
        out.writeInt(primaryKey);
        out.writeLong(ticketId);
        out.writeLong(associatedOrderId);
        out.writeString(orderType.name());
        out.writeString(name);
        out.writeString(temporarilyInvalidText);
        out.writeInt(productTemplateId);
        out.writeInt(actionId);
        out.writeInt(excludeSuggestion ? 1 : 0);
        out.writeLong(validStart);
        out.writeLong(validEnd);
        out.writeLong(purchased);
        out.writeLong(cancelled);
        out.writeLong(reconstructed);
        out.writeLong(qrCodeStart);
        out.writeLong(qrCodeEnd);
        out.writeLong(animationStart);
        out.writeLong(animationEnd);
        out.writeLong(latestStartDate);
        out.writeLong(refreshDate);
        out.writeString(zoneType.name());
        out.writeInt(adjacentZones ? 1 : 0);
        out.writeInt(numberOfZones);
        out.writeInt(validAllZones ? 1 : 0);
        out.writeStringList(neededAssociatedZones);
        out.writeString(validArea);
        out.writeString(priceText);
        out.writeString(paymentText);
        out.writeString(validRestrictions);
        out.writeString(ownerName);
        // Nullable boxed values get a presence int first: null writes only 0, while a birthDate
        // writes 1 followed by the long.
        if (birthDate == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeLong(birthDate);
        }
        out.writeLong(lastDateToStopRenewal);
        // For example, 3 remaining consumptions writes 1 then 3, and a plain ticket writes only 0.
        if (remainingConsumptions == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(remainingConsumptions);
        }
        out.writeSerializable(consumptionValidity);
        // Null and empty are kept apart here. Null writes 0, while an empty list writes 1 and a
        // size of 0; after that, each consumption writes itself in list order.
        if (carnetConsumptions == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(carnetConsumptions.size());
            for (CarnetConsumption consumption : carnetConsumptions) {
                // Each consumption writes its own fields with the same flags, so reading back also
                // depends on CarnetConsumption's layout.
                consumption.writeToParcel(out, flags);
            }
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TicketInfo)) {
            return false;
        }
        TicketInfo o = (TicketInfo) other;
        // carnetConsumptions is compared as well, so the same ticket with and without loaded
        // consumptions is not equal.
        return primaryKey == o.primaryKey && ticketId == o.ticketId && associatedOrderId == o.associatedOrderId
                && orderType == o.orderType && Objects.equals(name, o.name)
                && Objects.equals(temporarilyInvalidText, o.temporarilyInvalidText) && productTemplateId == o.productTemplateId
                && actionId == o.actionId && excludeSuggestion == o.excludeSuggestion && validStart == o.validStart
                && validEnd == o.validEnd && purchased == o.purchased && cancelled == o.cancelled && reconstructed == o.reconstructed
                && qrCodeStart == o.qrCodeStart && qrCodeEnd == o.qrCodeEnd && animationStart == o.animationStart
                && animationEnd == o.animationEnd && latestStartDate == o.latestStartDate && refreshDate == o.refreshDate
                && zoneType == o.zoneType && adjacentZones == o.adjacentZones && numberOfZones == o.numberOfZones
                && validAllZones == o.validAllZones && Objects.equals(neededAssociatedZones, o.neededAssociatedZones)
                && Objects.equals(validArea, o.validArea) && Objects.equals(priceText, o.priceText)
                && Objects.equals(paymentText, o.paymentText) && Objects.equals(validRestrictions, o.validRestrictions)
                && Objects.equals(ownerName, o.ownerName) && Objects.equals(birthDate, o.birthDate)
                && lastDateToStopRenewal == o.lastDateToStopRenewal && Objects.equals(remainingConsumptions, o.remainingConsumptions)
                && Objects.equals(consumptionValidity, o.consumptionValidity) && Objects.equals(carnetConsumptions, o.carnetConsumptions);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields that equals compares, so equal tickets hash alike.
        return Objects.hash(primaryKey, ticketId, associatedOrderId, orderType, name, temporarilyInvalidText, productTemplateId,
                actionId, excludeSuggestion, validStart, validEnd, purchased, cancelled, reconstructed, qrCodeStart, qrCodeEnd,
                animationStart, animationEnd, latestStartDate, refreshDate, zoneType, adjacentZones, numberOfZones, validAllZones,
                neededAssociatedZones, validArea, priceText, paymentText, validRestrictions, ownerName, birthDate,
                lastDateToStopRenewal, remainingConsumptions, consumptionValidity, carnetConsumptions);
    }

    @Override
    public String toString() {
        // Shows only the ids, the name and three times, and leaves out the other fields such as
        // ownerName and birthDate.
        return "TicketInfo(primaryKey=" + primaryKey + ", ticketId=" + ticketId + ", name=" + name + ", validStart=" + validStart
                + ", validEnd=" + validEnd + ", cancelled=" + cancelled + ")";
    }

    /** The ticket's own code (its id as text; QrCodeDao holds the inspection codes). */
    public String getTicketCode() {
        return String.valueOf(ticketId);
    }

    /** The row's own key (Purchase and the purchases list tell rows apart by it). */
    @Override
    public int getProfileId() {
        return primaryKey;
    }

    /** When the ticket's validity starts, in seconds. */
    public long getStartTime() {
        return validStart;
    }

    /** SecureTicket's names of the QR/animation windows and the cancel time (seconds). */
    public final long qrStartSeconds;
    public final long qrEndSeconds;
    public final long animationStartSeconds;
    public final long animationEndSeconds;
    public final long cancelledSeconds;

    /**
     * This ticket with its sale action and product template from the catalogue (by the ticket's
     * action and template ids), its passengers (their texts looked up in the catalogue) and
     * locations. A template that is not in the catalogue throws IllegalStateException.
     */
    public TicketWrapper wrap(app.products.model.TicketWithProfiles catalogue, app.ticket4.SortKey sortKey, List profiles,
                              List locations, app.products.model.Price price) {
        // If no action has a matching id, action stays null and the wrapper is built without one.
        // When ids repeat, the first match wins.
        ActionDef action = null;
        for (ActionDef candidate : catalogue.tickets.completeList) {
            if (candidate.getAction() == actionId) {
                action = candidate;
                break;
            }
        }
        app.products.model.ProductTemplateDef template = null;
        // Like the action search, this scan stops at the first template whose id matches.
        for (app.products.model.ProductTemplateDef candidate : catalogue.profiles.templates) {
            if (candidate.id == productTemplateId) {
                template = candidate;
                break;
            }
        }
        // The template is required: a ticket whose template id is not in the catalogue cannot be
        // wrapped.
        if (template == null) {
            throw new IllegalStateException("Product template " + productTemplateId + " not found");
        }
        // Changes the caller's profile objects, giving each one the catalogue text for its
        // productId under this ticket's template. Every element must be a TicketProfile, or the
        // cast throws ClassCastException.
        for (Object profile : profiles) {
            TicketProfile ticketProfile = (TicketProfile) profile;
            ticketProfile.ticket = catalogue.profiles.findProduct(productTemplateId, ticketProfile.productId);
        }
        // These unchecked casts do not look at the elements, so a wrong element type fails only
        // when the list is read.
        return new TicketWrapper(this, action, template, (List<TicketProfile>) profiles, (List<android.os.Parcelable>) locations, sortKey, price);
    }
}
