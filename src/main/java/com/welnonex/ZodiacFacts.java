package com.welnonex;

import android.app.FragmentTransaction;
import android.os.Bundle;

import app.fragments.ZodiacFragment;
import app.horoscope.HoroscopeData;
import com.astro_guide.horos_cope.tarot_ultimate.R;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.tools.AnalyticsHelper;
import com.tools.LanguageHelper;

import java.util.Calendar;
import java.util.Random;

/**
 * Shows zodiac facts. Builds per-day ids, colors and angles for twelve signs and passes them to
 * ZodiacFragment.
 */
public class ZodiacFacts extends BaseLayout{

    Random random; //Dynamic Numbers
    FragmentTransaction fragmentTransaction; //Initialize Fragment
    ZodiacFragment fragment; //Initialize Fragment
    HoroscopeData dailyRandom;
    AnalyticsHelper analytics;

    Bundle arguments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (analytics == null) {
            analytics = new AnalyticsHelper(this);
        }
        analytics.initAnalytics();
        AnalyticsHelper.tracker.setScreenName("ZodiacFacts");
        AnalyticsHelper.tracker.sendScreenView("ZodiacFacts");

        // Clearing the badge flag only takes effect with the commit below.
        preferencesEditor.putBoolean("showbadgezodiacfacts", false);

        Calendar now = Calendar.getInstance();
        int dayofyear = now.get(Calendar.DAY_OF_YEAR);

        preferencesEditor.putInt("dayofyearoflastconsulting", dayofyear); //save the last day of the top menu read
        // One commit writes both the badge flag and the day.
        preferencesEditor.commit();

        //Dynamic Numbers
        Calendar c = Calendar.getInstance();
        int seedDay = c.get(Calendar.DAY_OF_YEAR); //Get todays day of year
        dailyRandom = new HoroscopeData(0, seedDay, preferences); //Get seed for all random numbers of the day
        random = new Random(dailyRandom.getSeed()); //Seed always the same for every sign of the same day

        // Only runs on first creation. After a recreation the framework restores the fragment with
        // its original arguments.
        if(savedInstanceState == null){ setupFragment(); }

        //Set title of action bar
        getSupportActionBar().setTitle(R.string.menutitlezodiacfacts);
    }

    //Initialize starting of the fragment
    private void setupFragment(){
        //Initialize Fragment
        fragmentTransaction = getFragmentManager().beginTransaction();
        fragment = new ZodiacFragment();
        arguments = new Bundle();
        // Defaults to 0 when no sign has been chosen yet.
        arguments.putInt("lastsignchosen", preferences.getInt("lastsignchosen", 0));
        arguments.putString("languagelocale", preferences.getString("languagelocale", LanguageHelper.getSupportedLanguage()));
        // Colors and angles draw from the same seeded Random in turn, so changing the call order
        // changes the values of the day.
        arguments.putIntArray("ids", randomIds());
        arguments.putIntArray("colors", randomColors());
        arguments.putIntArray("angles", randomAngles());
        fragment.setArguments(arguments);
        fragmentTransaction.replace(R.id.container, fragment);
        fragmentTransaction.commit(); //finally add Fragment
    }

    //Dynamic Numbers, every sign of the current day gets the same ids
    private int[] randomIds(){

        int[] idsoftext = new int[12]; //array with random numbers of the daily seed

        int idoffset = 12;
        int dailyNumber = dailyRandom.getSeed();

        for(int i = 0; i<12; i++){

            // Each sign is 12 apart. With seed 1000 the ids are 364, 376, 388 and so on. Java
            // keeps the sign of the dividend, so a negative seed gives a negative remainder.
            idsoftext[i] = (dailyNumber + i*idoffset) % 636; //get simple random numbers with modulus

            // A negative result is replaced by a seeded draw in 0..633.
            if(idsoftext[i] < 0 || idsoftext[i]>635){
                idsoftext[i] = random.nextInt(634);
            }
        }

        return idsoftext;
    }

    //select an random color for each sign
    private int[] randomColors(){

        int[] colors = new int[12];

        for(int i = 0; i<12; i++){

            //save the last colorindex into shared preferences, to check that it's never the same
            colors[i] = random.nextInt(com.tools.HoroscopeData.colorPairCount);
            // Redraws until the value differs from the stored index. Since that index changes
            // every iteration, neighbouring signs never share a color. colorPairCount must be at
            // least 2, or this never ends.
            while (colors[i] == preferences.getInt("lastcolorindex", -1)){
                colors[i] = random.nextInt(com.tools.HoroscopeData.colorPairCount);}
            preferencesEditor.putInt("lastcolorindex", colors[i]); //Write new color index into shared preferences
            // The commit has to happen inside the loop. The next comparison reads preferences, and
            // uncommitted edits are not visible there.
            preferencesEditor.commit();
        }

        return colors;
    }

    //select an random angle for each sign
    private int[] randomAngles(){

        int[] angles = new int[12];

        for(int i = 0; i<12; i++){

            //save the last angle into shared preferences, to check that it's never the same
            angles[i] = random.nextInt(4);
            // Same rule as for colors, over the four values 0..3.
            while (angles[i] == preferences.getInt("lastangle", -1)){
                angles[i] = random.nextInt(4);}
            preferencesEditor.putInt("lastangle", angles[i]); //Write new angle into shared preferences
            preferencesEditor.commit();
        }
        return angles;
    }

    @Override
    public void onResume()
    {
        super.onResume();

        //Select the right menu item when resuming
        navigationView.getMenu().findItem(R.id.itemzodiacfacts).setChecked(true);

    }

    @Override
    protected void onStart() {
        super.onStart();
        GoogleAnalytics.getInstance(ZodiacFacts.this).reportActivityStart(this);
    }

    @Override
    public void onStop()
    {
        super.onStop();
        GoogleAnalytics.getInstance(ZodiacFacts.this).reportActivityStop(this);
    }
}
