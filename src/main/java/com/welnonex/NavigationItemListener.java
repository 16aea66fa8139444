/*
 * Handles drawer menu choices for BaseLayout by menu item id. Screen items start their activity
 * with an explicit Intent. Notification, profile, language and rate items open a dialog helper and
 * leave the drawer open. Any other id opens HorosContent, and every choice returns true.
 */
package com.welnonex;

import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.view.Gravity;
import android.view.MenuItem;

import com.astro_guide.horos_cope.tarot_ultimate.R;
import com.tools.DetailsDialogs;
import com.tools.LanguageHelper;
import com.tools.NotificationSettings;
import com.tools.RateDialogHelper;

class NavigationItemListener implements NavigationView.OnNavigationItemSelectedListener{

    final BaseLayout layout;

    NavigationItemListener(final BaseLayout baseLayout) {
        this.layout = baseLayout;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        switch (item.getItemId())
        {
            // Each activity item starts its screen, then closes the drawer on the left edge.
            case R.id.itemhoroscope:
                Intent horoscopeIntent = new Intent(layout, HorosSelectSign.class);
                layout.startActivity(horoscopeIntent);
                // Screen items close with Gravity.LEFT, while DrawerCloseClick and
                // DrawerToggleClick use Gravity.START; the two name the same edge only in
                // left-to-right layouts.
                layout.drawerLayout.closeDrawer(Gravity.LEFT);
                break;

            case R.id.itemfeatured:
                Intent featuredIntent = new Intent(layout, Featured.class);
                layout.startActivity(featuredIntent);
                layout.drawerLayout.closeDrawer(Gravity.LEFT);
                break;

            case R.id.itemtarot:
                Intent tarotIntent = new Intent(layout, TarotSelectTheme.class);
                layout.startActivity(tarotIntent);
                layout.drawerLayout.closeDrawer(Gravity.LEFT);
                break;

            case R.id.itemnumerology:
                Intent numerologyIntent = new Intent(layout, Numerology.class);
                layout.startActivity(numerologyIntent);
                layout.drawerLayout.closeDrawer(Gravity.LEFT);
                break;

            case R.id.itemcompatibility:
                Intent compatibilityIntent = new Intent(layout, CompatSelectSign.class);
                layout.startActivity(compatibilityIntent);
                layout.drawerLayout.closeDrawer(Gravity.LEFT);
                break;

            case R.id.itemzodiacfacts:
                Intent zodiacFactsIntent = new Intent(layout, ZodiacFacts.class);
                layout.startActivity(zodiacFactsIntent);
                layout.drawerLayout.closeDrawer(Gravity.LEFT);
                break;

            case R.id.itemnotification:
                // A new NotificationSettings is built on each click from the layout and its
                // preferences, then shows its dialog.
                NotificationSettings notificationSettings = new NotificationSettings(layout, layout.preferences);
                notificationSettings.showNotificationDialog();
                break;

            case R.id.itemprofile:
                DetailsDialogs.showDetailsDialog(layout, layout.preferences);
                break;

            case R.id.itemlanguage:
                LanguageHelper.showLanguageDialog(layout, layout.preferences);
                break;

            case R.id.itemrate:
                // The rate dialog receives the preferences editor, while the other dialog items
                // receive the preferences.
                RateDialogHelper.showRateDialogCompact(layout, layout.preferencesEditor);
                break;

            case R.id.itemremoveads:
                Intent removeAdsIntent = new Intent(layout, RemoveAds.class);
                layout.startActivity(removeAdsIntent);
                layout.drawerLayout.closeDrawer(Gravity.LEFT);
                break;

            // Ids not listed above are not ignored; they open HorosContent and close the drawer
            // like the screen items.
            default:
                Intent horoscopeContentIntent = new Intent(layout, HorosContent.class);
                layout.startActivity(horoscopeContentIntent);
                layout.drawerLayout.closeDrawer(Gravity.LEFT);
        }
        // Returning true marks the chosen item as the selected one in the NavigationView.
        return true;
    }
}
