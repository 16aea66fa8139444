package app.horoscope.pager;

import android.view.View;

import com.tools.ConfirmRedirectDialog;

class LinkClickListener implements View.OnClickListener {
    final String link;
    final int mode;
    final HoroscopePagerAdapter owner;
    final int signIndex;

    LinkClickListener(HoroscopePagerAdapter owner, int mode, int signIndex, String link) {
        this.owner = owner;
        this.mode = mode;
        this.signIndex = signIndex;
        this.link = link;
    }

    @Override
    public void onClick(View v) {
        // Modes 4 and 5 redirect by sign index and language and ignore link; every other mode uses
        // only link.
        if (this.mode == 5 || this.mode == 4) {
            ConfirmRedirectDialog.showZodiacRedirectDialog(this.owner.context, this.signIndex, this.owner.language);
        } else {
            ConfirmRedirectDialog.showRedirectDialog(this.owner.context, this.link);
        }
    }
}
