/*
 * Runs one of three fixed actions on its payload, chosen by kind. Kind 0 invokes a callback, kind
 * 1 calls a method on a connection, and any other kind cancels the call the payload holds. The
 * task is created cancelable, and runOnce returns -1L for every kind.
 */
package app.taskrunner;

import net.lorralin.s_2;

import java.io.IOException;

import zl.j_2;

public final class ActionTask extends Task2 {
    public final int kind;
    public final Object payload;

    /**
     * kind selects the branch in runOnce, and payload must have the type that branch casts to, or
     * a ClassCastException is thrown when the task runs.
     */
    public ActionTask(int kind, Object payload, String name) {
        super(name, true);
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final long runOnce() {
        int i = this.kind;
        Object obj = this.payload;
        switch (i) {
            case 0:
                ((ec.a_2) obj).invoke();
                break;
            case 1:
                s_2 connection = (s_2) obj;
                try {
                    connection.Q.k(2, false, 0);
                    break;
                } catch (IOException e) {
                    // An IOException from the connection call is handed to the connection's c
                    // method instead of leaving runOnce.
                    connection.c(e);
                    break;
                }
            default:
                j_2 call = ((hm.f_2) obj).h;
                call.cancel();
                break;
        }
        return -1L;
    }
}
