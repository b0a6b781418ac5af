package com.quaradex.parent;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.DecelerateInterpolator;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import c.b.a.q.j.h_2;
import c.c.c.f_2;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.bumptech.glide.load.n.j_2;
import com.bumptech.glide.load.n.q;
import com.quaradex.parent.api.news.NewsItem;
import com.quaradex.parent.base.BaseActivity;
import com.quaradex.parent.retrofit.NDKFiles;
import com.quaradex.parent.utils.LanguageHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Shows one news item, received as JSON in the "news" extra, with its title, date, HTML body and
 * banner image.
 */
@SuppressWarnings("Convert2Lambda")
public class ViewNewsActivity extends BaseActivity {

    ImageView backButton, drawerButton;
    SweetAlertDialog loadingDialog2;
    ImageView bannerImage;
    TextView titleHeader;
    TextView titleView;
    TextView dateView;
    WebView newsWebView;

    String imagePath = "";

    NewsItem newsItem = new NewsItem();
    /**
     * Locale.US keeps the digits and pattern fixed whatever language attachBaseContext applies.
     * The API's year-month-day date is shown as day/month/year.
     */
    private SimpleDateFormat displayDateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
    private SimpleDateFormat apiDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LanguageHelper.applyLanguage(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        makeStatusBarTransparent(getWindow());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_news);

        backButton = findViewById(R.id.backButton);
        drawerButton = findViewById(R.id.drawerButton);
        titleHeader = findViewById(R.id.titleHeader);
        titleHeader.setText(getResources().getString(R.string.nav_item_news));

        drawerButton.setVisibility(View.GONE);
        backButton.setVisibility(View.VISIBLE);


        loadingDialog2 = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        loadingDialog2.o(getString(R.string.title_loading));
        loadingDialog2.q(getString(R.string.app_name));

        if (getIntent() != null) {
            f_2 jsonUtils = new f_2();
            newsItem = jsonUtils.i(getIntent().getStringExtra("news"), NewsItem.class);
            imagePath = getIntent().getStringExtra("image_path");
        }

        bannerImage = findViewById(R.id.img_banner);
        titleView = findViewById(R.id.tv_title);
        dateView = findViewById(R.id.tv_date);
        newsWebView = findViewById(R.id.tv_news);
        String formattedDate = "";
        // If the date is missing or in another pattern, parsing throws and the date view is left
        // empty instead of closing the screen.
        try {
            Date date = apiDateFormat.parse(newsItem.getDate());
            formattedDate = displayDateFormat.format(date);
        } catch (Exception e) {
            Log.e("date Parse Exeption :", e.getMessage());
        }
        dateView.setText(formattedDate);
        titleView.setText(newsItem.getTitle());

        newsWebView.getSettings().setJavaScriptEnabled(true);
        newsWebView.loadData(newsItem.getContent(), "text/html", "UTF-8");

        // The banner URL is the item's image name appended under api/dl/nw/.
        imagePath = NDKFiles.b() + "api/dl/nw/" + newsItem.getImage();

        c.b.a.c_2.u(this).s(imagePath).D0(new c.b.a.q.e_2<Drawable>() {
            @Override
            public boolean a(Drawable resource, Object model, h_2<Drawable> target, com.bumptech.glide.load.a_2 dataSource, boolean isFirstResource) {
                // The fade-in runs only for the first resource delivered, over 450 ms, slowing
                // toward the end.
                if (isFirstResource) {
                    AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);
                    alphaAnimation.setDuration(450);
                    alphaAnimation.setInterpolator(new DecelerateInterpolator());
                    bannerImage.startAnimation(alphaAnimation);
                }
                return false;
            }

            @Override
            public boolean b(q e, Object model, h_2<Drawable> target, boolean isFirstResource) {
                return false;
            }
        }).b(new c.b.a.q.f_2().b0(R.drawable.default_img).m(R.drawable.default_img).k(j_2.e)).B0(bannerImage);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


    }
}
