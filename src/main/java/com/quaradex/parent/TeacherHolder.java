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

import c.a.a.a_2;
import c.b.a.q.e_2;
import c.b.a.q.f_2;
import c.b.a.q.j.h_2;

import com.bumptech.glide.load.n.j_2;
import com.bumptech.glide.load.n.q;
import com.quaradex.parent.model.teacher.TeacherInfo;

import de.hdodenhof.circleimageview.CircleImageView;

public class TeacherHolder extends a_2 {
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


        c.b.a.c_2.t(context).s(baseUrl + teacher.getTeacherProfileImage()).D0(new e_2<Drawable>() {
            @Override
            public boolean b(q e, Object model, h_2<Drawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean a(Drawable resource, Object model, h_2<Drawable> target, com.bumptech.glide.load.a_2 dataSource, boolean isFirstResource) {
                if (isFirstResource) {
                    AlphaAnimation fadeImage = new AlphaAnimation(0, 1);
                    fadeImage.setDuration(250);

                    fadeImage.setInterpolator(new DecelerateInterpolator());
                    photoView.startAnimation(fadeImage);
                }
                return false;
            }
        }).b(new f_2().b0(R.drawable.contactimg).m(R.drawable.contactimg).k(j_2.e)).B0(photoView);

        numberView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", teacher.getTeacherContact(), null));
                context.startActivity(intent);
            }
        });

    }
}
