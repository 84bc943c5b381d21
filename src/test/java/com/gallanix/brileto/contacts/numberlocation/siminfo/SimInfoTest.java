/*
 * Walks the SIM info flow from the list of twelve carriers to the two detail screens. launchList
 * builds and idles the list. A click on a row's text opens SimActivity with the row index as the
 * "position" extra. A click on a row's codes view opens AllSimInfoActivity with the index and a
 * code array taken from the list activity. Each second screen is then built from the captured
 * intent, so it sees exactly the extras the list sent.
 */
package com.gallanix.brileto.contacts.numberlocation.siminfo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gallanix.brileto.contacts.numberlocation.R;
import com.gallanix.brileto.contacts.numberlocation.ussdcode.AllSimInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SimInfoTest {
    Application app = RuntimeEnvironment.getApplication();

    Sim_info_activity launchList() {
        Sim_info_activity list = Robolectric.buildActivity(Sim_info_activity.class, new Intent(app, Sim_info_activity.class)).setup().get();
        // Lets posted work finish so the RecyclerView has laid out its rows, which the getChildAt
        // calls in the tests read.
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    @Test
    public void aCarrierOpensItsNumbers() {
        Sim_info_activity list = launchList();
        RecyclerView carriers = list.findViewById(R.id.recyclerview);
        assertEquals(12, carriers.getAdapter().getItemCount());
        // getChildAt counts laid-out children, which equal adapter positions here only because the
        // list starts at the top.
        carriers.getChildAt(2).findViewById(R.id.text).performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(SimActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(2, intent.getIntExtra("position", -1));

        SimActivity sim = Robolectric.buildActivity(SimActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(sim.findViewById(R.id.txt1).isShown());   // its listener throws for carriers 0-8
        RecyclerView numbers = sim.findViewById(R.id.rcDetailList);
        // Carrier 2 lists two numbers, in the order checked below.
        assertEquals(2, numbers.getAdapter().getItemCount());
        assertEquals("1503", ((TextView) numbers.getChildAt(0)).getText().toString());
        assertEquals("1800-180-1503", ((TextView) numbers.getChildAt(1)).getText().toString());
    }

    @Test
    public void aCarrierCodesOptionOpensAllSimInfo() {
        Sim_info_activity list = launchList();
        RecyclerView carriers = list.findViewById(R.id.recyclerview);
        carriers.getChildAt(4).findViewById(R.id.codes).performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(AllSimInfoActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(4, intent.getIntExtra("position", -1));
        assertArrayEquals(list.jioItems2, intent.getStringArrayExtra("jio2"));

        AllSimInfoActivity info = Robolectric.buildActivity(AllSimInfoActivity.class, intent).setup().get();
        ListView rows = info.findViewById(R.id.list);
        // Position 4 gives the title "Jio". Row 0 pairs a description in text1 with its code in
        // text2.
        assertEquals("Jio", ((TextView) info.findViewById(R.id.title)).getText().toString());
        assertEquals("Balance information", ((TextView) rows.getChildAt(0).findViewById(android.R.id.text1)).getText().toString());
        assertEquals("*333*1*2*1#", ((TextView) rows.getChildAt(0).findViewById(android.R.id.text2)).getText().toString());
    }
}
