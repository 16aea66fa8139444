/*
 * Supplies fixed tab colors for ZodiacFragment's sliding tabs, returning the same indicator value
 * and the same divider value for every position.
 */
package app.fragments;

import com.views.slidingTab.SlidingTabLayout;

class ZodiacTabColorizer implements SlidingTabLayout.TabColorizer {
    final ZodiacFragment fragment;

    ZodiacTabColorizer(ZodiacFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getIndicatorColor(int position) {
        return -1;
    }

    @Override
    public int getDividerColor(int position) {
        return 0;
    }
}
