/*
 * Holds one situation as a value object: its id and number, the summary, description and advice
 * lists, the affected lines, quays and stop places, a validity period and info links. The nested
 * Line and Quay types are what SituationLineAdapter and SituationQuayAdapter build. equals,
 * hashCode and toString cover every field, so two fragments with equal contents compare equal and
 * hash alike. The constructor checks nothing and keeps the lists it is given.
 */
package no.calvadex.mobile.reise.graphql.fragment;


import graphql.adapters.StopPlace2;
import graphql.adapters.ValidityPeriod;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import no.calvadex.mobile.reise.graphql.type.TransportMode;


public final class SituationFragment {
    public final String id;
    public final List<graphql.adapters.InfoLink2> infoLinks;
    public final List<Line> lines;
    /**
     * These list fields have raw types; their element types are given only through getAdvice,
     * getDescription and getSummary below.
     */
    public final List listOfAdvice;
    public final List listOfDescription;
    public final List listOfSummary;
    public final List<Quay> quays;
    public final String situationNumber;
    public final List<graphql.adapters.StopPlaceIdName> stopPlaces;
    public final ValidityPeriod validityPeriod;

    /**
     * Stores the given lists as they are, with no copy and no null check, so later changes to
     * those lists show in this fragment, in equals and in hashCode. id must be non-null for
     * hashCode to work.
     */
    public SituationFragment(String id, String situationNumber, ArrayList summary, ArrayList description, ArrayList advice, ArrayList lines, ArrayList quays, ArrayList stopPlaces, ValidityPeriod validityPeriod, List infoLinks) {
        this.id = id;
        this.situationNumber = situationNumber;
        this.listOfSummary = summary;
        this.listOfDescription = description;
        this.listOfAdvice = advice;
        this.lines = lines;
        this.quays = quays;
        this.stopPlaces = stopPlaces;
        this.validityPeriod = validityPeriod;
        this.infoLinks = infoLinks;
    }

    // Kotlin callers read the lists as summary, description and advice.
    public List<graphql.adapters.Summary> getSummary() {
        return listOfSummary;
    }

    /**
     * Returns the same list object as listOfDescription, typed as Description elements without any
     * check of its contents.
     */
    public List<graphql.adapters.Description> getDescription() {
        return listOfDescription;
    }

    public List<graphql.adapters.Advice> getAdvice() {
        return listOfAdvice;
    }

    /**
     * A line affected by the situation. Only id is dereferenced in hashCode, so publicCode and
     * transportMode may be null.
     */
    public static final class Line {
        public final String id;
        public final String publicCode;
        public final TransportMode transportMode;

