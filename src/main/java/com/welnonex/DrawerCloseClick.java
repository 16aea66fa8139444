/*
 * Click handler that closes the BaseLayout navigation drawer on its start edge.
 */
package com.welnonex;

import android.view.Gravity;
import android.view.View;

class DrawerCloseClick  implements View.OnClickListener{

    final BaseLayout layout;

    DrawerCloseClick(final BaseLayout baselayout) {
        this.layout = baselayout;
    }

    @Override
    public void onClick(View v) {
        layout.drawerLayout.closeDrawer(Gravity.START);
    }
}
