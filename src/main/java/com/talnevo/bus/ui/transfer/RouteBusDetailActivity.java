/*
 * Shows the details of one public-transport route passed in the intent as a BusPath, together with
 * the start and end RegionInfo. configView first writes a summary of line names and a
 * transfer/distance line. It then walks the same steps again and appends, per step, a WalkView
 * when the step has a walking part and then a BusView when it has a bus line, so rows appear in
 * travel order. Tapping a walk row opens a walking route between that segment's origin and
 * destination.
 */
package com.talnevo.bus.ui.transfer;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusStep;
import com.amap.api.services.route.RouteBusLineItem;
import com.amap.api.services.route.WalkStep;
import com.talnevo.bus.R;
import com.talnevo.bus.base.HeadActivity;
import com.talnevo.bus.model.RegionInfo;
import com.talnevo.bus.ui.transfer.view.BusView;
import com.talnevo.bus.ui.transfer.view.WalkView;
import com.talnevo.bus.utils.LaunchUtils;

import java.util.List;

public class RouteBusDetailActivity extends HeadActivity {

    @BindView(R.id.route_detail)
    LinearLayout routeDetail;
    private BusPath busPath;
    @BindView(R.id.start_station_name)
    TextView startStationName;
    @BindView(R.id.end_station_name)
    TextView endStationName;
    @BindView(R.id.bus_info)
    TextView busInfo;
    @BindView(R.id.bus_detail)
    TextView busDetail;
    private RegionInfo startRegion;
    private RegionInfo endRegion;

    @Override
    public int getLayoutId() {
        return R.layout.route_bus_detail_activity;
    }

    @Override
    public void initData() {

        // Each of these is null when its extra is missing, and configView checks all three before
        // using them.
        busPath = getIntent().getParcelableExtra("bus_path");

        startRegion = (RegionInfo) getIntent().getSerializableExtra("start_address");
        endRegion = (RegionInfo) getIntent().getSerializableExtra("end_address");

    }

    @Override
    public void configView() {
        setTitle("线路详情");
        if (startRegion != null) {
            startStationName.setText(startRegion.title);
        }
        if (endRegion != null) {
            endStationName.setText(endRegion.title);
        }
        StringBuilder stringBuilder = new StringBuilder();
        if (busPath != null && busPath.getSteps() != null) {
            int lineCount = 0;
            for (int i = 0; i < busPath.getSteps().size(); i++) {
                BusStep busStep = busPath.getSteps().get(i);
                List<RouteBusLineItem> lineItemList = busStep.getBusLines();
                // Walk-only steps add nothing to the summary and are not counted in lineCount.
                if (lineItemList != null && lineItemList.size() > 0) {
                    lineCount++;
                    String busLineName = lineItemList.get(0).getBusLineName();
                    // Text from the last "(" onward is dropped, so "5路(A--B)" becomes "5路". A name
                    // with no "(" is kept whole.
                    int bracketIndex = busLineName.lastIndexOf("(");
                    if (bracketIndex >= 0) {
                        busLineName = busLineName.substring(0, bracketIndex);
                    }
                    // Names are joined as "A --> B --> C".
                    if (i != 0) {
                        stringBuilder.append(" --> ").append(busLineName);
                    } else {
                        stringBuilder.append(busLineName);
                    }
                }
            }

            busInfo.setText(stringBuilder.toString());
            // Transfers are the riding steps minus one (a last walk-only step is none). Distance is
            // metres over 1000 as a float, e.g. 12500 shows "约12.5公里".
            busDetail.setText("换乘" + (lineCount - 1) + "次,约" + busPath.getDistance() / 1000 + "公里");

            for (BusStep busStep : busPath.getSteps()) {//循环处理每一步
                if (busStep.getWalk() != null && busStep.getWalk().getSteps() != null) {
                    // Walking distances of all segments in this step are summed in metres. For
                    // example, 120 + 80 gives the text "步行200米到达…".
                    int walkingDistance = 0;
                    for (WalkStep segment : busStep.getWalk().getSteps()) {//累加步行距离
                        walkingDistance += segment.getDistance();
                        segment.getDuration();
                    }

                    // A new WalkStep is created here only to carry the instruction text that
                    // WalkView displays.
                    WalkStep walkStep = new WalkStep();
                    String endAddress = "";
                    // The walk leads to the boarding station of this step's first bus line. A walk
                    // with no bus after it, such as the final leg, leads to the end region's
                    // title, or to an empty name when there is none.
                    if (busStep.getBusLines() != null && busStep.getBusLines().size() > 0) {
                        endAddress = busStep.getBusLines().get(0).getDepartureBusStation().getBusStationName();
                    } else {
                        if (endRegion != null) {
                            endAddress = endRegion.title;
                        }
                    }
                    walkStep.setInstruction("步行" + walkingDistance + "米到达" + endAddress);
                    WalkView walkView = new WalkView(mContext, walkStep);
                    LatLonPoint startLatLonPoint = busStep.getWalk().getOrigin();
                    LatLonPoint endLatLonPoint = busStep.getWalk().getDestination();
                    // The points are stored on the view itself, so the click listener reads them
                    // back from the clicked view instead of from loop variables.
                    walkView.setStartPoint(startLatLonPoint);
                    walkView.setEndPoint(endLatLonPoint);
                    routeDetail.addView(walkView);
                    walkView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            WalkView walkView = (WalkView) v;
                            LatLonPoint startLatLonPoint = walkView.getStartPoint();
                            LatLonPoint endLatLonPoint = walkView.getEndPoint();

                            LaunchUtils.launchWalkRoute(mContext, startLatLonPoint, endLatLonPoint);
                        }
                    });
                }

                if (busStep.getBusLines() != null && busStep.getBusLines().size() > 0) {
                    // Only the first bus line of a step is shown, which matches the summary line.
                    BusView busView = new BusView(mContext, busStep.getBusLines().get(0));
                    routeDetail.addView(busView);
                }
            }
        }
    }

    @Override
    public void requestData() {

    }
}
