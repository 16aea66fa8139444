/*
 * Builds one TextView per title inside a private TabStrip and keeps the strip in step with the
 * ViewPager through a PageListener. Scroll events hand the page and fraction to the strip, which
 * redraws the indicator, and to scrollToTab, which keeps the tab in view. Tab taps go the other
 * way and set the pager's page. The strip draws nothing until setCustomTabColorizer has given it a
 * colorizer, and nothing follows the pager until setViewPager is called.
 */
package com.views.slidingTab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A scrollable row of tab titles over a ViewPager. Tapping a tab selects its page, and paging
 * moves the indicator drawn under the selected tab. Indicator and divider colours come from the
 * TabColorizer.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    /**
     * Gives the indicator and divider colour for the tab at a position.
     */
    public interface TabColorizer {
        int getIndicatorColor(int position);

        int getDividerColor(int position);
    }

    private final TabStrip tabStrip;
    private ViewPager viewPager;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setHorizontalScrollBarEnabled(false);
        // fillViewport stretches the strip to the full width when the tabs together are narrower
        // than the view.
        setFillViewport(true);
        tabStrip = new TabStrip(context);
        addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    /**
     * Replaces the colours of every tab at once; invalidate makes the strip redraw with them.
     */
    public void setCustomTabColorizer(TabColorizer colorizer) {
        tabStrip.colorizer = colorizer;
        tabStrip.invalidate();
    }

    /**
     * One tab per page of the pager's adapter, titled by the string resources prefix0, prefix1, ...
     */
    public void setViewPager(ViewPager pager, Context context, String prefix) {
        ArrayList<String> titles = new ArrayList<>();
        // The pager needs its adapter set first. getIdentifier returns 0 for a missing name, and
        // getString(0) then throws Resources.NotFoundException, so every index below the count
        // needs a string.
        int count = pager.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            titles.add(context.getString(context.getResources().getIdentifier(prefix + i, "string", context.getPackageName())));
        }
        setViewPager(pager, context, titles);
    }

    /**
     * One tab per title of the list.
     */
    public void setViewPager(ViewPager pager, Context context, List<String> titles) {
        // Drops tabs from an earlier call, so the strip holds exactly one view per title.
        tabStrip.removeAllViews();
        viewPager = pager;
        pager.addOnPageChangeListener(new PageListener());
        int padding = dp(16);
        for (int i = 0; i < titles.size(); i++) {
            TextView tab = new TextView(context);
            tab.setText(titles.get(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tab.setTypeface(Typeface.DEFAULT_BOLD);
            tab.setAllCaps(true);
            tab.setTextColor(Color.WHITE);
            tab.setPadding(padding, padding, padding, padding);
            // Each listener keeps its own index, so a tap selects the page with that index.
            tab.setOnClickListener(new TabClickListener(i));
            tabStrip.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        // Places the indicator under the pager's current page before any scroll event arrives.
        tabStrip.onPageChanged(pager.getCurrentItem(), 0f);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Brings the pager's opening page into view once the tabs have their positions.
        if (changed && viewPager != null) {
            scrollToTab(viewPager.getCurrentItem(), 0);
        }
    }

    /**
     * offset is in pixels past the tab's left edge. Example: a tab at 300 px on density 2 scrolls
     * to 300 - 48 = 252, and the first tab clamps to 0.
     */
    private void scrollToTab(int position, int offset) {
        View tab = tabStrip.getChildAt(position);
        if (tab != null) {
            // Keeps the selected tab a little in from the left edge.
            scrollTo(Math.max(0, tab.getLeft() + offset - dp(24)), 0);
        }
    }

    /**
     * Truncates: at density 1.5, dp(3) is 4 pixels.
     */
    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    private class TabClickListener implements View.OnClickListener {
        private final int position;

        TabClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            viewPager.setCurrentItem(position);
        }
    }

    private class PageListener implements ViewPager.OnPageChangeListener {
        private int state;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Pages past the last tab, when there are more pages than titles, have no tab to
            // follow.
            if (position >= tabStrip.getChildCount()) {
                return;
            }
            tabStrip.onPageChanged(position, positionOffset);
            View tab = tabStrip.getChildAt(position);
            // The offset is a fraction of the current tab's width, e.g. 0.5 of a 200 px tab
            // scrolls 100 px past its left edge.
            scrollToTab(position, (int) (positionOffset * tab.getWidth()));
        }

        @Override
        public void onPageSelected(int position) {
            // A page set without scrolling gets no onPageScrolled calls, so move the indicator here.
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                tabStrip.onPageChanged(position, 0f);
                scrollToTab(position, 0);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            this.state = state;
        }
    }

    /**
     * The row of tabs; draws the dividers between tabs and the indicator under the selected one,
     * sliding towards the next tab as the page is dragged.
     */
    private static class TabStrip extends LinearLayout {
        TabColorizer colorizer;
        private int selectedPosition;
        /**
         * The fraction 0..1 of the way from the selected tab towards the next one.
         */
        private float selectionOffset;
        private final Paint paint = new Paint();
        private final int indicatorThickness;
        private final int dividerThickness;

        TabStrip(Context context) {
            super(context);
            // A LinearLayout skips onDraw by default; without this the indicator and dividers are
            // never drawn.
            setWillNotDraw(false);
            setOrientation(HORIZONTAL);
            float density = getResources().getDisplayMetrics().density;
            indicatorThickness = (int) (3 * density);
            // At least one pixel, even on screens with density below 1.
            dividerThickness = Math.max(1, (int) density);
        }

        void onPageChanged(int position, float offset) {
            selectedPosition = position;
            selectionOffset = offset;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int count = getChildCount();
            if (colorizer == null || count == 0) {
                return;
            }
            int height = getHeight();

            // Math.min keeps the index on an existing tab when the position is past the last one.
            View selected = getChildAt(Math.min(selectedPosition, count - 1));
            int left = selected.getLeft();
            int right = selected.getRight();
            if (selectionOffset > 0f && selectedPosition < count - 1) {
                View next = getChildAt(selectedPosition + 1);
                // Linear blend of the two tabs: selected at 0..100, next at 100..250 and offset
                // 0.25 give an indicator over 25..137.
                left = (int) (selectionOffset * next.getLeft() + (1f - selectionOffset) * left);
                right = (int) (selectionOffset * next.getRight() + (1f - selectionOffset) * right);
            }
            // The colour follows the selected page only; it does not blend towards the next tab's
            // colour.
            paint.setColor(colorizer.getIndicatorColor(selectedPosition));
            canvas.drawRect(left, height - indicatorThickness, right, height, paint);

            // Dividers cover the middle half of the height at the right edge of every tab but the
            // last.
            int top = height / 4;
            for (int i = 0; i < count - 1; i++) {
                View tab = getChildAt(i);
                paint.setColor(colorizer.getDividerColor(i));
                canvas.drawRect(tab.getRight(), top, tab.getRight() + dividerThickness, height - top, paint);
            }
        }
    }
}
