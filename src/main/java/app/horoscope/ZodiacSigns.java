/*
 * Supplies three parallel twelve-entry lists for the zodiac signs: fixed English names, names read
 * from the string resources zodiacsign0 to zodiacsign11, and drawable ids for sign icons. Callers
 * can index all three with the same position.
 */
package app.horoscope;

import android.content.Context;

import com.astro_guide.horos_cope.tarot_ultimate.R;

import java.util.ArrayList;

public class ZodiacSigns {
    /**
     * Builds a fresh list with fixed text on each call; context is not used.
     */
    public static ArrayList<String> englishSignNames(Context context) {
        ArrayList<String> names = new ArrayList<String>();
        names.add("Aries");
        names.add("Taurus");
        names.add("Gemini");
        names.add("Cancer");
        names.add("");
        names.add("Virgo");
        names.add("Libra");
        names.add("Scorpio");
        names.add("Sagittarius");
        names.add("Capricorn");
        names.add("Aquarius");
        names.add("Pisces");
        return names;
    }


    /**
     * Reads each name from the given context's resources, so the text follows the current locale,
     * in resource order 0 to 11.
     */
    public static ArrayList<String> localizedSignNames(Context context) {
        ArrayList<String> names = new ArrayList<String>();
        names.add(context.getString(R.string.zodiacsign0));
        names.add(context.getString(R.string.zodiacsign1));
        names.add(context.getString(R.string.zodiacsign2));
        names.add(context.getString(R.string.zodiacsign3));
        names.add(context.getString(R.string.zodiacsign4));
        names.add(context.getString(R.string.zodiacsign5));
        names.add(context.getString(R.string.zodiacsign6));
        names.add(context.getString(R.string.zodiacsign7));
        names.add(context.getString(R.string.zodiacsign8));
        names.add(context.getString(R.string.zodiacsign9));
        names.add(context.getString(R.string.zodiacsign10));
        names.add(context.getString(R.string.zodiacsign11));
        return names;
    }


    /**
     * Icon resource ids in order from Aries to Pisces, so position 4 is the Leo icon.
     */
    public static ArrayList<Integer> signIconIds() {
        ArrayList<Integer> ids = new ArrayList<Integer>();
        ids.add(R.drawable.sign_aries);
        ids.add(R.drawable.sign_taurus);
        ids.add(R.drawable.sign_gemini);
        ids.add(R.drawable.sign_cancer);
        ids.add(R.drawable.sign_leo);
        ids.add(R.drawable.sign_virgo);
        ids.add(R.drawable.sign_libra);
        ids.add(R.drawable.sign_scorpio);
        ids.add(R.drawable.sign_sagittarius);
        ids.add(R.drawable.sign_capricorn);
        ids.add(R.drawable.sign_aquarius);
        ids.add(R.drawable.sign_pisces);
        return ids;
    }
}
