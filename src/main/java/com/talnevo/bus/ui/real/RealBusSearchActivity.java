package com.talnevo.bus.ui.real;

import com.talnevo.bus.R;
import com.talnevo.bus.base.HeadActivity;

// TODO skeleton: its issue fills it in
public class RealBusSearchActivity extends HeadActivity {

    @Override
    public int getLayoutId() {
        return R.layout.real_bus_search_activity;
    }

    @Override
    public void configView() {
    }

    @Override
    public void requestData() {
    }
}
