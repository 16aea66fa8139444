/*
 * Builds two variants of one confirmation dialog from the dialog_confirmredirection layout: one
 * keyed by a featured code string, the other by a zodiac sign index. Each variant sets a title
 * assembled from string resources and sizes the panel to 70% and both buttons to 50% of
 * BaseLayout.screenWidth. It then shows an icon, wires the first button to open a link and the
 * second to dismiss, and shows the dialog.
 */
package com.tools;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.horoscope.ZodiacSigns;
import com.welnonex.BaseLayout;
import com.astro_guide.horos_cope.tarot_ultimate.R;

public class ConfirmRedirectDialog {

	/**
	 * The code must name both a drawable "icon" + code and a string "DynaLink" + upper-cased code. The
	 * first is shown here, and the second is opened when the confirm button is tapped.
	 */
	public static void showRedirectDialog(final Context context, final String featuredCode) {

		final Dialog dialog = new Dialog(context, R.style.popUp);
		dialog.setContentView(R.layout.dialog_confirmredirection);

		// The transparent window background leaves only the layout's own drawables visible.
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		TextView textview = (TextView) dialog.findViewById(R.id.tvdialogcrtitle);
		textview.setText(getRedirectTitle(context, featuredCode));

		LinearLayout parentLayout = (LinearLayout) dialog.findViewById(R.id.lldialogcr);
		// For a 1080-pixel screenWidth the panel becomes 756 pixels wide and each button 540
		// pixels wide.
		int layoutWidth = (int) (BaseLayout.screenWidth * .7f);
		ViewGroup.LayoutParams originalParams = parentLayout.getLayoutParams();
		originalParams.width = layoutWidth;
		parentLayout.setLayoutParams(originalParams);

		ImageView imageView = (ImageView) dialog.findViewById(R.id.ivdialogcrsignpic);
		Resources res = context.getResources();
		// If no drawable has that name, getIdentifier returns 0, and setBackgroundResource(0)
		// clears the background instead of failing.
		int iconId = res.getIdentifier("icon" + featuredCode, "drawable", BaseLayout.packageName);
		imageView.setBackgroundResource(iconId);

		int buttonWidth = (int) (BaseLayout.screenWidth * .5f);

		LinearLayout buttonLayout = (LinearLayout) dialog.findViewById(R.id.lldialogcr1);
		// The params object is changed in place without setLayoutParams; the new width takes
		// effect at the dialog's first layout, which comes after show().
		originalParams = buttonLayout.getLayoutParams();
		originalParams.width = buttonWidth;
		// The link is resolved only when the button is tapped, so a missing DynaLink string fails
		// then and not while the dialog is being built.
		buttonLayout.setOnClickListener(new DynaLinkClickListener(context, featuredCode));

		buttonLayout = (LinearLayout) dialog.findViewById(R.id.lldialogcr2);
		originalParams = buttonLayout.getLayoutParams();
		originalParams.width = buttonWidth;
		buttonLayout.setOnClickListener(new DialogDismissListener(dialog));

		dialog.show();
	}

	/**
	 * Tests "lsh", "cmh", then "bhh" with contains, and the first match wins. Any other code keeps
	 * the literal "lsh" as the title. The result is dialogcrtitle1, title and dialogcrtitle2
	 * joined by single spaces.
	 */
	private static String getRedirectTitle(Context context, String featuredCode) {
		String featuredTitle = "lsh";
		// Example: "cmh2" fails the lsh test and matches cmh, which gives featuredcardtitle01. A
		// code that holds both "lsh" and "bhh" gets featuredcardtitle00.
		if (featuredCode.contains("lsh")) {
			int stringId = context.getResources().getIdentifier("featuredcardtitle00", "string",
					BaseLayout.packageName);
			featuredTitle = context.getString(stringId);
		}
		else if (featuredCode.contains("cmh")) {
			int stringId = context.getResources().getIdentifier("featuredcardtitle01", "string",
					BaseLayout.packageName);
			featuredTitle = context.getString(stringId);
		}
		else if (featuredCode.contains("bhh")) {
			int stringId = context.getResources().getIdentifier("featuredcardtitle02", "string",
					BaseLayout.packageName);
			featuredTitle = context.getString(stringId);
		}

		return context.getString(R.string.dialogcrtitle1) + " "
				+ featuredTitle + " " + context.getString(R.string.dialogcrtitle2);
	}

	/**
	 * English or German puts the sign name before the HoroscopeName string, and every other
	 * language puts HoroscopeName first. Sign 3 looks up "zodiacsign3" in both cases; if that name
	 * is missing, the id is 0 and getString throws.
	 */
	private static String getZodiacRedirectTitle(Context context, int signIndex, String language) {
		String zodiacTitle = "";
		if (LanguageHelper.isEnglishOrGerman(language)) {
			int stringId = context.getResources().getIdentifier("zodiacsign" + signIndex, "string",
					BaseLayout.packageName);
			zodiacTitle = context.getString(stringId) + " " + context.getString(R.string.HoroscopeName);
		}
		else {
			int stringId = context.getResources().getIdentifier("zodiacsign" + signIndex, "string",
					BaseLayout.packageName);
			zodiacTitle = context.getString(R.string.HoroscopeName) + " " + context.getString(stringId);
		}

		return context.getString(R.string.dialogcrtitle1) + " "
				+ zodiacTitle + " " + context.getString(R.string.dialogcrtitle2);
	}

	/**
	 * signId is used twice: as the index into ZodiacSigns.signIconIds() for the icon, and, through
	 * ListedDynaLinkClickListener, as the position that picks the name for the link's resource.
	 */
	public static void showZodiacRedirectDialog(final Context context, int signId, String language) {

		final Dialog dialog = new Dialog(context, R.style.popUp);
		dialog.setContentView(R.layout.dialog_confirmredirection);

		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		TextView textview = (TextView) dialog.findViewById(R.id.tvdialogcrtitle);
		textview.setText(getZodiacRedirectTitle(context, signId, language));

		LinearLayout parentLayout = (LinearLayout) dialog.findViewById(R.id.lldialogcr);
		int layoutWidth = (int) (BaseLayout.screenWidth * .7f);
		ViewGroup.LayoutParams originalParams = parentLayout.getLayoutParams();
		originalParams.width = layoutWidth;
		parentLayout.setLayoutParams(originalParams);

		ImageView imageView = (ImageView) dialog.findViewById(R.id.ivdialogcrsignpic);
		// The element is unboxed, so a null element throws here.
		imageView.setBackgroundResource(ZodiacSigns.signIconIds().get(signId));

		int buttonWidth = (int) (BaseLayout.screenWidth * .5f);

		LinearLayout buttonLayout = (LinearLayout) dialog.findViewById(R.id.lldialogcr1);
		originalParams = buttonLayout.getLayoutParams();
		originalParams.width = buttonWidth;
		buttonLayout.setOnClickListener(new ListedDynaLinkClickListener(context, signId));

		buttonLayout = (LinearLayout) dialog.findViewById(R.id.lldialogcr2);
		originalParams = buttonLayout.getLayoutParams();
		originalParams.width = buttonWidth;
		buttonLayout.setOnClickListener(new DialogCloseListener(dialog));

		dialog.show();
	}

}
