/*
 * Keeps the day of year and derives every result from it and the total passed in. Text ids, sign
 * and hours are fixed for a given day and total, so repeated calls agree.
 */
package app.horoscope;

import android.content.SharedPreferences;

import java.util.Random;

/**
 * Today's number and what follows from a day's total (the destiny number plus today's number,
 * reduced): the ids of its three texts, its sign and its hours. The birthday is already in the
 * total that the screen passes in.
 */
public class NumerologyCalculator {
    private final int dayOfYear;
    private final int dailyNumber;

    public NumerologyCalculator(int dayOfYear, SharedPreferences prefs) {
        this.dayOfYear = dayOfYear;
        // The digit root of the day of year: 1..9.
        dailyNumber = 1 + (dayOfYear - 1) % 9;
    }

    public int getDailyNumber() {
        return dailyNumber;
    }

    /**
     * Ids of the three texts in the feed: the total's own text (blob 8, 1000 + total), the text of
     * today's number (blob 9, 1101..1109) and the text of the total's sign (blob 10, 1200..1211).
     * They stay clear of the other ids those blobs' files carry.
     */
    public int[] getTextIndices(int total) {
        // Example: day 100 (daily number 1) with total 7 gives 1007, 1101 and 1206.
        return new int[] {1000 + total, 1100 + dailyNumber, 1200 + getSignIndex(total)};
    }

    /**
     * Numbers 1..12 go to signs 0..11, and so on around the zodiac.
     */
    public int getSignIndex(int total) {
        // E.g. 1 gives 0, 12 gives 11 and 13 wraps back to 0.
        return (total + 11) % 12;
    }

    /**
     * Five different hours 0..23 for the day and total: the first three are the good hours and
     * the last two the ones to avoid.
     */
    public int[] getHourPackage(int total) {
        // Seeding with day and total repeats the hours for the same pair. Each draw is retried
        // until it differs from the earlier ones, which always ends because at most four of the 24
        // hours are taken.
        Random random = new Random(dayOfYear * 100L + total);
        int[] hours = new int[5];
        for (int i = 0; i < hours.length; i++) {
            boolean taken;
            do {
                hours[i] = random.nextInt(24);
                taken = false;
                for (int j = 0; j < i; j++) {
                    taken |= hours[j] == hours[i];
                }
            } while (taken);
        }
        return hours;
    }
}
