/*
 * Provides the activity shell that each screen subclass builds on. onCreate sets the locale from
 * preferences, installs the base layout and records screen metrics in static fields. It then wires
 * the toolbar, the navigation drawer and the drawer badge views, in that order. Subclasses call
 * super.onCreate first and inflate their own content into contentContainer. On each resume,
 * preference flags decide which red dots show in the drawer, the count on the drawer toggle, and
 * whether a launcher badge is set or removed.
 */
package com.welnonex;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.astro_guide.horos_cope.tarot_ultimate.R;
import com.romainpiel.shimmer.Shimmer;
import com.romainpiel.shimmer.ShimmerTextView;
import com.tools.AppFonts;
import com.tools.BadgeDrawerToggle;
import com.tools.LanguageHelper;

import app.ui.screen.ScreenUtils;

import me.leolin.shortcutbadger.ShortcutBadgeException;
import me.leolin.shortcutbadger.ShortcutBadger;

public class BaseLayout extends android.support.v7.app.AppCompatActivity {

    /**
     * Static and rewritten in every onCreate, so all screens read the metrics of the latest
     * creation; initDrawer and subclasses size views from screenWidth and screenHeight.
     */
    public static String packageName;
    public static float screenHeight, screenWidth;
    public static String screenSizeClass;
    /**
     * Set in onCreate before initDrawer applies it as the drawer scrim.
     */
    static int scrimColor;
    /**
     * Red-dot views looked up by findBadgeViews and shown or hidden by updateBadges.
     */
    public ImageView horoscopeBadge;
    public ImageView zodiacFactsBadge;
    public ImageView tarotBadge;
    public ImageView numerologyBadge;
    public ImageView compatibilityBadge;
    public SharedPreferences preferences;
    /**
     * Shared editor that subclasses use to put and commit flags, such as clearing a badge flag
     * before onResume reads it.
     */
    public SharedPreferences.Editor preferencesEditor;
    public NavigationView navigationView;
    DrawerLayout drawerLayout;
    BadgeDrawerToggle drawerToggle;
    FrameLayout contentContainer;
    android.support.v7.widget.AppCompatSpinner signSpinner;
    Toolbar toolbar;
    /**
     * Created in initDrawer and cancelled in onDestroy.
     */
    Shimmer menuShimmer;

    /**
     * Needs screenWidth and preferences to be set by onCreate already. The drawer is 55% of the
     * screen wide: with screenWidth 1080, (1080 / 2) * 1.1 = 594 px.
     */
    private void initDrawer() {
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        navigationView = (NavigationView) findViewById(R.id.nvView);

        float drawerWidthOffset = 1.1F;
        int navViewWidth;
        navViewWidth = (int) ((screenWidth / 2F) * drawerWidthOffset);
        navigationView.getLayoutParams().width = navViewWidth;

        // Inflate navigation drawer menu
        getMenuInflater().inflate(R.menu.nav_drawer, navigationView.getMenu());
        // Every item starts checkable but unchecked, so each screen can mark its own item in
        // onResume.
        for (int i = 0; i < navigationView.getMenu().size(); i++) {
            navigationView.getMenu().getItem(i).setCheckable(true).setChecked(false);
        }


        drawerLayout.setScrimColor(scrimColor);
        drawerLayout.setOnClickListener(new DrawerCloseClick(BaseLayout.this));
        // The toggle is kept in drawerToggle, which updateBadges, onPostCreate and
        // onConfigurationChanged use, so it must exist before any of them run.
        drawerToggle = new DrawerSlideListener(this, BaseLayout.this, drawerLayout, 0, 0);

        drawerLayout.addDrawerListener(drawerToggle);
        // Setup drawer view
        navigationView.setNavigationItemSelectedListener(new NavigationItemListener(this));

        // The zodiac facts item gets its own action view holding a shimmering title;
        // findBadgeViews later looks up this item's red dot inside that view.
        MenuItem item = navigationView.getMenu().findItem(R.id.itemzodiacfacts);
        item.setActionView(R.layout.inc_menuzodiacfactslayout);
        RelativeLayout relativeLayout = (RelativeLayout) item.getActionView();
        ShimmerTextView shimmerTextView = (ShimmerTextView) relativeLayout.findViewById(R.id.shimmer_tv);
        shimmerTextView.setText(getString(R.string.menutitlezodiacfacts));
        menuShimmer = new Shimmer();
        menuShimmer.setStartDelay(200);
        menuShimmer.setDuration(1700);
        menuShimmer.start(shimmerTextView);

        // Colours the whole item title gold by spanning from 0 to its length.
        SpannableString spanString = new SpannableString(item.getTitle());
        int titleColor = getResources().getColor(R.color.gold);
        spanString.setSpan(new ForegroundColorSpan(titleColor), 0, spanString.length(), 0);
        item.setTitle(spanString);

        // When the stored "isp" flag is true the remove-ads item is hidden; the default false
        // keeps it visible.
        boolean isp = preferences.getBoolean("isp", false);
        if (isp) {
            navigationView.getMenu().findItem(R.id.itemremoveads).setVisible(false);
        }
    }

