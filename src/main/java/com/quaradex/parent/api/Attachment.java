/*
 * Holds one attachment's local and server path and an uploaded flag. getFilePath picks the path
 * that applies, and toString returns the same string so the grid can read it directly. A new
 * instance has both paths set to "" and is not uploaded.
 */
package com.quaradex.parent.api;

/**
 * A file of the admission form: either a local file picked on the device (sent with the form) or
 * one already on the server. A new instance is empty, which the attachment grid uses for its
 * "add" tile.
 */
public class Attachment {

    /**
     * Both paths start as "" so an untouched entry gives "" rather than null.
     */
    private String localPath = "";
    private String serverPath = "";
    /**
     * The flag alone decides which path is used and whether the entry can be viewed.
     */
    private boolean uploaded = false;

    public Attachment() {
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getServerPath() {
        return serverPath;
    }

    public boolean isUploaded() {
        return uploaded;
    }

    /**
     * Only a file on the server can be opened from the grid.
     */
    public boolean isViewable() {
        return uploaded;
    }

    /**
     * The server path once uploaded, the local path before; "" for an empty entry.
     */
    public String getFilePath() {
        // With uploaded true and serverPath "x/a.jpg" this gives "x/a.jpg"; while false it gives
        // localPath, even if a server path is set.
        return uploaded ? serverPath : localPath;
    }

    /**
     * The file path, so the grid can tell images by their extension.
     */
    @Override
    public String toString() {
        return getFilePath();
    }
}
