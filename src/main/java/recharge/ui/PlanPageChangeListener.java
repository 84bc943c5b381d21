/*
 * Scales and raises plan cards while a ViewPager is swiped, in step with the scroll offset. The
 * constructor registers the listener with the pager. Each scroll event reads the card views and
 * base elevation that PlanPagerAdapter keeps for its instantiated pages, so the adapter passed in
 * must be a PlanPagerAdapter. Elevation changes on every handled event, and scaling is added only
 * when scaleEnabled is true.
 */
package recharge.ui;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

public class PlanPageChangeListener implements ViewPager.OnPageChangeListener, ViewPager.PageTransformer {

    public ViewPager pager;
    public CardPagerSource adapter;
    /**
     * Offset from the last handled event; a smaller new offset counts as a swipe back. It starts
     * at 0, so the first event is treated as forward.
     */
    public float previousOffset;
    /**
     * False by default and not set by the constructor, so a caller must switch it on to get
     * scaling.
     */
    public boolean scaleEnabled;

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Stays 0 until the adapter has inflated its first card, and until then every elevation
        // set here is 0.
        float baseElevation = ((PlanPagerAdapter) adapter).baseElevation;
        float realOffset;
        boolean goingLeft = previousOffset > positionOffset;

        // Both branches give the same values: card position + 1 follows positionOffset and card
        // position follows 1 - positionOffset. For example, offset 0.25 gives card position + 1
        // scale 1.025 and elevation 2.75 × base, and card position scale 1.075 and elevation 6.25
        // × base.
        if (goingLeft) {
            // swiping back: the card at position + 1 is the one leaving the centre
            if (position + 1 <= ((PlanPagerAdapter) adapter).getCount() - 1 && position <= ((PlanPagerAdapter) adapter).getCount() - 1) {
                realOffset = 1 - positionOffset;
                CardView currentCard = ((PlanPagerAdapter) adapter).getCardView(position + 1);
                // Null means the page is not instantiated at the moment, so it is skipped.
                if (currentCard != null) {
                    if (scaleEnabled) {
                        currentCard.setScaleX((float) (1 + 0.1 * (1 - realOffset)));
                        currentCard.setScaleY((float) (1 + 0.1 * (1 - realOffset)));
                    }
                    // Elevation spans base to 8 × base, which matches the maximum elevation the
                    // adapter gives each card.
                    currentCard.setCardElevation(baseElevation + baseElevation * 7 * (1 - realOffset));
                }

                CardView nextCard = ((PlanPagerAdapter) adapter).getCardView(position);
                if (nextCard != null) {
                    if (scaleEnabled) {
                        nextCard.setScaleX((float) (1 + 0.1 * (realOffset)));
                        nextCard.setScaleY((float) (1 + 0.1 * (realOffset)));
                    }
                    nextCard.setCardElevation(baseElevation + baseElevation * 7 * realOffset);
                }
                previousOffset = positionOffset;
            }
        } else {
            if (position + 1 <= ((PlanPagerAdapter) adapter).getCount() - 1 && position <= ((PlanPagerAdapter) adapter).getCount() - 1) {
                realOffset = positionOffset;
                CardView nextCard = ((PlanPagerAdapter) adapter).getCardView(position + 1);
                if (nextCard != null) {
                    if (scaleEnabled) {
                        double scaleValue = 1 + 0.1 * (realOffset);
                        nextCard.setScaleX((float) scaleValue);
                        nextCard.setScaleY((float) scaleValue);
                    }
                    float elevationValue = baseElevation + baseElevation * 7 * realOffset;
                    nextCard.setCardElevation(elevationValue);
                }

                CardView currentCard = ((PlanPagerAdapter) adapter).getCardView(position);
                if (currentCard != null) {
                    if (scaleEnabled) {
                        double scaleValue = 1 + 0.1 * (1 - realOffset);
                        currentCard.setScaleX((float) scaleValue);
                        currentCard.setScaleY((float) scaleValue);
                    }
                    float elevationValue = baseElevation + baseElevation * 7 * (1 - realOffset);
                    currentCard.setCardElevation(elevationValue );
                }
                previousOffset = positionOffset;
            }
        }
    }

    public PlanPageChangeListener(ViewPager pager, CardPagerSource adapter) {
        this.pager = pager;
        pager.addOnPageChangeListener(this);
        this.adapter = adapter;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    /** The cards are scaled in onPageScrolled; the pager's own page transform leaves them as they are. */
    @Override
    public void transformPage(View page, float position) {
    }
}
