/*
 * Lets the user pick two zodiac signs and open the compatibility screen for the pair. Two sign
 * views show the current picks, a grid lists all signs, and a check button is enabled only when
 * both picks hold a real sign. The value 888 marks an empty pick: the first pick starts from the
 * stored last chosen sign and the second always starts empty. onSignSelected writes a grid choice
 * into whichever pick the selecting flags name. openCompatContent passes both ids as extras to
 * CompatContent.
 */
package com.welnonex;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import com.astro_guide.horos_cope.tarot_ultimate.R;

import app.horoscope.RemoteConfig;
import app.horoscope.ZodiacSigns;
import app.horoscope.pager.SignSelectAdapter;
import com.tools.AnalyticsHelper;
import com.tools.AppFonts;
import com.tools.LanguageHelper;
import com.tools.RateDialogHelper;

public class CompatSelectSign extends BaseLayout {

    /**
     * Pick targets for onSignSelected; at first, grid choices go to the second view.
     */
    Boolean selectingFirst, selectingSecond;
    int firstSign, secondSign;

    AnalyticsHelper analytics;

    /* GRID VIEW */
    private GridView signGrid;
    private SignSelectAdapter signAdapter;

    /* BACKPRESS*/
    private long lastBackPressTime;

    private ImageView firstSignView;
    private ImageView secondSignView;

    private Button checkButton;

    public CompatSelectSign() {
        selectingFirst = false;
        selectingSecond = true;
    }

    /**
     * imageNumber 1 or 2 picks the view, and any other number does nothing. A pick of 888 shows
     * the placeholder drawable; any other value indexes signIconIds.
     */
    final void updateSignImage(int imageNumber){
        switch(imageNumber){
            case 1:
                if(firstSign != 888){
                    firstSignView.setBackground(getResources().getDrawable(ZodiacSigns.signIconIds().get(firstSign)));
                }
                else {
                    firstSignView.setBackground(getResources().getDrawable(R.drawable.signholder));
                }
                break;
            case 2:
                if(secondSign != 888){
                    secondSignView.setBackground(getResources().getDrawable(ZodiacSigns.signIconIds().get(secondSign)));
                }
                else {
                    secondSignView.setBackground(getResources().getDrawable(R.drawable.signholder));
                }
                break;

        }

    }

    /**
     * Both views share one LayoutParams object sized to an eighth of the screen height; the height
     * is cast to int before dividing, so 1920 gives 240 px.
     */
    private void initSignViews() {
        firstSignView = (ImageView) findViewById(R.id.ivsign1);
        secondSignView = (ImageView) findViewById(R.id.ivsign2);
        int signViewDimension = (int) screenHeight / 8;
        ViewGroup.LayoutParams p = firstSignView.getLayoutParams();
        p.width = signViewDimension;
        p.height = signViewDimension;
        firstSignView.setLayoutParams(p);
        secondSignView.setLayoutParams(p);

        setSignClickListener(1);
        setSignClickListener(2);
        // 888 marks a sign that has not been chosen yet
        firstSign = preferences.getInt("lastsignchosen", 888);
        secondSign = 888;
        updateSignImage(1);
        updateSignImage(2);

    }

    /**
     * Must run after initSignViews because updateCheckButton reads the picks; before that both are
     * 0, and the button would look enabled.
     */
    private void initCheckButton() {
        checkButton = (Button) findViewById(R.id.bcheck);
        checkButton.setOnClickListener(new ComparePairClick(CompatSelectSign.this));
        updateCheckButton();
    }

    /**
     * Enabled means clickable, with a fully opaque background and dark grey text; otherwise it is
     * not clickable, with background alpha 100 of 255 and light grey text.
     */
    final void updateCheckButton(){
        if(firstSign != 888 && secondSign != 888){
            checkButton.setClickable(true);
            checkButton.getBackground().setAlpha(255);
            checkButton.setTextColor(getResources().getColor(R.color.darkgrey));
        }
        else {
            checkButton.setClickable(false);
            checkButton.getBackground().setAlpha(100);
            checkButton.setTextColor(getResources().getColor(R.color.lightgrey));
        }
    }

