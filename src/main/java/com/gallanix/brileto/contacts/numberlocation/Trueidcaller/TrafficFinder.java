package com.gallanix.brileto.contacts.numberlocation.Trueidcaller;

import com.gallanix.brileto.contacts.numberlocation.activity.NearByPlaceActivity;

import java.util.Locale;

/**
 * Traffic around the user: the near-by screen's location, handed to the map app as a geo: view of
 * the roads around it at street zoom.
 */
public class TrafficFinder extends NearByPlaceActivity {

    @Override
    public String getTitleText() {
        return "Traffic around you";
    }

    @Override
    public String mapUri(double lat, double lng) {
        return "geo:" + String.format(Locale.ENGLISH, "%f,%f", lat, lng) + "?z=16";
    }
}
