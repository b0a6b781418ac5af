package com.bumptech.glide.load.p.h;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import c.b.a.s.j_2;

import com.bumptech.glide.load.i_2;
import com.bumptech.glide.load.n.v;
import com.bumptech.glide.load.p.c.r;

/**
 * Transcodes a Bitmap resource into a BitmapDrawable resource that uses the Resources given at
 * construction.
 */
public class b_2 implements e_2<Bitmap, BitmapDrawable> {
  private final Resources a;

  public b_2(Resources resources) {
    this.a = j_2.d(resources);
  }

  @Override
  public v<BitmapDrawable> a(v<Bitmap> toTranscode, i_2 options) {
    return r.f(this.a, toTranscode);
  }
}
