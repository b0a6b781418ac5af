package com.quaradex.parent.pojo.SchoolBusTracking;

import com.google.gson.annotations.SerializedName;

/**
 * One point of a bus route, in degrees.
 */
public class LocationModel {

    @SerializedName("latitude")
    private double latitude;

    @SerializedName("longitude")
    private double longitude;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
