/*
 * Constructing an instance loads three typefaces from the app's font assets into static fields.
 * The fields stay null until then, and each new instance reloads and replaces all three.
 */
package com.tools;

import android.content.Context;
import android.graphics.Typeface;

public class AppFonts {

    public static Typeface quicksand;
    public static Typeface journal;
    public static Typeface oswald;

    public AppFonts(Context context) {
        quicksand = Typeface.createFromAsset(context.getAssets(),  "fonts/Quicksand-Regular.otf");
        journal = Typeface.createFromAsset(context.getAssets(),  "fonts/journal.ttf");
        oswald = Typeface.createFromAsset(context.getAssets(),  "fonts/Oswald-Regular.ttf");
    }
}
