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

    public CardViewHolder(View cardView) {
        this.cardView = cardView;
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
