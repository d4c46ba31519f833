package com.talnevo.bus.api;

import android.os.Handler;
import android.os.Looper;

import com.talnevo.bus.BusApplication;
import com.talnevo.bus.R;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Api {
    private static Api instance;
    public ApiService service;

    private Api() {
        OkHttpClient client = new OkHttpClient.Builder()
                .build();
        service = new Retrofit.Builder()
                .baseUrl(BusApplication.getAppContext().getString(R.string.api_base_url))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                // Retrofit only finds Android's main thread on Dalvik: replies are handed to it here
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build()
                .create(ApiService.class);
    }

    public static synchronized Api getInstance() {
        if (instance == null) {
            instance = new Api();
        }
        return instance;
    }
}
