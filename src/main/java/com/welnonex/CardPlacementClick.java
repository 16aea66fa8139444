/*
 * Click handler that deals one card at a spread position, or opens the reading once the spread is
 * full. While no deal runs and currentCardIndex is at most spreadId, it adds a card-back view to
 * cardArea, centers it on screen fractions, draws and saves a card number, then starts the reveal.
 */
package com.welnonex;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.horoscope.CardStyleHelper;
import com.astro_guide.horos_cope.tarot_ultimate.R;

class CardPlacementClick implements View.OnClickListener {

    final TarotSelectCards cards;
    final float xFraction;
    final int deckWidth;
    final float yFraction;
    final int deckHeight;

    CardPlacementClick(final TarotSelectCards cards, final float xFraction, final int deckWidth, final float yFraction, final int deckHeight) {
        this.cards = cards;
        this.xFraction = xFraction;
        this.deckWidth = deckWidth;
        this.yFraction = yFraction;
        this.deckHeight = deckHeight;
    }

    @Override
    public void onClick(View v) {

        if (!cards.dealInProgress) {

            if (cards.currentCardIndex <= cards.spreadId) {

                ImageView cardView = new ImageView(cards);
                cardView.setBackgroundResource(R.drawable.cardback);
                cards.cardArea.addView(cardView);
                // Sizing comes after addView because a new view has no layout params until its
                // parent assigns them; the cast below relies on the parent giving margin params.
                cardView.getLayoutParams().width = cards.cardWidth;
                cardView.getLayoutParams().height = cards.cardHeight;
                ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) cardView
                        .getLayoutParams();
                // Centers the card on the fraction point. For example, width 1080, xFraction 0.25
                // and deckWidth 200 give 270 - 100 = 170. deckWidth / 2 is integer division.
                marginParams.leftMargin = (int) (BaseLayout.screenWidth * xFraction - deckWidth / 2);
                // The top uses the height left after the action bar and bottom wrapper. For
                // example, screen 1920, bar 168, wrapper 300, yFraction 0.5 and deckHeight 300
                // give 1452 * 0.5 - 150 = 576.
                marginParams.topMargin = (int) ((BaseLayout.screenHeight - cards.actionBarSize - cards.bottomWrapperHeight)
                        * yFraction - deckHeight / 2);
                cardView.setLayoutParams(marginParams);

                // The same number is drawn, saved and then used to style the revealed card.
                int cardNumber = cards.drawCard();
                cards.saveCardPick(cardNumber);
                cards.animateReveal(cardView, new CardStyleHelper(cardNumber));

            } else if (cards.currentCardIndex > cards.spreadId && !cards.cardsLocked
                    && !cards.dealInProgress) {

                cards.openReading();
            }
        }
    }
}
