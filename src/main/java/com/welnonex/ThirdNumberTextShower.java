/*
 * Shows numberText2 of the Numerology screen in cardBodyView12 with a "- " prefix, under the same
 * rule as the first text. It changes views, so it has to run on the main thread.
 */
package com.welnonex;

import android.view.View;

import com.astro_guide.horos_cope.tarot_ultimate.R;

class ThirdNumberTextShower implements Runnable{
    final Numerology owner;

    ThirdNumberTextShower(Numerology owner) {
        this.owner = owner;
    }
    @Override
    public void run() {
        // Shown only when numberText2 is set and does not contain the no-connection text.
        // Otherwise the view is left unchanged.
        if(owner.numberText2!=null && !owner.numberText2.contains(owner.getString(R.string.noconnectiontitle))){
            owner.cardBodyView12.setVisibility(View.VISIBLE);
            owner.cardBodyView12.setText("- "+ owner.numberText2);
        }
    }
}
