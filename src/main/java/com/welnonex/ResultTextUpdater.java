/*
 * Runnable that types destinySum plus dailyNumber, formatted by Numerology.joinDigits, then " = "
 * and dailyTotal into destinyDigit1.
 */
package com.welnonex;

class ResultTextUpdater implements Runnable{
    final Numerology owner;

    ResultTextUpdater(Numerology owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        int dest=owner.destinySum +owner.dailyNumber;
        String destString= Numerology.joinDigits(dest)+" = "+owner.dailyTotal;
        owner.destinyDigit1.typeText(destString);
    }
}
