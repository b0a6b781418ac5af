/*
 * Maps the gallery reply with Gson: outcome flag, message, status code, image base URL and album
 * list. Fields marked @Expose are read even by a Gson configured to require that mark.
 */
package com.quaradex.parent.api.gallery;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of students/my-gallery: the photo albums of a class and section, one per date.
 */
public class AlbumsResponse {

    /** Success flag, under the "status" key that every reply of this API uses. */
    @Expose
    @SerializedName("status")
    private boolean success;

    @Expose
    @SerializedName("message")
    private String message;

    @SerializedName("status_code")
    private int statusCode;

    /** Base URL of the photos; the screens build theirs from api/dl/tg/. */
    @Expose
    @SerializedName("base_url")
    private String baseUrl;

    /**
     * No default, so an absent key leaves it null.
     */
    @Expose
    @SerializedName("albums")
    private List<Album> albums;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public List<Album> getAlbums() {
        return albums;
    }
}
