package com.welnonex;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.horoscope.CardStyleHelper;
import com.astro_guide.horos_cope.tarot_ultimate.R;

/**
 * Places one face-down card at a fixed fraction of the card area and starts its reveal. Once every
 * card of the spread is placed, a tap opens the reading instead.
 */
class CardPlacementClick implements View.OnClickListener {

    final TarotSelectCards cards;
    final float xFraction;
    final int cardWidth;
    final float yFraction;
    final int cardHeight;

    CardPlacementClick(final TarotSelectCards cards, final float xDeck, final int cardWidth, final float yDeck, final int cardHeight) {
        this.cards = cards;
        this.xFraction = xDeck;
        this.cardWidth = cardWidth;
        this.yFraction = yDeck;
        this.cardHeight = cardHeight;
    }

    @Override
    public void onClick(View v) {

        // All taps are ignored while a deal is running.
        if (!cards.dealInProgress) {

            if (cards.currentCardIndex <= cards.spreadId) {

                ImageView cardView = new ImageView(cards);
                cardView.setBackgroundResource(R.drawable.cardback);
                cards.cardArea.addView(cardView);
                cardView.getLayoutParams().width = cards.cardWidth;
                cardView.getLayoutParams().height = cards.cardHeight;
                ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) cardView
                        .getLayoutParams();
                // Centers the card on the fraction point. For example, width 1080, xFraction 0.25
                // and cardWidth 200 give 270 - 100 = 170. cardWidth / 2 is integer division.
                marginParams.leftMargin = (int) (BaseLayout.screenWidth * xFraction - cardWidth / 2);
                // The vertical space leaves out the header and the bottom wrapper heights.
                marginParams.topMargin = (int) ((BaseLayout.screenHeight - cards.actionBarSize - cards.bottomWrapperHeight)
                        * yFraction - cardHeight / 2);
                cardView.setLayoutParams(marginParams);

                // The card number is drawn and saved before the reveal starts.
                int cardNumber = cards.drawCard();
                cards.saveCardPick(cardNumber);
                CardStyleHelper instance = new CardStyleHelper(cardNumber);
                cards.animateReveal(cardView, instance);

            } else if (cards.currentCardIndex > cards.spreadId && !cards.cardsLocked
                    && !cards.dealInProgress) {

                // This runs only after the last card of the spread is placed and no flip is
                // pending.
                cards.openReading();
            }
        }
    }
}
