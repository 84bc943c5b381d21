package colorcompat;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.ColorStateList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ContextColorCompatTest {
    @Test
    public void looksUpColourStateListsAndDrawables() {
        Context context = RuntimeEnvironment.getApplication();
        context.setTheme(com.gallanix.brileto.contacts.numberlocation.R.style.AppTheme);
        ColorStateList list = ContextColorCompat.getColorStateList2(context, androidx.appcompat.R.color.abc_primary_text_material_dark);
        assertTrue(list.isStateful());
        assertNotEquals(list.getColorForState(new int[] {-android.R.attr.state_enabled}, 0), list.getDefaultColor());
        assertNotNull(ContextColorCompat.getDrawable(context, androidx.appcompat.R.drawable.abc_ic_ab_back_material));
    }
}
