/*
 * Runnable that animates progressBar0 of the given Numerology to 100, passing 3000 as the duration
 * argument.
 */
package com.welnonex;

class ProgressBarAnimRunnable implements Runnable {

    final Numerology numerology;

    ProgressBarAnimRunnable(Numerology numerology) {
        this.numerology = numerology;
    }

    @Override
    public void run() {
        numerology.progressBar0.setProgressWithAnimation(100.0F, 3000);
    }
}
