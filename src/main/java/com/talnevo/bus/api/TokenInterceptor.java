/*
 * Checks each response body for a JSON responseCode of 300. When it finds one, it shows a toast,
 * clears UserManager and opens LoginActivity. The response is returned unchanged in every case.
 * The body is read from a fully buffered clone, so later readers still get its whole content.
 * Non-JSON, binary or empty bodies are never treated as expired.
 */
package com.talnevo.bus.api;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.cr.framework.utils.ToastUtils;
import com.talnevo.bus.BusApplication;
import com.talnevo.bus.manager.UserManager;
import com.talnevo.bus.ui.LoginActivity;

import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.charset.UnsupportedCharsetException;
import java.util.Arrays;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import org.json.JSONObject;

/**
 * Description :如果登录信息失效, 则提示并跳转到登录页
 */
public class TokenInterceptor implements Interceptor {

    private static final String TAG = "TokenInterceptor";
    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        Log.d(TAG, "response=" + response);

        if (isTokenExpired(response)) {
            // A toast needs a Looper on the calling thread, and the OkHttp thread has none, so a
            // new thread prepares one.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Looper.prepare();
                    ToastUtils.showToast(BusApplication.getAppContext(), "登录信息已失效，请重新登录");
                    // the looper only serves the toast: it quits once the toast is gone
                    new Handler().postDelayed(Looper.myLooper()::quitSafely, 5000);
                    Looper.loop();
                }
            }).start();

            UserManager.getInstance().clear();
            Intent intent = new Intent(BusApplication.getAppContext(), LoginActivity.class);
            // Required when starting an activity from the application context rather than from an
            // activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            BusApplication.getAppContext().startActivity(intent);
        }
        return response;
    }

    /**
     * 根据Response，判断Token是否失效
     */
    private boolean isTokenExpired(Response response) {
        try {
            // Any failure counts as not expired, including a null body string, non-JSON text or a
            // missing responseCode.
            String stringBody = getResponseBody(response.body());
            int code=new JSONObject(stringBody).getInt("responseCode");
            Log.d(TAG, "code=" + code);
            if (code == 300) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    private String getResponseBody(ResponseBody body) throws Exception {
        BufferedSource source = body.source();
        // Buffers the entire body so that the clone below reads a copy and leaves the response
        // stream intact.
        source.request(Long.MAX_VALUE);
        Buffer buffer = source.buffer();
        Charset charset = StandardCharsets.UTF_8;
        MediaType contentType = body.contentType();
        if (contentType != null) {
            try {
                // Uses the charset from Content-Type, falling back to UTF-8 when none is given.
                charset = contentType.charset(StandardCharsets.UTF_8);
            } catch (UnsupportedCharsetException e) {
                Log.e(TAG, "将http数据写入流异常,异常原因：" + Arrays.toString(e.getStackTrace()));
            }
        }
        if (!isPlaintext(buffer)) {
            return null;
        }
        // A length of -1 (unknown) is still read; only a declared length of 0 yields null.
        if (body.contentLength() != 0) {
            return buffer.clone().readString(charset);
        }
        return null;
    }

    private boolean isPlaintext(Buffer buffer) throws EOFException {
        try {
            Buffer prefix = new Buffer();
            // Inspects at most 64 bytes and 16 code points. A 10-byte body copies all 10 bytes.
            long byteCount = buffer.size() < 64 ? buffer.size() : 64;
            buffer.copyTo(prefix, /* offset= */ 0, byteCount);
            for (int i = 0; i < 16; i++) {
                if (prefix.exhausted()) {
                    break;
                }
                int codePoint = prefix.readUtf8CodePoint();
                // Tab, newline and carriage return pass. Any other control character marks the
                // body as binary.
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false;
                }
            }
            return true;
        } catch (EOFException e) {
            return false; // Truncated UTF-8 sequence.
        }
    }
}
