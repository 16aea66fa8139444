/*
 * Keeps the adapter and one link per card, and on a tap asks the adapter's context to view the
 * parsed link; if no app handles it, startActivity throws ActivityNotFoundException.
 */
package app.horoscope.pager;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * A Featured card's click: opens the card's link.
 */
class FeaturedLinkClickListener implements View.OnClickListener {
    final FeaturedPagerAdapter adapter;
    final String link;

    FeaturedLinkClickListener(FeaturedPagerAdapter adapter, String link) {
        this.adapter = adapter;
        this.link = link;
    }

    @Override
    public void onClick(View v) {
        adapter.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
    }
}
