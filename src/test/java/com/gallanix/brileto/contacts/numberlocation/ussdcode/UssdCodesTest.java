/*
 * Follows one operator from the USSD list to a dial intent. The list screen sends the operator
 * name and its parallel code and description arrays as extras. The code screen built from that
 * intent shows each description in text1 and its code in text2, and a click on an item starts
 * ACTION_DIAL carrying that code.
 */
package com.gallanix.brileto.contacts.numberlocation.ussdcode;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gallanix.brileto.contacts.numberlocation.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UssdCodesTest {
    Application app = RuntimeEnvironment.getApplication();

    @Test
    public void anOperatorOpensItsCodesAndATapDialsTheCode() {
        USSDMainActivity main = Robolectric.buildActivity(USSDMainActivity.class, new Intent(app, USSDMainActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView operators = main.findViewById(R.id.recyclerview);
        assertEquals(12, operators.getAdapter().getItemCount());
        View jio = operators.getChildAt(4);
        assertEquals("Jio", ((TextView) jio.findViewById(R.id.text)).getText().toString());
        // Tapped with real touch events instead of performClick, so a listener that watches the
        // list's touch stream, rather than the row's click, receives it.
        tap(operators, jio);

        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(USSDCodeActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Jio", intent.getStringExtra("TYPE"));
        assertArrayEquals(main.jioCodes, intent.getStringArrayExtra("CODE"));
        assertArrayEquals(main.jioDescriptions, intent.getStringArrayExtra("DESCRIPTION"));

        USSDCodeActivity codes = Robolectric.buildActivity(USSDCodeActivity.class, intent).setup().get();
        ListView list = codes.findViewById(R.id.list);
        assertEquals("Jio", ((TextView) codes.findViewById(R.id.title)).getText().toString());
        assertEquals("Check local calls minutes Jio", ((TextView) list.getChildAt(1).findViewById(android.R.id.text1)).getText().toString());
        assertEquals("*367*2#", ((TextView) list.getChildAt(1).findViewById(android.R.id.text2)).getText().toString());

        // Item 1 is the second row, the one whose texts were checked above.
        shadowOf(list).performItemClick(1);
        Intent dial = shadowOf(codes).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // getSchemeSpecificPart is decoded and stops at a '#', so this passes only if the '#' in
        // the code is percent-encoded in the dial data.
        assertEquals("*367*2#", dial.getData().getSchemeSpecificPart());
    }

    static void tap(RecyclerView list, View row) {
        // Finds the centre of the row in the RecyclerView's own coordinates, because getLeft and
        // getTop are relative to the parent. For example, a row at left 0 with width 480 gives x =
        // 240.
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event comes 10 ms after the down at the same point, which is short and still
        // enough to count as a tap rather than a long press or a drag.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
    }
}
