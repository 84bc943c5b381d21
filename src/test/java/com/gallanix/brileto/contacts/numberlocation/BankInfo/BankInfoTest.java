/*
 * Follows a bank from the list screen to its detail screen and the two call buttons. The list has
 * 8 entries; clicking row 1 starts CheckBankBalanceAct, and that captured intent is replayed into
 * a new activity, so the detail screen reads whatever extras the list attached. Each button opens
 * the dialer while CALL_PHONE is missing and places a direct call once it is granted, always with
 * the same number.
 */
package com.gallanix.brileto.contacts.numberlocation.BankInfo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.gallanix.brileto.contacts.numberlocation.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BankInfoTest {

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void aBankFromTheListShowsItsNumbersAndTheButtonsDialThem() {
        ActivityBankService banks = Robolectric.buildActivity(ActivityBankService.class).setup().get();
        ListView list = banks.findViewById(R.id.bankList);
        assertEquals(8, list.getAdapter().getCount());
        // getView with no recycled view builds a fresh row, so its label can be read without
        // laying out the list.
        android.view.View row = list.getAdapter().getView(1, null, list);
        assertEquals("HDFC Bank", ((TextView) row.findViewById(R.id.txt_bank)).getText().toString());
        // Position and id are both 1; the click must start the detail screen, which is then taken
        // from the shadow's queue of started activities.
        list.performItemClick(row, 1, 1);

        Intent open = shadowOf(banks).getNextStartedActivity();
        assertEquals(CheckBankBalanceAct.class.getName(), open.getComponent().getClassName());
        // Passing the captured intent on gives the detail screen exactly the extras the list sent.
        CheckBankBalanceAct bank = Robolectric.buildActivity(CheckBankBalanceAct.class, open).setup().get();
        assertEquals("HDFC Bank", text(bank, R.id.text));
        assertEquals("18002703333", text(bank, R.id.balanceNumber));
        assertEquals("18002026161", text(bank, R.id.customerNumber));

        // Without the CALL_PHONE permission a direct call would be refused: the dialer opens instead.
        bank.findViewById(R.id.checkBalance).performClick();
        Intent dial = shadowOf(bank).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:18002703333", dial.getDataString());

        // Granting the permission on the application switches the same button from ACTION_DIAL to
        // ACTION_CALL with an unchanged number.
        shadowOf(bank.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        bank.findViewById(R.id.checkBalance).performClick();
        Intent call = shadowOf(bank).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:18002703333", call.getDataString());
        bank.findViewById(R.id.checkCustomer).performClick();
        assertEquals("tel:18002026161", shadowOf(bank).getNextStartedActivity().getDataString());
    }
}
