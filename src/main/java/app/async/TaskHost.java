/*
 * Keeps one private int, state, which only the static setState changes, writing it on the host it
 * is given; Callback declares no methods.
 */
package app.async;

/**
 * Hosts a task's state; ResetTask puts it back to 0 through setState.
 */
public class TaskHost {
    /**
     * Implemented by CallbackStub, which adds no members; none are called.
     */
    interface Callback {
    }

    private int state;

    static void setState(TaskHost host, int state) {
        host.state = state;
    }
}
