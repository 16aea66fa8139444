/*
 * Builds the four pages of a featured-content pager, each a layout whose container is filled with
 * inflated cards. Pages 0 and 1 get two cards, page 2 gets one, and page 3 gets twelve zodiac
 * cards. Text, backgrounds and link strings come from resources looked up by names built at run
 * time. Each card gets a FeaturedLinkClickListener carrying its link string. Because
 * getItemPosition returns POSITION_NONE, a data-set change makes the pager rebuild every page
 * through instantiateItem.
 */
package app.horoscope.pager;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.horoscope.ZodiacSigns;
import com.welnonex.BaseLayout;
import com.astro_guide.horos_cope.tarot_ultimate.R;
import com.tools.AppFonts;
import com.tools.LanguageHelper;

public class FeaturedPagerAdapter extends PagerAdapter {
    Bundle arguments;
    public ViewGroup cardContainer;
    Context context;
    /**
     * Fixed at 4 in the constructor and returned by getCount.
     */
    private final int pageCount;
    TextView titleView;

    public FeaturedPagerAdapter(Context context, Bundle intentParams) {
        this.pageCount = 4;
        this.context = context;
        this.arguments = intentParams;
        // AppFonts is constructed only while AppFonts.quicksand is null; both card branches set
        // that typeface.
        if (AppFonts.quicksand == null) {
            new AppFonts(this.context);
        }
    }

    @Override
    public Object instantiateItem(ViewGroup collection, int position) {
        int cardCount;
        int cardIndex;
        // Card count per page: positions 0 and 1 give 2, position 2 gives 1, position 3 gives 12,
        // and any other position gives 3.
        switch (position) {
            case 0:
            case 1:
                cardCount = 2;
                break;
            case 2:
                cardCount = 1;
                break;
            case 3:
                cardCount = 12;
                break;
            default:
                cardCount = 3;
                break;
        }
        View root = LayoutInflater.from(this.context).inflate(R.layout.frag_featuredcontent, collection, false);
        // These fields are overwritten on every call, so they refer to the page built most
        // recently.
        this.cardContainer = (ViewGroup) root.findViewById(R.id.llfragwrapper);
        this.titleView = (TextView) root.findViewById(R.id.tvfragtitle);
        cardIndex = 0;
        while (cardIndex < cardCount) {
            View card = LayoutInflater.from(this.context).inflate(R.layout.card_featured, this.cardContainer, false);
            RelativeLayout cardBackground = (RelativeLayout) card.findViewById(R.id.rlfeatured);
            TextView cardTitle = (TextView) card.findViewById(R.id.tvfeatured);
            ImageView cardSign = (ImageView) card.findViewById(R.id.ivfeaturedzodiacsign);
            String imageCode;
            String linkAnchor;
            if (position != 3) {
                // Resource names join the position and card index as digits, so position 1, card 0
                // looks up the string featuredcardtitle10; getString throws
                // Resources.NotFoundException when the name matches no resource.
                cardTitle.setText(this.context.getString(this.context.getResources().getIdentifier("featuredcardtitle" + position + cardIndex, "string", BaseLayout.packageName)));
                cardTitle.setTypeface(AppFonts.quicksand);
                imageCode = this.context.getString(this.context.getResources().getIdentifier("featuredcardimgcode" + position + cardIndex, "string", BaseLayout.packageName));
                cardBackground.setBackgroundResource(this.context.getResources().getIdentifier("feature" + imageCode, "drawable", BaseLayout.packageName));
                // The sign icon is hidden on the non-sign pages.
                cardSign.setVisibility(View.GONE);
                // The same image code picks both the drawable feature<code> and the link string
                // DynaLink<CODE>, and it is uppercased only for the link.
                linkAnchor = this.context.getString(this.context.getResources().getIdentifier("DynaLink" + imageCode.toUpperCase(), "string", BaseLayout.packageName));
            } else {
                // Last page: one card per zodiac sign
                imageCode = this.context.getString(this.context.getResources().getIdentifier("zodiacsign" + cardIndex, "string", BaseLayout.packageName));
                // Here linkAnchor holds the language code only to order the title: for languages
                // containing en or de the sign name comes first, otherwise the horoscope name
                // does.
                linkAnchor = LanguageHelper.getSupportedLanguage();
                if (linkAnchor.contains("en") || linkAnchor.contains("de")) {
                    cardTitle.setText(imageCode + "\n" + this.context.getString(R.string.HoroscopeName));
                } else {
                    cardTitle.setText(this.context.getString(R.string.HoroscopeName) + "\n" + imageCode);
                }
                cardTitle.setTypeface(AppFonts.quicksand);
                cardBackground.setBackgroundResource(R.drawable.featurezodiac);
                cardSign.setBackgroundResource(ZodiacSigns.signIconIds().get(cardIndex));
                // The link always uses the English sign name at the same index, prefixed with
                // DynaLink12H, whatever the display language.
                linkAnchor = ZodiacSigns.englishSignNames(this.context).get(cardIndex);
                linkAnchor = this.context.getString(this.context.getResources().getIdentifier("DynaLink12H" + linkAnchor, "string", BaseLayout.packageName));
            }
            card.setOnClickListener(new FeaturedLinkClickListener(this, linkAnchor));
            this.cardContainer.addView(card);
            cardIndex++;
        }
        // The root view is both added to the pager and returned as the item key, which
        // isViewFromObject matches by identity and destroyItem removes.
        collection.addView(root);
        return root;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return this.pageCount;
    }

    // Always report the item as changed so pages are rebuilt
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return object == view;
    }
}
