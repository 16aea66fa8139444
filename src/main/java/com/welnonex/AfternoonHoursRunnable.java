/*
 * Defers one call: when run, it passes the screen's afternoonHoursWrapper, 12 and the held numbers
 * array to Numerology.addHourRows.
 */
package com.welnonex;

class AfternoonHoursRunnable implements Runnable {

    final Numerology numerology;
    final int[] numbers;

    AfternoonHoursRunnable(Numerology numerology, int[] numbers) {
        this.numerology = numerology;
        this.numbers = numbers;
    }

    @Override
    public void run() {
        // The numbers array is the caller's own reference, not a copy, so later changes to it show
        // here.
        numerology.addHourRows(numerology.afternoonHoursWrapper, 12, numbers);
    }
}
