/*
 * Pages through twelve zodiac-sign facts, one page per sign, each with a title in a coloured
 * rounded box and four share buttons below it. The constructor reads per-sign fact ids, colour
 * indexes and corner codes from the Bundle, then builds every page's title and share text up front
 * in loadZodiacTexts. instantiateItem inflates a page and stores it and its position in shared
 * fields. Helper methods that read those fields then style and wire the page, so they must run
 * right after the fields are set. Each share listener reaches back to this adapter for its
 * Context.
 */
package app.horoscope.pager;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.horoscope.RemoteConfig;
import app.horoscope.ZodiacSigns;

import com.welnonex.BaseLayout;
import com.astro_guide.horos_cope.tarot_ultimate.R;
import com.tools.AppFonts;
import com.tools.HoroscopeData;
import com.tools.LanguageHelper;

public class ZodiacFactsPagerAdapter extends PagerAdapter {
    // PagerAdapter to display the the Zodiac Signs text
    int[] ids;
    int[] colors;
    int[] angles;
    Context context;
    private Bundle args;
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    private GradientDrawable bodyBackground;
    private ViewGroup fragmentWrapper;
    /**
     * pageView, bodyText, shareButtons and position always describe the page instantiated most
     * recently, which need not be the page on screen.
     */
    View pageView;
    TextView bodyText;
    String[] titles;
    String[] shareTexts;
    LinearLayout shareButtons;
    /**
     * The constructor overwrites this from the Bundle. loadZodiacTexts takes its language from
     * preferences, not from this field.
     */
    String locale = "en";
    Boolean refreshing = false;
    String currentTitle = "";
    int position = 0;

    public ZodiacFactsPagerAdapter(Context pContext, Bundle pBundle) {
        // Constructor
        context = pContext;
        args = pBundle;
        // retrieve the languagelocale from the Bundle
        locale = args.getString("languagelocale");

        // ids must be set before loadZodiacTexts runs, since that method reads ids[0] through
        // ids[11]. Each of the three Bundle arrays needs at least twelve entries.
        ids = args.getIntArray("ids");
        colors = args.getIntArray("colors");
        angles = args.getIntArray("angles");

        //Retrieving the shared preferences
        prefs = PreferenceManager.getDefaultSharedPreferences(pContext);
        prefsEditor = prefs.edit();

        loadZodiacTexts();

        //Initialize the font
        if (AppFonts.oswald == null)
            new AppFonts(pContext);
    }

    /**
     * Returns eight radii, one x/y pair per corner in GradientDrawable order: top-left, top-right,
     * bottom-right, bottom-left. Every corner starts at the large _80sdp radius, and the corner
     * chosen by angles[position] gets the small _7sdp one. Example: code 2 sets indices 4 and 5,
     * which sharpens the bottom-right corner. Codes outside 0-3 leave all corners large.
     */
    private float[] cornerRadii() {
        float[] radii = new float[8];
        float mainRadius = context.getResources().getDimensionPixelSize(R.dimen._80sdp);
        float secondaryRadius = context.getResources().getDimensionPixelSize(R.dimen._7sdp);
        for (int i = 0; i < 8; i++) {
            radii[i] = mainRadius;
        }
        switch (angles[position]) {
            case 0:
                radii[0] = secondaryRadius;
                radii[1] = secondaryRadius;
                break;
            case 1:
                radii[2] = secondaryRadius;
                radii[3] = secondaryRadius;
                break;
            case 2:
                radii[4] = secondaryRadius;
                radii[5] = secondaryRadius;
                break;
            case 3:
                radii[6] = secondaryRadius;
                radii[7] = secondaryRadius;
                break;
        }
        return radii;
    }

