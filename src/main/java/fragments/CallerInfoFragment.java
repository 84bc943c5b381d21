/*
 * Reads the phone's carrier details once from the TelephonyManager when the view is created and
 * writes them as text into the layout's labels; nothing refreshes them later. Numeric phone types
 * and SIM states are mapped to short words, and any value outside the named cases gets a fallback
 * word.
 */
package fragments;

import android.content.Context;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.gallanix.brileto.contacts.numberlocation.R;

/**
 * The phone's own carrier details as the TelephonyManager reports them: network operator, SIM
 * operator and country, phone type and SIM state.
 */
public class CallerInfoFragment extends Fragment {

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_caller_info, container, false);
        TelephonyManager tm = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
        // Phone types other than GSM, CDMA and SIP show as "None".
        int phoneType = tm.getPhoneType();
        // Only ready, absent and PIN required get their own words; other states, such as PUK
        // required, show "Unknown". The SIM country code is upper-cased, so "in" shows as "IN".
        int simState = tm.getSimState();
        ((TextView) rootView.findViewById(R.id.network_operator)).setText(tm.getNetworkOperatorName());
        ((TextView) rootView.findViewById(R.id.sim_operator)).setText(tm.getSimOperatorName());
        ((TextView) rootView.findViewById(R.id.sim_country)).setText(tm.getSimCountryIso().toUpperCase());
        ((TextView) rootView.findViewById(R.id.phone_type)).setText(phoneType == TelephonyManager.PHONE_TYPE_GSM ? "GSM"
                : phoneType == TelephonyManager.PHONE_TYPE_CDMA ? "CDMA" : phoneType == TelephonyManager.PHONE_TYPE_SIP ? "SIP" : "None");
        ((TextView) rootView.findViewById(R.id.sim_state)).setText(simState == TelephonyManager.SIM_STATE_READY ? "Ready"
                : simState == TelephonyManager.SIM_STATE_ABSENT ? "Absent" : simState == TelephonyManager.SIM_STATE_PIN_REQUIRED ? "PIN required" : "Unknown");
        return rootView;
    }
}