    public void initSignGrid() {
        signAdapter = new SignSelectAdapter(CompatSelectSign.this,
                ZodiacSigns.localizedSignNames(this), ZodiacSigns.signIconIds(), getBaseContext(), 10.0F);

        signGrid = (GridView) findViewById(R.id.gridView);
        signGrid.setAdapter(signAdapter);
        signGrid.setOnItemClickListener(new SignItemClick(CompatSelectSign.this));

    }

    /**
     * When the rate dialog is due, it is shown and marked as shown, and the back-press time is
     * left unchanged. Otherwise, two presses within 2000 ms start Exit in a cleared new task and
     * finish this screen, while any other press shows a toast. Because the time starts at 0, the
     * first press always shows the toast.
     */
    @Override
    public void onBackPressed() {
        if (RateDialogHelper.shouldShowRateDialog(preferences)) {
            RateDialogHelper.setPopRateAlreadyShown(true, preferencesEditor);
            RateDialogHelper.showRateDialogCompact(this, preferencesEditor);
        }
        else{
            if (lastBackPressTime + 2000 > System.currentTimeMillis()) {
                Intent intent = new Intent(this, Exit.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            }
            else{
                Toast.makeText(this, getResources().getString(R.string.doublebackpressmssg), Toast.LENGTH_SHORT).show();

            }
            lastBackPressTime = System.currentTimeMillis();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // INCLUDE CONTENT
        getLayoutInflater().inflate(R.layout.act_compatselectsign, contentContainer);

        // Set the title of Toolbar
        getSupportActionBar().setTitle(R.string.menutitlecompatibility);

        if (AppFonts.quicksand == null) {
            new AppFonts(this);
        }

        // The views must exist and the picks must be set before the check button reads them.
        initSignViews();
        initCheckButton();
        initSignGrid();

        if(analytics==null){
            analytics = new AnalyticsHelper(this);
        }
        analytics.initAnalytics();
        AnalyticsHelper.tracker.setScreenName("CompatSelectSign");
        AnalyticsHelper.tracker.sendScreenView("CompatSelectSign");

    }

    @Override
    public void onResume() {
        super.onResume();

        // Passes the saved language, or the supported default, to checkPrimaryBlob on every
        // resume.
        RemoteConfig.checkPrimaryBlob(preferences.getString("languagelocale", LanguageHelper.getSupportedLanguage()));

        MenuItem compatibility = navigationView.getMenu().findItem(R.id.itemcompatibility);
        compatibility.setChecked(true);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // google analytics
        com.google.android.gms.analytics.GoogleAnalytics.getInstance(this).reportActivityStart(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // google analytics
        com.google.android.gms.analytics.GoogleAnalytics.getInstance(this).reportActivityStop(this);

    }

    private void setSignClickListener(int imageNum){
        switch(imageNum){
            case 1:
                firstSignView.setOnClickListener(new FirstSignClick(CompatSelectSign.this));
                break;
            case 2:
                secondSignView.setOnClickListener(new SecondSignClick(CompatSelectSign.this));
                break;
        }
    }

    /**
     * With neither flag set, the choice is ignored; otherwise the pick, its image and the check
     * button are updated together.
     */
    final void onSignSelected(int signId){
        if(selectingFirst){
            firstSign = signId;
            updateSignImage(1);
            updateCheckButton();
        }
        else {
            if(selectingSecond){
                secondSign = signId;
                updateSignImage(2);
                updateCheckButton();
            }
        }

    }

    /**
     * The keys signId1 and signId2 match those that CompatContent.onCreate reads.
     */
    void openCompatContent(int signId1, int signId2) {
        Intent intent = new Intent(this, CompatContent.class);
        intent.putExtra("signId1", signId1);
        intent.putExtra("signId2", signId2);
        startActivity(intent);
    }

}
