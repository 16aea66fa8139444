/*
 * onCreate loads the default shared preferences before anything else, because shouldShowAds reads
 * the isp flag from them. When ads apply and the static InterstitialLoader ad exists, an
 * AdListener holding this activity is attached and d() is called if b() returns true. Every other
 * path finishes the activity at once, and the back key is ignored while this screen is up.
 */
package com.welnonex;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;

import com.astro_guide.horos_cope.tarot_ultimate.R;
import com.tools.InterstitialLoader;

// Exit screen: shows a loaded interstitial ad unless ads are disabled, then finishes
public class Exit extends AppCompatActivity {

    SharedPreferences preferences;

    @Override
    public void onBackPressed() {         //Disable backpress
    }

    private void showAdThenExit(){
        if(shouldShowAds()){
            if(InterstitialLoader.interstitialAd!=null){
                // The listener is attached before d() is called.
                InterstitialLoader.interstitialAd.a(new AdListener(this));
                if (InterstitialLoader.interstitialAd.b()) {
                    InterstitialLoader.interstitialAd.d();
                }else{
                    exitApp();
                }
            }else{
                exitApp();
            }
        }else{
            exitApp();
        }
    }

    /**
     * Package-private so code outside this class, such as the AdListener holding this activity,
     * can close the screen.
     */
    final void exitApp(){
        finish();
    }

    private Boolean shouldShowAds(){
        // Ads are skipped if either the process-wide adsRemoved flag or the stored isp preference
        // is true; a missing isp key counts as false.
        return !(AppFlags.adsRemoved || preferences.getBoolean("isp",false));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_exit);

        preferences = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());

        showAdThenExit();
    }

}
