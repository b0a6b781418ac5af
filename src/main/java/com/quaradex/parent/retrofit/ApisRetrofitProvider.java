/*
 * Lazily builds and caches a second Retrofit for the "apis/" path under the native base URL. It
 * keeps its own instance, separate from the "api/" provider, but has the same 60-second timeouts,
 * Auth-Key header, Gson converter and RxJava adapter.
 */
package com.quaradex.parent.retrofit;

import android.content.Context;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

public class ApisRetrofitProvider {

    /**
     * A service path such as "library" resolves to the native base URL followed by "apis/library".
     * The value is read only once, when the instance is first built.
     */
    public static String apisBaseUrl = NDKFiles.getBaseUrl() + "apis/";
    private static Retrofit retrofit = null;

    public static Retrofit getApisRetrofit(final Context context) {
        if (null == retrofit) {
            okhttp3.logging.HttpLoggingInterceptor logging = new okhttp3.logging.HttpLoggingInterceptor();
            logging.setLevel(okhttp3.logging.HttpLoggingInterceptor.Level.NONE);

            OkHttpClient client = new OkHttpClient.Builder()
                    .readTimeout(60, TimeUnit.SECONDS)
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .addInterceptor(new Interceptor() {
                        // getBaseHeader is called again for each request, so each call crosses
                        // into native code. addHeader appends, so a request that already carries
                        // Auth-Key would send it twice.
                        @Override
                        public Response intercept(Interceptor.Chain chain) throws IOException {
                            // Adds the native auth header to every request
                            return chain.proceed(chain.request().newBuilder()
                                    .addHeader("Auth-Key", NDKFiles.getBaseHeader())
                                    .build());
                        }
                    })
                    .addInterceptor(logging)
                    .build();

            Retrofit.Builder builder = new Retrofit.Builder()
                    .baseUrl(apisBaseUrl)
                    .client(client)
                    .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create());
            retrofit = builder.build();
        }
        return retrofit;
    }
}
