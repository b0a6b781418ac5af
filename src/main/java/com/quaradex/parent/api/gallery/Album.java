/*
 * Maps one album of the gallery reply with Gson: its date and its photo list under "photos".
 */
package com.quaradex.parent.api.gallery;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The photos of one date. getItems and getPhotos return the same list.
 */
public class Album {

    /** The album date, yyyy-MM-dd. */
    @Expose
    @SerializedName("date")
    private String date;

    /**
     * No default, so a reply without "photos" leaves it null for both getters.
     */
    @Expose
    @SerializedName("photos")
    private List<GalleryItem> photos;

    public String getDate() {
        return date;
    }

    public List<GalleryItem> getPhotos() {
        return photos;
    }

    public List<GalleryItem> getItems() {
        return photos;
    }
}
