/*
 * Checks ContextColorCompat on a device that reports API 22: with the app theme set, a themed
 * colour state list comes back with its theme attributes resolved, and it is kept in
 * colorStateListCache by context and resource id, so a repeat lookup returns the same object. It
 * also loads an AppCompat vector drawable through the same class and checks that its intrinsic
 * width is 24.
 */
package colorcompat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Build;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ContextColorCompatTest {
    @Test
    public void inflatesThemedColourStateListsBelowApi23AndCachesThem() {
        // SDK_INT is lowered to 22 so the path used below API 23 runs.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 22);
        Context context = RuntimeEnvironment.getApplication();
        // The theme must be set before the lookup, because the list's colours come from theme
        // attributes.
        context.setTheme(com.gallanix.brileto.contacts.numberlocation.R.style.AppTheme);
        int id = androidx.appcompat.R.color.abc_tint_default;
        ColorStateList list = ContextColorCompat.getColorStateList(context, id);
        // resolved in the theme: colorControlActivated (AppCompat's teal accent) and colorControlNormal
        assertEquals(0xFF008577, list.getColorForState(new int[] {android.R.attr.state_enabled, android.R.attr.state_checked}, 0));
        assertEquals(0x99000000, list.getDefaultColor());
        // The cache entry for this context and id holds this very instance, and the repeat call
        // returns it instead of inflating again.
        assertSame(list, ContextColorCompat.colorStateListCache.get(context).get(id).colorStateList);
        assertSame(list, ContextColorCompat.getColorStateList(context, id));
        assertEquals(24, ContextColorCompat.getDrawable(context, androidx.appcompat.R.drawable.abc_ic_ab_back_material).getIntrinsicWidth());
    }
}
