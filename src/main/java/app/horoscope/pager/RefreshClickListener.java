/*
 * Handles a tap on a horoscope card's refresh control: it marks the owning adapter as refreshing,
 * calls RemoteConfig.checkBaseBlobs for the adapter's language, sets each body text view to "...",
 * and starts a rotation on the refresh icon. At the end of that rotation, RefreshAnimationListener
 * refills the text. This object holds the card view, refresh layout, section type and sign index
 * so the animation listener can read them back through it.
 */
package app.horoscope.pager;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.horoscope.RemoteConfig;
import com.welnonex.BaseLayout;
import com.astro_guide.horos_cope.tarot_ultimate.R;

class RefreshClickListener implements View.OnClickListener {
    final View cardView;
    final LinearLayout refreshLayout;
    final HoroscopePagerAdapter owner;
    final int signIndex;
    final ImageView refreshIcon;
    final int sectionType;

    RefreshClickListener(HoroscopePagerAdapter owner, View cardView, LinearLayout refreshLayout, int sectionType, int signIndex, ImageView refreshIcon) {
        this.owner = owner;
        this.cardView = cardView;
        this.refreshLayout = refreshLayout;
        this.sectionType = sectionType;
        this.signIndex = signIndex;
        this.refreshIcon = refreshIcon;
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored while refreshing is set, so refreshes never overlap; the animation
        // listener clears it at animation end.
        if (!this.owner.refreshing) {
            this.owner.refreshing = true;
            RemoteConfig.checkBaseBlobs(this.owner.language);
            // Body views are found by name, tvcardhorosbody0 up to one less than cardCount, so
            // with cardCount 6 the ids tvcardhorosbody0 through tvcardhorosbody5 are cleared.
            for (int i = 0; i < this.owner.cardCount; i++) {
                ((TextView) this.cardView.findViewById(this.owner.context.getResources().getIdentifier("tvcardhorosbody" + i, "id", BaseLayout.packageName))).setText("...");
            }
            // The animation listener receives this object rather than copies of its fields, and
            // reads owner, cardView and sectionType from it.
            Animation.AnimationListener listener = new RefreshAnimationListener(this);
            Animation animation = AnimationUtils.loadAnimation(this.owner.context, R.anim.rotationrefresh);
            animation.setAnimationListener(listener);
            // The rotation runs on the refresh icon, and its end triggers the text refresh.
            this.refreshIcon.startAnimation(animation);
        }
    }
}
