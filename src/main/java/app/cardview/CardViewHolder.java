package app.cardview;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * The card view a CardViewDelegate works on: the view, its card background and its settings.
 */
public class CardViewHolder {
    public final View cardView;
    public boolean preventCornerOverlap = true;
    public Drawable cardBackground;
    /** The card's user-set minimums; the delegate sets the card's minimum only above them. */
    public int userSetMinWidth;
    public int userSetMinHeight;

    public CardViewHolder(View cardView) {
        this.cardView = cardView;
        userSetMinWidth = cardView.getMinimumWidth();
        userSetMinHeight = cardView.getMinimumHeight();
    }

    public View getCardView() {
        return cardView;
    }

    public boolean getPreventCornerOverlap() {
        return preventCornerOverlap;
    }

    public Drawable getCardBackground() {
        return cardBackground;
    }

    public void setCardBackground(Drawable drawable) {
        this.cardBackground = drawable;
    }

    /** The shadow's room around the content becomes the view's padding. */
    public void setShadowPadding(int left, int top, int right, int bottom) {
        cardView.setPadding(left, top, right, bottom);
    }
}
