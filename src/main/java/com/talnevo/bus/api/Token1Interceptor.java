/*
 * Sends the request, and on an HTTP 401 fetches a new bearer token and replays the original
 * request once with that token. The token comes from a synchronous call on a separate Retrofit
 * instance built on the baoche base URL. The new token is saved in SPUtils under BACHE_TOKEN. The
 * retried response is returned unchecked, so each call triggers at most one refresh.
 */
package com.talnevo.bus.api;

import android.util.Log;

import com.talnevo.bus.BusApplication;
import com.talnevo.bus.R;
import com.talnevo.bus.utils.SPUtils;
import com.google.gson.JsonObject;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Description :如果Token过期, 则自动刷新Token并重新请求
 */
public class Token1Interceptor implements Interceptor {

    private static final String TAG = "Token1Interceptor";
    /**
     * The SPUtils key under which the refreshed token is stored.
     */
    public static final String BACHE_TOKEN = "BaocheToken";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        Log.d(TAG, "response=" + response);

        if (isTokenExpired(response)) {
            Log.d(TAG, "静默自动刷新Token, 然后重新请求数据");
            // Runs on the interceptor's thread and blocks it. An IOException thrown here reaches
            // the caller of the original request.
            String newSession = getNewToken();
            Request request = chain.request()
                    .newBuilder()
                    .header("Authorization", "bearer " + newSession)
                    .build();
            // Releases the 401 response before the retry, whose response replaces it.
            response.close();
            return chain.proceed(request);
        }
        return response;
    }

    /**
     * 通过获取retrofit,调用同步请求请求接口,保存新的Token
     */
    private String getNewToken() throws IOException {
        // The Retrofit instance has no client set, so it uses a default OkHttpClient, and the
        // token request does not pass through this interceptor.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BusApplication.getAppContext().getString(R.string.baoche_base_url))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiService apiService = retrofit.create(ApiService.class);
        Call<JsonObject> access_token = apiService.getBaoCheToken("password", "YOUR_USERNAME", "YOUR_PASSWORD");
        retrofit2.Response<JsonObject> execute = access_token.execute();
        JsonObject token = execute.body();
        if (token == null) {
            throw new IOException("刷新Token失败: " + execute.code());
        }
        // JsonElement.toString keeps the JSON quotes, so "\"abc\"" becomes abc after the replace.
        String newToken = token.get("access_token").toString().replaceAll("\"", "");
        SPUtils.put(BACHE_TOKEN, newToken);
        return newToken;
    }

    /**
     * 根据Response，判断Token是否失效
     */
    private boolean isTokenExpired(Response response) {
        try {
            int code = response.code();
            Log.d(TAG, "code=" + code);
            if (code == 401) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }
}
