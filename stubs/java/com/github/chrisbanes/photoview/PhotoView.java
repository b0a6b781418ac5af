/*
 * Stand-in for com.github.chrisbanes.photoview.PhotoView (the PhotoView library, not served by
 * the registry). Only what the app uses: an ImageView that can be declared in a layout and loaded
 * by Glide. Pinch zoom is not provided.
 */
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Has only constructors, none of the library's scale or attacher methods.
 */
public class PhotoView extends AppCompatImageView {

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
