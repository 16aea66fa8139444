/*
 * Click handler for a tarot spread choice. It starts TarotSelectCards with the static
 * TarotSelectSpread.themeId as "themeid" and this handler's spreadId as "spreadid".
 */
package com.welnonex;

import android.content.Intent;
import android.view.View;

class SpreadSelectClick implements View.OnClickListener{

    final TarotSelectSpread activity;
    final int spreadId;

    SpreadSelectClick(TarotSelectSpread tarotSelectSpread, int spreadId) {
        this.activity = tarotSelectSpread;
        this.spreadId = spreadId;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, TarotSelectCards.class);
        intent.putExtra("themeid", TarotSelectSpread.themeId);
        intent.putExtra("spreadid", spreadId);
        activity.startActivity(intent);
    }
}
