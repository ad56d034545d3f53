/*
 * Stores a kind and flags like the other companion singletons, but bundleKey ignores both and
 * always returns the TextAndMessage key. Every Padding instance therefore names the same Bundle
 * entry.
 */
package app.pickup2;

/**
 * A shared companion singleton that holders keep as new Padding(kind, 0); kind 16 is
 * TextAndMessage's, naming the key under which a TextAndMessage travels in a Bundle.
 */
public final class Padding {
    public final int kind;
    public final int flags;

    public Padding(int kind, int flags) {
        this.kind = kind;
        this.flags = flags;
    }

    /** Key under which the owner's value travels in a Bundle or in fragment arguments. */
    public String bundleKey() {
        return "app.ticket2.TextAndMessage";
    }
}
