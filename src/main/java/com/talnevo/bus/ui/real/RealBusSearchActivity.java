/*
 * Searches bus lines by keyword and lists the matches; tapping a row opens that line's real-time
 * screen. The search button reads the trimmed field text. search() sends it through the Retrofit
 * service, and the callback either hands the returned list to LineListAdapter or shows a toast.
 * Retrofit runs that callback on the main thread. The adapter shows each line's name and its start
 * and terminal stations, and builds the launch for the tapped row.
 */
package com.talnevo.bus.ui.real;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cr.framework.utils.ToastUtils;
import com.cr.framework.widget.recyclerview.CommonAdapter;
import com.cr.framework.widget.recyclerview.base.ViewHolder;
import com.talnevo.bus.R;
import com.talnevo.bus.api.Api;
import com.talnevo.bus.base.HeadActivity;
import com.talnevo.bus.model.BaseModel;
import com.talnevo.bus.model.BusSearchModel;
import com.talnevo.bus.utils.LaunchUtils;

import java.util.List;

import butterknife.BindView;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

//线路搜索
public class RealBusSearchActivity extends HeadActivity {
    @BindView(R.id.et_keyword)
    EditText etKeyword;
    @BindView(R.id.btn_search)
    Button btnSearch;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private LineListAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.real_bus_search_activity;
    }

    @Override
    public void configView() {
        setTitle("线路查询");
        mAdapter = new LineListAdapter(mContext);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed, so a keyword of only spaces becomes empty and search() stops before any
                // request.
                search(etKeyword.getText().toString().trim());
            }
        });
    }

    @Override
    public void requestData() {
    }

    private void search(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        Call<BaseModel<List<BusSearchModel>>> call = Api.getInstance().service.getRealList(keyword);
        putCall(call);
        call.enqueue(new Callback<BaseModel<List<BusSearchModel>>>() {
            @Override
            public void onResponse(Call<BaseModel<List<BusSearchModel>>> call, Response<BaseModel<List<BusSearchModel>>> response) {
                // Retrofit gives a null body for non-2xx replies, which lands in the first branch.
                BaseModel<List<BusSearchModel>> t = response.body();
                if (t == null) {
                    ToastUtils.showToast(mContext, "数据返回异常");
                } else if (TextUtils.equals(t.responseCode, "00")) {
                    // Reached only for response code "00"; any other code falls to the toast of
                    // the server's own message.
                    mAdapter.refreshView(t.responseData);
                } else {
                    ToastUtils.showToast(mContext, t.responseMessage);
                }
            }

            @Override
            public void onFailure(Call<BaseModel<List<BusSearchModel>>> call, Throwable t) {
                // Network errors and failed reply conversion end here, with one fixed toast.
                ToastUtils.showToast(mContext, "服务器请求错误");
            }
        });
    }

    public class LineListAdapter extends CommonAdapter<BusSearchModel> {

        public LineListAdapter(Context context) {
            super(context);
        }

        @Override
        protected void convert(ViewHolder holder, final BusSearchModel line, int position) {
            // Adds the 路 suffix unless the name already contains it, so "12" shows "12路" and "K1路"
            // stays as is.
            holder.setText(R.id.bus_name, line.lineName.contains("路") ? line.lineName : line.lineName + "路");
            holder.setText(R.id.from_to, line.startStation + " → " + line.terminalStation);
            holder.setOnClickListener(R.id.layout, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row's final line parameter lets the listener open the real-time screen
                    // with that row's lineId and udType.
                    LaunchUtils.launchRealBusInfo(mContext, line.lineId, "", line.udType);
                }
            });
        }

        @Override
        public int getLayoutId() {
            return R.layout.real_bus_search_item;
        }
    }
}
