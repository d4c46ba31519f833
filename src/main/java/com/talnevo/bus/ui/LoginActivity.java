package com.talnevo.bus.ui;

import com.talnevo.bus.R;
import com.talnevo.bus.base.HeadActivity;

// TODO skeleton: its issue fills it in
public class LoginActivity extends HeadActivity {

    @Override
    public int getLayoutId() {
        return R.layout.login_activity;
    }

    @Override
    public void configView() {
    }

    @Override
    public void requestData() {
    }
}
