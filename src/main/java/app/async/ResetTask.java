package app.async;

final class ResetTask implements Runnable {
    private final TaskHost owner;

    ResetTask(TaskHost owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Calls TaskHost.access$000 with the stored owner and a fixed 0.
        TaskHost.access$000(this.owner, 0);
    }
}
