/*
 * Lets the page-change listener fetch the card shown at a given page position.
 */
package recharge.ui;

import androidx.cardview.widget.CardView;

/**
 * A pager adapter whose pages are cards, as PlanPageChangeListener scales them.
 */
public interface CardPagerSource {
    CardView getCardView(int position);
}
