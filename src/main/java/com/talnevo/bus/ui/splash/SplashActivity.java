/*
 * Shows the splash layout, asks the server for a yes/no flag and saves it locally under
 * SHOW_BLACK_WHITE. Two seconds later it either shows the privacy pop-up or opens the main screen.
 * The timer and the request run independently: jump does not wait for the response, so the flag
 * may be stored after navigation has already happened.
 */
package com.talnevo.bus.ui.splash;

import android.os.Handler;

import com.cr.framework.utils.ToastUtils;
import com.talnevo.bus.R;
import com.talnevo.bus.api.Api;
import com.talnevo.bus.base.BaseActivity;
import com.talnevo.bus.model.BaseModel;
import com.talnevo.bus.utils.AppNotifyUtilKt;
import com.talnevo.bus.utils.LaunchUtils;
import com.talnevo.bus.utils.SPUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashActivity extends BaseActivity {
    /**
     * Created while the activity is constructed, so it is bound to that thread's looper and the
     * posted run executes there.
     */
    private final Handler handler = new Handler();

    @Override
    public void requestData() {
        getShowBlackWhite();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                jump();
            }
        }, 2000);
    }

    @Override
    protected void onDestroy() {
        // leaving before the 2000 ms are up opens no next screen
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * "is_first" defaults to true when nothing has been stored, so a first launch shows the
     * privacy pop-up and this activity is not finished in that branch.
     */
    public void jump() {
        if (SPUtils.getBoolean("is_first", true)) {
            AppNotifyUtilKt.showPrivacyPop(SplashActivity.this);
        } else {
            LaunchUtils.launchMain(mContext);
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.splash_activity;
    }

    @Override
    public void configView() {

    }

    private void getShowBlackWhite() {
        Call<BaseModel<Boolean>> call = Api.getInstance().service.showBlackWhite();
        putCall(call);
        call.enqueue(new Callback<BaseModel<Boolean>>() {
            @Override
            public void onResponse(Call<BaseModel<Boolean>> call, Response<BaseModel<Boolean>> response) {
                BaseModel<Boolean> baseModel = response.body();
                // A non-2xx response or an empty body stores nothing, so the previously saved flag
                // value stays in effect.
                if (response.isSuccessful() && baseModel != null) {
                    SPUtils.put(SHOW_BLACK_WHITE, baseModel.responseData.booleanValue());

                }
            }

            @Override
            public void onFailure(Call<BaseModel<Boolean>> call, Throwable t) {
                // A failure only shows a toast, and the timer still calls jump.
                ToastUtils.showToast(mContext, t.getMessage());
            }
        });
    }
}
