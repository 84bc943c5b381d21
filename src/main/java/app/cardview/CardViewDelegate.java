/*
 * Strategy interface through which a card view drives its drawing. Every call takes the
 * CardViewHolder, so one delegate can serve many cards while each card's data stays in its holder.
 * initialize builds the background from the colour, radius and elevations; the other calls change
 * those settings or ask for sizes.
 */
package app.cardview;

import android.content.Context;
import android.content.res.ColorStateList;

/**
 * The card-drawing operations a card view hands to its delegate, each on the card's holder.
 */
public interface CardViewDelegate {
    void initialize(CardViewHolder holder, Context context, ColorStateList backgroundColor, float radius, float elevation, float maxElevation);

    void setCornerRadius(CardViewHolder holder, float radius);

    float getCornerRadius(CardViewHolder holder);

    void setElevation(CardViewHolder holder, float elevation);

    float getElevation(CardViewHolder holder);

    void setMaxElevation(CardViewHolder holder, float maxElevation);

    float getShadowSize(CardViewHolder holder);

    float getMinWidth(CardViewHolder holder);

    float getMinHeight(CardViewHolder holder);

    void updatePadding(CardViewHolder holder);

    void syncBackground(CardViewHolder holder);

    void onPreventCornerOverlapChanged(CardViewHolder holder);

    void setBackgroundColor(CardViewHolder holder, ColorStateList color);

    ColorStateList getBackgroundColor(CardViewHolder holder);
}
