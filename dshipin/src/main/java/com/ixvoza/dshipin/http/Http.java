package com.ixvoza.dshipin.http;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The content API (guided tour, collection, floor plan): Retrofit with RxJava 2 and Gson.
 */
public class Http {
    /** The content server: the stand-in on this machine (README, "Stand-ins"). */
    public static final String BASE_URL = "http://127.0.0.1:18081/";

    private static Api api;

    /**
     * Synchronized so concurrent first callers build one Api. Later calls return that cached
     * instance, and BASE_URL is read only on that first build.
     */
    public static synchronized Api getApi() {
        if (api == null) {
            api = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(Api.class);
        }
        return api;
    }
}
