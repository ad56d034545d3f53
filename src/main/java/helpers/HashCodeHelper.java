/*
 * Static building blocks for generated equals, hashCode, toString and Parcelable code, each with
 * many aliases that behave alike: every hash alias calls step, every string alias calls close, the
 * iterator aliases call writeSizeAndIterate, and readInto calls addFromParcel. The hash aliases
 * take Object, so a primitive argument is boxed and hashed by its wrapper's hashCode, e.g. an
 * Integer 7 adds 7. On the parcel side, writeSizeAndIterate puts the size before the items the
 * caller writes, and addFromParcel reads one item per call.
 */
package helpers;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Small steps that generated equals/hashCode/toString/Parcelable code shares. The hash steps add a
 * value's hash to the running hash and multiply by the factor: (hash + value.hashCode()) * factor,
 * with 0 for null. The toString steps append a value and a closing text and return the string.
 */
public class HashCodeHelper {

    public static int hashOf(Object value) {
        // Null hashes to 0, so a null field adds nothing before the multiply.
        return value == null ? 0 : value.hashCode();
    }

    public static int step(Object value, int hash, int factor) {
        // Adds before multiplying, so even the last value is scaled: values 1 then 2 with factor
        // 31 from 0 give ((0 + 1) * 31 + 2) * 31 = 1023; step("a", 0, 31) is 97 * 31 = 3007.
        return (hash + hashOf(value)) * factor;
    }

    /**
     * These aliases all behave exactly like step; the name hints at the value type, but any object
     * is accepted.
     */
    public static int hashString(Object value, int hash, int factor) { return step(value, hash, factor); }
    public static int stringHash(Object value, int hash, int factor) { return step(value, hash, factor); }
    public static int hashStringStep(Object value, int hash, int factor) { return step(value, hash, factor); }
    public static int combineString(Object value, int hash, int factor) { return step(value, hash, factor); }
    public static int hashInt(Object value, int hash, int factor) { return step(value, hash, factor); }
    public static int intHash(Object value, int hash, int factor) { return step(value, hash, factor); }
    public static int combineInt(Object value, int hash, int factor) { return step(value, hash, factor); }
    public static int hashCombine(Object value, int hash, int factor) { return step(value, hash, factor); }
    public static int combineHash(Object value, int hash, int factor) { return step(value, hash, factor); }
    /**
     * A boxed long is hashed by Long.hashCode, high 32 bits XOR low, so 5L adds 5.
     */
    public static int hashLong(Object value, int hash, int factor) { return step(value, hash, factor); }
    public static int longHash(Object value, int hash, int factor) { return step(value, hash, factor); }
    /**
     * A boxed boolean adds 1231 for true or 1237 for false, per Boolean.hashCode.
     */
    public static int hashBoolean(Object value, int hash, int factor) { return step(value, hash, factor); }
    public static int booleanHash(Object value, int hash, int factor) { return step(value, hash, factor); }
    public static int hashBooleanStep(Object value, int hash, int factor) { return step(value, hash, factor); }
    public static int combineBoolean(Object value, int hash, int factor) { return step(value, hash, factor); }
    /**
     * A list adds its List.hashCode, which depends on element order; null adds 0.
     */
    public static int listHash(Object value, int hash, int factor) { return step(value, hash, factor); }
    public static int hashListStep(Object value, int hash, int factor) { return step(value, hash, factor); }
    public static int combineList(Object value, int hash, int factor) { return step(value, hash, factor); }

    /** Appends the value and the closing text, and returns the whole string. */
    public static String close(StringBuilder builder, Object value, Object closing) {
        // The closing text goes through append(Object), so a char from the char aliases is boxed
        // and appended as that character; e.g. "Point(x=1, y=" with 2 and ')' gives "Point(x=1,
        // y=2)".
        builder.append(value);
        builder.append(closing);
        return builder.toString();
    }

    /**
     * Aliases of close with a char closing.
     */
    public static String finishBuilder(StringBuilder b, Object v, char c) { return close(b, v, c); }
    public static String finishToString(StringBuilder b, Object v, char c) { return close(b, v, c); }
    public static String appendAndClose(StringBuilder b, Object v, char c) { return close(b, v, c); }
    public static String appendLast(StringBuilder b, Object v, char c) { return close(b, v, c); }
    public static String appendAndBuild(StringBuilder b, Object v, char c) { return close(b, v, c); }
    /**
     * The String-closing overloads end in close too, so they produce the same text as the char
     * forms.
     */
    public static String appendAndBuild(StringBuilder b, Object v, String s) { return close(b, v, s); }
    public static String appendList(StringBuilder b, Object v, char c) { return close(b, v, c); }
    public static String appendObjectClosing(StringBuilder b, Object v, char c) { return close(b, v, c); }
    public static String appendStringClosing(StringBuilder b, Object v, char c) { return close(b, v, c); }
    public static String appendBooleanClosing(StringBuilder b, Object v, char c) { return close(b, v, c); }
    public static String appendBooleanAndClose(StringBuilder b, Object v, char c) { return close(b, v, c); }
    public static String appendStringSuffix(StringBuilder b, Object v, String s) { return close(b, v, s); }
    public static String appendLongClosing(StringBuilder b, Object v, String s) { return close(b, v, s); }
    public static String appendWithSuffix(StringBuilder b, Object v, char c) { return close(b, v, c); }
    public static String appendClosing(StringBuilder b, Object v, char c) { return close(b, v, c); }
    /**
     * Two more aliases of step, with the same arithmetic.
     */
    public static int combineLong(Object value, int hash, int factor) { return step(value, hash, factor); }
    public static int addHash(Object value, int hash, int factor) { return step(value, hash, factor); }

    /** The null check of a Kotlin non-null "item" parameter. */
    public static void checkItem(Object item) {
        // Throws when item is null, with a message naming "item"; otherwise does nothing.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(item, "item");
    }

    public static String concat(String first, Object second) {
        // Java string concatenation, so a null second part appears as "null".
        return first + second;
    }

    /** Writes the list's size to the parcel and returns an iterator over its items. */
    public static Iterator writeSizeAndIterate(Collection items, Parcel parcel) {
        // The size goes first so a reader knows how many items follow; the caller must then write
        // exactly that many items through the returned iterator.
        parcel.writeInt(items.size());
        return items.iterator();
    }

    /**
     * Aliases of writeSizeAndIterate.
     */
    public static Iterator writeSizeAndIterator(Collection items, Parcel parcel) { return writeSizeAndIterate(items, parcel); }
    public static Iterator iteratorOf(Collection items, Parcel parcel) { return writeSizeAndIterate(items, parcel); }
    public static Iterator iteratorFor(Collection items, Parcel parcel) { return writeSizeAndIterate(items, parcel); }
    public static Iterator parcelIterator(Collection items, Parcel parcel) { return writeSizeAndIterate(items, parcel); }
    public static Iterator listIterator(Collection items, Parcel parcel) { return writeSizeAndIterate(items, parcel); }

    /** Reads one item with the creator into the list and returns the next index. */
    public static int addFromParcel(Parcelable.Creator creator, Parcel parcel, List items, int index, int step) {
        // Each call reads the next item in parcel order; e.g. a loop from index 0 with step 1 over
        // a size of 3 calls this three times, getting back 1, 2 and 3.
        items.add(creator.createFromParcel(parcel));
        return index + step;
    }

    public static int readInto(Parcelable.Creator creator, Parcel parcel, List items, int index, int step) {
        // Alias of addFromParcel.
        return addFromParcel(creator, parcel, items, index, step);
    }
}
