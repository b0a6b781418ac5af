/*
 * Shows a full-screen, swipeable image viewer set up from the launching intent: img_list, img_url
 * and selected feed an ImageZoomAdapter on a HackyViewPager and pick the starting page. Download
 * taps from the adapter go to DownloadUtils.startDownloadFile, but only when the URL is non-empty.
 * The DownloadListener2 callbacks run a horizontal progress dialog: onStart builds and shows it,
 * onProgress updates it, and onCancel or onComplete dismiss it. onDestroy cancels downloadTask if
 * it is set and closes the dialog.
 */
package com.quaradex.parent;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.quaradex.parent.adapter.ImageZoomAdapter;
import com.quaradex.parent.api.gallery.GalleryItem;
import com.quaradex.parent.utils.DownloadFileTask;
import com.quaradex.parent.utils.DownloadUtils;
import com.quaradex.parent.utils.HackyViewPager;
import com.quaradex.parent.utils.LanguageHelper;

import java.util.ArrayList;

public class PhotoActivity extends AppCompatActivity implements DownloadFileTask.DownloadListener2 {

	HackyViewPager viewPager;
	ArrayList<? extends GalleryItem> imageList;
	String imageUrl = "";
	int selectedIndex = 0;
	ProgressDialog progressDialog;
	DownloadFileTask downloadTask;

	@Override
	protected void attachBaseContext(Context newBase) {
		// Wraps the base context with the saved locale, so strings on this screen follow the app's
		// chosen language.
		super.attachBaseContext(LanguageHelper.getSavedLocaleContext(newBase));
	}

	/** MUST implement from these */
	@Override
	public void onProgress(int progress) {
		// Relies on onStart having run first, because progressDialog is only created there. The
		// value is a percentage against the maximum of 100 set in onStart.
		progressDialog.setProgress(progress);
	}

	@Override
	public void onStart(String fileName) {
		progressDialog = new ProgressDialog(this);
		progressDialog.setTitle(R.string.app_name);
		progressDialog.setMessage(String.format(getString(R.string.gallery_downloading_file), fileName));
		progressDialog.setIndeterminate(false);
		progressDialog.setMax(100);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.setCancelable(false);
		// The positive button is labelled cancel and stops downloadTask. Because the dialog is not
		// cancelable, back or an outside tap cannot close it, so this button is the only way out.
		progressDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.button_cancel), (dialog, which) -> cancelDownload(dialog, which));

		progressDialog.show();
	}

	@Override
	public void onCancel(String fileName) {
		// The null and isShowing checks let onCancel, onComplete and onDestroy each run safely
		// after another has already dismissed the dialog.
		if (progressDialog != null && progressDialog.isShowing())
			progressDialog.dismiss();
	}

	@Override
	public void onComplete(String fileName) {
		if (progressDialog != null && progressDialog.isShowing())
			progressDialog.dismiss();
	}

	private void cancelDownload(DialogInterface dialog, int which) {
		if (downloadTask != null)
			downloadTask.cancel(true);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_photo);

		viewPager = findViewById(R.id.mPager);

		imageList = getIntent().getParcelableArrayListExtra("img_list");
		imageUrl = getIntent().getStringExtra("img_url");
		selectedIndex = getIntent().getIntExtra("selected", 0);

		// With no list in the intent, no adapter is set and the pager stays empty.
		if (imageList == null)
			return;
		ImageZoomAdapter adapter = new ImageZoomAdapter(this, imageList, imageUrl, new ImageZoomAdapter.DownloadClickListener() {
			@Override
			public void onDownloadClick(String url, String fileName) {
				if (!TextUtils.isEmpty(url)) {
					DownloadUtils.startDownloadFile(PhotoActivity.this, fileName, url);
				}
			}
		});
		viewPager.setAdapter(adapter);
		// selected defaults to 0, the first image, when the intent omits it.
		viewPager.setCurrentItem(selectedIndex);
	}

	@Override
	protected void onDestroy() {
		if (downloadTask != null)
			downloadTask.cancel(true);
		if (progressDialog != null && progressDialog.isShowing())
			progressDialog.dismiss();
		super.onDestroy();
	}
}
