/*
 * Shows one tarot spread as swipeable pages under a tab strip, and builds the text that the share
 * buttons post. onCreateView reads the theme id, spread id and card id list from the fragment
 * arguments. onViewCreated then wires up the pager, tabs, analytics and share buttons, and picks
 * the card whose reading gets shared. The package-private fields hold the state that the listener
 * classes reach through the fragment reference they are given. buildShareText rebuilds the reading
 * from cardIndex and variant each time it is called.
 */
package app.fragments;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.horoscope.CardStyleHelper;
import app.horoscope.pager.TarotPagerAdapter;

import com.welnonex.BaseLayout;
import com.astro_guide.horos_cope.tarot_ultimate.R;
import com.tools.AnalyticsHelper;
import com.tools.HoroscopeData;
import com.views.slidingTab.SlidingTabLayout;

import java.util.ArrayList;

public class CardReadingFragment extends Fragment {
    ArrayList<Integer> cardIds;
    Context context;
    int spreadId = 1;
    private int themeId = 1;
    int variant;
    AnalyticsHelper analytics;
    CardStyleHelper tarotReader;
    int cardIndex;
    LinearLayout llsharewrapper;
    String reading = "";
    ViewPager viewPager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.frag_sliding, container, false);

        context = getActivity().getApplicationContext();

        // Arguments must be set before the fragment is shown: if there are none, the first getInt
        // call throws a NullPointerException.
        Bundle extras = getArguments();
        this.themeId = extras.getInt("themeid");
        this.spreadId = extras.getInt("spreadid");
        this.cardIds = extras.getIntegerArrayList("cardsids");
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        this.viewPager = (ViewPager) view.findViewById(R.id.viewpager);
        this.viewPager.setAdapter(new TarotPagerAdapter(getActivity(), getArguments()));
        this.viewPager.setCurrentItem(0);
        // Picks the card at position spreadId - 1, so cardIds needs at least spreadId entries; for
        // a three-card spread this reads cardIds.get(2).
        this.cardIndex = this.cardIds.get(this.spreadId - 1);
        this.variant = 1;

        SlidingTabLayout slidingTabLayout = (SlidingTabLayout) view.findViewById(R.id.sliding_tabs);
        slidingTabLayout.setSmoothScrollingEnabled(true);
        this.viewPager.addOnPageChangeListener(new ReadCardPageChangeListener(this));

        int spreadId = getArguments().getInt("spreadid");
        ArrayList<String> titles = new ArrayList<>();
        // Adds one tab title per card, looked up by resource name; for spread 3 the names are
        // cardholdertitle_spread3_step1 through cardholdertitle_spread3_step3.
        for (int i = 1; i < spreadId + 1; i++) {
            titles.add(i - 1, getString(getResources().getIdentifier("cardholdertitle_spread" + spreadId + "_step" + i, "string", BaseLayout.packageName)));
        }

        slidingTabLayout.setViewPager(this.viewPager, getActivity().getApplicationContext(), titles);
        slidingTabLayout.setCustomTabColorizer(new ReadCardTabColorizer(this));
        // The helper is created once per fragment instance, but initAnalytics runs every time the
        // view is recreated.
        if (this.analytics == null) {
            this.analytics = new AnalyticsHelper(getActivity().getBaseContext());
        }
        this.analytics.initAnalytics();
        // setupShareWrapper must run first, because bindShareButtons finds the buttons inside
        // llsharewrapper and would throw on a null reference.
        setupShareWrapper(view);
        bindShareButtons();
    }

    private void bindShareButtons() {
        ((RelativeLayout) this.llsharewrapper.findViewById(R.id.rlfacebookbuttonwrapper)).setOnClickListener(new ReadCardFacebookShareListener(this));
        ((RelativeLayout) this.llsharewrapper.findViewById(R.id.rltwitterbuttonwrapper)).setOnClickListener(new ReadCardTwitterShareListener(this));
        ((RelativeLayout) this.llsharewrapper.findViewById(R.id.rlwhatsappbuttonwrapper)).setOnClickListener(new ReadCardWhatsAppShareListener(this));
        ((RelativeLayout) this.llsharewrapper.findViewById(R.id.rlsharebuttonwrapper)).setOnClickListener(new ShareClickListener(this));
    }

    String buildShareText() {
        // Refreshes reading from the current cardIndex and variant before the text is built from
        // it.
        loadReading();
        String star = new String(Character.toChars(HoroscopeData.getGlowingStarCodePoint()));
        String cardName = this.context.getString(this.context.getResources().getIdentifier("cardname" + this.cardIndex, "string", BaseLayout.packageName));
        // Spaces are removed so the card name works as a single hashtag; a name "The Fool" gives
        // "#TheFool".
        cardName = cardName.replace(" ", "");
        // A null reading, or one that contains the no-connection title, yields only the star and
        // the two hashtags; otherwise the reading is added after HoroscopeData.truncate cuts it to
        // 180.
        if (this.reading == null) {
            return star + " " + ("#" + this.context.getString(R.string.menutitletarot) + " #" + cardName);
        } else if (this.reading.contains(this.context.getString(R.string.noconnectiontitle))) {
            return star + " " + ("#" + this.context.getString(R.string.menutitletarot) + " #" + cardName);
        } else {
            return star + " " + ("#" + this.context.getString(R.string.menutitletarot) + " #" + cardName + " " + HoroscopeData.truncate(this.reading, 180));
        }
    }

    void loadReading() {
        this.tarotReader = new CardStyleHelper(this.cardIndex);
        this.reading = this.tarotReader.getReading(this.themeId, this.spreadId, this.variant, this.cardIndex, this.context.getString(R.string.noconnectiontitle));
    }

    private void setupShareWrapper(View rootView) {
        this.llsharewrapper = (LinearLayout) rootView.findViewById(R.id.llsharebuttonswrapper);
        // The share bar gets 8 percent of the screen height, truncated to an int: a screen height
        // of 1920 gives 153.
        this.llsharewrapper.getLayoutParams().height = (int) (BaseLayout.screenHeight * 0.08f);
    }
}
