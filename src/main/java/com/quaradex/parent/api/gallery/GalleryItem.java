/*
 * Maps one gallery photo from JSON and carries it across a Parcel. The Gson fields are plain
 * strings; the Parcelable half writes them in one fixed order and the Parcel constructor reads
 * them back in that same order, with CREATOR rebuilding single items and arrays.
 */
package com.quaradex.parent.api.gallery;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One photo. The full image is served under api/dl/tg/ + file path and the thumbnail under
 * api/dl/tg/thumbs/ + thumbnail. Parcelable, because the photo list goes to PhotoActivity in a
 * Bundle.
 */
public class GalleryItem implements Parcelable {

    @Expose
    @SerializedName("file_path")
    private String filePath;

    @Expose
    @SerializedName("thumbnail")
    private String thumbnail;

    @Expose
    @SerializedName("caption")
    private String caption;

    public GalleryItem() {
    }

    /**
     * The read order here must match writeToParcel exactly; swapping two lines would silently swap
     * the values.
     */
    protected GalleryItem(Parcel in) {
        filePath = in.readString();
        thumbnail = in.readString();
        caption = in.readString();
    }

    /**
     * Android looks up this static field by name to rebuild items from a Parcel.
     */
    public static final Creator<GalleryItem> CREATOR = new Creator<GalleryItem>() {
        @Override
        public GalleryItem createFromParcel(Parcel in) {
            return new GalleryItem(in);
        }

        @Override
        public GalleryItem[] newArray(int size) {
            return new GalleryItem[size];
        }
    };

    public String getFilePath() {
        return filePath;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getCaption() {
        return caption;
    }

    @Override
    public int describeContents() {
        // Zero because the item holds only strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null strings are allowed and come back as null.
        dest.writeString(filePath);
        dest.writeString(thumbnail);
        dest.writeString(caption);
    }
}
