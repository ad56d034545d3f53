package graphql.adapters;

import kotlin.jvm.internal.Intrinsics;
import app.cards.StringFormatter;

/**
 * Value object holding a text and an optional language.
 */
public final class MultilingualString {
    public final String value;
    public final String language;

    public MultilingualString(String value, String language) {
        this.value = value;
        this.language = language;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MultilingualString)) {
            return false;
        }
        MultilingualString other = (MultilingualString) o;
        String value = other.value;
        // areEqual also handles a null language, so two entries with no language compare as equal.
        if (!Intrinsics.areEqual(this.value, value)) {
            return false;
        }
        if (!Intrinsics.areEqual(language, other.language)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // value is taken to be non-null; only language gets a null guard. For example, a null
        // language adds 0 to value.hashCode()*31.
        int hash = value.hashCode() * 31;
        String language = this.language;
        return hash + (language == null ? 0 : language.hashCode());
    }

    @Override
    public final String toString() {
        return StringFormatter.appendClosing(new StringBuilder("MultilingualStringFragment(value=").append(value).append(", language="), language, ')');
    }
}
