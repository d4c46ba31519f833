/*
 * Reads lineId and udType from the Intent, asks Api.service.getRealInfo for that line and, on a
 * "00" reply, sets the title and direction text and hands the stations to StationAdapter. The
 * stationName extra is kept so each bound row can be compared with it.
 */
package com.talnevo.bus.ui.real;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cr.framework.utils.ToastUtils;
import com.cr.framework.widget.recyclerview.CommonAdapter;
import com.cr.framework.widget.recyclerview.base.ViewHolder;
import com.talnevo.bus.R;
import com.talnevo.bus.api.Api;
import com.talnevo.bus.base.HeadActivity;
import com.talnevo.bus.model.BaseModel;
import com.talnevo.bus.model.RealBusInfo;

import butterknife.BindView;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

//线路实时信息: 站点依次排列, 有车的站显示车辆数, 传入的站点标为当前站
public class RealBusInfoActivity extends HeadActivity {
    @BindView(R.id.tv_direction)
    TextView tvDirection;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private String stationName;
    private StationAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.real_bus_info_activity;
    }

    @Override
    public void configView() {
        // Kept as a field because the inner StationAdapter compares each row's name against it.
        stationName = getIntent().getStringExtra("stationName");
        mAdapter = new StationAdapter(mContext);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void requestData() {
        // udType defaults to 0 when the extra is absent.
        Call<BaseModel<RealBusInfo>> call = Api.getInstance().service.getRealInfo(getIntent().getStringExtra("lineId"), getIntent().getIntExtra("udType", 0));
        putCall(call);
        call.enqueue(new Callback<BaseModel<RealBusInfo>>() {
            @Override
            public void onResponse(Call<BaseModel<RealBusInfo>> call, Response<BaseModel<RealBusInfo>> response) {
                BaseModel<RealBusInfo> t = response.body();
                if (t == null) {
                    ToastUtils.showToast(mContext, "数据返回异常");
                } else if (TextUtils.equals(t.responseCode, "00")) {
                    // A name already containing 路 is kept as it is; otherwise 路 is appended, so 12
                    // becomes 12路 and 12路 stays unchanged.
                    setTitle(t.responseData.lineName.contains("路") ? t.responseData.lineName : t.responseData.lineName + "路");
                    tvDirection.setText("开往" + t.responseData.terminalStation);
                    mAdapter.refreshView(t.responseData.stations);
                } else {
                    ToastUtils.showToast(mContext, t.responseMessage);
                }
            }

            @Override
            public void onFailure(Call<BaseModel<RealBusInfo>> call, Throwable t) {
                ToastUtils.showToast(mContext, "服务器请求错误");
            }
        });
    }

    public class StationAdapter extends CommonAdapter<RealBusInfo.Station> {

        public StationAdapter(Context context) {
            super(context);
        }

        @Override
        protected void convert(ViewHolder holder, RealBusInfo.Station station, int position) {
            // position is zero-based, so the first row reads "1. " followed by its name.
            holder.setText(R.id.station_name, (position + 1) + ". " + station.stationName);
            holder.setText(R.id.bus_count, station.busCount + "辆车");
            // The count text is always set but shown only when busCount is above 0; 0 hides it and
            // 2 shows 2辆车.
            holder.setVisible(R.id.bus_count, station.busCount > 0);
            // TextUtils.equals compares content and treats two nulls as equal.
            holder.setVisible(R.id.station_mark, TextUtils.equals(station.stationName, stationName));
        }

        @Override
        public int getLayoutId() {
            return R.layout.real_bus_info_item;
        }
    }
}
