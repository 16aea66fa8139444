/*
 * On click, opens a view intent for a link stored in a string resource that is chosen by list
 * position.
 */
package com.tools;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.horoscope.ZodiacSigns;
import com.welnonex.BaseLayout;

final class ListedDynaLinkClickListener implements View.OnClickListener {

	final Context context;
	final int position;

	ListedDynaLinkClickListener(Context context, int position) {
		this.context = context;
		this.position = position;
	}

	@Override
	public void onClick(View v) {

		String zodiacName = ZodiacSigns.englishSignNames(context).get(position);
		// The resource name is "DynaLink12H" plus the value englishSignNames(context) returns at
		// position. If no string has that name, the id is 0 and getString throws.
		int id = context.getResources().getIdentifier("DynaLink12H" + zodiacName, "string",
				BaseLayout.packageName);
		String dynaLink = context.getString(id);
		Intent appLinkIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(dynaLink));
		context.startActivity(appLinkIntent);
	}
}
