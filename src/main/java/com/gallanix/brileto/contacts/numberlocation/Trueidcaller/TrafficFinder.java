/*
 * Reuses the whole near-by location flow and changes only the title and the URI that the open-map
 * button launches.
 */
package com.gallanix.brileto.contacts.numberlocation.Trueidcaller;

import com.gallanix.brileto.contacts.numberlocation.activity.NearByPlaceActivity;

import java.util.Locale;

/**
 * Traffic around the user: the near-by screen's location, handed to the map app as a Maps URL
 * centred on it at street zoom with the traffic layer on.
 */
public class TrafficFinder extends NearByPlaceActivity {

    @Override
    public String getTitleText() {
        return "Traffic around you";
    }

    @Override
    public String mapUri(double lat, double lng) {
        // Locale.ENGLISH keeps a dot as the decimal mark, and %f prints six decimals, so 12.5 and
        // 77.25 become center=12.500000,77.250000.
        return "https://www.google.com/maps/@?api=1&map_action=map&center="
                + String.format(Locale.ENGLISH, "%f,%f", lat, lng) + "&zoom=16&layer=traffic";
    }
}
