/*
 * Drawer toggle that, as the drawer slides, shrinks and shifts the main content and fades in the
 * toolbar background. Opening or closing the drawer calls supportInvalidateOptionsMenu. On API 11
 * and above the scale is set directly. Older versions apply a zero-length ScaleAnimation from
 * lastScale, so lastScale must track the previous value.
 */
package com.welnonex;

import android.app.Activity;
import android.os.Build;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.animation.ScaleAnimation;

import com.tools.BadgeDrawerToggle;

class DrawerSlideListener extends BadgeDrawerToggle{

    final BaseLayout layout;
    /**
     * The last scale applied by the pre-API-11 path; it starts at 1, which is full size.
     */
    float lastScale = 1f;

    DrawerSlideListener (BaseLayout baseLayout, Activity activity, DrawerLayout drawerLayout, int openDrawerContentDescRes, int closeDrawerContentDescRes ) {

        super(activity, drawerLayout, openDrawerContentDescRes, closeDrawerContentDescRes);
        this.layout = baseLayout;
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        layout.supportInvalidateOptionsMenu();
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        layout.supportInvalidateOptionsMenu();
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
        super.onDrawerSlide(drawerView, slideOffset);
        // The shift equals the visible drawer width: a 600-pixel drawer at offset 0.5 moves the
        // content by 300 pixels.
        float moveFactor = (drawerView.getWidth() * slideOffset);

        //Scaling the content holding container, according to slide offset (from 1.0 to 0.8)
        float scaleFactor = 1f - (1 - 0.8f) * slideOffset;

        if (Build.VERSION.SDK_INT >= 11) {

            layout.contentContainer.setScaleX(scaleFactor);
            layout.contentContainer.setScaleY(scaleFactor);

        }else{
            // Scales about the content centre, and fillAfter keeps the result after the
            // zero-length run. For example, offset 0.5 goes from lastScale 1 to 0.9.
            ScaleAnimation scale = new ScaleAnimation(lastScale, scaleFactor, lastScale, scaleFactor, layout.contentContainer.getWidth() / 2, layout.contentContainer.getHeight() / 2);
            scale.setDuration(0);
            scale.setFillAfter(true);
            layout.contentContainer.startAnimation(scale);
            lastScale = scaleFactor;
        }

        //Slide the content holding container according to slide offset
        layout.contentContainer.setTranslationX(moveFactor);

        //Keep the drawer above the scaled content
        layout.drawerLayout.bringChildToFront(drawerView);
        // Lays out again after the children are reordered, so the new order takes effect.
        layout.drawerLayout.requestLayout();

        //Setting alpha of toolbar according to slide offset
        layout.toolbar.getBackground().setAlpha((int) (slideOffset * 255.0f));
    }
}
