/*
 * Shows that the first-launch flag lives in the application's shared preferences: after false is
 * committed through one instance's editor, a new instance reads false.
 */
package splash;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IntroPreferencesTest {
    @Test
    public void firstLaunchUntilTheFlagIsStored() {
        IntroPreferences intro = new IntroPreferences(RuntimeEnvironment.getApplication());
        assertTrue(intro.isFirstTimeLaunch());
        intro.editor.putBoolean("IsFirstTimeLaunch", false).commit();
        assertFalse(new IntroPreferences(RuntimeEnvironment.getApplication()).isFirstTimeLaunch());
    }
}
