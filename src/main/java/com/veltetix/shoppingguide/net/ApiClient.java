package com.veltetix.shoppingguide.net;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Makes the backend service. The setting api.base.url (a system property), when set, replaces the
 * base URL the code names.
 */
public class ApiClient {

    public static final String BASE_URL = "http://api.shopping.example/";

    public static String baseUrl(String baseUrl) {
        // The system property wins over the argument; without it the given URL is used unchanged.
        return System.getProperty("api.base.url", baseUrl);
    }

    public static ApiService create(String baseUrl) {
        // Retrofit rejects a base URL that does not end in a slash, including one set by the
        // property.
        return new Retrofit.Builder()
                .baseUrl(baseUrl(baseUrl))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiService.class);
    }
}
