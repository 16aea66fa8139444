/*
 * Shows the compatibility text for a pair of zodiac signs, taken from intent extras or chosen at
 * random. onCreate inflates the screen into the base container and clears the compatibility badge
 * flag. It then picks the two sign ids and sets, in order, the title, the sign images, the text,
 * the share hint and the share buttons. The text is fetched by a pair key that does not depend on
 * sign order. resultText is kept so buildShareText can compose a message from the two signs and
 * that text.
 */
package com.welnonex;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.astro_guide.horos_cope.tarot_ultimate.R;
import com.romainpiel.shimmer.Shimmer;
import com.romainpiel.shimmer.ShimmerTextView;
import com.tools.AnalyticsHelper;
import com.tools.AppFonts;
import com.tools.HoroscopeData;

import app.horoscope.RemoteConfig;
import app.horoscope.ZodiacSigns;

import java.util.Random;

public class CompatContent extends BaseLayout {

    AnalyticsHelper analytics;
    /**
     * Sign ids run from 0 to 11; both stay 0 until onCreate sets them.
     */
    int firstSignId, secondSignId;
    Boolean isRefreshing;
    String resultText;

    LinearLayout shareButtonsWrapper;
    Shimmer shareShimmer;

    LayoutInflater layoutInflater;

    public CompatContent() {
        firstSignId = 0;
        secondSignId = 0;
        isRefreshing = false;
    }

