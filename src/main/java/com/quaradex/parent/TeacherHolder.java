/*
 * Binds one teacher row: the name, the contact number and a circular photo loaded with Glide, and
 * makes the number open the phone dialer. The photo URL is baseUrl and the stored image path
 * joined by plain concatenation, so baseUrl must already end with any separator the path lacks.
 * The placeholder drawable shows while the photo loads and again if loading fails. A successfully
 * loaded first resource fades in.
 */
package com.quaradex.parent;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.DecelerateInterpolator;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bignerdranch.expandablerecyclerview.ChildViewHolder;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.quaradex.parent.model.teacher.TeacherInfo;

import de.hdodenhof.circleimageview.CircleImageView;

public class TeacherHolder extends ChildViewHolder {
    private TextView nameView;
    private TextView numberView;
    private CircleImageView photoView;
    private ProgressBar progressBar;

    public TeacherHolder(View v) {
        super(v);
        nameView = v.findViewById(R.id.teacherName);
        numberView = v.findViewById(R.id.teacherNumber);
        photoView = v.findViewById(R.id.profile_image);
        progressBar = v.findViewById(R.id.progress_bar);
    }

    public void bindTeacher(final Context context, final TeacherInfo teacher, String baseUrl) {

        nameView.setText(teacher.getFullName());
        numberView.setText(teacher.getTeacherContact());


        com.bumptech.glide.Glide.with(context).load(baseUrl + teacher.getTeacherProfileImage()).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                // Returning false leaves failure handling to Glide, which then shows the error
                // drawable.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                // The fade runs only when Glide marks this as the first resource of the load. It
                // goes from transparent to opaque over 250 ms and slows toward the end.
                if (isFirstResource) {
                    AlphaAnimation fadeImage = new AlphaAnimation(0, 1);
                    fadeImage.setDuration(250);

                    fadeImage.setInterpolator(new DecelerateInterpolator());
                    photoView.startAnimation(fadeImage);
                }
                // Returning false lets Glide set the drawable on photoView itself.
                return false;
            }
        }).apply(new RequestOptions().placeholder(R.drawable.contactimg).error(R.drawable.contactimg).diskCacheStrategy(DiskCacheStrategy.RESOURCE)).into(photoView);

        numberView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL opens the dialer with the number filled in but places no call. The
                // number is read again from the teacher captured at bind time.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", teacher.getTeacherContact(), null));
                context.startActivity(intent);
            }
        });

    }
}
