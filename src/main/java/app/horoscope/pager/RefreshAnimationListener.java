package app.horoscope.pager;

import android.support.v7.widget.CardView;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welnonex.BaseLayout;
import com.astro_guide.horos_cope.tarot_ultimate.R;

class RefreshAnimationListener implements Animation.AnimationListener {
    final RefreshClickListener holder;

    RefreshAnimationListener(RefreshClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Clearing refreshing lets RefreshClickListener accept the next click; it stays set for the
        // whole animation.
        this.holder.owner.refreshing = false;
        int i = 0;
        while (i < this.holder.owner.cardCount) {
            // The last card shows text entry 1, the others are shifted by two
            int textEntry;
            if (i == this.holder.owner.cardCount - 1) {
                textEntry = 1;
            } else {
                // For six cards, cards 0..4 show entries 2..6, and card 5 shows entry 1.
                textEntry = i + 2;
            }
            String horosText = this.holder.owner.getHoroscopeText(textEntry, this.holder.owner.data.getKey());
            ((TextView) this.holder.cardView.findViewById(this.holder.owner.context.getResources().getIdentifier("tvcardhorosbody" + i, "id", BaseLayout.packageName))).setText(horosText);
            // This loop only ever sets loading, never clears it: one card showing the
            // no-connection text is enough.
            if (!(horosText == null || !horosText.contains(this.holder.owner.context.getResources().getString(R.string.noconnectiontitle)) || this.holder.owner.loading)) {
                this.holder.owner.loading = true;
            }
            i++;
        }
        // The extra star, sign and affinity views appear only for section type 2.
        if (!this.holder.owner.loading) {
            this.holder.refreshLayout.setVisibility(View.GONE);
            if (this.holder.sectionType == 2) {
                ((LinearLayout) this.holder.cardView.findViewById(R.id.llstarrating)).setVisibility(View.VISIBLE);
                this.holder.owner.bindStarRatings(this.holder.cardView);
                ((ImageView) this.holder.cardView.findViewById(R.id.ivsign)).setVisibility(View.VISIBLE);
                this.holder.owner.setSignIcon(this.holder.cardView, this.holder.signIndex);
                ((CardView) this.holder.cardView.findViewById(R.id.cardaffinities)).setVisibility(View.VISIBLE);
                this.holder.owner.bindAffinities(this.holder.cardView);
            }
        }
        // notifyDataSetChanged runs on every animation end, whether or not loading was set.
        this.holder.owner.notifyDataSetChanged();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
