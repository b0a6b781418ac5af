/*
 * Fetches photo albums for the student selected in preferences and lists them; tapping a photo
 * opens PhotoActivity over every photo of every album. onCreateView reads the student's class and
 * section ids and calls loadAlbums, whose response lands in onAlbumsLoaded. That callback swaps in
 * the server's album list and builds a DateGalleryAdapter. Its click handler flattens all albums
 * into photos and computes the tapped photo's overall index. albums and photos are shared between
 * the callback and the click handler, so the index is computed against the list last loaded.
 */
package com.quaradex.parent.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaradex.parent.PhotoActivity;
import com.quaradex.parent.R;
import com.quaradex.parent.application.MyApp;
import com.quaradex.parent.pojo.login.Student;
import com.quaradex.parent.retrofit.NDKFiles;
import com.quaradex.parent.retrofit.RxRequestHelper;
import com.quaradex.parent.utils.PrefsUtil;
import com.quaradex.parent.adapter.DateGalleryAdapter;
import com.quaradex.parent.base.BaseFragment;
import com.quaradex.parent.api.gallery.Album;
import com.quaradex.parent.api.gallery.AlbumsResponse;
import com.quaradex.parent.api.gallery.GalleryItem;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

import rx.Subscription;

public class GalleryAlbumFragment extends BaseFragment {

    /**
     * Activity captured in onCreateView and used both for the adapter and to start PhotoActivity.
     */
    private Activity activity;
    private RecyclerView albumList;

    private DateGalleryAdapter albumAdapter;
    private List<Album> albums;
    public Student student;
    private String classId = "0", sectionId = "0";
    public GridLayoutManager gridLayoutManager;
    public String currentTitle = "";
    /**
     * Reused across taps and cleared before each flattening, so it holds each photo once per tap.
     */
    private List<GalleryItem> photos = new ArrayList<>();

    public GalleryAlbumFragment() {
        albums = new ArrayList<>();
    }

    /**
     * On success, replaces albums with the response's list and sets a new adapter. Code 102 shows
     * the logout dialog, and other statuses show the message. If response.isSuccessful() is false, nothing is
     * shown.
     */
    private void onAlbumsLoaded(Response response) {
        showLoading(false);

            if (response.isSuccessful()) {
                if (((AlbumsResponse) response.body()).isSuccess()) {
                    // The field now points at the response's list, so the click handler and the
                    // next loadAlbums act on it.
                    albums = ((AlbumsResponse) response.body()).getAlbums();

                    albumAdapter = new DateGalleryAdapter(activity, albums, ((AlbumsResponse) response.body()).getBaseUrl(),
                            (groupPosition, childPosition) -> {
                                // Flatten all albums into one photo list and find the tapped photo's index in it.
                                photos.clear();
                                // Counts every photo in earlier albums plus the child offset: with
                                // album sizes 4, 3 and 5, tapping child 2 of album 1 gives 4 + 2 =
                                // 6 among the 12 photos.
                                int currentPosition = 0;
                                for (int i = 0; i < albums.size(); i++) {
                                    photos.addAll(albums.get(i).getPhotos());
                                    if (i < groupPosition) {
                                        currentPosition += albums.get(i).getPhotos().size();
                                    } else if (i == groupPosition) {
                                        currentPosition += childPosition;
                                    }
                                }
                                Log.e("GalleryItemsFragment", "Group Position :" + groupPosition);
                                Log.e("GalleryItemsFragment", "Group Child Position :" + childPosition);
                                Log.e("GalleryItemsFragment", "Group Current Position :" + currentPosition);
                                Bundle bundle = new Bundle();
                                // PhotoActivity gets the download base url, the starting index and
                                // the whole flattened list; the cast requires photos to be an
                                // ArrayList of Parcelable items.
                                bundle.putString("img_url", NDKFiles.getBaseUrl() + "api/dl/tg/");
                                bundle.putInt("selected", currentPosition);
                                bundle.putParcelableArrayList("img_list", (ArrayList<? extends Parcelable>) photos);
                                activity.startActivity(new Intent(activity, PhotoActivity.class).putExtras(bundle));
                            });
                    albumList.setAdapter(albumAdapter);
                } else if(((AlbumsResponse) response.body()).getStatusCode() == 102) {
                    showLogoutDialog(((AlbumsResponse) response.body()).getMessage());
                } else {
                    showMessage(((AlbumsResponse) response.body()).getMessage());
                }
            }
    }

    /**
     * A failed request only hides the loader, with no dialog.
     */
    private void onAlbumsError(Throwable throwable) {
        showLoading(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gallery_album, container, false);

        activity = getActivity();
        albumList = view.findViewById(R.id.list_album);
        albumList.setLayoutManager(new LinearLayoutManager(getActivity()));

        // The SELECTED_STUDENT index, defaulting to 0, picks the student whose ids scope the
        // gallery request.
        student = MyApp.getInstance().getStudents().get(PrefsUtil.getInt2("SELECTED_STUDENT", 0, getActivity()));
        classId = student.getStudentClassId();
        sectionId = student.getStudentSectionId();

        gridLayoutManager = new GridLayoutManager(getActivity(), 3);

        loadAlbums();

        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void loadAlbums() {
        // Empties the current album list before the request is sent.
        albums.clear();
        showLoading(true);

        Subscription subscription = RxRequestHelper.executeRequest(
                secondaryApiService.getGallery(
                        PrefsUtil.getString2("ACDM_YEAR", "", getActivity()),
                        student.getBranchId(),
                        student.getStudentSchoolId(),
                        classId,
                        sectionId,
                        "android"
                ),
                 this::onAlbumsLoaded,
                 this::onAlbumsError
        );
        subscriptions.add(subscription);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
