/*
 * Message centre with two tabs sharing one list. Opening the screen loads notices; tapping a tab
 * recolours both tabs and requests that type. On a "00" reply the list is refreshed and the unread
 * count for that type, taken from the unread_info extra, is posted under a type-specific tag.
 */
package com.talnevo.bus.ui.notify;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cr.framework.utils.ToastUtils;
import com.cr.framework.widget.recyclerview.CommonAdapter;
import com.cr.framework.widget.recyclerview.base.ViewHolder;
import com.talnevo.bus.R;
import com.talnevo.bus.api.Api;
import com.talnevo.bus.base.HeadActivity;
import com.talnevo.bus.model.BaseModel;
import com.talnevo.bus.model.NotifyInfo;
import com.talnevo.bus.model.UnreadNotifyInfo;
import com.talnevo.bus.utils.TimeUtils;

import java.util.List;

import org.simple.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotifyActivity extends HeadActivity {
    //消息类型: 通知, 互动
    public static final int TYPE_NOTICE = 1;
    public static final int TYPE_INTERACT = 2;

    @BindView(R.id.tv_notice)
    TextView tvNotice;
    @BindView(R.id.tv_interact)
    TextView tvInteract;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private UnreadNotifyInfo unreadInfo;
    private CommonAdapter<NotifyInfo> mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.notify_activity;
    }

    @Override
    public void configView() {
        setTitle("消息");
        // Null if the caller passed no extra; the posts below then send 0.
        unreadInfo = (UnreadNotifyInfo) getIntent().getSerializableExtra("unread_info");
        mAdapter = new CommonAdapter<NotifyInfo>(mContext) {
            @Override
            protected void convert(ViewHolder holder, NotifyInfo info, int position) {
                holder.setText(R.id.tv_title, info.title)
                        .setText(R.id.tv_content, info.content)
                        .setText(R.id.tv_time, TimeUtils.formatStandardDateString(info.time));
            }

            @Override
            public int getLayoutId() {
                return R.layout.notify_item;
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(mAdapter);
        tvNotice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getNotifyList(TYPE_NOTICE);
            }
        });
        tvInteract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getNotifyList(TYPE_INTERACT);
            }
        });
    }

    @Override
    public void requestData() {
        getNotifyList(TYPE_NOTICE);
    }

    private void getNotifyList(final int type) {
        // The colours change before the request, so the tab is highlighted even if loading fails;
        // TYPE_INTERACT gives a grey notice tab and a blue interact tab.
        tvNotice.setTextColor(type == TYPE_NOTICE ? Color.BLUE : Color.GRAY);
        tvInteract.setTextColor(type == TYPE_INTERACT ? Color.BLUE : Color.GRAY);
        // The type plus the fixed values 1 and 50 are sent; no other request is made, so repeated
        // taps ask for the same batch again.
        Call<BaseModel<List<NotifyInfo>>> call = Api.getInstance().service.getNotifyList(type, 1, 50);
        putCall(call);
        call.enqueue(new Callback<BaseModel<List<NotifyInfo>>>() {
            @Override
            public void onResponse(Call<BaseModel<List<NotifyInfo>>> call, Response<BaseModel<List<NotifyInfo>>> response) {
                BaseModel<List<NotifyInfo>> baseModel = response.body();
                // A null body or any code other than "00" shows a toast and leaves the current
                // list unchanged; tapping interact after notices then keeps showing notices under
                // a blue interact tab.
                if (baseModel == null || !"00".equals(baseModel.responseCode)) {
                    ToastUtils.showToast(mContext, baseModel == null ? "加载失败" : baseModel.responseMessage);
                    return;
                }
                mAdapter.refreshView(baseModel.responseData);
                //已读, 通知首页刷新未读数量
                if (type == TYPE_NOTICE) {
                    // The whole unread count for the type is posted every time its list loads, so
                    // loading notices twice posts noticeCount twice.
                    EventBus.getDefault().post(unreadInfo == null ? 0 : unreadInfo.noticeCount, "notify_notice_readed_count");
                } else {
                    EventBus.getDefault().post(unreadInfo == null ? 0 : unreadInfo.interactCount, "notify_interact_readed_count");
                }
            }

            @Override
            public void onFailure(Call<BaseModel<List<NotifyInfo>>> call, Throwable t) {
                ToastUtils.showToast(mContext, t.getMessage());
            }
        });
    }
}
