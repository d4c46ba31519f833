/*
 * Login screen: checks that a phone number and password were typed, then sends them through
 * Api.service.login. On a "00" reply it stores the returned user, posts a login_refresh event,
 * opens the main screen and closes itself. Any other outcome shows a toast carrying the server
 * message, a fixed failure text or the network error.
 */
package com.talnevo.bus.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.cr.framework.utils.ToastUtils;
import com.talnevo.bus.R;
import com.talnevo.bus.api.Api;
import com.talnevo.bus.base.HeadActivity;
import com.talnevo.bus.manager.UserManager;
import com.talnevo.bus.model.BaseModel;
import com.talnevo.bus.model.UserInfo;
import com.talnevo.bus.utils.LaunchUtils;

import org.simple.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends HeadActivity {
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.btn_login)
    View btnLogin;

    @Override
    public int getLayoutId() {
        return R.layout.login_activity;
    }

    @Override
    public void configView() {
        setTitle("登录");
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
    }

    @Override
    public void requestData() {
    }

    private void login() {
        // Only the phone is trimmed; the password is sent exactly as typed, spaces included.
        String phone = etPhone.getText().toString().trim();
        String password = etPassword.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast(mContext, "请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showToast(mContext, "请输入密码");
            return;
        }
        Call<BaseModel<UserInfo>> call = Api.getInstance().service.login(phone, password);
        putCall(call);
        call.enqueue(new Callback<BaseModel<UserInfo>>() {
            @Override
            public void onResponse(Call<BaseModel<UserInfo>> call, Response<BaseModel<UserInfo>> response) {
                BaseModel<UserInfo> baseModel = response.body();
                // A null body, as Retrofit gives for a non-2xx HTTP reply, lands here.
                if (baseModel == null) {
                    ToastUtils.showToast(mContext, "登录失败");
                } else if ("00".equals(baseModel.responseCode)) {
                    // The user is saved before the event is posted: Api reads the token from
                    // UserManager on each request, so calls made by login_refresh subscribers
                    // already carry the new token.
                    UserManager.getInstance().saveUser(baseModel.responseData);
                    // Posted with tag login_refresh; subscribers registered under that tag receive
                    // the string login.
                    EventBus.getDefault().post("login", "login_refresh");
                    LaunchUtils.launchMain(mContext);
                    finish();
                } else {
                    ToastUtils.showToast(mContext, baseModel.responseMessage);
                }
            }

            @Override
            public void onFailure(Call<BaseModel<UserInfo>> call, Throwable t) {
                ToastUtils.showToast(mContext, t.getMessage());
            }
        });
    }
}
