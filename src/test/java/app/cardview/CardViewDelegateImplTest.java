/*
 * Tests the card delegate that gives a plain View a rounded background drawable with shadow. The
 * tests check that the stored corner radius, elevation and maximum elevation read back, that view
 * padding and minimum size grow with the shadow, and that drawing paints the card colour over a
 * translucent shadow band. Every card starts from the card helper, which sets 30 px padding before
 * initialize so the added shadow insets can be measured against it. NATIVE graphics mode is needed
 * so the drawn bitmap holds real pixels.
 */
package app.cardview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CardViewDelegateImplTest {
    final CardViewDelegateImpl delegate = new CardViewDelegateImpl();

    /**
     * Initializes the holder with a red background and the given radius, elevation and maximum
     * elevation. This replaces the view's background with the card drawable and adds the shadow
     * insets to its own 30 px padding.
     */
    CardViewHolder card(float radius, float elevation, float maxElevation) {
        View view = new View(RuntimeEnvironment.getApplication());
        view.setPadding(30, 30, 30, 30);
        CardViewHolder holder = new CardViewHolder(view);
        delegate.initialize(holder, RuntimeEnvironment.getApplication(), ColorStateList.valueOf(Color.RED), radius, elevation, maxElevation);
        return holder;
    }

    @Test
    public void cardKeepsItsSettingsAndPadsForTheShadow() {
        CardViewHolder holder = card(8, 2, 4);
        View view = holder.getCardView();
        assertSame(holder.getCardBackground(), view.getBackground());
        assertEquals(8f, delegate.getCornerRadius(holder), 0f);
        assertEquals(2f, delegate.getElevation(holder), 0f);
        assertEquals(4f, delegate.getShadowSize(holder), 0f);
        // its own 30, and for max 4 with 8 px corners: 4 + 2.34 across, 6 + 2.34 down
        assertEquals(37, view.getPaddingLeft());
        // Down: 30 + 6 + 2.34 = 38.34, rounded up to 39.
        assertEquals(39, view.getPaddingTop());
        assertEquals(32, view.getMinimumHeight());
        assertEquals(38, view.getMinimumWidth());

        // Raising the maximum elevation to 10 leaves the elevation at 2 and sets the shadow size
        // to 10. The left padding becomes 30 + 10 + 2.34 = 42.34, rounded up to 43.
        delegate.setMaxElevation(holder, 10);
        assertEquals(2f, delegate.getElevation(holder), 0f);
        assertEquals(10f, delegate.getShadowSize(holder), 0f);
        assertEquals(43, view.getPaddingLeft());
        // An elevation of 6, below the maximum of 10, changes the elevation but not the shadow
        // size, which follows the maximum.
        delegate.setElevation(holder, 6);
        assertEquals(6f, delegate.getElevation(holder), 0f);
        assertEquals(10f, delegate.getShadowSize(holder), 0f);
        delegate.setMaxElevation(holder, 4);
        // Returning the maximum to 4 restores the minimum height of 32, so minimum size depends on
        // the current maximum, not on history.
        assertEquals(32, view.getMinimumHeight());

        // Radius is kept in whole pixels: 4.6 reads back as 5. A negative radius is rejected with
        // IllegalArgumentException.
        delegate.setCornerRadius(holder, 4.6f);
        assertEquals(5f, delegate.getCornerRadius(holder), 0f);
        try {
            delegate.setCornerRadius(holder, -1f);
            fail();
        } catch (IllegalArgumentException expected) {
        }
        delegate.setBackgroundColor(holder, ColorStateList.valueOf(Color.BLUE));
        assertEquals(Color.BLUE, delegate.getBackgroundColor(holder).getDefaultColor());
    }

    @Test
    public void drawsTheCardOverItsShadow() {
        CardViewHolder holder = card(6, 4, 4);
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        holder.getCardBackground().setBounds(0, 0, 100, 100);
        holder.getCardBackground().draw(new Canvas(bitmap));
        // The centre is opaque card red. Row 97 lies in the bottom shadow band, so it is partly
        // transparent and not red. The corner pixel stays fully transparent, outside the rounded
        // card and its shadow.
        assertEquals(Color.RED, bitmap.getPixel(50, 50));
        int shadow = bitmap.getPixel(50, 97);
        assertTrue(Color.alpha(shadow) > 0 && shadow != Color.RED);
        assertEquals(0, Color.alpha(bitmap.getPixel(0, 0)));
    }
}
