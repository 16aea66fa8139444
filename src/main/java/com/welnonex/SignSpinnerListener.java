/*
 * Reacts to the sign spinner on HorosContent. It colours the shown item white. If the chosen
 * position differs from the stored choice, it starts a new HorosContent and finishes the current
 * one. Either way, it then saves the position.
 */
package com.welnonex;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.astro_guide.horos_cope.tarot_ultimate.R;

class SignSpinnerListener implements AdapterView.OnItemSelectedListener {

    final HorosContent content;

    SignSpinnerListener(HorosContent content) {
        this.content = content;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The spinner hands no view when it reports a selection before it has laid one out.
        if (view != null) {
            ((TextView) view).setTextColor(content.getResources().getColor(R.color.white));
        }
        // If nothing is stored yet, selectedSign is used as the default. For example, with 3
        // stored, picking 5 restarts the screen and picking 3 does not.
        if (!(content.preferences.getInt("lastsignchosen", content.selectedSign) == position)) {
            Intent restartIntent = new Intent(content, HorosContent.class);
            content.startActivity(restartIntent);
            content.finish();
        }
        // The position is saved even when no restart happens, so the stored value always matches
        // the latest selection.
        content.preferencesEditor.putInt("lastsignchosen", position);
        content.preferencesEditor.commit();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
