/*
 * Lazily built singleton holding two Retrofit services on separate OkHttp clients. service targets
 * api_base_url, adds an AccessToken header while a user is logged in, then runs TokenInterceptor.
 * carService targets baoche_base_url, sends an Authorization bearer header read from SPUtils, then
 * runs Token1Interceptor. Both parse JSON with Gson and deliver callbacks on the main thread.
 */
package com.talnevo.bus.api;

import android.os.Handler;
import android.os.Looper;

import com.talnevo.bus.BusApplication;
import com.talnevo.bus.R;
import com.talnevo.bus.manager.UserManager;
import com.talnevo.bus.utils.SPUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Api {
    private static Api instance;
    public ApiService service;
    //包车服务
    public ApiService carService;

    private Api() {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public okhttp3.Response intercept(Chain chain) throws IOException {
                        Request.Builder builder = chain.request().newBuilder();
                        // The login check runs on every request, not when the client is built, so
                        // logging in or out later takes effect without rebuilding Api.
                        if (UserManager.getInstance().isLogin()) {
                            builder.header("AccessToken", UserManager.getInstance().getUser().token);
                        }
                        return chain.proceed(builder.build());
                    }
                })
                .addInterceptor(new TokenInterceptor())
                .build();
        service = create(R.string.api_base_url, client);
        OkHttpClient carClient = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public okhttp3.Response intercept(Chain chain) throws IOException {
                        return chain.proceed(chain.request().newBuilder()
                                .header("Authorization", "bearer " + SPUtils.getString(Token1Interceptor.BACHE_TOKEN)).build());
                    }
                })
                .addInterceptor(new Token1Interceptor())
                .build();
        carService = create(R.string.baoche_base_url, carClient);
    }

    /**
     * Base URLs come from string resources through the application context, so Api must not be
     * created before BusApplication.onCreate has run.
     */
    private static ApiService create(int baseUrl, OkHttpClient client) {
        return new Retrofit.Builder()
                .baseUrl(BusApplication.getAppContext().getString(baseUrl))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                // Retrofit only finds Android's main thread on Dalvik: replies are handed to it here
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build()
                .create(ApiService.class);
    }

    /**
     * synchronized so that two threads calling at once cannot both build an Api.
     */
    public static synchronized Api getInstance() {
        if (instance == null) {
            instance = new Api();
        }
        return instance;
    }
}
