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

/**
 * Drawer menu handler. It starts an activity or shows a dialog for each item, and reports every
 * item as handled.
 */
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
                Intent e = new Intent(layout, HorosSelectSign.class);
                layout.startActivity(e);
                layout.drawerLayout.closeDrawer(Gravity.LEFT);
                break;

            case R.id.itemfeatured:
                Intent f = new Intent(layout, Featured.class);
                layout.startActivity(f);
                layout.drawerLayout.closeDrawer(Gravity.LEFT);
                break;

            case R.id.itemtarot:
                Intent g = new Intent(layout, TarotSelectTheme.class);
                layout.startActivity(g);
                layout.drawerLayout.closeDrawer(Gravity.LEFT);
                break;

            case R.id.itemnumerology:
                Intent h = new Intent(layout, Numerology.class);
                layout.startActivity(h);
                layout.drawerLayout.closeDrawer(Gravity.LEFT);
                break;

            case R.id.itemcompatibility:
                Intent j = new Intent(layout, CompatSelectSign.class);
                layout.startActivity(j);
                layout.drawerLayout.closeDrawer(Gravity.LEFT);
                break;

            case R.id.itemzodiacfacts:
                Intent k = new Intent(layout, ZodiacFacts.class);
                layout.startActivity(k);
                layout.drawerLayout.closeDrawer(Gravity.LEFT);
                break;

            // Dialog items make no drawer call, so the drawer state stays as it was.
            case R.id.itemnotification:
                NotificationSettings notficationsettings = new NotificationSettings(layout, layout.preferences);
                notficationsettings.showNotificationDialog();
                break;

            case R.id.itemprofile:
                DetailsDialogs.showDetailsDialog(layout, layout.preferences);
                break;

            case R.id.itemlanguage:
                LanguageHelper.showLanguageDialog(layout, layout.preferences);
                break;

            case R.id.itemrate:
                // The rate dialog receives the editor, not the preferences.
                RateDialogHelper.showRateDialogCompact(layout, layout.preferencesEditor);
                break;

            case R.id.itemremoveads:
                Intent i = new Intent(layout, RemoveAds.class);
                layout.startActivity(i);
                layout.drawerLayout.closeDrawer(Gravity.LEFT);
                break;

            // Any id not listed opens HorosContent.
            default:
                Intent m = new Intent(layout, HorosContent.class);
                layout.startActivity(m);
                layout.drawerLayout.closeDrawer(Gravity.LEFT);
        }
        // Returning true lets the navigation view show the item as selected.
        return true;
    }
}