        public Line(String id, String publicCode, TransportMode transportMode) {
            this.id = id;
            this.publicCode = publicCode;
            this.transportMode = transportMode;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Line)) {
                return false;
            }
            Line line = (Line) obj;
            // transportMode is compared by reference rather than with equals, while id and
            // publicCode use the null-safe areEqual.
            if (!Intrinsics.areEqual(this.id, line.id) || !Intrinsics.areEqual(this.publicCode, line.publicCode) || this.transportMode != line.transportMode) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // Builds (id*31 + publicCode)*31 + transportMode, with 0 for a null part. For example,
            // id "a" (hash 97) with both others null gives 97*31 = 3007, then 3007*31 = 93217.
            int hash = this.id.hashCode() * 31;
            String publicCode = this.publicCode;
            int hashCode;
            if (publicCode == null) {
                hashCode = 0;
            } else {
                hashCode = publicCode.hashCode();
            }
            int combined = (hash + hashCode) * 31;
            TransportMode transportMode = this.transportMode;
            int modeHash = 0;
            if (transportMode != null) {
                modeHash = transportMode.hashCode();
            }
            return combined + modeHash;
        }

        @Override
        public final String toString() {
            return "Line(id=" + this.id + ", publicCode=" + this.publicCode + ", transportMode=" + this.transportMode + ')';
        }
    }

    /**
     * A quay affected by the situation, with an optional parent stop place that
     * SituationQuayAdapter reads as StopPlace2.
     */
    public static final class Quay {
        public final String id;
        public final String name;
        public final StopPlace2 stopPlace;

        public Quay(String id, String name, StopPlace2 stopPlace) {
            this.id = id;
            this.name = name;
            this.stopPlace = stopPlace;
        }

        @Override
        public final int hashCode() {
            // Combines (id*31 + name)*31 + stopPlace in int arithmetic, where overflow wraps.
            // Objects.hashCode gives 0 for a null name, just as the explicit branch does for a
            // null stopPlace.
            int hash = (this.id.hashCode() * 31 + java.util.Objects.hashCode(this.name)) * 31;
            StopPlace2 stopPlace = this.stopPlace;
            int hashCode;
            if (stopPlace == null) {
                hashCode = 0;
            } else {
                hashCode = stopPlace.hashCode();
            }
            return hash + hashCode;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Quay)) {
                return false;
            }
            Quay quay = (Quay) obj;
            if (!Intrinsics.areEqual(this.id, quay.id) || !Intrinsics.areEqual(this.name, quay.name) || !Intrinsics.areEqual(this.stopPlace, quay.stopPlace)) {
                return false;
            }
            return true;
        }

        @Override
        public final String toString() {
            return "Quay(id=" + this.id + ", name=" + this.name + ", stopPlace=" + this.stopPlace + ')';
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SituationFragment)) {
            return false;
        }
        SituationFragment situationFragment = (SituationFragment) obj;
        // Compares all ten fields with the null-safe areEqual, so two lists count as equal when
        // they hold equal elements in the same order.
        if (!Intrinsics.areEqual(this.id, situationFragment.id) || !Intrinsics.areEqual(this.situationNumber, situationFragment.situationNumber) || !Intrinsics.areEqual(this.listOfSummary, situationFragment.listOfSummary) || !Intrinsics.areEqual(this.listOfDescription, situationFragment.listOfDescription) || !Intrinsics.areEqual(this.listOfAdvice, situationFragment.listOfAdvice) || !Intrinsics.areEqual(this.lines, situationFragment.lines) || !Intrinsics.areEqual(this.quays, situationFragment.quays) || !Intrinsics.areEqual(this.stopPlaces, situationFragment.stopPlaces) || !Intrinsics.areEqual(this.validityPeriod, situationFragment.validityPeriod) || !Intrinsics.areEqual(this.infoLinks, situationFragment.infoLinks)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Uses the same 31-multiplier chain as Line and Quay over all ten fields in constructor
        // order. Only id is dereferenced directly; every other part counts as 0 when null.
        int hash = this.id.hashCode() * 31;
        String situationNumber = this.situationNumber;
        hash = (hash + (situationNumber == null ? 0 : situationNumber.hashCode())) * 31;
        hash = (hash + java.util.Objects.hashCode(this.listOfSummary)) * 31;
        hash = (hash + java.util.Objects.hashCode(this.listOfDescription)) * 31;
        hash = (hash + java.util.Objects.hashCode(this.listOfAdvice)) * 31;
        hash = (hash + java.util.Objects.hashCode(this.lines)) * 31;
        hash = (hash + java.util.Objects.hashCode(this.quays)) * 31;
        hash = (hash + java.util.Objects.hashCode(this.stopPlaces)) * 31;
        ValidityPeriod validityPeriod = this.validityPeriod;
        hash = (hash + (validityPeriod == null ? 0 : validityPeriod.hashCode())) * 31;
        List infoLinks = this.infoLinks;
        return hash + (infoLinks != null ? infoLinks.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Labels the three text lists summary, description and advice, matching the getter names
        // rather than the field names.
        StringBuilder sb = new StringBuilder("SituationFragment(id=");
        sb.append(this.id);
        sb.append(", situationNumber=");
        sb.append(this.situationNumber);
        sb.append(", summary=");
        sb.append(this.listOfSummary);
        sb.append(", description=");
        sb.append(this.listOfDescription);
        sb.append(", advice=");
        sb.append(this.listOfAdvice);
        sb.append(", lines=");
        sb.append(this.lines);
        sb.append(", quays=");
        sb.append(this.quays);
        sb.append(", stopPlaces=");
        sb.append(this.stopPlaces);
        sb.append(", validityPeriod=");
        sb.append(this.validityPeriod);
        sb.append(", infoLinks=");
        return sb.append(this.infoLinks).append(')').toString();
    }
}
