/*
 * On any click, dismisses the dialog passed to its constructor; it behaves the same as
 * DialogCloseListener.
 */
package com.tools;

import android.app.Dialog;
import android.view.View;

final class DialogDismissListener implements View.OnClickListener {
	 final Dialog dialog;

	DialogDismissListener(Dialog dialog) {

		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {

		dialog.dismiss();
	}
}
