/*
 * Holds one transit line as an immutable record: id, public code, transport mode, presentation,
 * notices, an authority and situations. The nested Notice and Authority types hold the two
 * structured parts. equals, hashCode and toString walk the fields in declaration order, and both
 * nested types repeat the same pattern. Line equality therefore depends on the equality of every
 * nested notice and of the authority.
 */
package no.calvadex.mobile.reise.graphql.fragment;

import graphql.adapters.Presentation;



import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import no.calvadex.mobile.reise.graphql.type.TransportMode;

public final class LineFragment {

    public final String id;
    public final String publicCode;
    public final TransportMode transportMode;
    public final Presentation presentation;
    public final List<Notice> notices;
    public final Authority authority;
    public final List<graphql.adapters.Situation3> situations;

    /**
     * Keeps the passed lists themselves rather than copies, so edits to them by the caller change
     * this object's equality and hash.
     */
    public LineFragment(String id, String publicCode, TransportMode transportMode, Presentation presentation, ArrayList notices, Authority authority, ArrayList situations) {
        this.id = id;
        this.publicCode = publicCode;
        this.transportMode = transportMode;
        this.presentation = presentation;
        this.notices = notices;
        this.authority = authority;
        this.situations = situations;
    }

    @Override
    public final int hashCode() {
        // Uses the same 31-multiplier fold as the other fragments. Only id and situations are
        // dereferenced directly and must be non-null. publicCode, transportMode, presentation,
        // notices and authority each contribute 0 when null. With all of those null, the value is
        // 31^6 times the id hash plus the situations hash.
        int result = this.id.hashCode() * 31;
        String code = this.publicCode;
        result = (result + (code == null ? 0 : code.hashCode())) * 31;
        TransportMode mode = this.transportMode;
        result = (result + (mode == null ? 0 : mode.hashCode())) * 31;
        result = (result + (this.presentation == null ? 0 : this.presentation.hashCode())) * 31;
        result = (result + java.util.Objects.hashCode(this.notices)) * 31;
        result = (result + (this.authority != null ? this.authority.hashCode() : 0)) * 31;
        return this.situations.hashCode() + result;
    }

    @Override
    public final String toString() {
        // Null fields print as null; lists and nested records use their own toString.
        return new StringBuilder("LineFragment(id=").append(this.id).append(", publicCode=").append(this.publicCode)
                .append(", transportMode=").append(this.transportMode).append(", presentation=").append(this.presentation).append(", notices=").append(this.notices)
                .append(", authority=").append(this.authority).append(", situations=").append(this.situations).append(')').toString();
    }

    @Override
    public final boolean equals(Object other) {
        // Stops at the first differing field. Intrinsics.areEqual counts two nulls as equal, so
        // nullable fields match when both are absent.
        if (this == other) {
            return true;
        } else if (!(other instanceof LineFragment)) {
            return false;
        } else {
            LineFragment othLineFragment = (LineFragment)other;
            if (!Intrinsics.areEqual(this.id, othLineFragment.id)) {
                return false;
            } else if (!Intrinsics.areEqual(this.publicCode, othLineFragment.publicCode)) {
                return false;
            } else if (this.transportMode != othLineFragment.transportMode) {
                return false;
             } else if (!Intrinsics.areEqual(this.presentation, othLineFragment.presentation)) {
                 return false;
             } else if (!Intrinsics.areEqual(this.notices, othLineFragment.notices)) {
                return false;
            } else if (!Intrinsics.areEqual(this.authority, othLineFragment.authority)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.situations, othLineFragment.situations);
            }
        }
    }

    /**
     * Has the same shape as the Notice types in the other fragments but is a distinct class;
     * equals requires an instance of this exact nested type.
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
            // id must be non-null; text and publicCode hash as 0 when null.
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
                Notice othNotice = (Notice)other;
                if (!Intrinsics.areEqual(this.id, othNotice.id)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.text, othNotice.text)) {
                    return false;
                } else {
                    return Intrinsics.areEqual(this.publicCode, othNotice.publicCode);
                }
            }
        }

    }

    public static final class Authority {

        public final String id;
        public final String name;

        public Authority(String id, String name) {
            this.id = id;
            this.name = name;
        }

        @Override
        public final int hashCode() {
            // Both id and name are dereferenced, so neither may be null when hashing. The result
            // is 31 times the id hash plus the name hash.
            int result = this.id.hashCode();
            result = 31 * result + this.name.hashCode();
            return result;
        }

        @Override
        public final String toString() {
            return new StringBuilder("Authority(id=").append(this.id).append(", name=").append(this.name).append(')').toString();
        }

        @Override
        public final boolean equals(Object other) {
            // Matches when both id and name are equal, with two nulls counting as equal.
            if (this == other) {
                return true;
            } else if (!(other instanceof Authority)) {
                return false;
            } else {
                Authority othAuthority = (Authority)other;
                if (!Intrinsics.areEqual(this.id, othAuthority.id)) {
                    return false;
                } else {
                    return Intrinsics.areEqual(this.name, othAuthority.name);
                }
            }
        }

    }
}
