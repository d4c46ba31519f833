/*
 * The user picks a point by moving the map. The camera starts at GDLocationUtil's region at zoom
 * 16; each time a camera move ends, the centre is stored and a reverse geocode starts, and its
 * reply's formatted address is kept. Confirm returns a RegionInfo with the latest centre and that
 * address, or a fixed title if none arrived, under the extra search_address. MapView's lifecycle
 * methods are forwarded from the activity's own.
 */
package com.talnevo.bus.map;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.ServiceSettings;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.talnevo.bus.R;
import com.talnevo.bus.base.HeadActivity;
import com.talnevo.bus.model.RegionInfo;
import com.talnevo.bus.utils.map.GDLocationUtil;

/** Map pick: the map's centre on confirm is returned as "search_address". */
public class MapChoicePointActivity extends HeadActivity implements AMap.OnCameraChangeListener,
        GeocodeSearch.OnGeocodeSearchListener {

    @BindView(R.id.map_view)
    MapView mapView;
    @BindView(R.id.map_confirm)
    TextView mapConfirm;
    private AMap aMap;
    private GeocodeSearch geocodeSearch;
    private String address;
    private LatLng center;

    @Override
    public int getLayoutId() {
        return R.layout.map_choice_point_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // MapView needs onCreate with the saved state before getMap is used; the forwards further
        // down keep it in step with the activity.
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        RegionInfo region = GDLocationUtil.getRegionInfo();
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(region.latitude, region.longitude), 16));
        aMap.setOnCameraChangeListener(this);
    }

    @Override
    public void configView() {
        setTitle("地图选点");
        // Privacy consent is recorded before GeocodeSearch is constructed; if construction throws,
        // geocodeSearch stays null and no reverse geocoding runs.
        ServiceSettings.updatePrivacyShow(this, true, true);
        ServiceSettings.updatePrivacyAgree(this, true);
        try {
            geocodeSearch = new GeocodeSearch(this);
            geocodeSearch.setOnGeocodeSearchListener(this);
        } catch (AMapException e) {
        }
        mapConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until the first camera move finishes, center is null, so the current camera
                // target is used instead.
                LatLng target = center != null ? center : aMap.getCameraPosition().target;
                RegionInfo regionInfo = new RegionInfo();
                regionInfo.latitude = target.latitude;
                regionInfo.longitude = target.longitude;
                // title and areaName both receive the address; a pick confirmed before any geocode
                // reply returns the fixed map-pick title in both.
                regionInfo.title = address != null ? address : "地图选点";
                regionInfo.areaName = regionInfo.title;
                setResult(Activity.RESULT_OK, new Intent().putExtra("search_address", regionInfo));
                finish();
            }
        });
    }

    @Override
    public void requestData() {
    }

    @Override
    public void onCameraChange(CameraPosition position) {
    }

    @Override
    public void onCameraChangeFinish(CameraPosition position) {
        // The old address is dropped on each move, so confirm uses the fixed title until a new
        // reply arrives.
        address = null;
        center = position.target;
        if (geocodeSearch != null) {
            LatLonPoint point = new LatLonPoint(position.target.latitude, position.target.longitude);
            // Radius 200 around the centre, in AMap coordinates; the reply comes back through
            // onRegeocodeSearched.
            geocodeSearch.getFromLocationAsyn(new RegeocodeQuery(point, 200, GeocodeSearch.AMAP));
        }
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int code) {
        // Only code 1000 stores an address; any other code leaves it null.
        if (code == 1000) {
            address = result.getRegeocodeAddress().getFormatAddress();
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult result, int code) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        mapView.onDestroy();
        super.onDestroy();
    }
}
