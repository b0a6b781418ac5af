/*
 * Shows one news item passed in as JSON under the "news" extra. The title, a reformatted date and
 * the item's HTML body, drawn in a WebView, are filled from that item. The banner image is loaded
 * with Glide from the base URL plus the item's image name, using a default drawable while it loads
 * and on failure, and fades in the first time it appears. The back button hands off to normal back
 * handling.
 */
package com.quaradex.parent;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.DecelerateInterpolator;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.quaradex.parent.api.news.NewsItem;
import com.quaradex.parent.base.BaseActivity;
import com.quaradex.parent.retrofit.NDKFiles;
import com.quaradex.parent.utils.LanguageHelper;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@SuppressWarnings("Convert2Lambda")
public class ViewNewsActivity extends BaseActivity {

    ImageView backButton, drawerButton;
    SweetAlertDialog loadingDialog2;
    ImageView bannerImage;
    TextView titleHeader;
    TextView titleView;
    TextView dateView;
    WebView newsWebView;

    /**
     * Overwritten in onCreate with a URL built from the news item, so the image_path extra does
     * not decide which banner loads.
     */
    String imagePath = "";

    NewsItem newsItem = new NewsItem();
    /**
     * Two formats turn the item's year-month-day date into a day/month/year display string;
     * Locale.US keeps digits and parsing the same in every app language.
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

        // The drawer button is hidden and back is shown, so this screen only goes back.
        drawerButton.setVisibility(View.GONE);
        backButton.setVisibility(View.VISIBLE);


        loadingDialog2 = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        loadingDialog2.setContentText(getString(R.string.title_loading));
        loadingDialog2.setTitleText(getString(R.string.app_name));

        if (getIntent() != null) {
            Gson jsonUtils = new Gson();
            // Replaces the default empty item with the one deserialized from the intent; every
            // field shown below comes from it.
            newsItem = jsonUtils.fromJson(getIntent().getStringExtra("news"), NewsItem.class);
            imagePath = getIntent().getStringExtra("image_path");
        }

        bannerImage = findViewById(R.id.img_banner);
        titleView = findViewById(R.id.tv_title);
        dateView = findViewById(R.id.tv_date);
        newsWebView = findViewById(R.id.tv_news);
        String formattedDate = "";
        // A date that fails to parse is logged and the date view shows an empty string, so the
        // rest of the screen still loads.
        try {
            Date date = apiDateFormat.parse(newsItem.getDate());
            formattedDate = displayDateFormat.format(date);
        } catch (Exception e) {
            Log.e("date Parse Exeption :", e.getMessage());
        }
        dateView.setText(formattedDate);
        titleView.setText(newsItem.getTitle());

        newsWebView.getSettings().setJavaScriptEnabled(true);
        // The HTML is Base64-encoded first, so loadData does not read characters such as '#' or
        // '%' in it as URL syntax, and UTF-8 text comes through unchanged.
        newsWebView.loadData(Base64.encodeToString(newsItem.getContent().getBytes(StandardCharsets.UTF_8), Base64.NO_PADDING), "text/html; charset=utf-8", "base64");

        // The image name is appended to the base URL's news download path; the load below uses
        // this URL.
        imagePath = NDKFiles.getBaseUrl() + "api/dl/nw/" + newsItem.getImage();

        com.bumptech.glide.Glide.with(this).load(imagePath).listener(new com.bumptech.glide.request.RequestListener<Drawable>() {
            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                // The fade runs only for the first resource delivered to this target, taking 450
                // ms from transparent to opaque with a decelerating curve.
                if (isFirstResource) {
                    AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);
                    alphaAnimation.setDuration(450);
                    alphaAnimation.setInterpolator(new DecelerateInterpolator());
                    bannerImage.startAnimation(alphaAnimation);
                }
                // Returning false lets Glide set the drawable on the view itself; this listener
                // only adds the animation.
                return false;
            }

            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                // Returning false leaves failures to Glide, which shows the error drawable.
                return false;
            }
        }).apply(new com.bumptech.glide.request.RequestOptions().placeholder(R.drawable.default_img).error(R.drawable.default_img).diskCacheStrategy(DiskCacheStrategy.RESOURCE)).into(bannerImage);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves the screen the same way as the system back button.
                onBackPressed();
            }
        });


    }
}