    /**
     * Fills titles and shareTexts for all twelve signs from remote fact texts, replacing the zsnm
     * placeholder with a sign name in the grammatical form the language needs. A text without zsnm
     * leaves both entries null. A language that matches none of the branches stores empty strings.
     */
    final void loadZodiacTexts() {
        this.titles = new String[12];
        this.shareTexts = new String[12];
        // The language comes from the languagelocale preference, defaulting to
        // LanguageHelper.getSupportedLanguage(). Matching uses contains, so the first branch whose
        // code appears anywhere in the value is taken.
        String lang = prefs.getString("languagelocale", LanguageHelper.getSupportedLanguage());

        for (int sign = 0; sign < 12; sign++) {
            int factId = ids[sign];
            //Look up the fact text for this sign
            String text;
            try {
                // Any exception from the lookup is rethrown unchecked, so one failing sign aborts
                // the whole constructor.
                text = RemoteConfig.lookupValue(11, factId,
                        context.getString(R.string.noconnectiontitle));
            } catch (Exception e) {
                throw new RuntimeException(e);
            }

            String title = "";
            String shareText = "";
            String zodiacSymbolString = "";
            if (text.contains("zsnm")) {
                // If the text contains the zsnm placeholder for the zodiac sign name
                // replace it with the corresponding zodiac sign name
                zodiacSymbolString = new String(Character.toChars(HoroscopeData.getSignSymbolCodePoint(sign)));

                if (lang.contains("en")) {
                    // Replace the zsnm with the corresponding zodiac sign names
                    title = text.replaceAll("zsnm", "#" + ZodiacSigns.localizedSignNames(context).get(sign));
                    shareText = zodiacSymbolString + " " + title + " #" + context.getResources().getString(R.string.HoroscopeName);
                } else if (lang.contains("fr")) {
                    // Replace the zsnm with the corresponding zodiac sign names
                    title = text.replaceAll("zsnm", "#" + ZodiacSigns.localizedSignNames(context).get(sign));
                    shareText = zodiacSymbolString + " " + title + " #" + context.getResources().getString(R.string.HoroscopeName);
                } else if (lang.contains("de")) {
                    // Check, whether the prefix to the " zsnm" indicates a form of the dative case
                    // If it does, exchange the sign name with the appropriate dative form
                    String prefix = text.substring(0, text.indexOf("zsnm"));
                    if (!(prefix.contains(" mit ") ||
                            prefix.contains("Mit ") ||
                            prefix.contains(" zu ") ||
                            prefix.contains("Zu ") ||
                            prefix.contains(" von ") ||
                            prefix.contains("Von ") ||
                            prefix.contains(" bei ") ||
                            prefix.contains("Bei ") ||
                            prefix.contains(" den ") ||
                            prefix.contains("Den ")
                    )) {
                        //If no dative indicating prefix is present, replace the zsnm with the
                        // regular form of the sign name
                        title = text.replaceAll("zsnm", HoroscopeData.getSignHashtag(sign));
                    } else
                        //If dative indicating prefix is present, replace the zsnm with the
                        //appropriate dative form of the sign name.
                        title = text.replaceAll("zsnm", HoroscopeData.getSignHashtagDative(sign));
                    // German and Spanish share texts end with the localized sign name as a
                    // hashtag, instead of HoroscopeName.
                    shareText = zodiacSymbolString + " " + title + " #" + ZodiacSigns.localizedSignNames(context).get(sign);
                } else if (lang.contains("it")) {
                    // Italian texts use angle-bracketed markers. <zsnm> takes precedence, and
                    // <zsnmprep> selects the genitive form only when <zsnm> is absent.
                    if (text.contains("<zsnm>"))
                        title = text.replaceAll("<zsnm>", HoroscopeData.getSignHashtagItalian(sign));
                    else if (text.contains("<zsnmprep>"))
                        title = text.replaceAll("<zsnmprep>", HoroscopeData.getSignHashtagItalianGenitive(sign));
                    // Upper-cases the first character, so a title that begins with the substituted
                    // sign name starts with a capital.
                    title = title.substring(0, 1).toUpperCase() + title.substring(1);
                    shareText = zodiacSymbolString + " " + title + " #" + context.getResources().getString(R.string.HoroscopeName);
                } else if (lang.contains("es")) {
                    title = text.replaceAll("zsnm", HoroscopeData.getSignHashtagSpanish(sign));
                    title = title.substring(0, 1).toUpperCase() + title.substring(1);
                    shareText = zodiacSymbolString + " " + title + " #" + ZodiacSigns.localizedSignNames(context).get(sign);
                }
                this.titles[sign] = title;
                this.shareTexts[sign] = shareText;
            }
        }
    }

    /**
     * Reads titles[position], so instantiateItem must have set position and bound bodyText first.
     */
    private void applyTitle() {
        currentTitle = titles[position];
        bodyText.setText(currentTitle);
        bodyText.setTypeface(AppFonts.oswald);
    }

