/*
 * Computes every value once in the constructor and keeps it in final fields, which the getters
 * return as they are. The two arrays are handed out by reference, so a caller's change to them
 * shows in this object.
 */
package app.horoscope;

import android.content.SharedPreferences;

import java.util.Random;

/**
 * The values of one sign on one day of the year: the seed of the day, the key of the day's texts,
 * five star ratings and two affinity signs with their percents. The same sign, day and saved
 * profile always give the same values.
 */
public class HoroscopeData {
    private final int seed;
    private final int day;
    private final int[] starRatings = new int[5];
    private final int[] affinitySigns = new int[2];
    private final int firstAffinityPercent;
    private final int secondAffinityPercent;

    /**
     * Example key: sign 2 on day 360 gives (359 + 62) % 366 + 1 = 56.
     */
    public HoroscopeData(int sign, int dayOfYear, SharedPreferences prefs) {
        // One seed per day, the same for every sign.
        seed = dayOfYear * 1013;
        // Each sign starts 31 days further into the year's texts, so the twelve signs read twelve
        // different texts on the same day: a key in 1..366.
        day = (dayOfYear - 1 + sign * 31) % 366 + 1;

        // Ratings and affinities also follow the saved profile (birthday and gender).
        long profile = ((prefs.getInt("birthdayyear", -1) * 12L + prefs.getInt("birthdaymonth", -1)) * 31L
                + prefs.getInt("birthdayday", -1)) * 31L + prefs.getString("gender", "?").hashCode();
        // All draws below come from this one generator in a fixed order; reordering them or adding
        // a draw before one changes every user's values for a day. Without a saved profile each
        // read gives its default (-1 or "?"), so all such users share values.
        Random random = new Random(seed * 12L + sign + profile * 1000003L);
        for (int i = 0; i < starRatings.length; i++) {
            starRatings[i] = random.nextInt(6);
        }
        // Two different signs, neither of them the sign itself.
        affinitySigns[0] = (sign + 1 + random.nextInt(11)) % 12;
        // sign + 1 + 0..10 taken % 12 covers every sign but the given one, e.g. sign 11 gives
        // 12..22 % 12 = 0..10; with ten choices the loop soon ends.
        do {
            affinitySigns[1] = (sign + 1 + random.nextInt(11)) % 12;
        } while (affinitySigns[1] == affinitySigns[0]);
        firstAffinityPercent = 60 + random.nextInt(40);
        // nextInt(first - 39) gives 0..first - 40, so a first percent of 70 gives 40..70.
        secondAffinityPercent = 40 + random.nextInt(firstAffinityPercent - 39);
    }

    public int getSeed() {
        return seed;
    }

    /**
     * The id of this sign's texts for the day in the feed's blobs 1..6.
     */
    public int getDay() {
        return day;
    }

    public int getKey() {
        return getDay();
    }

    /**
     * Five ratings, each 0..5.
     */
    public int[] getStarRatings() {
        return starRatings;
    }

    /**
     * Two sign indexes 0..11.
     */
    public int[] getAffinitySigns() {
        return affinitySigns;
    }

    /**
     * 60..99.
     */
    public int getFirstAffinityPercent() {
        return firstAffinityPercent;
    }

    /**
     * 40..the first percent.
     */
    public int getSecondAffinityPercent() {
        return secondAffinityPercent;
    }
}
