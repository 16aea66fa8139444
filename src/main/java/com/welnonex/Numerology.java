/*
 * Numerology screen. Once a birthday is stored in preferences, either from an earlier visit or
 * through onDateSet, showResults adds the digits of month, day and year into birthdaySum and
 * digit-sums that into destinySum. It then adds the calculator's daily number and digit-sums again
 * into dailyTotal. The steps are typed into Typewriter lines on a timeline of Handler.postDelayed
 * calls whose delays depend on which intermediate sums have two digits. dailyTotal is the shared
 * value read later: loadNumberTexts picks three card texts with it, animateProgressBars colors two
 * ring charts by its sign index, and showHourChart builds colored hour rows from its hour package.
 * bindViews needs the calculator and must run before resetResultViews or showResults touch any
 * view.
 */
package com.welnonex;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.astro_guide.horos_cope.tarot_ultimate.R;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.romainpiel.shimmer.ShimmerTextView;
import com.romainpiel.shimmer.Shimmer;
import com.tools.Typewriter;
import com.tools.AnalyticsHelper;
import com.tools.AppFonts;
import com.tools.HoroscopeData;
import com.tools.LanguageHelper;
import com.tools.RateDialogHelper;
import app.horoscope.NumerologyCalculator;
import app.horoscope.RemoteConfig;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class Numerology extends BaseLayout implements DatePickerDialog.OnDateSetListener {

    LinearLayout shareButtonsWrapper, todayNumberWrapper, finalDestWrapper, morningHoursWrapper, afternoonHoursWrapper, legendWrapper;
    TextView finalDestView, cardBodyView10, cardBodyView11, cardBodyView12;
    ShimmerTextView birthdayDateView;
    /**
     * dailyNumber starts at 3, but bindViews overwrites it from the calculator before showResults
     * can read it. The three sums are set only by showResults and stay 0 until a birthday exists.
     */
    int destinySum, birthdaySum, dailyNumber = 3, dailyTotal;
    /**
     * Card texts filled by loadNumberTexts through RemoteConfig.lookupValue, with 8, 9 and 10 as
     * first argument.
     */
    String numberText0, numberText1, numberText2;
    Typewriter destinyDigit0, destinyDigit1, birthdayDigit0, birthdayDigit1;
    Shimmer shimmerAnimator;
    Boolean showAnimations = true;
    NumerologyCalculator calculator;
    /**
     * Milliseconds from the start of showResults until each staged step runs. showResults picks
     * all four together from one of four fixed sets.
     */
    int birthdayReductionDelay = 0, dailySumDelay = 0, dailyReductionDelay = 0, revealDelay = 0;
    CircularProgressBar progressBar0, progressBar1;

    AnalyticsHelper analytics;

    /**
     * Time in milliseconds of the last back press handled by the exit branch of onBackPressed.
     * With the start value 0, the first press always shows the toast.
     */
    private long lastBackPressTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.act_numerology, contentContainer);
        getSupportActionBar().setTitle(R.string.menutitlenumerology);
        // The helper is created only once per activity instance, and initAnalytics is called
        // before the static tracker below is used.
        if (analytics == null) analytics = new AnalyticsHelper(this);
        analytics.initAnalytics();
        AnalyticsHelper.tracker.setScreenName("Numerology");
        AnalyticsHelper.tracker.sendScreenView("Numerology");
        //reset badges
        preferencesEditor.putBoolean("showbadgenumerology", false);
        // The cleared badge flag and today's day of year (1 to 366) are both written by the single
        // commit below.
        Calendar calendar = Calendar.getInstance();
        int dayOfYear = calendar.get(Calendar.DAY_OF_YEAR);
        preferencesEditor.putInt("dayofyearoflastconsulting", dayOfYear);
        preferencesEditor.commit();

        // check if fonts are loaded (first time)
        if (AppFonts.quicksand == null) {
            //fonts is not loaded yet
            new AppFonts(this);
        }
        // The calculator is keyed by today's day of year and must exist before bindViews, which
        // reads calculator.getDailyNumber().
        calculator = new NumerologyCalculator(Calendar.getInstance().get(Calendar.DAY_OF_YEAR), preferences);
        // bindViews assigns every view that resetResultViews touches, so it has to run first.
        bindViews();
        checkSecondaryBlobs();
        resetResultViews();

        // -1 is the not-set default, so a birthday saved on an earlier visit replays the results
        // at once; otherwise nothing appears until onDateSet.
        if (preferences.getInt("birthdayyear", -1) != -1) {
            showResults();
        }

        setupZodiacFact();
        // setupShareLayout assigns shareButtonsWrapper, and setupShareButtons looks up its buttons
        // inside that wrapper, so this order must hold.
        setupShareLayout();
        setupShareButtons();

    }

    private void setupShareButtons() {
        // init share buttons
        RelativeLayout rlfacebookbuttonwrapper = (RelativeLayout) shareButtonsWrapper.findViewById(R.id.rlfacebookbuttonwrapper);
        rlfacebookbuttonwrapper.setOnClickListener(new ShareFacebookClickListener(this));

        RelativeLayout rltwitterbuttonwrapper = (RelativeLayout) shareButtonsWrapper.findViewById(R.id.rltwitterbuttonwrapper);
        rltwitterbuttonwrapper.setOnClickListener(new TwitterShareListener(this));

        RelativeLayout rlwhatsappbuttonwrapper = (RelativeLayout) shareButtonsWrapper.findViewById(R.id.rlwhatsappbuttonwrapper);
        rlwhatsappbuttonwrapper.setOnClickListener(new WhatsappShareListener(this));

        RelativeLayout rlgeneralsharebuttonwrapper = (RelativeLayout) shareButtonsWrapper.findViewById(R.id.rlsharebuttonwrapper);
        rlgeneralsharebuttonwrapper.setOnClickListener(new GeneralShareListener(this));
    }


    /**
     * Spells the decimal digits of a non-negative number joined by '+', most significant first:
     * 1990 gives "1+9+9+0", 7 gives "7" and 0 gives "0". buildResultText uses it so that the shown
     * addition matches the digits summed in showResults.
     */
    static String joinDigits(int number) {
        Integer[] digits = digitsOf(number);
        String result = "";

        for (int i = 0; i < digits.length; i++) {
            result += digits[i].toString();
            if (i != digits.length - 1) {
                result += "+";
            }
        }

        return result;
    }

    private static Integer[] digitsOf(int number) {
        List<Integer> digits = new ArrayList<Integer>();
        collectDigits(number, digits);
        return digits.toArray(new Integer[0]);
    }

    /**
     * Recurses on number / 10 before adding number % 10, so the highest digit lands first. For 305
     * it recurses to 30 and then to 3, then adds 3, 0 and 5. The number itself is always added, so
     * 0 yields the single digit 0.
     */
    private static void collectDigits(int number, List<Integer> digits) {
        if (number / 10 > 0) {
            collectDigits(number / 10, digits);
        }
        digits.add(number % 10);
    }

    /**
     * Adds every element of the three arrays. showResults passes digitsOf(0), a single 0, for
     * unused slots, so one call can also digit-sum a lone number: digitsOf(30) plus two zeros
     * gives 3.
     */
    private int sumDigitArrays(Integer[] m, Integer[] d, Integer[] y) {
        int sum = 0;
        for (int i = 0; i < m.length; i++) {
            sum += m[i];
        }
        for (int i = 0; i < d.length; i++) {
            sum += d[i];
        }
        for (int i = 0; i < y.length; i++) {
            sum += y[i];
        }

        return sum;
    }

    /**
     * Returns the screen to its pre-result state before a new date is shown. Digit lines and
     * number wrappers use GONE and collapse, while card texts, hour areas and rings use INVISIBLE
     * and keep their space. removeAllViews drops hour rows from an earlier run, because
     * addHourRows only appends.
     */
    private void resetResultViews() {
        birthdayDigit0.setVisibility(View.GONE);
        birthdayDigit1.setVisibility(View.GONE);
        destinyDigit0.setVisibility(View.GONE);
        destinyDigit1.setVisibility(View.GONE);
        todayNumberWrapper.setVisibility(View.GONE);
        finalDestWrapper.setVisibility(View.GONE);
        shimmerAnimator.cancel();
        cardBodyView10.setVisibility(View.INVISIBLE);
        cardBodyView11.setVisibility(View.INVISIBLE);
        cardBodyView12.setVisibility(View.INVISIBLE);
        morningHoursWrapper.setVisibility(View.INVISIBLE);
        afternoonHoursWrapper.setVisibility(View.INVISIBLE);
        legendWrapper.setVisibility(View.INVISIBLE);
        morningHoursWrapper.removeAllViews();
        afternoonHoursWrapper.removeAllViews();
        progressBar0.setVisibility(View.INVISIBLE);
        progressBar1.setVisibility(View.INVISIBLE);
    }

    /**
     * Uses the saved language, or LanguageHelper's supported language when none is saved. onResume
     * repeats the same call.
     */
    private void checkSecondaryBlobs() {
        String lang = preferences.getString("languagelocale", LanguageHelper.getSupportedLanguage());
        RemoteConfig.checkSecondaryBlobs(lang);
    }

    private void setupShareLayout() {
        shareButtonsWrapper = (LinearLayout) findViewById(R.id.llsharebuttonswrapper);
        //set height
        int shareButtonsHeight = (int) (BaseLayout.screenHeight * 0.08f);
        ViewGroup.LayoutParams params = shareButtonsWrapper.getLayoutParams();
        params.height = shareButtonsHeight;
    }

    /**
     * Hides the zodiac fact wrapper, title and body. Only the please-share text is styled, and a
     * 2200 ms shimmer is started on it.
     */
    private void setupZodiacFact() {
        LinearLayout llzodiacfactwrapper = (LinearLayout) findViewById(R.id.llzodiacfactwrapper);
        llzodiacfactwrapper.setVisibility(View.GONE);
        TextView tvbottomzodiacfacttitle = (TextView) findViewById(R.id.tvbottomzodiacfacttitle);
        tvbottomzodiacfacttitle.setVisibility(View.GONE);
        TextView tvbottomzodiacfactsbody = (TextView) findViewById(R.id.tvbottomzodiacfactsbody);
        tvbottomzodiacfactsbody.setVisibility(View.GONE);
        ShimmerTextView stvbottomzodiacfactpleaseshare = (ShimmerTextView) findViewById(R.id.stvbottomzodiacfactpleaseshare);

        stvbottomzodiacfactpleaseshare.setTypeface(AppFonts.journal);
        stvbottomzodiacfactpleaseshare.setTextColor(getResources().getColor(R.color.darkdarkgrey));
        stvbottomzodiacfactpleaseshare.setText(getString(R.string.zodiacfactpleasesharecompat));
        Shimmer animator = new Shimmer();
        animator.setDuration(2200);
        animator.start(stvbottomzodiacfactpleaseshare);
    }

    /**
     * Finds and styles the views that each result step writes to. Every Typewriter gets a
     * character delay of 100, and all but birthdayDigit0 start with empty text.
     */
    private void bindViews() {

        // line 1
        birthdayDigit0 = (Typewriter) findViewById(R.id.typewriterbirthdaynum0);
        birthdayDigit0.setTypeface(AppFonts.oswald);
        birthdayDigit0.setCharacterDelay(100);
        birthdayDigit1 = (Typewriter) findViewById(R.id.typewriterbirthdaynum1);
        birthdayDigit1.setTypeface(AppFonts.oswald);
        birthdayDigit1.setText("");
        birthdayDigit1.setCharacterDelay(100);

        // line 2
        destinyDigit0 = (Typewriter) findViewById(R.id.typewriterdestnum0);
        destinyDigit0.setTypeface(AppFonts.oswald);
        destinyDigit0.setText("");
        destinyDigit0.setCharacterDelay(100);
        destinyDigit1 = (Typewriter) findViewById(R.id.typewriterdestnum1);
        destinyDigit1.setTypeface(AppFonts.oswald);
        destinyDigit1.setText("");
        destinyDigit1.setCharacterDelay(100);

        // line 3
        dailyNumber = calculator.getDailyNumber();
        todayNumberWrapper = (LinearLayout) findViewById(R.id.lltodaysnumber);
        TextView todayNumberView = (TextView) findViewById(R.id.tvdailynumber);
        todayNumberView.setText(String.valueOf(dailyNumber));

        // line 4
        finalDestWrapper = (LinearLayout) findViewById(R.id.llfinaldestnumber);
        finalDestView = (TextView) findViewById(R.id.tvfinaldestnumber);
        finalDestView.setTypeface(AppFonts.oswald);

        // birthday date
        setupBirthdayView();

        // lines 5, 6, 7
        cardBodyView10 = (TextView) findViewById(R.id.tvcardnumbody10);
        cardBodyView10.setTypeface(AppFonts.quicksand);
        cardBodyView11 = (TextView) findViewById(R.id.tvcardnumbody11);
        cardBodyView11.setTypeface(AppFonts.quicksand);
        cardBodyView12 = (TextView) findViewById(R.id.tvcardnumbody12);
        cardBodyView12.setTypeface(AppFonts.quicksand);

        // hours layouts
        morningHoursWrapper = (LinearLayout) findViewById(R.id.llhoursmorning);
        afternoonHoursWrapper = (LinearLayout) findViewById(R.id.llhoursafternoon);
        legendWrapper = (LinearLayout) findViewById(R.id.llhourslegend);

        // donut progress bars
        progressBar0 = (CircularProgressBar) findViewById(R.id.cpb0);
        progressBar1 = (CircularProgressBar) findViewById(R.id.cpb1);

    }

    /**
     * shimmerAnimator is created here even when a birthday exists, because resetResultViews
     * cancels it unconditionally.
     */
    private void setupBirthdayView() {
        birthdayDateView = (ShimmerTextView) findViewById(R.id.sbirthdaydate);
        shimmerAnimator = new Shimmer();


        // With a stored year, the date is shown formatted and static. Otherwise a prompt shimmers
        // for 1700 ms per run, with repeat count 5, after a 1000 ms start delay.
        if (preferences.getInt("birthdayyear", -1) != -1) {
            birthdayDateView.setText(formatBirthday());
            birthdayDateView.setTextColor(getResources().getColor(R.color.lightgrey));
        } else {
            // set shimmer
            birthdayDateView.setText(getString(R.string.sbirthdaydate));
            birthdayDateView.setTextColor(getResources().getColor(R.color.darkdarkgrey));
            shimmerAnimator.setStartDelay(1000);
            shimmerAnimator.setRepeatCount(5);
            shimmerAnimator.setDuration(1700);
            shimmerAnimator.start(birthdayDateView);
        }
        birthdayDateView.setOnClickListener(new BirthdayClickListener(this));

    }

    /**
     * Fetches all three card texts up front from the calculator's indices for dailyTotal. It then
     * posts the three text steps one second apart and the hour chart half a second after the last.
     * A failed lookup surfaces here as the RuntimeException thrown by getNumberText0 to
     * getNumberText2.
     */
    final void loadNumberTexts() {
        int[] textIndices = calculator.getTextIndices(dailyTotal);
        numberText0 = getNumberText0(textIndices[0]);
        numberText1 = getNumberText1(textIndices[1]);
        numberText2 = getNumberText2(textIndices[2]);

        // new Handler() binds to the calling thread's Looper, so the posted work runs on that
        // thread. Delays count from this call.
        new Handler().postDelayed(new FirstNumberTextShower(this), 1000);
        new Handler().postDelayed(new SecondNumberTextShower(this), 2000);
        new Handler().postDelayed(new ThirdNumberTextShower(this), 3000);
        new Handler().postDelayed(new HourChartRunnable(this), 3500);
    }

    /**
     * Restarts both ring charts from 0 and colors them with the first two sign colors for
     * calculator.getSignIndex(dailyTotal). Their fills are posted at 300 and 1000 ms and
     * ResultRevealRunnable at 1300 ms, so showResults must set dailyTotal first.
     */
    final void animateProgressBars() {
        //show progress bars
        progressBar0.setVisibility(View.VISIBLE);
        progressBar1.setVisibility(View.VISIBLE);

        progressBar0.setProgress(0);
        progressBar1.setProgress(0);

        // add zodiacs colors
        int[] colors = HoroscopeData.getSignColors(calculator.getSignIndex(dailyTotal));
        int backgroundColor0 = colors[0];
        int backgroundColor1 = colors[1];

        // configure first progress bar
        progressBar0.setColor(backgroundColor0);
        progressBar0.setBackgroundColor(android.support.v4.content.ContextCompat.getColor(this, R.color.mediumgray));
        progressBar0.setProgressBarWidth(getResources().getDimension(R.dimen._13sdp));
        progressBar0.setBackgroundProgressBarWidth(getResources().getDimension(R.dimen._8sdp));
        new Handler().postDelayed(new ProgressBarAnimRunnable(this), 300);

        // configure second progress bar
        progressBar1.setColor(backgroundColor1);
        progressBar1.setBackgroundColor(android.support.v4.content.ContextCompat.getColor(this, R.color.mediumgray));
        progressBar1.setProgressBarWidth(getResources().getDimension(R.dimen._13sdp));
        progressBar1.setBackgroundProgressBarWidth(getResources().getDimension(R.dimen._8sdp));
        new Handler().postDelayed(new SecondProgressAnimRunnable(this), 1000);


        new Handler().postDelayed(new ResultRevealRunnable(this), 1300);


    }

    /**
     * Moves a ProgressBar from fromProgress toward toProgress in proportion to interpolatedTime.
     * From 0 to 80, a time of 0.5 sets 40, and 0.99 sets 79 because the value is truncated to int.
     */
    public class ProgressBarAnimation extends Animation {
        private ProgressBar bar;
        private float fromProgress;
        private float toProgress;

        public ProgressBarAnimation(ProgressBar bar, float fromProgress, float toProgress) {
            this.bar = bar;
            this.fromProgress = fromProgress;
            this.toProgress = toProgress;
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            super.applyTransformation(interpolatedTime, t);
            float value = fromProgress + (toProgress - fromProgress) * interpolatedTime;
            this.bar.setProgress((int) value);
        }
    }

    /**
     * English puts the month first, as in formatBirthday. Month is stored 0-based, hence the +1. July
     * 4, 1990 gives "7 + 4 + 1+9+9+0 = 30".
     */
    private String buildResultText() {

        String resultText;
        if (LanguageHelper.getSavedLocale(preferences) == Locale.ENGLISH) {
            resultText = joinDigits(preferences.getInt("birthdaymonth", 0) + 1) + " + " + joinDigits(preferences.getInt("birthdayday", 1));
        } else {
            resultText = joinDigits(preferences.getInt("birthdayday", 1)) + " + " + joinDigits(preferences.getInt("birthdaymonth", 0) + 1);
        }
        // Year digits come last in both orders. The defaults 0, 1 and 2000 match those in
        // showResults, so the shown addition and birthdaySum use the same values.
        resultText += " + " + joinDigits(preferences.getInt("birthdayyear", 2000));
        resultText += " = " + String.valueOf(birthdaySum);

        return resultText;
    }

    /**
     * Replays the whole calculation from preferences. Every digit line is made visible and
     * emptied, birthdayDigit0 types the addition at once, and later steps are posted on Handlers
     * with the delays chosen below.
     */
    private void showResults() {

        showAnimations = false;

        // show birthday layout
        birthdayDigit0.setVisibility(View.VISIBLE);
        birthdayDigit0.setText("");
        birthdayDigit1.setVisibility(View.VISIBLE);
        birthdayDigit1.setText("");
        destinyDigit0.setVisibility(View.VISIBLE);
        destinyDigit0.setText("");
        destinyDigit1.setVisibility(View.VISIBLE);
        destinyDigit1.setText("");
        finalDestView.setVisibility(View.INVISIBLE);

        // Birthday and Destiny Sums
        // Destiny
        birthdaySum = sumDigitArrays(digitsOf(preferences.getInt("birthdaymonth", 0) + 1), digitsOf(preferences.getInt("birthdayday", 1)), digitsOf(preferences.getInt("birthdayyear", 2000)));
        destinySum = sumDigitArrays(digitsOf(birthdaySum), digitsOf(0), digitsOf(0));
        dailyTotal = sumDigitArrays(digitsOf(destinySum + dailyNumber), digitsOf(0), digitsOf(0));

        // The four branches cover every combination of birthdaySum and destinySum + dailyNumber
        // having two digits, so exactly one runs. Each needed reduction adds a step: with both,
        // the steps fall at 3000, 4700, 6600 and 8600 ms; with neither, only the sum runs at 3000
        // and the reveal at 4700. A zero delay belongs to a step that the checks below never post.
        if ((birthdaySum < 10) && ((destinySum + dailyNumber) < 10)) {

            birthdayReductionDelay = 0;
            dailySumDelay = 3000;
            dailyReductionDelay = 0;
            revealDelay = 4700;
        } else if (birthdaySum >= 10 && (destinySum + dailyNumber) < 10) {
            birthdayReductionDelay = 3000;
            dailySumDelay = 4700;
            dailyReductionDelay = 0;
            revealDelay = 6600;
        } else if (birthdaySum < 10 && (destinySum + dailyNumber) >= 10) {
            birthdayReductionDelay = 0;
            dailySumDelay = 3000;
            dailyReductionDelay = 4700;
            revealDelay = 6600;
        } else if (birthdaySum >= 10 && (destinySum + dailyNumber) >= 10) {
            birthdayReductionDelay = 3000;
            dailySumDelay = 4700;
            dailyReductionDelay = 6600;
            revealDelay = 8600;
        }

        //============ first text display
        String resultText = buildResultText();
        birthdayDigit0.typeText(resultText);


        //============ second text display
        if (birthdaySum >= 10) {
            birthdayDigit1.setVisibility(View.VISIBLE);
            new Handler().postDelayed(new NumerologyTextUpdater(this), birthdayReductionDelay);
        } else {
            birthdayDigit1.setVisibility(View.GONE);
        }

        // sum first line if needed
        new Handler().postDelayed(new NumerologySumUpdater(this), dailySumDelay);

        //============ third text display
        if ((destinySum + dailyNumber) >= 10) {
            destinyDigit1.setVisibility(View.VISIBLE);
            new Handler().postDelayed(new ResultTextUpdater(this), dailyReductionDelay);
        } else {
            destinyDigit1.setVisibility(View.GONE);
        }

        //============ fourth text display
        new Handler().postDelayed(new ResultRevealer(this), revealDelay);

    }

    /**
     * Looks up the first card text with 8 as first argument and the no-connection title as third.
     * Any exception is rethrown wrapped in a RuntimeException, so the initial "Error" is always
     * replaced whenever the method returns.
     */
    String getNumberText0(int number) {
        String result = "Error";
        try {
            result = RemoteConfig.lookupValue(8, number, getString(R.string.noconnectiontitle));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return result;
    }

    /**
     * Same as getNumberText0, but with 9 as first argument.
     */
    String getNumberText1(int number) {
        String result = "Error";
        try {
            result = RemoteConfig.lookupValue(9, number, getString(R.string.noconnectiontitle));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return result;
    }

    /**
     * Same as getNumberText0, but with 10 as first argument.
     */
    String getNumberText2(int number) {
        String result = "Error";
        try {
            result = RemoteConfig.lookupValue(10, number, getString(R.string.noconnectiontitle));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return result;
    }

    /**
     * Formats the stored birthday for the date line, month first for English and day first
     * otherwise. July 4, 1990 gives "7 / 4 / 1990" or "4 / 7 / 1990", and the result is "?" when
     * no year is stored.
     */
    public String formatBirthday() {
        String birthdayText;
        if (preferences.getInt("birthdayyear", -1) != -1) {
            // The deprecated Date constructor takes years since 1900 and a 0-based month, which
            // matches how year and month are stored.
            Date myBirthdate = new Date(preferences.getInt("birthdayyear", -1) - 1900, preferences.getInt("birthdaymonth", -1), preferences.getInt("birthdayday", -1));
            SimpleDateFormat sdf = null;
            if (LanguageHelper.getSavedLocale(preferences) == Locale.ENGLISH) {
                sdf = new SimpleDateFormat("M / d / yyyy", LanguageHelper.getSavedLocale(preferences));
            } else {
                //the rest of the world uses d/m/y
                sdf = new SimpleDateFormat("d / M / yyyy", LanguageHelper.getSavedLocale(preferences));
            }

            birthdayText = sdf.format(myBirthdate);
        } else {
            birthdayText = "?";
        }
        return birthdayText;
    }

    /**
     * Builds the share message from three symbols taken from HoroscopeData code points, two
     * hashtags made from menu titles, and the destiny-number caption with a trailing space.
     * Character.toChars yields a surrogate pair for code points above U+FFFF, so such symbols are
     * kept whole.
     */
    String getShareText() {
        return new String(Character.toChars(HoroscopeData.getCrystalBallCodePoint())) + " "
                + new String(Character.toChars(HoroscopeData.getRainbowCodePoint())) + " "
                + new String(Character.toChars(HoroscopeData.getCastleCodePoint()))
                + " #" + getString(R.string.menutitlenumerology)
                + " #" + getString(R.string.menutitlehoroscope)
                + " " + getString(R.string.numyourdestnum) + " ";
    }

    /**
     * DatePicker months are 0-based and are stored as given, which is why showResults and
     * buildResultText add 1.
     */
    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        //reset result views
        resetResultViews();

        //register birthday values in preferences
        preferencesEditor.putInt("birthdayyear", year);
        preferencesEditor.putInt("birthdaymonth", month);
        preferencesEditor.putInt("birthdayday", dayOfMonth);
        // The commit must come before showResults and formatBirthday, which read these values back
        // from preferences.
        preferencesEditor.commit();
        birthdayDateView.setText(formatBirthday());
        showResults();
    }

    /**
     * A due rate dialog takes the back press and is marked as shown. Otherwise two presses within
     * 2000 ms open Exit on a cleared task and finish this screen. Presses at 0 and 1500 ms exit,
     * but presses at 0 and 2500 ms only show the toast again and start a new window.
     * super.onBackPressed is never called.
     */
    @Override
    public void onBackPressed() {
        if (RateDialogHelper.shouldShowRateDialog(preferences)) {
            RateDialogHelper.setPopRateAlreadyShown(true, preferencesEditor);
            RateDialogHelper.showRateDialogCompact(this, preferencesEditor);
        } else {
            if (this.lastBackPressTime + 2000 > System.currentTimeMillis()) {
                Intent exitIntent = new Intent(this, Exit.class);
                // NEW_TASK with CLEAR_TASK removes every activity in the task before Exit starts,
                // so back cannot return here.
                exitIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(exitIntent);
                finish();
            } else {
                Toast.makeText(this, getResources().getString(R.string.doublebackpressmssg), Toast.LENGTH_SHORT).show();
            }
            this.lastBackPressTime = System.currentTimeMillis();
        }
    }

    /**
     * Repeats the language check on every return to the screen and marks the numerology item in
     * the inherited navigation menu.
     */
    @Override
    public void onResume() {
        super.onResume();

        String lang = preferences.getString("languagelocale", LanguageHelper.getSupportedLanguage());
        RemoteConfig.checkSecondaryBlobs(lang);
        navigationView.getMenu().findItem(R.id.itemnumerology).setChecked(true);
    }

    @Override
    protected void onStart() {
        super.onStart();
        GoogleAnalytics.getInstance(this).reportActivityStart(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        GoogleAnalytics.getInstance(this).reportActivityStop(this);
    }

    /**
     * Appends twelve hour rows, for hours start to start + 11, to wrapper; range needs at least
     * five entries. Hours equal to range[0] to range[2] get color_set_3_primary, those equal to
     * range[3] or range[4] get black, and the rest get color_set_2_primary. The first group is
     * checked first, so an hour in both groups takes the set-3 color.
     */
    void addHourRows(LinearLayout wrapper, int start, int[] range) {
        LayoutInflater inflater = LayoutInflater.from(this);
        for (int i = start; i < start + 12; i++) {

            View hourRow = inflater.inflate(R.layout.inc_numerology_pb, null);
            wrapper.addView(hourRow);

            TextView hourText = (TextView) hourRow.findViewById(R.id.pbhour);
            String hourString = String.valueOf(i);
            // Pads single digits to two characters: 5 becomes "05" and 14 stays as it is.
            if (hourString.length() < 2) {
                hourString = "0" + hourString;
            }
            hourText.setText(hourString);

            ProgressBar pb = (ProgressBar) hourRow.findViewById(R.id.pb);
            LayerDrawable pbDrawable = (LayerDrawable) pb.getProgressDrawable();
            Drawable progressDrawable = pbDrawable.findDrawableByLayerId(android.R.id.progress);

            int color = getResources().getColor(R.color.color_set_2_primary);

            if (i == range[0] || i == range[1] || i == range[2]) {
                color = getResources().getColor(R.color.color_set_3_primary);
            } else if (i == range[3] || i == range[4]) {
                color = Color.BLACK;
            }

            // SRC_IN tints only the progress layer of each bar and leaves its other layers
            // untouched.
            progressDrawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);

            //animate progress bar
            new Handler().postDelayed(new ProgressScaleRunnable(this, pb, i), (100 * i) + 300);
        }
    }

    /**
     * Shows the hour areas and legend, takes the hour package for dailyTotal and appends the
     * morning rows 0 to 11 at once. It posts AfternoonHoursRunnable with the same package 200 ms
     * later. The legend bars are tinted with addHourRows' two set colors plus R.color.black.
     */
    final void showHourChart() {
        morningHoursWrapper.setVisibility(View.VISIBLE);
        afternoonHoursWrapper.setVisibility(View.VISIBLE);
        legendWrapper.setVisibility(View.VISIBLE);

        int[] hourPackage = calculator.getHourPackage(dailyTotal);

        //============ morning rows
        addHourRows(morningHoursWrapper, 0, hourPackage);

        new Handler().postDelayed(new AfternoonHoursRunnable(this, hourPackage), 200);

        ProgressBar legendPb0 = (ProgressBar) findViewById(R.id.pblegend0);
        ProgressBar legendPb1 = (ProgressBar) findViewById(R.id.pblegend1);
        ProgressBar legendPb2 = (ProgressBar) findViewById(R.id.pblegend2);

        LayerDrawable pbDrawable = (LayerDrawable) legendPb0.getProgressDrawable();
        Drawable progressDrawable = pbDrawable.findDrawableByLayerId(android.R.id.progress);
        int purpleColor = getResources().getColor(R.color.color_set_2_primary);
        progressDrawable.setColorFilter(purpleColor, PorterDuff.Mode.SRC_IN);

        LayerDrawable pbDrawable1 = (LayerDrawable) legendPb1.getProgressDrawable();
        Drawable progressDrawable1 = pbDrawable1.findDrawableByLayerId(android.R.id.progress);
        int greenColor = getResources().getColor(R.color.color_set_3_primary);
        progressDrawable1.setColorFilter(greenColor, PorterDuff.Mode.SRC_IN);

        LayerDrawable pbDrawable2 = (LayerDrawable) legendPb2.getProgressDrawable();
        Drawable progressDrawable2 = pbDrawable2.findDrawableByLayerId(android.R.id.progress);
        int blackColor = getResources().getColor(R.color.black);
        progressDrawable2.setColorFilter(blackColor, PorterDuff.Mode.SRC_IN);
    }


}
