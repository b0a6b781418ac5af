/*
 * Names one video category and holds its list of VideoItem entries, both filled by Gson from the
 * name and videos keys.
 */
package com.quaradex.parent.model.video;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VideoCategory {
    @SerializedName("videos")
    private List<VideoItem> videos;
    @SerializedName("name")
    private String name;

    public List<VideoItem> getVideos() {
        return videos;
    }

    public String getName() {
        return name;
    }
}
