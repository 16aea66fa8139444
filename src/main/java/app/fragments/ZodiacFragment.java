/*
 * Shows facts for the twelve zodiac signs as pages of a ViewPager under a sliding tab strip,
 * opening on the sign given by the "lastsignchosen" argument. It inflates the same layout as the
 * card reading screen but hides that layout's share bar.
 */
package app.fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.horoscope.pager.ZodiacFactsPagerAdapter;

import com.welnonex.BaseLayout;
import com.astro_guide.horos_cope.tarot_ultimate.R;
import com.tools.AnalyticsHelper;
import com.views.slidingTab.SlidingTabLayout;

import java.util.ArrayList;

public class ZodiacFragment extends Fragment {
    AnalyticsHelper analytics;
    ViewPager viewPager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_sliding, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        this.viewPager = (ViewPager) view.findViewById(R.id.viewpager);
        this.viewPager.setAdapter(new ZodiacFactsPagerAdapter(getActivity(), getArguments()));
        // Without a "lastsignchosen" entry the pager opens on the first page, index 0.
        this.viewPager.setCurrentItem(getArguments().getInt("lastsignchosen", 0));

        SlidingTabLayout slidingTabLayout = (SlidingTabLayout) view.findViewById(R.id.sliding_tabs);
        slidingTabLayout.setSmoothScrollingEnabled(true);
        ArrayList<String> signNames = new ArrayList<>();
        // Tab titles come from the string resources zodiacsign0 through zodiacsign11, in page
        // order.
        for (int i = 0; i < 12; i++) {
            signNames.add(i, getString(getResources().getIdentifier("zodiacsign" + i, "string", BaseLayout.packageName)));
        }
        slidingTabLayout.setViewPager(this.viewPager, getActivity().getApplicationContext(), signNames);
        slidingTabLayout.setCustomTabColorizer(new ZodiacTabColorizer(this));
        if (this.analytics == null) {
            this.analytics = new AnalyticsHelper(getActivity().getBaseContext());
        }
        this.analytics.initAnalytics();
        ((LinearLayout) view.findViewById(R.id.llsharewrapper)).setVisibility(View.GONE);
    }
}
