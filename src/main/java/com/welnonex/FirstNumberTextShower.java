/*
 * Shows numberText0 of the Numerology screen in cardBodyView10 with a "- " prefix. It changes
 * views, so it has to run on the main thread.
 */
package com.welnonex;

import android.view.View;

import com.astro_guide.horos_cope.tarot_ultimate.R;

class FirstNumberTextShower implements Runnable{
    final Numerology owner;

    FirstNumberTextShower(Numerology owner) {
        this.owner = owner;
    }
    @Override
    public void run() {
        // Shown only when numberText0 is set and does not contain the no-connection text.
        // Otherwise the view keeps its current visibility.
        if(owner.numberText0!=null && !owner.numberText0.contains(owner.getString(R.string.noconnectiontitle))){
            owner.cardBodyView10.setVisibility(View.VISIBLE);
            owner.cardBodyView10.setText("- "+ owner.numberText0);
        }
    }
}
