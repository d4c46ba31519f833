package com.talnevo.bus.ui.notify;

import com.talnevo.bus.R;
import com.talnevo.bus.base.HeadActivity;

// TODO skeleton: its issue fills it in
public class NotifyActivity extends HeadActivity {

    @Override
    public int getLayoutId() {
        return R.layout.notify_activity;
    }

    @Override
    public void configView() {
    }

    @Override
    public void requestData() {
    }
}
