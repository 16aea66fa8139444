/*
 * Holds the two pick constants and drawCard. drawCard builds a fresh list of free cards on each
 * call and picks one uniformly with an unseeded Random.
 */
package app.horoscope;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Drawing a tarot card (0..21) that is not among the last five picks.
 */
public class DefaultCardPick {
    /** The card read for a slot that was never picked. */
    public static final int cardId = 0;
    /** A pick slot not saved yet; it holds back no card. */
    public static final int defaultValue = -1;

    public static int drawCard(int pick5, int pick4, int pick3, int pick2, int pick1) {
        List<Integer> free = new ArrayList<Integer>();
        // At most five of the 22 cards are left out, so the list is never empty; -1 or repeated
        // picks leave out fewer, e.g. 3, 3, -1, -1, -1 leaves 21.
        for (int card = 0; card < 22; card++) {
            if (card != pick5 && card != pick4 && card != pick3 && card != pick2 && card != pick1) {
                free.add(card);
            }
        }
        return free.get(new Random().nextInt(free.size()));
    }
}
