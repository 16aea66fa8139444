package app.async;

final class ResetTask implements Runnable {
    private final TaskHost owner;

    ResetTask(TaskHost owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Calls TaskHost.setState with the stored owner and a fixed 0.
        TaskHost.setState(this.owner, 0);
    }
}
