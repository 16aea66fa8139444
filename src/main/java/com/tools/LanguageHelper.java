/*
 * Picks, stores and applies the app's display language among five two-letter codes. The system
 * language is checked against the supported list and falls back to English. The chosen code is
 * saved in shared preferences under "languagelocale", which getSavedLocale later maps back to a
 * Locale. showLanguageDialog builds a sized five-row picker whose rows hand off to per-language
 * click listeners. applyLanguage saves a code, reloads remote configuration for it, switches the
 * resource locale and restarts from the splash screen.
 */
package com.tools;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.horoscope.RemoteConfig;
import app.ui.screen.TextScale;
import com.welnonex.BaseLayout;
import com.welnonex.Splash;
import com.astro_guide.horos_cope.tarot_ultimate.R;

import java.util.Locale;

public class LanguageHelper
{
    /**
     * isSupportedLanguage compares only the first two characters of each entry, so entries must
     * stay two-letter codes.
     */
    public static final String[] supportedLanguages =
            {
                    "en",  // English - base default
                    "fr",  // French
                    "es",  // Spanish
                    "de",  // German
                    "it"   // Italian
            };

    public static String getSystemLanguage()
    {
        return Locale.getDefault().getLanguage();
    }

    /**
     * Returns the device language if it is in the supported list, otherwise "en"; a device set to
     * Portuguese, for example, gets "en".
     */
    public static String getSupportedLanguage()
    {
        String language = LanguageHelper.getSystemLanguage();

        if (!LanguageHelper.isSupportedLanguage(language))
            language = "en";

        return language;
    }

    /**
     * Matches on the first two characters only, so "en" and "enx" both count as English. The
     * argument must have at least two characters, or charAt throws. The result is a boxed false
     * when nothing matches.
     */
    public static Boolean isSupportedLanguage( String language )
    {
        Boolean supported = false;

        for ( int i=0; i<LanguageHelper.supportedLanguages.length; i++ )
        {
            if ( language.charAt(0) == LanguageHelper.supportedLanguages[i].charAt(0) &&
                    language.charAt(1) == LanguageHelper.supportedLanguages[i].charAt(1))
            {
                supported = true;
                break;
            }
        }

        return supported;
    }

    /**
     * Falls back to the system-derived supported language when nothing is saved. The contains
     * checks run in order, so a value holding several codes resolves to the first one listed here.
     * A value matching none keeps Locale.getDefault(), and only Spanish gets an explicit country,
     * es_ES.
     */
    public static Locale getSavedLocale(SharedPreferences preferences)
    {
        String language = preferences.getString( "languagelocale",
                LanguageHelper.getSupportedLanguage() );

        Locale locale = Locale.getDefault();

        if (language.contains("en"))      locale = Locale.ENGLISH;
        else if (language.contains("fr")) locale = Locale.FRENCH;
        else if (language.contains("es")) locale = new Locale("es", "ES");
        else if (language.contains("de")) locale = Locale.GERMAN;
        else if (language.contains("it")) locale = Locale.ITALIAN;

        return locale;
    }

    /**
     * commit writes synchronously, so the saved code is stored before the splash screen restarts
     * and reads it. The toast text is read after setLocale, so it comes from the updated
     * configuration.
     */
    static void applyLanguage( Context context, SharedPreferences preferences, String language )
    {
        SharedPreferences.Editor myEditor = preferences.edit();
        myEditor.putString( "languagelocale", language );
        myEditor.commit();

        RemoteConfig.loadAll(language);

        LanguageHelper.setLocale( context, language );
        Intent refresh = new Intent(context, Splash.class);
        // CLEAR_TOP finishes any activities above an existing Splash in the task, so the screens
        // are rebuilt under the new locale.
        refresh.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(refresh);

        Toast.makeText(
                context,
                context.getString(R.string.languageupdated),
                Toast.LENGTH_SHORT).show();
    }

