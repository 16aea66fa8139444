/*
 * Lets the user pick a zodiac sign from a grid or work it out from a birth date. onCreate inflates
 * the screen into the BaseLayout content container, sets the title, starts analytics, and then
 * builds the grid and the shimmering text; grid clicks go to SignItemClickListener and text clicks
 * to WhatsMySignClickListener. The activity is itself the date-set listener: onDateSet stores the
 * date, gets the sign index from DetailsDialogs, shows it in a toast and dims every other grid
 * cell. onResume has RemoteConfig check its blobs for the stored language and checks the horoscope
 * menu item.
 */
package com.welnonex;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.DatePicker;
import android.widget.GridView;
import android.widget.Toast;

import app.horoscope.RemoteConfig;
import app.horoscope.ZodiacSigns;
import app.horoscope.pager.SignSelectAdapter;
import com.astro_guide.horos_cope.tarot_ultimate.R;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.romainpiel.shimmer.Shimmer;
import com.romainpiel.shimmer.ShimmerTextView;

public class HorosSelectSign extends BaseLayout implements DatePickerDialog.OnDateSetListener {

    private GridView signGrid;
    /**
     * Kept as a field because onDateSet later reads its viewHolders to change cell alpha.
     */
    private SignSelectAdapter signAdapter;

    private long lastBackPressTime;
    com.tools.AnalyticsHelper analytics;

    /**
     * Clicking the shimmering text is handled by WhatsMySignClickListener.
     */
    private void setupSignButton(){
        ShimmerTextView myShimmerSb = (ShimmerTextView) findViewById(R.id.sbwhatsmysign);
        myShimmerSb.setText(getString(R.string.whatsmysign));
        Shimmer shimmer = new Shimmer();
        // Waits 2000 ms before the first sweep, then runs 1700 ms sweeps with a repeat count of 2.
        shimmer.setStartDelay(2000L);
        shimmer.setRepeatCount(2);
        shimmer.setDuration(1700L);
        shimmer.start(myShimmerSb);

        myShimmerSb.setOnClickListener(new WhatsMySignClickListener(this));

    }

    private void setupSignGrid(){
        // Names and icon ids are passed as two lists; onDateSet later uses the same index for a
        // name and for a grid cell.
        signAdapter=new SignSelectAdapter(this,ZodiacSigns.localizedSignNames(this),ZodiacSigns.signIconIds(),getBaseContext(),7f);
        signGrid = (GridView) findViewById(R.id.gridView);
        signGrid.setAdapter(signAdapter);
        signGrid.setOnItemClickListener(new SignItemClickListener(this));
    }

    @Override
    public void onBackPressed() {
        // A back press that shows the rate dialog does not count toward the double press.
        if (com.tools.RateDialogHelper.shouldShowRateDialog(preferences)) {
            com.tools.RateDialogHelper.setPopRateAlreadyShown(true, preferencesEditor);
            com.tools.RateDialogHelper.showRateDialogCompact(this, preferencesEditor);
        }else{
            // Two presses within 2000 ms clear the task and open Exit; otherwise only a toast is
            // shown.
            if (lastBackPressTime + 2000 > System.currentTimeMillis()) {
                Intent intent = new Intent(this, com.welnonex.Exit.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                        Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            } else {
                Toast.makeText(this, getResources().getString(R.string.doublebackpressmssg), Toast.LENGTH_SHORT).show();
            }
            // Updated after every counted press, including the one that opens Exit.
            lastBackPressTime = System.currentTimeMillis();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflate your content
        getLayoutInflater().inflate(R.layout.act_horosselectsign, contentContainer);

        getSupportActionBar().setTitle(R.string.selectyoursign);

        if(analytics==null){
            analytics=new com.tools.AnalyticsHelper(this);
        }
        analytics.initAnalytics();
        com.tools.AnalyticsHelper.tracker.setScreenName("HorosSelectSign");
        com.tools.AnalyticsHelper.tracker.sendScreenView("HorosSelectSign");

        // The grid must exist before any date is set, since onDateSet reads the adapter's view
        // holders.
        setupSignGrid();
        setupSignButton();

    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // DatePicker months are zero-based, so January is stored as 0, the same as the
        // birthdaymonth default used by the birthday picker.
        preferencesEditor.putInt("birthdayyear",year);
        preferencesEditor.putInt("birthdaymonth", monthOfYear);
        preferencesEditor.putInt("birthdayday", dayOfMonth);
        preferencesEditor.commit();

        int zodiacIndex;

        // getZodiacIndex reads the birthday back from preferences, so the commit above has to come
        // first.
        zodiacIndex = com.tools.DetailsDialogs.getZodiacIndex(preferences);
        // The index selects from the localized names, e.g. index 3 gives the fourth name in the
        // list.
        String zodiacSignIs =  getString(R.string.yourzodiacsignis) + " " + ZodiacSigns.localizedSignNames(this).get(zodiacIndex);
        Toast.makeText(this, zodiacSignIs, Toast.LENGTH_SHORT).show();

        // Highlight the sign matching the chosen birthday, dim the others
        for (int i=0;i<12;i++){
            if (i==zodiacIndex){
                signAdapter.viewHolders[i].icon.setAlpha(1f);
                signAdapter.viewHolders[i].label.setAlpha(1f);
            }else{
                signAdapter.viewHolders[i].icon.setAlpha(0.3f);
                signAdapter.viewHolders[i].label.setAlpha(0.3f);
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Both checks use the stored languagelocale, falling back to
        // LanguageHelper.getSupportedLanguage() when none is stored.
        RemoteConfig.checkBaseBlobs(preferences.getString("languagelocale", com.tools.LanguageHelper.getSupportedLanguage()));

        RemoteConfig.checkZodiacBlob(preferences.getString("languagelocale", com.tools.LanguageHelper.getSupportedLanguage()));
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
