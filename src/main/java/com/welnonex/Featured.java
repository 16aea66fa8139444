/*
 * Shows a FeaturedFragment in the BaseLayout container, reports a screen view and activity start
 * and stop to Google Analytics, and checks the featured menu item on each resume. Back presses
 * first give RateDialogHelper a chance to show the rate dialog. After that, two presses within two
 * seconds clear the task and open Exit, while a lone press only shows a toast.
 */
package com.welnonex;

import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import app.fragments.FeaturedFragment;
import com.astro_guide.horos_cope.tarot_ultimate.R;
import com.google.android.gms.analytics.GoogleAnalytics;

public class Featured extends BaseLayout {



    FragmentTransaction transaction;
    FeaturedFragment fragment;
    com.tools.AnalyticsHelper analytics;
    Bundle fragmentArgs;

    /**
     * Time of the last back press that did not show the rate dialog, in epoch milliseconds.
     */
    private long lastBackPressTime;

    private void setupFragment(){

        transaction = getFragmentManager().beginTransaction();
        fragment = new FeaturedFragment();

        fragmentArgs = new Bundle(); //nothing to pass to fragment
        fragment.setArguments(fragmentArgs);

        // replace rather than add, so the container never holds more than this one fragment.
        transaction.replace(R.id.container, fragment);
        transaction.commit();



    }


    // Back button behavior
    @Override
    public void onBackPressed() {
        // While this returns true the press shows the rate dialog and is not counted toward the
        // double press.
        if (com.tools.RateDialogHelper.shouldShowRateDialog(preferences)) {
            com.tools.RateDialogHelper.setPopRateAlreadyShown(true, preferencesEditor);
            com.tools.RateDialogHelper.showRateDialogCompact(this, preferencesEditor);
        }else {
            // A second back press within two seconds opens the exit screen
            if (lastBackPressTime + 2000 > System.currentTimeMillis()) {
                Intent intent = new Intent(this, com.welnonex.Exit.class);
                // CLEAR_TASK together with NEW_TASK removes every activity in the task, so Exit
                // starts as the only one.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                        Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            } else {
                Toast.makeText(this, getResources().getString(R.string.doublebackpressmssg), Toast.LENGTH_SHORT).show();
            }

            // Updated after every counted press, including the one that opens Exit, so the window
            // is always measured from the press just before.
            lastBackPressTime = System.currentTimeMillis();
        }
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // After a recreation the fragment manager restores the existing fragment, so one is built
        // only on a fresh start.
        if(savedInstanceState == null) {
            setupFragment();
        }

        if(analytics==null){
            analytics=new com.tools.AnalyticsHelper(this);
        }
        // Must run before the calls below, which use the helper's static tracker field.
        analytics.initAnalytics();
        com.tools.AnalyticsHelper.tracker.setScreenName("Featured");
        com.tools.AnalyticsHelper.tracker.sendScreenView("Featured");


        getSupportActionBar().setTitle(R.string.menutitlefeatured);

    }

    @Override
    public void onResume() {
        super.onResume();
        Menu menu = navigationView.getMenu();
        MenuItem item = menu.findItem(R.id.itemfeatured);
        item.setChecked(true);
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Start the analytics tracking
        GoogleAnalytics.getInstance(this).reportActivityStart(this);
    }

    @Override
    public void onStop() {
        super.onStop();

        // Stop the analytics tracking
        GoogleAnalytics.getInstance(this).reportActivityStop(this);
    }




}
