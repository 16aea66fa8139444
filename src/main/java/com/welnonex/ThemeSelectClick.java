/*
 * Click handler for a tarot theme choice. It starts TarotSelectSpread and passes this handler's
 * themeId under the "themeid" extra.
 */
package com.welnonex;

import android.content.Intent;
import android.view.View;

class ThemeSelectClick implements View.OnClickListener {

    final TarotSelectTheme activity;
    final int themeId;

    ThemeSelectClick(TarotSelectTheme tarotSelectTheme, int themeId) {
        this.activity = tarotSelectTheme;
        this.themeId = themeId;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, TarotSelectSpread.class);
        intent.putExtra("themeid", themeId);
        activity.startActivity(intent);
    }
}
