/*
 * Click handler for the French choice: it dismisses the given dialog, then calls
 * LanguageHelper.applyLanguage with the stored context, the preferences and the code "fr".
 */
package com.tools;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

final class FrenchLanguageListener implements View.OnClickListener {

	final Dialog dialog;
	final Context context;
	final SharedPreferences preferences;

	FrenchLanguageListener(Dialog dialog, Context context, SharedPreferences preferences) {
		this.dialog = dialog;
		this.context = context;
		this.preferences = preferences;
	}

	@Override
	public void onClick(View v) {

		dialog.dismiss();
		LanguageHelper.applyLanguage(context, preferences, "fr");
	}
}
