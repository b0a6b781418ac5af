/*
 * Describes one video with name, video_id, description and added date Strings. Gson sets them from
 * the @SerializedName keys, and they are exposed only through getters; an absent key reads as
 * null.
 */
package com.quaradex.parent.model.video;

import com.google.gson.annotations.SerializedName;

public class VideoItem {
    @SerializedName("name")
    private String name;

    @SerializedName("video_id")
    private String videoId;

    @SerializedName("description")
    private String description;

    @SerializedName("added_date")
    private String addedDate;

    public String getName() { return name; }
    public String getVideoId() { return videoId; }
    public String getDescription() { return description; }
    public String getAddedDate() { return addedDate; }
}
