/*
 * Runs an Rx request off the main thread and delivers its result back on the Android main thread.
 */
package com.quaradex.parent.retrofit;

import android.util.Log;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class RxRequestHelper {

    private static Action1<Throwable> errorLogger = new Action1<Throwable>() {
        @Override
        public void call(Throwable throwable) {
            Log.e("NetworkRequest", throwable.getMessage());
            throwable.printStackTrace();
        }
    };


    /**
     * subscribeOn(io) runs the Retrofit call on the I/O pool, and observeOn(mainThread) posts
     * onSuccess and onError to the UI thread. Unsubscribing the returned Subscription stops
     * further callbacks.
     */
    public static <T> Subscription executeRequest(Observable<T> observable, Action1<? super T> onSuccess,
                                                  Action1<Throwable> onError) {
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onSuccess, onError);
    }


}
