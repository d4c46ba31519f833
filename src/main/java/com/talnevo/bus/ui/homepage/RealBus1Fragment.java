package com.talnevo.bus.ui.homepage;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.cr.framework.utils.CalendarUtils;
import com.cr.framework.utils.LogUtils;
import com.cr.framework.utils.MD5;
import com.cr.framework.utils.ToastUtils;
import com.cr.framework.utils.glide.GlideUtils;
import com.cr.framework.widget.RefreshLayout.MaterialRefreshLayout;
import com.cr.framework.widget.RefreshLayout.MaterialRefreshListener;
import com.cr.framework.widget.recyclerview.CommonAdapter;
import com.cr.framework.widget.recyclerview.base.ViewHolder;
import com.talnevo.bus.BusApplication;
import com.talnevo.bus.R;
import com.talnevo.bus.api.Api;
import com.talnevo.bus.base.BaseFragment;
import com.talnevo.bus.manager.UserManager;
import com.talnevo.bus.model.AdvertDetail;
import com.talnevo.bus.model.BaseModel;
import com.talnevo.bus.model.MessageClassifyBean;
import com.talnevo.bus.model.RegionInfo;
import com.talnevo.bus.model.StationNew;
import com.talnevo.bus.model.UnreadNotifyInfo;
import com.talnevo.bus.model.WeatherModel;
import com.talnevo.bus.ui.custom.fragment.CustomDialogFragment;
import com.talnevo.bus.utils.LaunchUtils;
import com.talnevo.bus.utils.SPUtils;
import com.talnevo.bus.utils.StringUtils;
import com.talnevo.bus.utils.Utils;
import com.talnevo.bus.utils.map.GDLocationUtil;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;
import com.squareup.picasso.Picasso;
import com.sunfusheng.marqueeview.MarqueeView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RealBus1Fragment extends BaseFragment {
    private static final String TAG = "RealBusFragment";

    private TestLoopAdapter mAdapter;
    private SiteListAdapter mSiteAdapter;
    private Badge notifyBadge;

    private Call<BaseModel<List<StationNew>>> getSitesCall;//实时公交列表
    private Call<BaseModel<List<AdvertDetail>>> advertCall;//广告列表

    Unbinder unbinder;
    @BindView(R.id.head_title)
    TextView headTitle;
    @BindView(R.id.head_left_text)
    TextView headLeftText;
    @BindView(R.id.head_right_text)
    ImageView headRight;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    MaterialRefreshLayout mRefreshLayout;
    @BindView(R.id.viewpager)
    RollPagerView viewpager;//轮播
    @BindView(R.id.layout_empty)
    LinearLayout emptyLayout;
    @BindView(R.id.top_tip)
    TextView topTip;
    @BindView(R.id.open_location)
    Button openLocation;
    @BindView(R.id.lin_search)
    LinearLayout linSearch;
    @BindView(R.id.lin_bottom)
    LinearLayout lin_bottom;
    @BindView(R.id.marqueeView)
    MarqueeView marqueeView;
    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.lin_main_temp)
    LinearLayout lin_main_temp;
    @BindView(R.id.img_day)
    ImageView imgDay;
    @BindView(R.id.tv_now)
    TextView tvNow;
    @BindView(R.id.tv_day_temp)
    TextView tvDayTemp;
    @BindView(R.id.tv_day_status)
    TextView tvDayStatus;
    @BindView(R.id.tv_day_intrudoce)
    TextView tvDayIntrudoce;
    @BindView(R.id.lin_bottom_main)
    LinearLayout lin_bottom_main;

    private List<AdvertDetail> adverts;
    private boolean isLocation = false;
    private boolean isChangeCity = true;
    private Animation transtoLeftAnim, transtoRightAnim;
    private boolean isShow = false;

    private UnreadNotifyInfo mUnReadNotifyInfo;

    /**
     * 消息列表变为已读，刷新未读消息数量
     */
    @Subscriber(tag = "notify_notice_readed_count")
    public void onChangeNoticeCount(int count) {
        // Before the first unread reply arrives there is nothing to adjust, so the event is
        // ignored.
        if (mUnReadNotifyInfo != null) {
            // Subtract before zeroing noticeCount, or the total would not drop. Example: count 7,
            // noticeCount 3 gives count 4, noticeCount 0. The event's own count argument is not
            // used.
            mUnReadNotifyInfo.count = mUnReadNotifyInfo.count - mUnReadNotifyInfo.noticeCount;
            notifyBadge.hide(true);
            mUnReadNotifyInfo.noticeCount = 0;
        }
    }

    @Subscriber(tag = "notify_interact_readed_count")
    public void onChangeInteractCount(int count) {
        if (mUnReadNotifyInfo != null) {
            // Same order as the notice handler. Example: count 4, interactCount 4 gives count 0,
            // interactCount 0.
            mUnReadNotifyInfo.count = mUnReadNotifyInfo.count - mUnReadNotifyInfo.interactCount;
            // the badge counts notices only: unread notices keep it shown
            notifyBadge.setBadgeNumber(mUnReadNotifyInfo.noticeCount);
            mUnReadNotifyInfo.interactCount = 0;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The region picker's result is saved before change_city is posted and before getData, so
        // listeners and the reload both read the new region.
        if (resultCode == Activity.RESULT_OK && requestCode == 1000) {
            // The result Intent is assumed to be present when RESULT_OK.
            isChangeCity = false;
            RegionInfo regionInfo = (RegionInfo) data.getSerializableExtra("region");
            GDLocationUtil.saveRegion(regionInfo);
            EventBus.getDefault().post(true, "change_city");
            getData();
        }
    }


    @Override
    public void configView() {
        showProgressDialog();
        // Caps the progress dialog at 8000 ms even if no request ends it first.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(8000);
                    dimissProgressDialog();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            }
        }).start();


        mAdapter = new TestLoopAdapter(viewpager);
        viewpager.setAdapter(mAdapter);

        // The fixed label is set only when a region is saved and no location fix has happened yet.
        if (GDLocationUtil.getRegionInfo() != null && !isLocation) {
            setLeftText("铜陵市");
        }

        if (UserManager.getInstance().isLogin()) {
            // getUnreadCount only enqueues. Its callback runs on the main thread after configView
            // returns, so notifyBadge is already assigned by then.
            getUnreadCount("");
        }
        notifyBadge = new QBadgeView(mContext)
                .bindTarget(headRight)
                .setBadgeBackgroundColor(Color.RED)
                .setBadgeTextColor(Color.WHITE);

        headRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserManager.getInstance().isLogin()) {
                    // mUnReadNotifyInfo is still null until the first unread reply arrives.
                    LaunchUtils.launchNotify(mContext, mUnReadNotifyInfo);
                } else {
                    LaunchUtils.launchLoginGoMain(mContext);
                }
            }
        });
        headLeftText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        linSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LaunchUtils.launchRealBusInfo(mContext);

            }
        });
        configRecyclerView();

        transtoLeftAnim = AnimationUtils.loadAnimation(getContext(),
                R.anim.transtoleft);
        transtoRightAnim = AnimationUtils.loadAnimation(getContext(),
                R.anim.transtoright);
        lin_bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isShow true means the panel is currently hidden. It is made visible before
                // sliding in so the animation can be seen.
                if (isShow) {//true底部会隐藏
                    lin_bottom_main.setVisibility(View.VISIBLE);
                    lin_bottom_main.startAnimation(transtoRightAnim);
                    transtoLeftAnim.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    isShow = false;
                } else {
                    lin_bottom_main.startAnimation(transtoLeftAnim);
                    transtoLeftAnim.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // GONE is applied only after the slide-out ends, so the panel stays
                            // visible while it animates.
                            lin_bottom_main.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    isShow = true;
                }

            }
        });
        List<String> info = new ArrayList<>();
        info.add("11111111111111");
        info.add("22222222222222");
        info.add("33333333333333");
        info.add("44444444444444");
        info.add("55555555555555");
        info.add("66666666666666");
        marqueeView.startWithList(info);
        //在代码里设置自己的动画
        marqueeView.startWithList(info, R.anim.anim_bottom_in, R.anim.anim_top_out);
        tvDay.setText(Utils.getDay());
        tvDate.setText(Utils.getDate());
    }

    /**
     * Only the first message is shown. An empty list or a code other than "00" hides the tip. A
     * network failure only toasts and leaves the tip as it was.
     */
    private void getTopTip() {
        Call<BaseModel<List<MessageClassifyBean>>> messageList = Api.getInstance().service.getMessageList("0a21c5ee-55f0-4e40-adce-bea39c347d24");
        messageList.enqueue(new Callback<BaseModel<List<MessageClassifyBean>>>() {
            @Override
            public void onResponse(Call<BaseModel<List<MessageClassifyBean>>> call, Response<BaseModel<List<MessageClassifyBean>>> response) {
                BaseModel<List<MessageClassifyBean>> t = response.body();
                if (response.isSuccessful() && t != null) {
                    if (TextUtils.equals(t.responseCode, "00")) {
                        List<MessageClassifyBean> data = t.responseData;
                        if (data.size() > 0) {
                            MessageClassifyBean message = data.get(0);
                            topTip.setVisibility(View.VISIBLE);
                            topTip.setSelected(true);
                            topTip.setText(message.getTitle());
                            topTip.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    LaunchUtils.launchMessageDetail(mContext, message);
                                }
                            });
                        } else {
                            topTip.setVisibility(View.GONE);
                        }
                    } else {
                        topTip.setVisibility(View.GONE);
                    }
                } else {
                    topTip.setVisibility(View.GONE);
                    ToastUtils.showToast(mContext, "公交公告请求失败");

                }
            }

            @Override
            public void onFailure(Call<BaseModel<List<MessageClassifyBean>>> call, Throwable t) {
                ToastUtils.showToast(mContext, "公交公告请求失败");

            }
        });
        putCall(messageList);
    }

    private void getWeatherData() {
        Log.d(TAG, "getWeatherData=---");
        // Needs a saved region, since its areaName is the query.
        Call<WeatherModel> weather = Api.getInstance().service.getWeather(GDLocationUtil.getRegionInfo().areaName);
        weather.enqueue(new Callback<WeatherModel>() {
            @Override
            public void onResponse(Call<WeatherModel> call, Response<WeatherModel> response) {
                Log.d(TAG, "getWeatherData成功=---" + response.toString());
                WeatherModel t = response.body();
                // Shows weather only for code "00" with data present; any other reply just toasts.
                if (t.getResponseCode() != null && t.getResponseCode().equals("00") && t.getResponseData() != null) {
                    weatherMenu(t);
                } else {
                    ToastUtils.showToast(mContext, "天气请求数据有误");

                }
            }

            @Override
            public void onFailure(Call<WeatherModel> call, Throwable t) {
                Log.d(TAG, "getWeatherData报错--" + t.toString());
                ToastUtils.showToast(mContext, "天气服务器请求失败");
            }
        });
        putCall(weather);

    }

    /**
     * Missing weather fields show as empty text. Example: wind "北风3级" and pm "45" give "北风3级
     * pm45"; with no wind the text is just "pm45".
     */
    private void weatherMenu(WeatherModel weatherModel) {
        String tempNum = "";
        tvNow.setText(weatherModel.getResponseData().getNowTemp() != null ? weatherModel.getResponseData().getNowTemp() : tempNum);
        tvDayTemp.setText(weatherModel.getResponseData().getTemp() != null ? weatherModel.getResponseData().getTemp() : tempNum);
        String wind = "";
        if (weatherModel.getResponseData().getWind() != null) {
            wind = weatherModel.getResponseData().getWind();
        }
        if (weatherModel.getResponseData().getPm() != null) {
            if (wind.equals("")) {
                wind = "pm" + weatherModel.getResponseData().getPm();
            } else {
                wind = wind + "  pm" + weatherModel.getResponseData().getPm();
            }
        }
        tvDayIntrudoce.setText(wind);
        tvDayStatus.setText(weatherModel.getResponseData().getWeatherStatus() != null ? weatherModel.getResponseData().getWeatherStatus() : "");
        if (weatherModel.getResponseData().getWeatherImage() != null) {
            Picasso.with(getContext()).load(weatherModel.getResponseData().getWeatherImage()).into(imgDay);
        }

        // The first match wins (晴, then 雨, then 雪), so "晴转雨" gets the sun background. Any other
        // status keeps the current background.
        if (tvDayStatus.getText().toString().contains("晴")) {
            lin_main_temp.setBackgroundResource(R.mipmap.temp_sun);
        } else if (tvDayStatus.getText().toString().contains("雨")) {
            lin_main_temp.setBackgroundResource(R.mipmap.temp_water);
        } else if (tvDayStatus.getText().toString().contains("雪")) {
            lin_main_temp.setBackgroundResource(R.mipmap.temp_snow);
        }

    }


    @Override
    public void onStart() {
        super.onStart();
        //开始轮播
        marqueeView.startFlipping();
    }


    @Override
    public void onStop() {
        super.onStop();
        //停止轮播
        marqueeView.stopFlipping();
    }


    private void configRecyclerView() {
        mSiteAdapter = new SiteListAdapter(mContext);
        mRecyclerView.setAdapter(mSiteAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRefreshLayout.setShowProgressBg(true);
        mRefreshLayout.setWaveShow(true);
        mRefreshLayout.setLoadMore(false);
        mRefreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {

                // Pull-to-refresh reloads the tip, adverts and sites; unread counts are reloaded
                // only when logged in.
                getTopTip();
                getAdverts();
                getData();
                if (UserManager.getInstance().isLogin()) {
                    getUnreadCount("");
                }
            }
        });

        openLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries the whole permission and location flow.
                getData();
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding needs the view inflated by the base class. onDestroyView unbinds it again.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public boolean isUseEventBus() {
        return true;
    }

    @Override
    public void requestData() {
        // Without location permission the site list is replaced by the empty layout with its
        // open-location button. Tip and adverts still load because they do not use coordinates.
        if (PermissionX.isGranted(mContext, Manifest.permission.ACCESS_FINE_LOCATION)) {
            getTopTip();
            getAdverts();
            getData();
            emptyLayout.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        } else {
            // getData is not called on this path, so the dialog from configView is dismissed here.
            dimissProgressDialog();

            getTopTip();
            getAdverts();

            emptyLayout.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        }
    }


    public void requestLocation() {
        if (!isLocation) {
            // Set before the asynchronous fix so repeated calls do not start parallel lookups.
            // failed() resets it, so the next call tries again.
            isLocation = true;

            GDLocationUtil.getCurrentLocation(false, new GDLocationUtil.MyLocationListener() {
                @Override
                public void result(RegionInfo regionInfo) {
                    Log.d(TAG, "requestLocation :result ");
                    isLocation = true;
                    requestSchedules();
                }

                @Override
                public void failed() {
                    Log.d(TAG, "requestLocation :failed ");
                    isLocation = false;
                    ToastUtils.showToast(mContext, "定位失败！请确认您的信号！");
                    if (mRefreshLayout != null) {
                        mRefreshLayout.onComplete();
                    }
                    dimissProgressDialog();
                }
            });
        } else {
            // Once located, later calls go straight to loading schedules.
            requestSchedules();
        }
    }

    public void getAdverts() {
        // Needs a saved region: its areaId selects the adverts.
        Log.d(TAG, "getData :" + GDLocationUtil.getRegionInfo().toString());
        advertCall = Api.getInstance().service.getAdverts(GDLocationUtil.getRegionInfo().areaId, 1);
        advertCall.enqueue(new Callback<BaseModel<List<AdvertDetail>>>() {
            @Override
            public void onResponse(Call<BaseModel<List<AdvertDetail>>> call, Response<BaseModel<List<AdvertDetail>>> response) {
                // An empty or missing list hides the banner. A failed call leaves it as it was.
                if (response.isSuccessful()) {
                    adverts = response.body().responseData;
                    if (adverts != null && adverts.size() > 0) {
                        viewpager.setVisibility(View.VISIBLE);
                        mAdapter.notifyDataSetChanged();
                    } else {
                        viewpager.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseModel<List<AdvertDetail>>> call, Throwable t) {
            }
        });
        putCall(advertCall, getSitesCall);
        getWeatherData();

        // The header always shows this fixed label after adverts are requested.
        setLeftText("铜陵市");
    }


    private void getData() {

        showProgressDialog();
        // Every result path either starts location or ends the refresh and dismisses the dialog
        // shown above.
        PermissionX.init(RealBus1Fragment.this).permissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                .onExplainRequestReason(new ExplainReasonCallback() {
                    @Override
                    public void onExplainReason(ExplainScope scope, List<String> deniedList) {
                        String message = "请允许以下权限，以正常使用首页附近站点，线路详情，换乘查询等功能。";
                        scope.showRequestReasonDialog(deniedList, message, "允许", "拒绝");
                    }
                })
                .onForwardToSettings(new ForwardToSettingsCallback() {
                    @Override
                    public void onForwardToSettings(ForwardScope scope, List<String> deniedList) {
                        String message = "请在设置中允许以下权限";
                        scope.showForwardToSettingsDialog(new CustomDialogFragment(message, deniedList));
                    }
                })
                .request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {
                        if (allGranted) {
                            emptyLayout.setVisibility(View.GONE);
                            mRecyclerView.setVisibility(View.VISIBLE);
                            requestLocation();
                        } else {
                            emptyLayout.setVisibility(View.VISIBLE);
                            mRecyclerView.setVisibility(View.GONE);
                            mRefreshLayout.onComplete();
                            dimissProgressDialog();
                        }
                    }
                });
    }


    public void requestSchedules() {
        // Nothing is requested while the app is in the background or this fragment is hidden.
        if (BusApplication.isBackground() || !visibleToUser) {
            return;
        }
        Log.d(TAG, "requestSchedules :" + GDLocationUtil.getRegionInfo().toString());
        // A saved region with latitude 0 has no coordinates. It is replaced by the located region
        // only when both have the same area name; otherwise the list is cleared and loading ends
        // here.
        if (GDLocationUtil.getRegionInfo().latitude == 0) {
            Log.d(TAG, "getmCurrentRegionInfo :" + GDLocationUtil.getmCurrentRegionInfo().toString());
            if (!GDLocationUtil.getRegionInfo().areaName.equals(GDLocationUtil.getmCurrentRegionInfo().areaName)) {
                mSiteAdapter.clear();
                mRefreshLayout.onComplete();
                dimissProgressDialog();
                return;
            }
            GDLocationUtil.saveRegion(GDLocationUtil.getmCurrentRegionInfo());
        }

        Log.d(TAG, "GDLocationUtil.getRegionInfo() :" + GDLocationUtil.getRegionInfo().toString());
        long millis = System.currentTimeMillis();
        String time = CalendarUtils.getInstance().calendarDateToStringFormatyyyyMMdd(millis);
        String md5 = MD5.getMD5(time + "cbuspkey");
        // The sign is the lower-case MD5 of the date string from
        // calendarDateToStringFormatyyyyMMdd joined with a fixed suffix, so it changes once per
        // day by the device clock.
        getSitesCall = Api.getInstance().service.getSchedulesByDegreeIncludDown(GDLocationUtil.getRegionInfo().latitude, GDLocationUtil.getRegionInfo().longitude, md5.toLowerCase());
        putCall(getSitesCall);
        getSitesCall.enqueue(new Callback<BaseModel<List<StationNew>>>() {
            @Override
            public void onResponse(Call<BaseModel<List<StationNew>>> call, Response<BaseModel<List<StationNew>>> response) {
                // ButterKnife's unbind nulls bound fields, so the layout can be null if the view
                // is gone before the reply arrives.
                if (mRefreshLayout != null) {
                    mRefreshLayout.onComplete();
                }
                dimissProgressDialog();
                BaseModel<List<StationNew>> t = response.body();
                if (response.isSuccessful() && t != null) {
                    List<StationNew> response_data = t.responseData;
                    if (TextUtils.equals(t.responseCode, "00")) {
                        if (response_data != null) {
                            // favourite lines first, then by line name
                            Collections.sort(response_data, new Comparator<StationNew>() {
                                @Override
                                public int compare(StationNew o1, StationNew o2) {
                                    // Favourite flag minus favourite flag: if o1 is starred and o2
                                    // is not, 0 - 1 = -1 and o1 sorts first. Line names then
                                    // compare as strings, so "10" sorts before "2". The key
                                    // lineName + udType must match the star key in
                                    // SiteListAdapter.convert.
                                    int result = (SPUtils.getBoolean(o2.getLineName() + o2.getUdType()) ? 1 : 0) - (SPUtils.getBoolean(o1.getLineName() + o1.getUdType()) ? 1 : 0);
                                    if (result == 0) {
                                        result = (o1.getLineName() == null ? "" : o1.getLineName()).compareTo(o2.getLineName() == null ? "" : o2.getLineName());
                                    }
                                    return result;
                                }
                            });
                        }
                        mSiteAdapter.refreshView(response_data);
                    } else if (TextUtils.equals(t.responseCode, "200")) {
                        mSiteAdapter.clear();
                        mSiteAdapter.refreshView(t.responseData);
                        ToastUtils.showToast(mContext, "未查询到数据");
                    } else {
                        // Any other code shows the server's message, falling back to a generic
                        // text.
                        if (StringUtils.INSTANCE.isNotEmpty(t.responseMessage)) {
                            ToastUtils.showToast(mContext, t.responseMessage);
                        } else {
                            ToastUtils.showToast(mContext, "未查询到数据");
                        }
                    }
                } else {
                    ToastUtils.showToast(mContext, "数据返回异常");
                }
            }

            @Override
            public void onFailure(Call<BaseModel<List<StationNew>>> call, Throwable t) {
                ToastUtils.showToast(mContext, "服务器请求错误");
                if (mRefreshLayout != null) {
                    mRefreshLayout.onComplete();
                }
                dimissProgressDialog();
            }
        });

    }


    public void setLeftText(String location) {
        if (!TextUtils.isEmpty(location)) {
            headLeftText.setText(location);
        }
    }


    @Subscriber(tag = "location_refresh")
    public void refreshLoaction(RegionInfo info) {
        Log.d(TAG, "RegionInfo refreshLoaction:" + info.toString());
        checkArea(info);
    }


    /**
     * Straight-line distance in metres from the given point to the default region.
     */
    public float getDistance(LatLng latlong) {
        LatLng startLatLng = new LatLng(latlong.latitude, latlong.longitude);
        LatLng endLatLng = new LatLng(GDLocationUtil.getDefaultRegion().latitude, GDLocationUtil.getDefaultRegion().longitude);
        float lineDistance = AMapUtils.calculateLineDistance(startLatLng, endLatLng);
        LogUtils.d("checkArea====distance===", lineDistance + " ");
        return lineDistance;
    }

    public void checkArea(RegionInfo currentRegion) {
        LogUtils.e("currentRegion===当前位置====", currentRegion.toString());
        // Marks location as known so requestLocation will not start another lookup. Schedules are
        // requested below even when the region is rejected.
        isLocation = true;
        if (currentRegion == null || currentRegion.areaName == null || currentRegion.areaName.equals("")) {
            LogUtils.d("currentRegion===有误====", currentRegion.toString());
        } else {
            float distance = getDistance(new LatLng(currentRegion.latitude, currentRegion.longitude));
            // only regions within 10 km of the default region are saved
            if (!(distance > 10000)) {
                GDLocationUtil.saveRegion(currentRegion);
            }
        }
        requestSchedules();

    }

    //接收是否登录切换的事件
    @Subscriber(tag = "login_refresh")
    private void getUnreadCount(String updateCode) {
        // Skips the request while hidden. Logged-out users send an empty key.
        if (!visibleToUser) {
            return;
        }
        String userKey = "";
        if (UserManager.getInstance().isLogin()) {
            userKey = UserManager.getInstance().getUser().token;
        }
        Call<BaseModel<UnreadNotifyInfo>> unreadNotify = Api.getInstance().service.getUnreadNotify(userKey);
        // Registered before enqueueing, like the other calls that pass through putCall.
        putCall(unreadNotify);
        unreadNotify.enqueue(new Callback<BaseModel<UnreadNotifyInfo>>() {
            @Override
            public void onResponse(Call<BaseModel<UnreadNotifyInfo>> call, Response<BaseModel<UnreadNotifyInfo>> response) {
                BaseModel<UnreadNotifyInfo> responseBean = response.body();
                if (response.isSuccessful() && responseBean != null && responseBean.responseData != null) {
                    mUnReadNotifyInfo = responseBean.responseData;
                    // The badge shows only the notice count; interact counts are kept but not
                    // displayed.
                    notifyBadge.setBadgeNumber(mUnReadNotifyInfo.noticeCount);
                }
            }

            @Override
            public void onFailure(Call<BaseModel<UnreadNotifyInfo>> call, Throwable t) {

            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // The tip is reloaded on both resume and visibility changes.
        getTopTip();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        getTopTip();
    }

    @Override
    public int getLayoutId() {
        return R.layout.real_time_bus_fragment;
    }

    public class SiteListAdapter extends CommonAdapter<StationNew> {

        public SiteListAdapter(Context context) {
            super(context);
        }

        @Override
        protected void convert(ViewHolder holder, final StationNew stationInfo, final int position) {
            // Same key as the sort in requestSchedules. Toggling it rebinds only this row; the
            // list order changes on the next reload.
            final String lineKey = stationInfo.getLineName() + stationInfo.getUdType();
            if (SPUtils.getBoolean(lineKey)) {
                holder.setImageResource(R.id.btn_love, R.mipmap.bottom_collect_sel);
            } else {
                holder.setImageResource(R.id.btn_love, R.mipmap.bottom_collect_nor);
            }
            holder.getView(R.id.btn_love).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    SPUtils.put(lineKey, !SPUtils.getBoolean(lineKey));
                    mSiteAdapter.notifyItemChanged(position);
                }
            });
            // Appends "路" unless already present: "12" becomes "12路", "K1路" stays as it is, and a
            // null name shows empty text.
            holder.setText(R.id.bus_name, stationInfo.getLineName() != null ? (stationInfo.getLineName().contains("路") ? stationInfo.getLineName() : stationInfo.getLineName() + "路") : "");
            holder.setText(R.id.to_name, "开往" + stationInfo.getTerminalStation());
            // -1 means no vehicle, 0 means arriving. Visibility is set in every branch because
            // rows are reused.
            if (stationInfo.getSiteCount() == -1) {
                holder.setVisible(R.id.site_count, false);
                holder.setText(R.id.label, "暂无车辆");
            } else if (stationInfo.getSiteCount() == 0) {
                holder.setVisible(R.id.site_count, true);
                holder.setText(R.id.site_count, "即将到站");
                holder.setText(R.id.label, "");
            } else {
                holder.setText(R.id.site_count, stationInfo.getSiteCount() + "");
                holder.setText(R.id.label, "站后到达");
                holder.setVisible(R.id.site_count, true);
            }

            holder.setText(R.id.station_name, "附近站点:" + stationInfo.getStationName());

            holder.setOnClickListener(R.id.layout, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LaunchUtils.launchRealBusInfo(mContext, stationInfo.getLineId(), stationInfo.getStationName(), stationInfo.getUdType());
                }
            });
        }


        @Override
        public int getLayoutId() {
            return R.layout.site_real_item;
        }
    }


    private class TestLoopAdapter extends LoopPagerAdapter {

        public TestLoopAdapter(RollPagerView viewPager) {
            super(viewPager);
        }

        @Override
        public View getView(ViewGroup container, final int position) {
            ImageView view = new ImageView(container.getContext());
            String imgurl = adverts.get(position).advertImg;
            imgurl = imgurl.replace("807", "800");
            Log.d(TAG, "Img:" + imgurl);
            GlideUtils.displayImage(mContext, view, imgurl, R.mipmap.advert_default);
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the web view only when the advert has a non-empty URL.
                    if (adverts.get(position).advertUrl != null && !adverts.get(position).advertUrl.equals("")) {
                        LaunchUtils.launchWebView(mContext, adverts.get(position).title, adverts.get(position).advertUrl);
                    }
                }
            });
            return view;
        }

        @Override
        public int getRealCount() {
            // With no adverts loaded the pager reports zero pages, so getView never reads a null
            // list.
            return adverts == null ? 0 : adverts.size();
        }
    }
}
