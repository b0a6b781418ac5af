/*
 * Maps one entry of the admission feed from JSON with Gson, each field under its @SerializedName
 * key. The default constructor lets the "" initializers run, so a key missing from the reply
 * leaves "" in place; an explicit JSON null still overwrites the field with null. The getters only
 * read, and nothing here changes a value after parsing.
 */
package com.quaradex.parent.api.admission;

import com.google.gson.annotations.SerializedName;

/**
 * One row of the applicant's feed. The text fields start as "" because the feed adapter calls
 * isEmpty() on them to hide the matching views.
 */
public class AdmissionItem {

    @SerializedName("title")
    private String title = "";

    /**
     * Read as given; nothing here checks its value.
     */
    @SerializedName("type")
    private String type = "";

    /**
     * "yyyy-MM-dd HH:mm:ss".
     */
    @SerializedName("date")
    private String date = "";

    /**
     * HTML.
     */
    @SerializedName("description")
    private String description = "";

    /**
     * Image path, relative to the adapter's base URL.
     */
    @SerializedName("image")
    private String image = "";

    /**
     * Kept apart from fileName; the file link described above uses fileName.
     */
    @SerializedName("attachment")
    private String attachment = "";

    /**
     * Name of the attached file, relative to the reply's file_path.
     */
    @SerializedName("file_name")
    private String fileName = "";

    /**
     * Returns the parsed value, or "" when the key was absent.
     */
    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getDate() {
        return date;
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }

    public String getAttachment() {
        return attachment;
    }

    public String getFileName() {
        return fileName;
    }
}
