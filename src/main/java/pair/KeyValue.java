/*
 * An immutable pair of string key and value; toString prints both as KeyValue{key=..., value=...}.
 */
package pair;

/** A key with its value (both required; see TicketStore.build). */
public final class KeyValue {
    public final String key;
    public final String value;

    public KeyValue(String key, String value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public String toString() {
        return "KeyValue{key=" + key + ", value=" + value + "}";
    }
}
