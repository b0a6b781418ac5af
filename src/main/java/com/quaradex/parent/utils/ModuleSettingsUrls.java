package com.quaradex.parent.utils;

import com.quaradex.parent.retrofit.NDKFiles;

/**
 * Where the icons named in the module settings are downloaded from.
 */
public class ModuleSettingsUrls {

    /** Dashboard grid icons. */
    public static String moduleSettingsUrl = NDKFiles.getBaseUrl() + "api/dl/ms/";
    /** Drawer icons. */
    public static String moduleImageUrl = NDKFiles.getBaseUrl() + "api/dl/mi/";
}
