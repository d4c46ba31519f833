/*
 * Home screen: puts the home fragment into main_container and, when data is requested, asks the
 * server for the latest Android version. It shows an update notice only when that version is newer
 * than the installed build; a failed request or a non-matching reply does nothing.
 */
package com.talnevo.bus;

import android.text.TextUtils;

import com.talnevo.bus.api.Api;
import com.talnevo.bus.base.BaseActivity;
import com.talnevo.bus.model.BaseModel;
import com.talnevo.bus.model.VersionInfo;
import com.talnevo.bus.ui.homepage.RealBus1Fragment;
import com.talnevo.bus.utils.AppNotifyUtilKt;
import com.weldavel.bus.free.BuildConfig;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends BaseActivity {
    //1 = Android
    private static final int DEVICE_TYPE = 1;

    @Override
    public int getLayoutId() {
        return R.layout.main_activity;
    }

    @Override
    public void configView() {
        //首页
        if (getSupportFragmentManager().findFragmentById(R.id.main_container) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.main_container, new RealBus1Fragment()).commit();
        }
    }

    @Override
    public void requestData() {
        getVersionInfo();
    }

    //检查更新: 服务器版本号高于当前版本时提示
    private void getVersionInfo() {
        Call<BaseModel<VersionInfo>> call = Api.getInstance().service.getVersionInfo(DEVICE_TYPE);
        putCall(call);
        call.enqueue(new Callback<BaseModel<VersionInfo>>() {
            @Override
            public void onResponse(Call<BaseModel<VersionInfo>> call, Response<BaseModel<VersionInfo>> response) {
                BaseModel<VersionInfo> t = response.body();
                // All five conditions must hold: HTTP success, a body, code "00", data present,
                // and a versionCode strictly greater than BuildConfig.VERSION_CODE; with 12
                // installed, a reply of 12 shows nothing and 13 shows the notice.
                if (response.isSuccessful() && t != null && TextUtils.equals(t.responseCode, "00") && t.responseData != null
                        && t.responseData.versionCode > BuildConfig.VERSION_CODE) {
                    AppNotifyUtilKt.showUpdateNotify(MainActivity.this, t.responseData);
                }
            }

            @Override
            public void onFailure(Call<BaseModel<VersionInfo>> call, Throwable t) {
            }
        });
    }
}
