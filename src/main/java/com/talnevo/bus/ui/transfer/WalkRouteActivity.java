/*
 * Shows a walking route as a vertical list of step instructions. initData reads both points from
 * the intent, and requestData starts an asynchronous AMap walk search. onWalkRouteSearched then
 * appends one WalkView per step of the first returned path into walkDetail. The other listener
 * callbacks stay empty because only a walk query is issued.
 */
package com.talnevo.bus.ui.transfer;

import android.widget.LinearLayout;

import butterknife.BindView;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.ServiceSettings;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.amap.api.services.route.WalkStep;
import com.cr.framework.utils.ToastUtils;
import com.talnevo.bus.R;
import com.talnevo.bus.base.HeadActivity;
import com.talnevo.bus.ui.transfer.view.WalkView;

/** The walk between two points (extras start_point, end_point), step by step. */
public class WalkRouteActivity extends HeadActivity implements RouteSearch.OnRouteSearchListener {

    @BindView(R.id.walk_detail)
    LinearLayout walkDetail;
    private LatLonPoint startPoint;
    private LatLonPoint endPoint;

    @Override
    public int getLayoutId() {
        return R.layout.walk_route_activity;
    }

    @Override
    public void initData() {
        startPoint = getIntent().getParcelableExtra("start_point");
        endPoint = getIntent().getParcelableExtra("end_point");
    }

    @Override
    public void configView() {
        setTitle("步行路线");
    }

    @Override
    public void requestData() {
        // AMap's search classes throw until the privacy shown and agreed flags are set, so these
        // calls come before the RouteSearch is built.
        ServiceSettings.updatePrivacyShow(this, true, true);
        ServiceSettings.updatePrivacyAgree(this, true);
        try {
            RouteSearch routeSearch = new RouteSearch(this);
            routeSearch.setRouteSearchListener(this);
            // Returns at once; the result arrives later in onWalkRouteSearched.
            routeSearch.calculateWalkRouteAsyn(new RouteSearch.WalkRouteQuery(new RouteSearch.FromAndTo(startPoint, endPoint)));
        } catch (AMapException e) {
            ToastUtils.showToast(mContext, e.getErrorMessage());
        }
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult result, int code) {
        // 1000 is AMap's success code; any other code, or a result with no path, only toasts the
        // code and leaves the list empty.
        if (code != 1000 || result == null || result.getPaths() == null || result.getPaths().isEmpty()) {
            ToastUtils.showToast(mContext, "步行路线查询失败:" + code);
            return;
        }
        // Only the first path is shown, its steps appended in order.
        for (WalkStep step : result.getPaths().get(0).getSteps()) {
            walkDetail.addView(new WalkView(mContext, step));
        }
    }

    @Override
    public void onBusRouteSearched(BusRouteResult result, int code) {
    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int code) {
    }

    @Override
    public void onRideRouteSearched(RideRouteResult result, int code) {
    }
}
