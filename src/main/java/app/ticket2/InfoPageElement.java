/*
 * Value holder for one entry on an info page: its section, kind, title, link, and optional icon
 * and icon colour. Equality, hash and text form cover all six fields in declaration order.
 */
package app.ticket2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.cards.StringFormatter;
import helpers.HashCodeHelper;
import kotlin.jvm.internal.Intrinsics;

public final class InfoPageElement {
    /** The kind of entry, by the JSON "type" name; parsers fall back to LINK for names not listed. */
    public enum Type { LINK }

    public final String sectionName;
    public final Type type;
    public final String title;
    public final String link;

    @Nullable
    public final String icon;

    @Nullable
    public final String iconColor;

    /**
     * Only icon and iconColor are marked nullable; hashCode calls hashCode on sectionName and type
     * directly, so those two need values for it to work.
     */
    public InfoPageElement(String sectionName, Type type, String title, String link, @Nullable String icon, @Nullable String iconColor) {
        this.sectionName = sectionName;
        this.type = type;
        this.title = title;
        this.link = link;
        this.icon = icon;
        this.iconColor = iconColor;
    }
    public final boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InfoPageElement)) {
            return false;
        }
        InfoPageElement infoPageElement = (InfoPageElement) obj;
        if (!Intrinsics.areEqual(this.sectionName, infoPageElement.sectionName)) {
            return false;
        }
        // Enum values are compared by identity, which is enough because each constant exists only
        // once.
        if (this.type != infoPageElement.type) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, infoPageElement.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.link, infoPageElement.link)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.icon, infoPageElement.icon)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.iconColor, infoPageElement.iconColor)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // The hash folds the fields with a factor of 31 in the same order that equals checks them,
        // so equal elements get equal hashes.
        int hashCode = (this.type.hashCode() + (this.sectionName.hashCode() * 31)) * 31;
        int j = HashCodeHelper.hashStringStep(this.link, HashCodeHelper.hashStringStep(this.title, hashCode, 31), 31);
        String str = this.icon;
        int i = 0;
        // A null icon or iconColor adds 0 instead of its hash, which matches equals, where two
        // nulls count as equal.
        int iconHash = (j + (str == null ? 0 : str.hashCode())) * 31;
        String color = this.iconColor;
        if (color != null) {
            i = color.hashCode();
        }
        return iconHash + i;
    }

    @NonNull
    public final String toString() {
        StringBuilder builder = new StringBuilder("InfoPageElement(sectionName=");
        builder.append(this.sectionName);
        builder.append(", type=");
        builder.append(this.type);
        builder.append(", title=");
        builder.append(this.title);
        builder.append(", link=");
        builder.append(this.link);
        builder.append(", icon=");
        builder.append(this.icon);
        builder.append(", iconColor=");
        // The closing helper appends the colour and the final parenthesis, so the text reads like
        // InfoPageElement(sectionName=..., iconColor=...).
        return StringFormatter.appendStringClosing(builder, this.iconColor, ')');
    }
}
