/*
 * Handles a tap on a horoscope card by opening a ConfirmRedirectDialog with the adapter's context.
 * The card index fixed at construction decides whether the sign index and adapter language are
 * passed or the featuredCode string is.
 */
package app.horoscope.pager;

import android.view.View;

import com.tools.ConfirmRedirectDialog;

class LinkClickListener implements View.OnClickListener {
    final String featuredCode;
    final int cardIndex;
    final HoroscopePagerAdapter owner;
    final int signIndex;

    /**
     * All four values are fixed here, and onClick reads them on every tap.
     */
    LinkClickListener(HoroscopePagerAdapter owner, int cardIndex, int signIndex, String featuredCode) {
        this.owner = owner;
        this.cardIndex = cardIndex;
        this.signIndex = signIndex;
        this.featuredCode = featuredCode;
    }

    @Override
    public void onClick(View v) {
        // Cards 4 and 5 redirect by sign index and language and ignore featuredCode; every other
        // card uses only featuredCode.
        if (this.cardIndex == 5 || this.cardIndex == 4) {
            ConfirmRedirectDialog.showZodiacRedirectDialog(this.owner.context, this.signIndex, this.owner.language);
        } else {
            ConfirmRedirectDialog.showRedirectDialog(this.owner.context, this.featuredCode);
        }
    }
}
