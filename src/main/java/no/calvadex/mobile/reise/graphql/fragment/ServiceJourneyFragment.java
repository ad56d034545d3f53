/*
 * Holds one service journey as an immutable record: id, private code, line, situations, a
 * wheelchair-accessibility level and notices, with a nested Notice type. equals, hashCode and
 * toString all walk the fields in declaration order. The nested Notice repeats the same pattern,
 * so a journey's equality depends on each of its notices.
 */
package no.calvadex.mobile.reise.graphql.fragment;

import graphql.adapters.LineWrapper;



import kotlin.jvm.internal.Intrinsics;

import model.LevelEnum;

import java.util.ArrayList;
import java.util.List;

public final class ServiceJourneyFragment {

    public final String id;
    public final String privateCode;
    public final LineWrapper line;
    public final List<graphql.adapters.SituationWrapper> situations;
    public final LevelEnum wheelchairAccessible;
    public final List<Notice> notices;

    /**
     * The situations and notices lists are stored as passed, not copied, so caller changes to them
     * alter equality and hashing.
     */
    public ServiceJourneyFragment(String id, String privateCode, LineWrapper line, ArrayList situations, LevelEnum wheelchairAccessible, ArrayList notices) {
        this.id = id;
        this.privateCode = privateCode;
        this.line = line;
        this.situations = situations;
        this.wheelchairAccessible = wheelchairAccessible;
        this.notices = notices;
    }

    @Override
    public final int hashCode() {
        // Uses the same 31-multiplier fold as the sibling fragments. id, line and notices are
        // dereferenced directly and must be non-null. privateCode, situations and
        // wheelchairAccessible contribute 0 when null. With those three null, the value is 31^5
        // times the id hash, plus 31^3 times the line hash, plus the notices hash.
        int result = this.id.hashCode() * 31;
        String code = this.privateCode;
        result = (result + (code == null ? 0 : code.hashCode())) * 31;
        result = (this.line.hashCode() + result) * 31;
        result = (result + java.util.Objects.hashCode(this.situations)) * 31;
        LevelEnum accessibility = this.wheelchairAccessible;
        result = (result + (accessibility != null ? accessibility.hashCode() : 0)) * 31;
        return this.notices.hashCode() + result;
    }

    @Override
    public final String toString() {
        return new StringBuilder("ServiceJourneyFragment(id=").append(this.id).append(", privateCode=").append(this.privateCode)
                .append(", line=").append(this.line).append(", situations=").append(this.situations).append(", wheelchairAccessible=")
                .append(this.wheelchairAccessible).append(", notices=").append(this.notices).append(')').toString();
    }

    @Override
    public final boolean equals(Object other) {
        // Identity and exact-type checks come first. Fields are then compared in order, with two
        // nulls counting as equal.
        if (this == other) {
            return true;
        } else if (!(other instanceof ServiceJourneyFragment)) {
            return false;
        } else {
            ServiceJourneyFragment fragment = (ServiceJourneyFragment)other;
            if (!Intrinsics.areEqual(this.id, fragment.id)) {
                return false;
            } else if (!Intrinsics.areEqual(this.privateCode, fragment.privateCode)) {
                return false;
            } else if (!Intrinsics.areEqual(this.line, fragment.line)) {
                return false;
            } else if (!Intrinsics.areEqual(this.situations, fragment.situations)) {
                return false;
            } else if (this.wheelchairAccessible != fragment.wheelchairAccessible) {
                return false;
            } else {
                return Intrinsics.areEqual(this.notices, fragment.notices);
            }
        }
    }

    /**
     * A separate class from the Notice types in the other fragments, so notices from different
     * fragments never compare equal even when they hold the same values.
     */
    public static final class Notice {

        public final String id;
        public final String text;
        public final String publicCode;

        public Notice(String id, String text, String publicCode) {
            this.id = id;
            this.text = text;
            this.publicCode = publicCode;
        }

        @Override
        public final int hashCode() {
            // id must be non-null. For id "a" (hash 97) with no text or public code, the hash is
            // 31*(31*97) = 93217.
            int result = this.id.hashCode();
            String value = this.text;
            result = 31 * result + (value == null ? 0 : value.hashCode());
            value = this.publicCode;
            result = 31 * result + (value == null ? 0 : value.hashCode());
            return result;
        }

        @Override
        public final String toString() {
            return new StringBuilder("Notice(id=").append(this.id).append(", text=").append(this.text).append(", publicCode=").append(this.publicCode).append(')').toString();
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof Notice)) {
                return false;
            } else {
                Notice notice = (Notice)other;
                if (!Intrinsics.areEqual(this.id, notice.id)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.text, notice.text)) {
                    return false;
                } else {
                    return Intrinsics.areEqual(this.publicCode, notice.publicCode);
                }
            }
        }

    }
}
