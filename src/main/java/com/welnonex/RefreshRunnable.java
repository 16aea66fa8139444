package com.welnonex;

/**
 * Lets showHourChart be passed wherever a Runnable is expected.
 */
class RefreshRunnable implements Runnable{
    final Numerology owner;

    RefreshRunnable(Numerology owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.showHourChart();
    }
}
