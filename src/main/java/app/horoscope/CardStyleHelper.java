/*
 * Turns a card number into a face image and a reading. getCardImageResource and getCardDrawableId
 * look the face up by name among the app's drawables, and getReading and getCardText fetch the
 * reading from RemoteConfig under a packed id.
 */
package app.horoscope;

import android.content.Context;

/**
 * One tarot card (0..21): its face image in a card style, and its reading from the feed.
 */
public class CardStyleHelper {
    public int cardIndex;

    public CardStyleHelper(int cardNumber) {
        cardIndex = cardNumber;
    }

    /**
     * The style used when none is chosen; with it, card 7's face is the drawable cardclassic7.
     */
    public static String getDefaultStyle() {
        return "classic";
    }

    /**
     * The face of a card in a style is drawable "card" + style + index, e.g. cardclassic0.
     */
    public static int getCardDrawableId(Context context, int cardIndex, String style) {
        // getIdentifier returns 0 when no drawable has that name, so an unknown style or index
        // yields 0 rather than an error.
        return context.getResources().getIdentifier("card" + style + cardIndex, "drawable", context.getPackageName());
    }

    public static int getCardImageResource(Context context, int cardId, String style) {
        return getCardDrawableId(context, new CardStyleHelper(cardId).cardIndex, style);
    }

    /**
     * The reading of a card at a position (1-based) of a spread in a theme, from feed blob 10, id
     * theme * 100000 + spread * 1000 + position * 100 + card, e.g. 203205 for theme 2, spread 3,
     * position 2, card 5.
     */
    public String getCardText(int themeId, int spreadId, int position, int cardId, String defaultValue) {
        // The packed ids stay distinct only while card < 100, position < 10 and spread < 100.
        return RemoteConfig.lookupValue(10, themeId * 100000 + spreadId * 1000 + position * 100 + cardId, defaultValue);
    }

    public String getReading(int themeId, int spreadId, int position, int cardId, String defaultValue) {
        return getCardText(themeId, spreadId, position, cardId, defaultValue);
    }
}
