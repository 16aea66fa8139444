/*
 * Shows the horoscope for one zodiac sign in a HoroscopeFragment, with a sign spinner placed at
 * the front of the toolbar instead of a title. onCreate stores today's day of year, clears the
 * horoscope badge flag, reads the last chosen sign, builds the fragment on a fresh start and then
 * sets up the spinner. The fragment gets the sign index and language locale as arguments, and
 * spinner picks go to SignSpinnerListener. Back presses, menu highlighting and analytics start and
 * stop follow the same pattern as the Featured screen.
 */
package com.welnonex;

import android.annotation.SuppressLint;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatSpinner;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.Toast;

import app.fragments.HoroscopeFragment;
import app.horoscope.ZodiacSigns;
import com.astro_guide.horos_cope.tarot_ultimate.R;
import com.google.android.gms.analytics.GoogleAnalytics;

import java.util.ArrayList;
import java.util.Calendar;

import android.support.v7.content.res.AppCompatResources;

public class HorosContent extends BaseLayout {


    FragmentTransaction transaction;
    HoroscopeFragment fragment;
    Bundle fragmentArgs;
    /**
     * Sign index shared by the fragment argument and the spinner position.
     */
    int selectedSign;

    private long lastBackPressTime;
    com.tools.AnalyticsHelper analytics;

    private void setupFragment(){

        transaction = getFragmentManager().beginTransaction();
        fragment = new HoroscopeFragment();

        fragmentArgs = new Bundle();
        fragmentArgs.putInt("lastsignchosen",selectedSign);
        // Uses LanguageHelper.getSupportedLanguage() when no languagelocale is stored.
        fragmentArgs.putString("languagelocale",preferences.getString("languagelocale", com.tools.LanguageHelper.getSupportedLanguage()));
        fragment.setArguments(fragmentArgs);

        transaction.replace(R.id.container, fragment);
        transaction.commit();

    }


    // Back button behavior
    @Override
    public void onBackPressed() {
        // A back press that shows the rate dialog does not count toward the two-second double
        // press.
        if (com.tools.RateDialogHelper.shouldShowRateDialog(preferences)) {
            com.tools.RateDialogHelper.setPopRateAlreadyShown(true, preferencesEditor);
            com.tools.RateDialogHelper.showRateDialogCompact(this, preferencesEditor);
        }else {
            // A second back press within two seconds opens the exit screen
            if (lastBackPressTime + 2000 > System.currentTimeMillis()) {
                // A second press within 2000 ms of the previous one, e.g. 1500 ms apart, opens
                // Exit as the only activity in a new task.
                Intent intent = new Intent(this, Exit.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                        Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            } else {
                Toast.makeText(this, getResources().getString(R.string.doublebackpressmssg), Toast.LENGTH_SHORT).show();
            }

            // Set after every counted press, so each check measures from the press just before it.
            lastBackPressTime = System.currentTimeMillis();
        }
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Must run before the calls below, which use the helper's static tracker field.
        if(analytics==null){
            analytics=new com.tools.AnalyticsHelper(this);
        }
        analytics.initAnalytics();
        com.tools.AnalyticsHelper.tracker.setScreenName("HorosContent");
        com.tools.AnalyticsHelper.tracker.sendScreenView("HorosContent");

        Calendar c = Calendar.getInstance();
        // DAY_OF_YEAR runs from 1 to 366 and carries no year.
        int lastday=c.get(Calendar.DAY_OF_YEAR);
        preferencesEditor.putInt("dayofyearoflastconsulting", lastday);
        preferencesEditor.putBoolean("showbadgehoros", false);
        // commit writes synchronously, so the day of year and the cleared badge flag are saved
        // before the screen continues.
        preferencesEditor.commit();

        // Read before setupFragment, which copies it into the fragment arguments; 888 is used when
        // nothing is stored and is passed on unchanged to both the fragment and setSelection.
        selectedSign = preferences.getInt("lastsignchosen", 888);

        if(savedInstanceState == null) {
            setupFragment();
        }

        setupSignSpinner();
    }

    private void setupSignSpinner(){
        // The spinner takes the place of the title text.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ArrayList<String> signs = ZodiacSigns.localizedSignNames(this);

        @SuppressLint("ResourceType") ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,R.layout.toolbar_spinner,signs);
        // Built with the action bar's themed context and inserted at index 0, so it sits first in
        // the toolbar.
        signSpinner = new AppCompatSpinner(getSupportActionBar().getThemedContext());
        toolbar.addView(signSpinner,0);
        signSpinner.setAdapter(adapter);

        signSpinner.setSupportBackgroundTintList(AppCompatResources.getColorStateList(this, R.color.white));

        // The second argument false turns off the selection animation.
        signSpinner.setSelection(selectedSign,false);


        // The listener is attached only after the initial selection has been set.
        signSpinner.setOnItemSelectedListener(new SignSpinnerListener(this));

        TextView selectedText = (TextView) signSpinner.getSelectedView();
        // Colours the shown selected item white to match the tinted spinner background.
        selectedText.setTextColor(getResources().getColor(R.color.white));
    }

    @Override
    public void onResume() {
        super.onResume();
        Menu menu = navigationView.getMenu();
        MenuItem item = menu.findItem(R.id.itemhoroscope);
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
