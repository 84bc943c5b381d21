/*
 * Implements the card delegate by keeping every value in the card's shadow drawable. Each setter
 * changes the drawable, then calls updatePadding, which recomputes the minimum size from shadow
 * size, corner radius and inset shadow. It raises the view's minimum dimensions when needed and
 * passes the drawable's padding to the holder. The getters read straight back from the drawable.
 */
package app.cardview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

/**
 * All card state lives in the CardShadowDrawable kept as the holder's card background, so initialize must
 * run before any other method here.
 */
public class CardViewDelegateImpl implements CardViewDelegate {

    public final RectF tempRect = new RectF();

    @Override
    public void setBackgroundColor(CardViewHolder holder, ColorStateList color) {
        CardShadowDrawable card = getRoundRectDrawable(holder);
        card.setColor(color);
        // Colour does not change geometry, so only a redraw is requested and padding is left
        // alone.
        card.invalidateSelf();
    }

    @Override
    public void setMaxElevation(CardViewHolder holder, float maxElevation) {
        CardShadowDrawable card = getRoundRectDrawable(holder);
        // The current elevation is kept; only the maximum changes.
        card.setShadow(card.elevation, maxElevation);
        updatePadding(holder);
    }

    @Override
    public void setCornerRadius(CardViewHolder holder, float radius) {
        CardShadowDrawable card = getRoundRectDrawable(holder);
        if (radius < 0.0f) {
            throw new IllegalArgumentException("Invalid radius " + radius + ". Must be >= 0");
        } else {
            // Rounds to the nearest whole pixel, e.g. 3.4 gives 3 and 3.5 gives 4. The drawable is
            // marked dirty only when that integer actually changes.
            int radius2 = (int) (radius + 0.5f);
            if (card.cornerRadius != radius2) {
                card.cornerRadius = radius2;
                card.dirty = true;
                card.invalidateSelf();
            }
            updatePadding(holder);
        }
    }

    @Override
    public void initialize(CardViewHolder holder, Context context, ColorStateList backgroundColor, float radius, float elevation, float maxElevation) {
        CardShadowDrawable card = new CardShadowDrawable(context.getResources(), backgroundColor, radius, elevation, maxElevation);
        card.addPaddingForCorners = holder.getPreventCornerOverlap();
        card.invalidateSelf();
        // The drawable must be stored in the holder before updatePadding, because that call reads
        // it back through getRoundRectDrawable.
        holder.setCardBackground(card);
        holder.getCardView().setBackgroundDrawable(card);
        updatePadding(holder);
    }

    @Override
    public void syncBackground(CardViewHolder holder) {
        CardShadowDrawable card = getRoundRectDrawable(holder);
        card.addPaddingForCorners = holder.getPreventCornerOverlap();
        card.invalidateSelf();
        updatePadding(holder);
    }

    @Override
    public float getMinWidth(CardViewHolder holder) {
        CardShadowDrawable card = getRoundRectDrawable(holder);
        float diff = card.shadowSize;
        // Width uses 1.5 times the shadow, unlike height. With shadowSize 4, cornerRadius 8 and
        // insetShadow 2: max(4, 3 + 10) * 2 = 26, plus (6 + 2) * 2 = 16, for 42.
        float contentWid = Math.max(diff, diff * 1.5F / 2.0F + (card.cornerRadius + card.insetShadow)) * 2.0F;
        float contentWid2 = (diff * 1.5F + card.insetShadow) * 2.0F;
        return contentWid2 + contentWid;
    }

    @Override
    public float getMinHeight(CardViewHolder holder) {
        CardShadowDrawable card = getRoundRectDrawable(holder);
        float diff = card.shadowSize;
        // Same example: max(4, 2 + 10) * 2 = 24, plus (4 + 2) * 2 = 12, for 36.
        float contentHei = Math.max(diff, diff / 2.0F + (card.cornerRadius + card.insetShadow)) * 2.0F;
        float contentHei2 = (diff + card.insetShadow) * 2.0F;
        return contentHei2 + contentHei;
    }

    @Override
    public void onPreventCornerOverlapChanged(CardViewHolder holder) {}

    public void updatePadding(CardViewHolder holder) {

        Rect shadowPadding = new Rect();
        getRoundRectDrawable(holder).getPadding(shadowPadding);
        // Rounding up keeps the view's minimum from falling below the computed float size.
        int cardHei = (int) Math.ceil(getMinHeight(holder));
        int cardWid = (int) Math.ceil(getMinWidth(holder));

        View cardView = holder.getCardView();

        // The minimum is raised only when the computed size exceeds the user's own minimum;
        // otherwise the view's minimum is left untouched.
        if (cardHei > holder.userSetMinHeight) {
            cardView.setMinimumHeight(cardHei);
        }
        if (cardWid > holder.userSetMinWidth) {
            cardView.setMinimumWidth(cardWid);
        }

        holder.setShadowPadding(shadowPadding.left, shadowPadding.top, shadowPadding.right, shadowPadding.bottom);
    }

    @Override
    public void setElevation(CardViewHolder holder, float elevation) {
        CardShadowDrawable card = getRoundRectDrawable(holder);
        // Replaces the elevation and passes the drawable's current shadowSize as the second value.
        card.setShadow(elevation, card.shadowSize);
        updatePadding(holder);
    }

    @Override
    public float getElevation(CardViewHolder holder) {
        return getRoundRectDrawable(holder).elevation;
    }

    @Override
    public float getShadowSize(CardViewHolder holder) {
        return getRoundRectDrawable(holder).shadowSize;
    }

    @Override
    public ColorStateList getBackgroundColor(CardViewHolder holder) {
        return getRoundRectDrawable(holder).backgroundColor;
    }

    @Override
    public float getCornerRadius(CardViewHolder holder) {
        return getRoundRectDrawable(holder).cornerRadius;
    }

    /**
     * Throws ClassCastException if the holder's card background is another drawable type.
     */
    public final CardShadowDrawable getRoundRectDrawable(CardViewHolder holder) {
        return (CardShadowDrawable) holder.getCardBackground();
    }
}