    private void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        // Alpha 0 makes the toolbar background fully transparent while its title stays white.
        toolbar.getBackground().setAlpha(0);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Clicks on the navigation icon go to DrawerToggleClick in place of the default up
        // handling.
        toolbar.setNavigationOnClickListener(new DrawerToggleClick(BaseLayout.this));

        ImageView toolbarShare = (ImageView) findViewById(R.id.toolbarshare);
        toolbarShare.setOnClickListener(new ToolbarShareListener(this));
    }

    /**
     * Counts the sections whose show-badge flag is true, sets each red dot to VISIBLE or
     * INVISIBLE, then updates the toggle and launcher badges. With the horoscope and tarot flags
     * true, badgeNum is 2: the toggle shows "2" and the launcher badge is set to 1. Runs from
     * onResume, after findBadgeViews has filled the dot fields.
     */
    private void updateBadges() {
        int badgeNum = 0;
        boolean showBadgeHoros = preferences.getBoolean("showbadgehoros", false);
        if (showBadgeHoros) {
            horoscopeBadge.setVisibility(View.VISIBLE);
            badgeNum++;
        } else {
            horoscopeBadge.setVisibility(View.INVISIBLE);
        }

        // Only this dot is null-checked; the other four are used directly.
        if (zodiacFactsBadge != null) {
            boolean showBadgeZodiacFacts = preferences.getBoolean("showbadgezodiacfacts", false);
            if (showBadgeZodiacFacts) {
                zodiacFactsBadge.setVisibility(View.VISIBLE);
                badgeNum++;
            } else {
                zodiacFactsBadge.setVisibility(View.INVISIBLE);
            }
        }

        boolean showBadgeTarot = preferences.getBoolean("showbadgetarot", false);
        if (showBadgeTarot) {
            tarotBadge.setVisibility(View.VISIBLE);
            badgeNum++;
        } else {
            tarotBadge.setVisibility(View.INVISIBLE);
        }

        boolean showBadgeNumer = preferences.getBoolean("showbadgenumerology", false);
        if (showBadgeNumer) {
            numerologyBadge.setVisibility(View.VISIBLE);
            badgeNum++;
        } else {
            numerologyBadge.setVisibility(View.INVISIBLE);
        }

        boolean showBadgeComp = preferences.getBoolean("showbadgecompatibility", false);
        if (showBadgeComp) {
            compatibilityBadge.setVisibility(View.VISIBLE);
            badgeNum++;
        } else {
            compatibilityBadge.setVisibility(View.INVISIBLE);
        }

        // The launcher badge gets the fixed count 1 whatever badgeNum is, and is removed when no
        // flag is set.
        if (badgeNum > 0) {
            drawerToggle.setBadgeVisible(true);
            drawerToggle.setBadgeText(String.valueOf(badgeNum));
            applyBadgeCount(1);
        } else {
            drawerToggle.setBadgeVisible(false);
            removeBadgeCount();
        }
    }

    /**
     * Each of the five items must have an action view with an ivreddot child by now. The zodiac
     * facts one is set in initDrawer, so this runs after it.
     */
    private void findBadgeViews() {
        RelativeLayout rlHoros = (RelativeLayout) navigationView.getMenu().findItem(R.id.itemhoroscope).getActionView();
        horoscopeBadge = (ImageView) rlHoros.findViewById(R.id.ivreddot);

        RelativeLayout rlZFact = (RelativeLayout) navigationView.getMenu().findItem(R.id.itemzodiacfacts).getActionView();
        zodiacFactsBadge = (ImageView) rlZFact.findViewById(R.id.ivreddot);

        RelativeLayout rlTarot = (RelativeLayout) navigationView.getMenu().findItem(R.id.itemtarot).getActionView();
        tarotBadge = (ImageView) rlTarot.findViewById(R.id.ivreddot);

        RelativeLayout rlNumerology = (RelativeLayout) navigationView.getMenu().findItem(R.id.itemnumerology).getActionView();
        numerologyBadge = (ImageView) rlNumerology.findViewById(R.id.ivreddot);

        RelativeLayout rlCompat = (RelativeLayout) navigationView.getMenu().findItem(R.id.itemcompatibility).getActionView();
        compatibilityBadge = (ImageView) rlCompat.findViewById(R.id.ivreddot);
    }

    /**
     * Does nothing on launchers that the badge library reports as unsupported; a failed update is
     * only logged at info level and is not rethrown.
     */
    public void applyBadgeCount(int count) {
        if (ShortcutBadger.isBadgeCounterSupported(this)) {
            try {
                ShortcutBadger.applyCountOrThrow(this, count);
            } catch (ShortcutBadgeException e) {
                String error = "ShortcutBadger.applyCountOrThrow error: ";
                error += e.toString();
                Log.i(AppFlags.tag, error);
            }
        }
    }

    public void removeBadgeCount() {
        if (ShortcutBadger.isBadgeCounterSupported(this)) {
            try {
                ShortcutBadger.removeCountOrThrow(this);
            } catch (ShortcutBadgeException e) {
                String error = "ShortcutBadger.removeCountOrThrow: ";
                error += e.toString();
                Log.i(AppFlags.tag, error);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        drawerToggle.onConfigurationChanged(newConfig);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Preferences come first because the locale, the drawer and the badges all read them.
        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        preferencesEditor = preferences.edit();
        // The saved language, or the feed's default, before any view is inflated.
        LanguageHelper.setLocale(this, preferences.getString("languagelocale", LanguageHelper.getSupportedLanguage()));

        // LAYOUT BASE
        super.setContentView(R.layout.act_base_layout);

        // Metrics are stored after the base layout is set and before initDrawer, which sizes the
        // drawer from screenWidth.
        screenSizeClass = ScreenUtils.getScreenSizeName(this);
        screenWidth = ScreenUtils.getScreenWidth();
        screenHeight = ScreenUtils.getScreenHeight();
        packageName = getPackageName();

        scrimColor = getResources().getColor(R.color.fadeout);

        // CONTENT CONTAINER
        contentContainer = (FrameLayout) findViewById(R.id.container);

        // Fonts are loaded once into static fields; later screens skip this while quicksand is
        // set.
        if (AppFonts.quicksand == null) {
            new AppFonts(this);
        }

        //InitToolbar
        initToolbar();

        //initDrawer
        initDrawer();

        //find badges
        findBadgeViews();
    }

    @Override
    protected void onDestroy() {
        // The drawer item's shimmer repeats without end; it stops with this screen.
        menuShimmer.cancel();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (drawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Passing 0, 0 turns off the transition animation when this screen leaves the foreground.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Syncs the toggle icon with the drawer's open or closed state after any restored state
        // has been applied.
        drawerToggle.syncState();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to a screen, so badge flags changed elsewhere show up without
        // recreating it.
        updateBadges();
    }
}
