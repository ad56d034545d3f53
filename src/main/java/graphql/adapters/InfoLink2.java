package graphql.adapters;

import app.cards.StringFormatter;
import kotlin.jvm.internal.Intrinsics;

/**
 * Info link with a required uri and an optional label; toString prints it as InfoLink.
 */
public final class InfoLink2 extends Object {
    public final String uri;
    public final String label;

    public InfoLink2(String uri, String label) {
        this.uri = uri;
        this.label = label;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof InfoLink2)) {
            return false;
        }
        InfoLink2 infoLink = (InfoLink2) other;
        String otherUri = infoLink.uri;
        String otherLabel = infoLink.label;

        if (!Intrinsics.areEqual(this.uri, otherUri)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.label, otherLabel)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hashCode = this.uri.hashCode() * 31;
        String label = this.label;
        // A null label hashes to 0; uri must be non-null.
        return (label == null ? 0 : label.hashCode()) + hashCode;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("InfoLink(uri=");
        sb.append(this.uri);
        sb.append(", label=");
        return StringFormatter.appendValue(sb, this.label, ')');
    }
}
