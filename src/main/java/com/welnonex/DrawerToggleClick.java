/*
 * Click handler that flips the BaseLayout drawer on its start edge: it closes the drawer if open
 * and opens it otherwise.
 */
package com.welnonex;

import android.view.Gravity;
import android.view.View;

class DrawerToggleClick implements View.OnClickListener{

    final BaseLayout layout;

    DrawerToggleClick(final BaseLayout baseLayout) {
        this.layout = baseLayout;
    }

    @Override
    public void onClick(View v) {
        if (layout.drawerLayout.isDrawerOpen(Gravity.START)) {
            layout.drawerLayout.closeDrawer(Gravity.START);
        } else {
            layout.drawerLayout.openDrawer(Gravity.START);
        }
    }
}
