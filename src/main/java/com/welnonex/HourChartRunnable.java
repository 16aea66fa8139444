/*
 * Holds the Numerology screen and calls its showHourChart when run; it keeps no other state.
 */
package com.welnonex;

/**
 * Lets showHourChart be passed wherever a Runnable is expected.
 */
class HourChartRunnable implements Runnable{
    final Numerology owner;

    HourChartRunnable(Numerology owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.showHourChart();
    }
}
