/*
 * Per-card state for CardViewDelegate: it wraps the view, records the view's minimum size and
 * padding at construction, and holds the background drawable. setShadowPadding always adds the
 * shadow room to the recorded content padding, so calling it again does not stack padding on
 * padding.
 */
package app.cardview;

import android.graphics.Rect;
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
    /** The card's own padding, kept inside the shadow's. */
    public final Rect contentPadding = new Rect();

    public CardViewHolder(View cardView) {
        this.cardView = cardView;
        // Read once here, so later changes to the view's own minimums are seen only if these
        // fields are reassigned.
        userSetMinWidth = cardView.getMinimumWidth();
        userSetMinHeight = cardView.getMinimumHeight();
        // Recorded before any shadow padding is applied; building the holder after
        // setShadowPadding has run would count the shadow room as content padding.
        contentPadding.set(cardView.getPaddingLeft(), cardView.getPaddingTop(), cardView.getPaddingRight(), cardView.getPaddingBottom());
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

    /** The shadow's room around the content, plus the content padding, becomes the view's padding. */
    public void setShadowPadding(int left, int top, int right, int bottom) {
        // Shadow room 7,9,7,9 with content padding 16 on every side gives view padding
        // 23,25,23,25.
        cardView.setPadding(left + contentPadding.left, top + contentPadding.top, right + contentPadding.right, bottom + contentPadding.bottom);
    }
}
