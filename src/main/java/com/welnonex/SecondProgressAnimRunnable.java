/*
 * Runnable that animates progressBar1 of the given Numerology to 100, passing 3000 as the duration
 * argument.
 */
package com.welnonex;

class SecondProgressAnimRunnable implements Runnable {

    final Numerology numerology;

    SecondProgressAnimRunnable(Numerology numerology) {
        this.numerology = numerology;
    }

    @Override
    public void run() {
        numerology.progressBar1.setProgressWithAnimation(100.0F, 3000);
    }
}
