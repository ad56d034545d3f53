/*
 * Combines per-kind Bundle keys with static helpers for the pickup and trip flows. saveValue,
 * merge and performOperation each walk a de-duplicated list of ticket references through
 * TicketRepository and log a count through Logger2 under one tag. They differ in whether they keep
 * the first ticket, every ticket or only a running count. toDuration splits seconds into days,
 * hours and minutes, parse wraps one OptionParser result as a one-element array, and toTripRequest
 * turns transport legs into an AvailableActionsForTripRequest, using quayZones for both ends of
 * each leg. None of the static helpers read kind or flags.
 */
package app.pickup2;

/**
 * A shared companion singleton that holders keep as new LocationMerger(kind, 0); the kind names
 * the owner: 4 Authentication, 9 PaymentInfo, 11 PaymentSelection, 14 ThirdPartyLauncherRequest.
 */
public final class LocationMerger {
    /**
     * kind selects the key that key() returns; flags is stored but nothing in this class reads it.
     */
    public final int kind;
    public final int flags;

    public LocationMerger(int kind, int flags) {
        this.kind = kind;
        this.flags = flags;
    }

    /**
     * The payment card notification setting (instance/notificationSettings/paymentCards: one option
     * object) as the options array app.model.json.ParsedObjectModel lists.
     */
    public static Object[] parse(org.json.JSONObject json) {
        // The JSON object goes whole to OptionParser's shared instance, and the single result is
        // wrapped so that callers expecting an array of options get one element.
        return new Object[]{app.model.json.OptionParser.instance.invoke(json)};
    }

    /** A trip's duration in seconds as days, hours and minutes (whole minutes): the walk row's text. */
    public static app.ticket2.Duration2 toDuration(long seconds) {
        // Integer division drops the leftover seconds first, so 59 seconds gives zero minutes.
        long minutes = seconds / 60;
        // Worked example: 90061 seconds is 1501 minutes. That gives 1 day (1501 / 1440), 1 hour
        // (1501 / 60 = 25, and 25 mod 24 = 1) and 1 minute (1501 mod 60).
        return new app.ticket2.Duration2((int) (minutes / (24 * 60)), (int) (minutes / 60 % 24), (int) (minutes % 60));
    }

    /** Key under which the owner's value travels in a Bundle. */
    public String key() {
        // Kinds without a named owner fall to the default; for example, kind 5 gives
        // app.pickup2.LocationMerger.5. extraKey returns the same string, so Bundle and Intent
        // keys match.
        switch (kind) {
            case 4:
                return "app.ticket2.Authentication";
            case 9:
                return "app.ticket2.PaymentInfo";
            case 11:
                return "app.ticket2.PaymentSelection";
            case 14:
                return "app.ticket2.ThirdPartyLauncherRequest";
            default:
                return "app.pickup2.LocationMerger." + kind;
        }
    }

    /** Key under which the owner's value travels in an Intent. */
    public String extraKey() {
        return key();
    }

    /**
     * Imports the tickets [value] held under [key] (the launcher's LauncherMigrateTicketsCoroutine:
     * the migrated ticket references) into the ticket tables, each once, and returns them as
     * stored; a reference the backend gives no ticket for fails the import (as a confirmed pickup
     * code's does), so the references stay for the next start.
     */
    public static Object saveValue(app.upgrade.AppStatusHolder store, android.content.Context context,
            no.calvadex.mobile.restful.TraceId traceId, data.DataStoreKey key, java.util.List value, Object unused) {
        java.util.List<app.model.SecureTicket> stored = new java.util.ArrayList<>();
        // The LinkedHashSet drops repeated references but keeps the order in which they were first
        // seen, so each ticket is fetched once and in input order. Every element must be a String,
        // or the cast throws ClassCastException.
        for (Object ticketRef : new java.util.LinkedHashSet<Object>(value)) {
            // Only the first ticket of each fetch result is kept. CollectionsKt.first throws
            // NoSuchElementException on an empty result, which ends the loop before the log line,
            // so the caller gets no list at all.
            stored.add(kotlin.collections.CollectionsKt.first(app.tickets.TicketRepository.fetchTicket(store, context, traceId, (String) ticketRef)));
        }
        // The count logged is the number of tickets kept, which after de-duplication can be
        // smaller than value.size().
        app.service.Logger2.log("LocationMerger", key + ": " + stored.size() + " tickets stored", null, traceId, null);
        return stored;
    }

