/*
 * Runnable that makes the today-number row visible on the Numerology screen and types the sum of
 * destinySum and dailyNumber into destinyDigit0. It reads those fields only when it runs, so they
 * must be set before it is posted.
 */
package com.welnonex;

import android.view.View;

class NumerologySumUpdater implements Runnable {

    final Numerology numerology;

    NumerologySumUpdater(Numerology numerology) {
        this.numerology = numerology;
    }

    @Override
    public void run() {
        numerology.todayNumberWrapper.setVisibility(View.VISIBLE);

        // With destinySum 5 and dailyNumber 3, this shows "5 + 3 = 8"; the total is not reduced.
        String sumDestinyText = numerology.destinySum + " + " + numerology.dailyNumber + " = "
                + String.valueOf(numerology.destinySum + numerology.dailyNumber);
        numerology.destinyDigit0.typeText(sumDestinyText);

    }
}
