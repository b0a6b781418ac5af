package com.quaradex.parent.retrofit;

import android.content.Context;

import h.a0;
import h.d0;
import h.h0;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import k.s;
import k.v.a.i_2;

public class ApisRetrofitProvider {

    /**
     * Set once at class init by plain concatenation. A base ending in "/" gives ".../apis/"; one
     * without gives, for example, ".../v1apis/".
     */
    public static String apisBaseUrl = NDKFiles.getBaseUrl() + "apis/";
    private static s retrofit = null;

    public static s getApisRetrofit(final Context context) {
        // The first call builds the instance and every later call returns that same instance.
        if (null == retrofit) {
            h.m0.a_2 logging = new h.m0.a_2();
            logging.d(h.m0.a_2.a_3.NONE);

            d0 client = new d0.a_2()
                    .I(60, TimeUnit.SECONDS)
                    .d(60, TimeUnit.SECONDS)
                    .a(new a0() {
                        // The header value is read through NDKFiles each time this callback runs,
                        // not once when the client is built.
                        @Override
                        public h0 a(a0.a_2 chain) throws IOException {
                            // Adds the native auth header to every request
                            return chain.a(chain.b().h()
                                    .a("Auth-Key", NDKFiles.getBaseHeader())
                                    .b());
                        }
                    })
                    .a(logging)
                    .b();

            s.b_2 builder = new s.b_2()
                    .c(apisBaseUrl)
                    .g(client)
                    .b(k.w.a.a_2.f())
                    .a(i_2.d());
            retrofit = builder.e();
        }
        return retrofit;
    }
}
