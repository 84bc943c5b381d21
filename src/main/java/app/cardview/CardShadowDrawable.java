/*
 * Card background drawable. draw insets the card from the bounds by the reserved shadow room, then
 * paints a shadow rectangle grown by elevation and shifted down, with the card on top. Both
 * rectangles are cached and rebuilt only while dirty, which setShadow and bounds changes set.
 * getPadding reports the same reserved room so content stays on the card, and onStateChange keeps
 * the fill colour in step with the view state.
 */
package app.cardview;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * A card background: a rounded rectangle in the background colour over its shadow. The shadow
 * reaches elevation around the card (1.5 times that below and above), inside the room kept for
 * the max elevation.
 */
public class CardShadowDrawable extends Drawable {
    static final float SHADOW_MULTIPLIER = 1.5f;
    /**
     * Used for the corner padding: 1 - cos 45° is about 0.29, the share of the radius by which a
     * rounded corner cuts into the content.
     */
    static final double COS_45 = Math.cos(Math.toRadians(45));

    /** The shadow size. */
    public float elevation;
    /** The max shadow size the padding keeps room for. */
    public float shadowSize;
    public float cornerRadius;
    public final int insetShadow;
    /**
     * Set whenever the bounds or the shadow change; draw rebuilds both rectangles once, then
     * clears it.
     */
    public boolean dirty = true;
    public boolean addPaddingForCorners = true;
    public ColorStateList backgroundColor;
    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    final RectF cardBounds = new RectF();
    final RectF shadowBounds = new RectF();

    public CardShadowDrawable(Resources resources, ColorStateList backgroundColor, float radius, float elevation, float maxElevation) {
        insetShadow = resources.getDimensionPixelSize(androidx.cardview.R.dimen.cardview_compat_inset_shadow);
        shadowPaint.setColor(resources.getColor(androidx.cardview.R.color.cardview_shadow_start_color));
        setColor(backgroundColor);
        // Rounds to the nearest whole pixel: 3.4 becomes 3 and 3.5 becomes 4, stored as a float.
        cornerRadius = (int) (radius + .5f);
        setShadow(elevation, maxElevation);
    }

    public void setColor(ColorStateList color) {
        // A null colour becomes fully transparent, so the paint and later state lookups never see
        // null.
        backgroundColor = color == null ? ColorStateList.valueOf(0) : color;
        paint.setColor(backgroundColor.getColorForState(getState(), backgroundColor.getDefaultColor()));
    }

    /** A shadow above the max is cut to the max. */
    public void setShadow(float elevation, float maxElevation) {
        if (elevation > maxElevation) {
            elevation = maxElevation;
        }
        // The comparison uses the already clamped elevation, so an equal call skips the
        // invalidate.
        if (this.elevation == elevation && this.shadowSize == maxElevation) {
            return;
        }
        this.elevation = elevation;
        this.shadowSize = maxElevation;
        dirty = true;
        invalidateSelf();
    }

    @Override
    public boolean getPadding(Rect padding) {
        // With corner padding on, a radius of 10 adds about 2.93; with shadowSize 4 that gives
        // vertical ceil(6 + 2.93) = 9 and horizontal ceil(4 + 2.93) = 7.
        float corner = addPaddingForCorners ? (float) ((1 - COS_45) * cornerRadius) : 0f;
        int vOffset = (int) Math.ceil(shadowSize * SHADOW_MULTIPLIER + corner);
        int hOffset = (int) Math.ceil(shadowSize + corner);
        padding.set(hOffset, vOffset, hOffset, vOffset);
        // Returning true tells the view this drawable supplies padding.
        return true;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // Only marks the geometry stale; the rectangles are rebuilt at the next draw.
        dirty = true;
    }

    @Override
    protected boolean onStateChange(int[] state) {
        // States the list does not cover fall back to its default colour; an unchanged colour
        // returns false and skips the redraw.
        int color = backgroundColor.getColorForState(state, backgroundColor.getDefaultColor());
        if (paint.getColor() == color) {
            return false;
        }
        paint.setColor(color);
        invalidateSelf();
        return true;
    }

    @Override
    public boolean isStateful() {
        return backgroundColor.isStateful() || super.isStateful();
    }

    @Override
    public void draw(Canvas canvas) {
        if (dirty) {
            Rect bounds = getBounds();
            float vertical = shadowSize * SHADOW_MULTIPLIER;
            // Bounds 0,0 to 100,60 with shadowSize 4 put the card at 4,6 to 96,54, the same room
            // getPadding reports apart from the corner part.
            cardBounds.set(bounds.left + shadowSize, bounds.top + vertical, bounds.right - shadowSize, bounds.bottom - vertical);
            shadowBounds.set(cardBounds);
            // The negative inset grows the shadow: elevation 2 adds 2 at the sides and 3 at top
            // and bottom, giving 2,3 to 98,57. The offset then moves it to 2,4 to 98,58, so more
            // shows below the card.
            shadowBounds.inset(-elevation, -elevation * SHADOW_MULTIPLIER);
            shadowBounds.offset(0, elevation / 2);
            dirty = false;
        }
        // At zero elevation the shadow is skipped and only the card is drawn.
        if (elevation > 0) {
            // The shadow's corner radius grows with elevation so its corners stay concentric with
            // the card's.
            canvas.drawRoundRect(shadowBounds, cornerRadius + elevation, cornerRadius + elevation, shadowPaint);
        }
        canvas.drawRoundRect(cardBounds, cornerRadius, cornerRadius, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        shadowPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        // The filter changes only the card fill; the shadow paint keeps its colour.
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Always reported translucent, because the shadow and the rounded corners leave pixels
        // uncovered.
        return PixelFormat.TRANSLUCENT;
    }
}
