package com.gallanix.brileto.contacts.numberlocation.ussdcode;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.gallanix.brileto.contacts.numberlocation.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UssdCodesTest {
    @Test
    public void operatorCodesShowAndATapDialsTheCode() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), USSDCodeActivity.class)
                .putExtra("TYPE", "Jio")
                .putExtra("CODE", new String[]{"*333*1*2*1#", "*367*2#"})
                .putExtra("DESCRIPTION", new String[]{"Jio Balance", "Local minutes"});
        USSDCodeActivity activity = Robolectric.buildActivity(USSDCodeActivity.class, intent).setup().get();
        ListView list = activity.findViewById(R.id.list);
        assertEquals("Jio", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        assertEquals("Local minutes", ((TextView) list.getChildAt(1).findViewById(android.R.id.text1)).getText().toString());
        assertEquals("*367*2#", ((TextView) list.getChildAt(1).findViewById(android.R.id.text2)).getText().toString());

        shadowOf(list).performItemClick(0);
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("*333*1*2*1#", dial.getData().getSchemeSpecificPart());
    }
}