    /**
     * Looks the text up with the no-connection title as the fallback and wraps any exception in a
     * RuntimeException, which then propagates out of loadCompatText and onCreate.
     */
    final String getFactText(int factId){
        String zodiacFactText = "";
        try {
            zodiacFactText = RemoteConfig.lookupValue(7, factId, getString(R.string.noconnectiontitle));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return zodiacFactText;
    }

    /**
     * The key is the same for either order of the pair: signs 5 and 2 both give 10000 + 2 * 100 +
     * 5 = 10205, and ids 0 to 11 keep every key between 10000 and 11111.
     */
    private void loadCompatText() {

        isRefreshing = false;
        int factId;
        // the smaller sign id always goes into the hundreds place
        if(firstSignId <= secondSignId){
            factId = 10000 + (firstSignId * 100 + secondSignId);
        }
        else {
            factId = 10000 + (secondSignId * 100 + firstSignId);
        }
        // resultText must be set here before buildShareText reads it.
        resultText = getFactText(factId);

        TextView tvBody = (TextView) findViewById(R.id.tvbody);
        tvBody.setText(resultText);
        tvBody.setTypeface(AppFonts.quicksand);

        LinearLayout llFactRefresh= (LinearLayout) findViewById(R.id.llcompatrefresh);
        llFactRefresh.setVisibility(View.GONE);
        ImageView ivFactRefresh = (ImageView) findViewById(R.id.ivcompatrefresh);

        // The refresh row is shown only when getBlob(7) returns null; RefreshClick receives the
        // body view, the same key and the row's views.
        if(RemoteConfig.getBlob(7) == null){
            llFactRefresh.setVisibility(View.VISIBLE);
            llFactRefresh.setOnClickListener(new RefreshClick(this, tvBody, factId, llFactRefresh, ivFactRefresh));
        }

    }

    private void setupSignImages() {
        ImageView ivSign1 = (ImageView) findViewById(R.id.ivselfsign);
        // Both sign images are square at 35% of the screen width, for example 378 px when
        // screenWidth is 1080; the sign ids index signIconIds.
        ivSign1.getLayoutParams().width = (int) (screenWidth * 0.35F);
        ivSign1.getLayoutParams().height = (int) (screenWidth * 0.35F);

        ivSign1.setBackground(getResources().getDrawable(ZodiacSigns.signIconIds().get(firstSignId)));

        ImageView ivSign2 = (ImageView) findViewById(R.id.ivpartnerssign);
        ivSign2.getLayoutParams().width = (int) (screenWidth * 0.35F);
        ivSign2.getLayoutParams().height = (int) (screenWidth * 0.35F);
        ivSign2.setBackground(getResources().getDrawable(ZodiacSigns.signIconIds().get(secondSignId)));
    }

    /**
     * Reuses the bottom fact wrapper: its title and body are hidden, and only a shimmering
     * please-share line remains.
     */
    private void showShareHint() {
        LinearLayout ll = (LinearLayout) findViewById(R.id.llzodiacfactwrapper);
        ll.setVisibility(View.VISIBLE);
        TextView tvTitle = (TextView) findViewById(R.id.tvbottomzodiacfacttitle);
        tvTitle.setVisibility(View.GONE);
        TextView tvBody = (TextView) findViewById(R.id.tvbottomzodiacfactsbody);
        tvBody.setVisibility(View.GONE);
        ShimmerTextView shareTv = (ShimmerTextView) findViewById(R.id.stvbottomzodiacfactpleaseshare);
        shareTv.setTypeface(AppFonts.journal);
        shareTv.setTextColor(getResources().getColor(R.color.darkdarkgrey));
        shareTv.setText(getString(R.string.zodiacfactpleasesharecompat));
        shareShimmer = new Shimmer();
        shareShimmer.setDuration(2200);
        shareShimmer.start(shareTv);
    }

    private void sizeShareButtons() {
        shareButtonsWrapper = (LinearLayout) findViewById(R.id.llsharebuttonswrapper);

        int shareButtonWrapperHeight;
        // The share row is 8% of the screen height: 153 px for 1920, after int truncation of
        // 153.6.
        shareButtonWrapperHeight = (int) (screenHeight * 0.08F);
        shareButtonsWrapper.getLayoutParams().height = shareButtonWrapperHeight;
    }

    /**
     * Needs shareButtonsWrapper, so it runs after sizeShareButtons.
     */
    private void setShareListeners(){
        RelativeLayout rlFacebookButtonWrapper = (RelativeLayout) shareButtonsWrapper.findViewById(R.id.rlfacebookbuttonwrapper);
        rlFacebookButtonWrapper.setOnClickListener(new ShareFacebookClick(CompatContent.this));

        RelativeLayout rlTwitterButtonWrapper = (RelativeLayout) shareButtonsWrapper.findViewById(R.id.rltwitterbuttonwrapper);
        rlTwitterButtonWrapper.setOnClickListener(new ShareTwitterClick(CompatContent.this));

        RelativeLayout rlWhatsappButtonWrapper = (RelativeLayout) shareButtonsWrapper.findViewById(R.id.rlwhatsappbuttonwrapper);
        rlWhatsappButtonWrapper.setOnClickListener(new ShareWhatsappClick(CompatContent.this));

        RelativeLayout rlShareButtonWrapper = (RelativeLayout) shareButtonsWrapper.findViewById(R.id.rlsharebuttonwrapper);
        rlShareButtonWrapper.setOnClickListener(new ShareAnyClick(CompatContent.this));
    }

    /**
     * Builds "<symbol1> #<name1> + <symbol2> #<name2> : " followed by resultText passed to
     * truncate with 180. The names come from string resources named zodiacsign plus the id, such
     * as zodiacsign3. When resultText contains the no-connection title, only the prefix is
     * returned.
     */
    String buildShareText(){
        String symSign1 = new String(Character.toChars(HoroscopeData.getSignSymbolCodePoint(firstSignId)));
        String symSign2 = new String(Character.toChars(HoroscopeData.getSignSymbolCodePoint(secondSignId)));
        int signNameId = getResources().getIdentifier("zodiacsign" + firstSignId, "string", packageName);
        String signName1 = getString(signNameId);
        int signNameId2 = getResources().getIdentifier("zodiacsign" + secondSignId, "string", packageName);
        String signName2 = getString(signNameId2);
        String mainTitle;

        if (resultText.contains(getString(R.string.noconnectiontitle))) {
            mainTitle = symSign1 + " #" + signName1
                    + " + " + symSign2 + " #" + signName2 + " : ";
        } else {
            mainTitle = symSign1 + " #" + signName1
                    + " + " + symSign2 + " #" + signName2 + " : "
                    + HoroscopeData.truncate(resultText, 180);
        }
        return mainTitle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // INCLUDE CONTENT
        getLayoutInflater().inflate(R.layout.act_compatcontent, contentContainer);

        layoutInflater = LayoutInflater.from(this);

        if(analytics==null){
            analytics = new AnalyticsHelper(this);
        }
        analytics.initAnalytics();
        AnalyticsHelper.tracker.setScreenName("CompatContent");
        AnalyticsHelper.tracker.sendScreenView("CompatContent");

        // The flag is committed synchronously here, before BaseLayout.onResume reads it, so the
        // compatibility dot is already hidden on the first resume.
        preferencesEditor.putBoolean("showbadgecompatibility", false);

        preferencesEditor.commit();

        if (AppFonts.quicksand == null) {
            new AppFonts(this);
        }

        Bundle extra = getIntent().getExtras();
        // Without extras each id is a random value from 0 to 11, and the two may be equal; with
        // extras, a missing key reads as 0.
        if (extra == null) {
            Random rand = new Random();
            firstSignId = rand.nextInt(12);
            secondSignId = rand.nextInt(12);
        } else {
            firstSignId  = extra.getInt("signId1");
            secondSignId  = extra.getInt("signId2");
        }


        int signNameId = getResources().getIdentifier("zodiacsign" + firstSignId, "string", packageName);
        String signName1 = getString(signNameId);
        int signNameId2 = getResources().getIdentifier("zodiacsign" + secondSignId, "string", packageName);
        String signName2 = getString(signNameId2);
        getSupportActionBar().setTitle(signName1 + " + " + signName2);

        setupSignImages();

        loadCompatText();

        showShareHint();

        sizeShareButtons();
        setShareListeners();

    }

    @Override
    public void onResume() {
        super.onResume();

        // Marks the compatibility item in the drawer, whose items BaseLayout leaves unchecked.
        MenuItem compatibility = navigationView.getMenu().findItem(R.id.itemcompatibility);
        compatibility.setChecked(true);
    }

    @Override
    protected void onDestroy() {
        // The share hint's shimmer repeats without end; it stops with this screen.
        shareShimmer.cancel();
        super.onDestroy();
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

}