    private void applyColors() {
        // Index 0 of the returned colours is used for the text and index 1 for the box fill.
        int[] signColors = HoroscopeData.getSignColors(colors[position]);
        bodyText.setTextColor(signColors[0]);
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
        // The radii depend on angles[position], so each sign's box has its own sharp corner.
        shape.setCornerRadii(cornerRadii());
        shape.setColor(signColors[1]);
        shape.setStroke(context.getResources().getDimensionPixelSize(R.dimen._3sdp), Color.WHITE);
        bodyText.setBackground(shape);
    }

    @Override
    public int getCount() {
        // Fixed at twelve, matching the twelve-entry arrays built in loadZodiacTexts.
        return 12;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager treat every page as stale. notifyDataSetChanged then
        // destroys and re-instantiates all pages instead of keeping their old views.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page View itself as its key, so an identity comparison is
        // enough.
        return view == object;
    }

    private void setupRefresh() {
        // Show a refresh button when the facts data is missing
        LinearLayout refreshWrapper = pageView.findViewById(R.id.llzodiacfactsrefresh);
        refreshWrapper.setVisibility(View.GONE);
        ImageView refreshIcon = pageView.findViewById(R.id.ivzodiacfactsrefresh);
        // The refresh control starts hidden. It is shown, with its click listener, only when
        // RemoteConfig.getBlob(11) is null.
        if (RemoteConfig.getBlob(11) == null) {
            refreshWrapper.setVisibility(View.VISIBLE);
            refreshWrapper.setOnClickListener(new ZodiacFactsRefreshClickListener(this, refreshWrapper, refreshIcon));
        }
    }

    private void setupShareHeight() {
        shareButtons = fragmentWrapper.findViewById(R.id.llsharebuttonswrapper);
        // Sizes the share-button row to 8% of BaseLayout.screenHeight, truncated: 1920 px gives
        // 153. The height is set before the page is attached.
        int newHeight = (int) (BaseLayout.screenHeight * 0.08f);
        shareButtons.getLayoutParams().height = newHeight;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int pos) {
        // Creating the page view
        position = pos;
        refreshing = false;
        LayoutInflater inflater = LayoutInflater.from(context);
        pageView = inflater.inflate(R.layout.frag_zodiacfactscontent, container, false);
        fragmentWrapper = pageView.findViewById(R.id.llfragwrapper);
        LayoutInflater innerInflater = LayoutInflater.from(context);
        // bodyText is looked up inside this inner layout, so inflating and adding it must come
        // before the styling calls.
        View innerContent = innerInflater.inflate(R.layout.inc_zodiacfactscontent, fragmentWrapper, false);
        fragmentWrapper.addView(innerContent);
        bodyText = fragmentWrapper.findViewById(R.id.tvzodiacfactsbody);
        bodyBackground = (GradientDrawable) bodyText.getBackground();

        applyTitle();
        applyColors();
        setupRefresh();
        // setupShareHeight also stores shareButtons, which setShareListeners reads, so it must run
        // first.
        setupShareHeight();
        // Each listener keeps the share text for this page, taken now, so later changes to the
        // shared position field do not affect it.
        setShareListeners(shareTexts[position]);
        container.addView(pageView);
        return pageView;
    }

    /**
     * The Facebook listener does not receive shareString; it shares only the link resource.
     */
    private void setShareListeners(String shareString) {
        //Setting the OnClickListeners for the Social Media buttons

        RelativeLayout facebookButton = this.shareButtons.findViewById(R.id.rlfacebookbuttonwrapper);
        facebookButton.setOnClickListener(new ShareFacebookClick(this));

        RelativeLayout twitterButton = this.shareButtons.findViewById(R.id.rltwitterbuttonwrapper);
        twitterButton.setOnClickListener(new ShareTwitterClick(this, shareString));

        RelativeLayout whatsappButton = this.shareButtons.findViewById(R.id.rlwhatsappbuttonwrapper);
        whatsappButton.setOnClickListener(new ShareWhatsappClick(this, shareString));

        RelativeLayout shareAnyAppButton = this.shareButtons.findViewById(R.id.rlsharebuttonwrapper);
        shareAnyAppButton.setOnClickListener(new ShareAnyAppClick(this, shareString));
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only the view is removed. The shared fields may still point at this page until the next
        // instantiateItem.
        container.removeView((View) object);
    }

}
