/*
 * Shows numberText1 of the Numerology screen in cardBodyView11 with a "- " prefix; it changes
 * views, so it has to run on the main thread.
 */
package com.welnonex;

import android.view.View;

import com.astro_guide.horos_cope.tarot_ultimate.R;

class SecondNumberTextShower implements Runnable{
    final Numerology owner;

    SecondNumberTextShower(Numerology owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Unlike the other two, a missing numberText1 becomes the no-connection text, so this view
        // is always shown.
        if(owner.numberText1==null){
            // Written back into the screen's field, so later reads of numberText1 also see the
            // no-connection text.
            owner.numberText1=owner.getString(R.string.noconnectiontitle);
        }
        owner.cardBodyView11.setVisibility(View.VISIBLE);
        owner.cardBodyView11.setText("- "+ owner.numberText1);
    }
}
