package com.quaradex.parent.pojo.SchoolBusTracking;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The route points of one bus position record: the JSON text of {@link Result#getLatlong()},
 * parsed with Gson, e.g. {"location":[{"latitude":29.37,"longitude":47.98}, ...]}.
 */
public class LatLongModel {

    @SerializedName("location")
    private List<LocationModel> location;

    public List<LocationModel> getLocation() {
        return location;
    }
}
