/*
 * Lets the user choose a place and returns it as a RegionInfo under the "search_address" extra
 * with RESULT_OK. The place can come from the current location, from a point picked in
 * MapChoicePointActivity, or from a suggestion chosen from the AMap input tips that are requested
 * as the user types. The current location is reverse-geocoded when the screen is set up, so that
 * it can be returned with a readable address. Every successful path calls setResult and then
 * finish, while the back button finishes without a result.
 */
package com.talnevo.bus.ui.transfer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.ServiceSettings;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.cr.framework.utils.ToastUtils;
import com.cr.framework.widget.recyclerview.MultiItemTypeAdapter;
import com.talnevo.bus.R;
import com.talnevo.bus.base.BaseActivity;
import com.talnevo.bus.map.MapChoicePointActivity;
import com.talnevo.bus.model.RegionInfo;
import com.talnevo.bus.ui.transfer.adapter.AddressAdapter;
import com.talnevo.bus.utils.StringUtils;
import com.talnevo.bus.utils.map.GDLocationUtil;

import java.util.List;

public class SearchAddressActivity extends BaseActivity implements Inputtips.InputtipsListener,
        GeocodeSearch.OnGeocodeSearchListener {

    @BindView(R.id.map_choice_point)
    TextView mapChoicePoint;
    @BindView(R.id.search_address)
    EditText searchAddress;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.back)
    ImageView back;

    @BindView(R.id.lin_map)
    LinearLayout linMap;

    @BindView(R.id.lin_location)
    LinearLayout linLocation;

    private AddressAdapter mAdapter;

    private Inputtips inputTips;
    private InputtipsQuery inputtipsQuery;

    @BindView(R.id.current_location)
    TextView currentLocation;

    private GeocodeSearch geocoderSearch;

    private RegionInfo mRegionInfo;

    private RegionInfo mCurrentLocation;

    @Override
    public int getLayoutId() {
        return R.layout.search_address_activity;
    }

    @Override
    public void configView() {

        // The AMap search SDK checks these privacy flags, so they are set before GeocodeSearch and
        // Inputtips are created.
        ServiceSettings.updatePrivacyShow(this, true, true);
        ServiceSettings.updatePrivacyAgree(this, true);

        //创建地理编码搜索
        try {
            // If construction throws, geocoderSearch stays null and the reverse-geocode request
            // below is skipped.
            geocoderSearch = new GeocodeSearch(this);
            geocoderSearch.setOnGeocodeSearchListener(this);
        } catch (AMapException e) {
        }

        // onRegeocodeSearched later writes the formatted address into this same object, and the
        // location button returns it.
        mRegionInfo = GDLocationUtil.getmCurrentRegionInfo();
        if (mRegionInfo != null) {//逆地理编码获取当前位置详情
            // The radius of 200 is in metres around the point, and GeocodeSearch.AMAP marks the
            // coordinates as being in AMap's system.
            RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(mRegionInfo.latitude, mRegionInfo.longitude), 200, GeocodeSearch.AMAP);
            if (geocoderSearch != null) {
                geocoderSearch.getFromLocationAsyn(query);
            }
        }


        //地图选址
        linMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onActivityResult does not check the request code, so any RESULT_OK reply is
                // forwarded.
                startActivityForResult(new Intent(mContext, MapChoicePointActivity.class), 0);
            }
        });

        //点击定位
        linLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If no location was available when the screen was set up, a toast is shown and
                // the screen stays open.
                if (mRegionInfo == null) {
                    ToastUtils.showToast(mContext, "定位失败！");
                    return;
                }
                // If reverse geocoding has not returned yet, the region is returned with the
                // fields it already had.
                setResult(Activity.RESULT_OK, new Intent().putExtra("search_address", mRegionInfo));
                finish();
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        searchAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text sends no query and leaves the current list unchanged.
                if (!TextUtils.isEmpty(s.toString())) {
                    // Tips are limited to this city because of setCityLimit(true) below.
                    String city = GDLocationUtil.getRegionInfo().areaName;

                    inputtipsQuery = new InputtipsQuery(s.toString(), city);
                    inputtipsQuery.setCityLimit(true);
                    // Each edit starts a new asynchronous request, and whichever result arrives
                    // last fills the list.
                    inputTips = new Inputtips(SearchAddressActivity.this, inputtipsQuery);
                    inputTips.setInputtipsListener(SearchAddressActivity.this);
                    inputTips.requestInputtipsAsyn();
                }
            }
        });
        configRecyclerView();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // The map picker's choice is passed through unchanged. A result other than RESULT_OK
            // leaves this screen open.
            setResult(Activity.RESULT_OK, new Intent().putExtra("search_address", data.getSerializableExtra("search_address")));
            finish();
        }
    }

    private void configRecyclerView() {
        mAdapter = new AddressAdapter(mContext);
        mRecyclerView.setAdapter(mAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(layoutManager);

        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The tip's name is used as both areaName and title.
                RegionInfo regionInfo = new RegionInfo();
                Tip tip = mAdapter.getDatas().get(position);
                regionInfo.areaName = tip.getName();
                regionInfo.title = tip.getName();
                // A tip without coordinates cannot be used as a route point, so only a toast is
                // shown and the screen stays open.
                if (tip.getPoint() != null) {
                    regionInfo.latitude = tip.getPoint().getLatitude();
                    regionInfo.longitude = tip.getPoint().getLongitude();

                    setResult(Activity.RESULT_OK, new Intent().putExtra("search_address", regionInfo));
                    finish();
                } else {
                    ToastUtils.showToast(mContext, "该地点信息有误,无法查询!");
                }

            }
        });
    }

    @Override
    public void onGetInputtips(List<Tip> tipList, int rCode) {
        // The result code is not checked, and whatever list arrives is handed to the adapter.
        mAdapter.refreshView(true, tipList);
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {

    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
        // Any code other than AMap's success code leaves the location text as it was.
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {

            // On success the formatted address replaces areaName and the title becomes a fixed
            // label. An empty address leaves both fields as they were.
            String formatAddress = regeocodeResult.getRegeocodeAddress().getFormatAddress();
            if (StringUtils.INSTANCE.isNotEmpty(formatAddress)) {
                mRegionInfo.areaName = formatAddress;
                mRegionInfo.title = "我的位置";
            }
        }
    }

    @Override
    public void requestData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields to views in this activity's layout.
        ButterKnife.bind(this);
    }
}