    /**
     * Downloads the tickets [ticketRefs] (each once, in order) into the ticket tables and tells
     * [onStored] how many are stored after each one ([mode]: why, e.g. a restore).
     */
    public static void merge(app.upgrade.AppStatusHolder store, android.content.Context context,
            no.calvadex.mobile.restful.TraceId traceId, PickupMode mode, java.util.List<String> ticketRefs,
            kotlin.jvm.functions.Function1<? super Integer, kotlin.Unit> onStored) {
        // position counts the references stored so far and is reported after each one.
        int position = 0;
        for (String ticketRef : new java.util.LinkedHashSet<>(ticketRefs)) {
            // The result of storeTicket is not read. If it throws, the loop stops and onStored has
            // only been told about the earlier references.
            app.tickets.TicketRepository.storeTicket(store, context, traceId, ticketRef);
            position++;
            // Called with 1, 2, 3 and so on. For references [a, b, a] it receives 1 then 2,
            // because the repeated a is skipped.
            onStored.invoke(position);
        }
        // Logs the mode and the final count. An empty list logs zero and never calls onStored.
        app.service.Logger2.log("LocationMerger", mode + ": " + position + " tickets stored", null, traceId, null);
    }

    /**
     * Downloads the tickets [ticketRefs] (each once, in order) into the ticket tables and returns
     * them as stored ([operation]: why, e.g. a confirmed pickup code).
     */
    public static java.util.List<app.model.SecureTicket> performOperation(app.upgrade.AppStatusHolder store, android.content.Context context,
            no.calvadex.mobile.restful.TraceId traceId, PickupOperation operation, java.util.List<String> ticketRefs, Object unused) {
        java.util.List<app.model.SecureTicket> stored = new java.util.ArrayList<>();
        for (String ticketRef : new java.util.LinkedHashSet<>(ticketRefs)) {
            // Unlike saveValue, every ticket of each fetch is added, and an empty result adds
            // nothing instead of failing. stored can therefore hold more or fewer entries than
            // there are references.
            stored.addAll(app.tickets.TicketRepository.fetchTicket(store, context, traceId, ticketRef));
        }
        app.service.Logger2.log("LocationMerger", operation + ": " + stored.size() + " tickets stored", null, traceId, null);
        return stored;
    }

    /**
     * The trip check's request from a trip's transport legs (the stages list's buy row): each leg's
     * mode, line (id, authority) and its from/to quays' tariff zones.
     */
    public static app.ticket2.AvailableActionsForTripRequest toTripRequest(java.util.List legs) {
        java.util.ArrayList<app.ticket2.Leg2> list = new java.util.ArrayList<>();
        for (Object item : legs) {
            // The raw List is cast one item at a time, so every element must be a TransportLeg.
            no.calvadex.mobile.reise.model.entur.TransportLeg leg = (no.calvadex.mobile.reise.model.entur.TransportLeg) item;
            // The service journey and its line are dereferenced directly, so each leg must carry
            // both.
            no.calvadex.mobile.reise.model.entur.Line line = leg.getServiceJourney().getLine();
            // A line without an authority sends a null authority id; the leg is still included.
            String authorityId = line.getAuthority() != null ? line.getAuthority().getId() : null;
            // Leg2 takes the mode's raw value, the line reference, then the departure quay's and
            // the arrival quay's zone lists, in that order.
            list.add(new app.ticket2.Leg2(leg.getMode().rawValue, new app.ticket2.LineRef(line.getId(), authorityId),
                    quayZones(leg.getFromEstimatedCall().getQuay()), quayZones(leg.getToEstimatedCall().getQuay())));
        }
        // The request keeps the legs in input order; an empty list gives a request with no legs.
        return new app.ticket2.AvailableActionsForTripRequest(list);
    }

    /**
     * Collects a quay's tariff zone ids in list order. A missing quay or zone list gives null,
     * which differs from the empty QuayToApita a quay with an empty zone list gets.
     */
    private static app.ticket2.QuayToApita quayZones(no.calvadex.mobile.reise.model.entur.Quay quay) {
        if (quay == null || quay.getTariffZones() == null) return null;
        java.util.ArrayList<String> zones = new java.util.ArrayList<>();
        for (no.calvadex.mobile.reise.model.entur.TariffZone zone : quay.getTariffZones()) zones.add(zone.getId());
        return new app.ticket2.QuayToApita(zones);
    }
}
