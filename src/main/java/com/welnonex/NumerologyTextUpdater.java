package com.welnonex;

class NumerologyTextUpdater implements Runnable {

    final Numerology numerology;

    NumerologyTextUpdater(Numerology numerology) {
        this.numerology = numerology;
    }

    @Override
    public void run() {
        // The text is the joined birthday digits, then " = " and destinySum.
        String reductionText = Numerology.joinDigits(numerology.birthdaySum) + " = " + numerology.destinySum;
        numerology.birthdayDigit1.typeText(reductionText);


    }
}
