/*
 * Wraps a decoded Bitmap resource as a BitmapDrawable resource by handing it, with the Resources
 * captured at construction, to LazyBitmapDrawableResource.obtain; the options argument plays no
 * part in the result.
 */
package com.bumptech.glide.load.resource.transcode;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.bumptech.glide.util.Preconditions;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource;

/**
 * Transcodes a Bitmap resource into a BitmapDrawable resource that uses the Resources given at
 * construction.
 */
public class BitmapDrawableTranscoder implements ResourceTranscoder<Bitmap, BitmapDrawable> {
  private final Resources resources;

  public BitmapDrawableTranscoder(Resources resources) {
    // Null is rejected here, at construction, so every later transcode call has a Resources to
    // pass on.
    this.resources = Preconditions.checkNotNull(resources);
  }

  @Override
  public Resource<BitmapDrawable> transcode(Resource<Bitmap> toTranscode, Options options) {
    // The returned resource wraps toTranscode itself rather than a copy made here.
    return LazyBitmapDrawableResource.obtain(this.resources, toTranscode);
  }
}
