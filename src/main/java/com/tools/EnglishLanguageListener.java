/*
 * Click handler for the English choice: it dismisses the given dialog first, then passes the code
 * "en" with the stored context and preferences to LanguageHelper.applyLanguage.
 */
package com.tools;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

final class EnglishLanguageListener implements View.OnClickListener {

	final Dialog dialog;
	final Context context;
	final SharedPreferences preferences;

	EnglishLanguageListener(Dialog dialog, Context context, SharedPreferences preferences) {
		this.dialog = dialog;
		this.context = context;
		this.preferences = preferences;
	}

	@Override
	public void onClick(View v) {

		dialog.dismiss();
		LanguageHelper.applyLanguage(context, preferences, "en");
	}

}
