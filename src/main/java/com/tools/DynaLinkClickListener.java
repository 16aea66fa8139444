package com.tools;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.welnonex.BaseLayout;

final class DynaLinkClickListener implements View.OnClickListener {

	final Context context;
	final String featuredCode;

	DynaLinkClickListener(Context context, String featuredCode) {
		this.context = context;
		this.featuredCode = featuredCode;
	}

	@Override
	public void onClick(View v) {

		// The resource name is "DynaLink" plus the upper-cased code, so "lsh" becomes
		// "DynaLinkLSH". A missing name yields id 0, and getString(0) throws.
		int id = context.getResources().getIdentifier("DynaLink" + featuredCode.toUpperCase(), "string",
				BaseLayout.packageName);
		String dynaLink = context.getString(id);
		Intent appLinkIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(dynaLink));
		context.startActivity(appLinkIntent);
	}

}