    /**
     * Changes the locale of the context's Resources configuration in place, so later lookups
     * through it use the lower-cased code.
     */
    public static void setLocale( Context context, String language)
    {
        Resources resources = context.getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        Configuration config = resources.getConfiguration();
        config.locale = new Locale(language.toLowerCase());
        resources.updateConfiguration(config, displayMetrics);
    }

    public static void showLanguageDialog(final Context context, SharedPreferences preferences)
    {
        final Dialog dialog = new Dialog(context, R.style.popUp);
        dialog.setContentView(R.layout.dialog_languages);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        final LinearLayout lllanguages = (LinearLayout) dialog.findViewById(R.id.lllanguages);
        // The dialog width is the screen width times the size-class factor from TextScale.
        int dialogwidth = (int) (BaseLayout.screenWidth *
                TextScale.getTextScale(BaseLayout.screenSizeClass));
        ViewGroup.LayoutParams params = lllanguages.getLayoutParams();
        params.width = dialogwidth;
        lllanguages.setLayoutParams(params);

        // Icons are square at 12% of the screen width; for example, 1080 px gives 129 px after
        // truncation.
        int iconWidth = (int) ( BaseLayout.screenWidth * 0.12f );


        // Language buttons
        LinearLayout language1cont = (LinearLayout) dialog.findViewById(R.id.lllanguage1);
        // Row order differs from supportedLanguages: row 1 German, 2 English, 3 Spanish, 4 French,
        // 5 Italian. Each listener receives the dialog, the context and the preferences.
        language1cont.setOnClickListener(new GermanLanguageListener(dialog, context, preferences));

        TextView language1text = (TextView) dialog.findViewById(R.id.tvlanguage1);
        ImageView language1icon = ((ImageView) dialog.findViewById(R.id.ivlanguage1));
        language1icon.getLayoutParams().width  = iconWidth;
        language1icon.getLayoutParams().height = iconWidth;

        LinearLayout language2cont = (LinearLayout) dialog.findViewById(R.id.lllanguage2);
        language2cont.setOnClickListener(new EnglishLanguageListener(dialog, context, preferences));

        TextView language2text = (TextView) dialog.findViewById(R.id.tvlanguage2);
        ImageView language2icon = ((ImageView) dialog.findViewById(R.id.ivlanguage2));
        language2icon.getLayoutParams().width  = iconWidth;
        language2icon.getLayoutParams().height = iconWidth;

        LinearLayout language3cont = (LinearLayout) dialog.findViewById(R.id.lllanguage3);
        language3cont.setOnClickListener(new SpanishLanguageListener(dialog, context, preferences));

        TextView language3text = (TextView) dialog.findViewById(R.id.tvlanguage3);
        ImageView language3icon = ((ImageView) dialog.findViewById(R.id.ivlanguage3));
        language3icon.getLayoutParams().width  = iconWidth;
        language3icon.getLayoutParams().height = iconWidth;

        LinearLayout language4cont = (LinearLayout) dialog.findViewById(R.id.lllanguage4);
        language4cont.setOnClickListener(new FrenchLanguageListener(dialog, context, preferences));

        TextView language4text = (TextView) dialog.findViewById(R.id.tvlanguage4);
        ImageView language4icon = ((ImageView) dialog.findViewById(R.id.ivlanguage4));
        language4icon.getLayoutParams().width  = iconWidth;
        language4icon.getLayoutParams().height = iconWidth;

        LinearLayout language5cont = (LinearLayout) dialog.findViewById(R.id.lllanguage5);
        language5cont.setOnClickListener(new ItalianLanguageListener(dialog, context, preferences));

        TextView language5text = (TextView) dialog.findViewById(R.id.tvlanguage5);
        ImageView language5icon = ((ImageView) dialog.findViewById(R.id.ivlanguage5));
        language5icon.getLayoutParams().width  = iconWidth;
        language5icon.getLayoutParams().height = iconWidth;

        dialog.show();
    }

    /**
     * This is a substring test, so any value containing "en" or "de" passes, not only the exact
     * codes.
     */
    public static Boolean isEnglishOrGerman(String language)
    {
        return  language.contains("en") ||
                language.contains("de");
    }
}
