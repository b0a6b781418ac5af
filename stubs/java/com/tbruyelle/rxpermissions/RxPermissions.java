/*
 * Stand-in for com.tbruyelle.rxpermissions.RxPermissions (RxPermissions 0.9.x for RxJava 1),
 * which no registry reachable here serves. Only the members the app calls: the constructor and
 * request(String...). Permissions are checked with ContextCompat and requested with the platform
 * request of a headless fragment, whose result callback completes the Observable.
 */
package com.tbruyelle.rxpermissions;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.subjects.PublishSubject;

public class RxPermissions {

    private static final String FRAGMENT_TAG = "RxPermissionsStandIn";
    private static final int REQUEST_CODE = 42;

    private final Activity activity;

    public RxPermissions(@NonNull Activity activity) {
        this.activity = activity;
    }

    /**
     * Emits one Boolean, true when every permission is granted (asking the user for those that are
     * not), then completes.
     */
    public Observable<Boolean> request(final String... permissions) {
        return Observable.defer(() -> {
            final List<String> missing = new ArrayList<>();
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
            // Before Android M this reports the checked state, so a permission the manifest lacks
            // gives false; RxPermissions reports every permission granted there.
            if (missing.isEmpty() || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                return Observable.just(missing.isEmpty());
            }
            String[] toAsk = missing.toArray(new String[0]);
            // RxPermissions waits for the user's answer with any Activity; here only a
            // FragmentActivity does, and any other gets false at once.
            if (!(activity instanceof FragmentActivity)) {
                // Without a fragment there is no result callback: ask, and report the state now.
                ActivityCompat.requestPermissions(activity, toAsk, REQUEST_CODE);
                return Observable.just(false);
            }
            FragmentManager fragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
            PermissionFragment fragment = (PermissionFragment) fragmentManager.findFragmentByTag(FRAGMENT_TAG);
            if (fragment == null) {
                fragment = new PermissionFragment();
                fragmentManager.beginTransaction().add(fragment, FRAGMENT_TAG).commitNow();
            }
            return fragment.ask(toAsk);
        });
    }

    /**
     * Headless fragment that receives the result of the permission dialog.
     */
    public static class PermissionFragment extends Fragment {

        private PublishSubject<Boolean> pending;

        public PermissionFragment() {
            setRetainInstance(true);
        }

        Observable<Boolean> ask(String[] permissions) {
            if (pending == null) {
                pending = PublishSubject.create();
                requestPermissions(permissions, REQUEST_CODE);
            }
            return pending;
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            if (requestCode != REQUEST_CODE || pending == null) {
                return;
            }
            boolean granted = grantResults.length == permissions.length;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            PublishSubject<Boolean> subject = pending;
            pending = null;
            subject.onNext(granted);
            subject.onCompleted();
        }
    }
}
