/*
 * Holds one JSON value; toString delegates to that value's own text.
 */
package app.remote;

public final class JsonBody {
    public final Object value;

    public JsonBody(Object value) {
        this.value = value;
    }

    public final String toString() {
        return this.value.toString();
    }
}
