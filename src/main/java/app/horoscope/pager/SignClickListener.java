/*
 * Opens the zodiac redirect dialog in the adapter's language, for the sign stored under
 * lastsignchosen in the adapter's args Bundle.
 */
package app.horoscope.pager;

import android.view.View;

import com.tools.ConfirmRedirectDialog;

class SignClickListener implements View.OnClickListener {
    final HoroscopePagerAdapter owner;

    SignClickListener(HoroscopePagerAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        ConfirmRedirectDialog.showZodiacRedirectDialog(this.owner.context, this.owner.args.getInt("lastsignchosen"), this.owner.language);
    }
}
