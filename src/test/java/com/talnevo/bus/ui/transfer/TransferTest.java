/*
 * Tests the transfer screens: the bus route detail, the walking route, address search and picking
 * a point on the map. Routes and answers are built by hand from map SDK model objects and handed
 * to the screens, or fed straight into their callbacks, so no real route search has to succeed.
 * setUp clears GDLocationUtil's stored current fix, so each test starts with no location unless it
 * sets one. Chosen places come back as a RegionInfo in the search_address extra of the result
 * intent.
 */
package com.talnevo.bus.ui.transfer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.*;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.busline.BusStationItem;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.*;
import com.amap.api.services.help.*;
import com.amap.api.services.route.*;
import com.talnevo.bus.R;
import com.talnevo.bus.TestServer;
import com.talnevo.bus.map.MapChoicePointActivity;
import com.talnevo.bus.model.RegionInfo;
import com.talnevo.bus.utils.map.GDLocationUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class TransferTest {

    /**
     * HOME and STOP are used as the ends of walk legs, so tests can check which end a tap passes
     * on.
     */
    private static final LatLonPoint HOME = new LatLonPoint(30.93, 117.80), STOP = new LatLonPoint(30.94, 117.81);

    @Before
    public void setUp() {
        // Without this reset, a fix set by one test would carry over into the next through the
        // static field.
        ReflectionHelpers.setStaticField(GDLocationUtil.class, "mCurrentRegionInfo", null);
    }

    /**
     * A null line gives a walk-only step. Otherwise the step rides one bus from up to down,
     * passing 4 stations.
     */
    private static BusStep step(RouteBusWalkItem walk, String line, String up, String down) {
        BusStep step = new BusStep();
        step.setWalk(walk);
        if (line != null) {
            RouteBusLineItem item = new RouteBusLineItem();
            item.setBusLineName(line);
            item.setDepartureBusStation(new BusStationItem());
            item.getDepartureBusStation().setBusStationName(up);
            item.setArrivalBusStation(new BusStationItem());
            item.getArrivalBusStation().setBusStationName(down);
            item.setPassStationNum(4);
            step.setBusLines(Arrays.asList(item));
        }
        return step;
    }

    /**
     * Each distance becomes one walk step whose instruction includes the whole metres.
     */
    private static RouteBusWalkItem walk(LatLonPoint from, LatLonPoint to, float... metres) {
        RouteBusWalkItem walk = new RouteBusWalkItem();
        walk.setOrigin(from);
        walk.setDestination(to);
        walk.setSteps(new ArrayList<>());
        for (float m : metres) {
            WalkStep step = new WalkStep();
            step.setDistance(m);
            step.setInstruction("向东步行" + (int) m + "米");
            walk.getSteps().add(step);
        }
        return walk;
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static RegionInfo result(Activity a) {
        // Reads the RegionInfo a screen returned under search_address in its result intent.
        return (RegionInfo) shadowOf(a).getResultIntent().getSerializableExtra("search_address");
    }

    private static RegeocodeResult answer(String formatAddress) {
        RegeocodeAddress address = new RegeocodeAddress();
        address.setFormatAddress(formatAddress);
        // The query is left null, since the screens read only the address.
        return new RegeocodeResult(null, address);
    }

    @Test
    public void routeDetailShowsPathAndWalkStepOpensWalkRoute() {
        BusPath path = new BusPath();
        path.setDistance(12500);
        path.setSteps(Arrays.asList(step(walk(HOME, STOP, 120, 80), "12路(火车站--市政府)", "火车站", "人民广场"),
                step(null, "K3路", "人民广场", "长江路"), step(walk(STOP, HOME, 30), null, null, null)));
        RegionInfo end = new RegionInfo();
        end.title = "公司";
        Intent intent = new Intent().putExtra("bus_path", path).putExtra("end_address", end);
        RouteBusDetailActivity detail = Robolectric.buildActivity(RouteBusDetailActivity.class, intent).setup().get();
        View root = detail.findViewById(android.R.id.content);

        assertEquals("12路 --> K3路", text(root, R.id.bus_info));
        // Two bus legs mean one transfer, and 12500 metres shows as 12.5 km.
        assertEquals("换乘1次,约12.5公里", text(root, R.id.bus_detail));
        LinearLayout steps = detail.findViewById(R.id.route_detail);
        // The first step gives a walk row and a bus row, the second a bus row and the third a walk
        // row, 4 in all.
        assertEquals(4, steps.getChildCount());
        // The walk of 120 and 80 metres is summed to 200 and ends at the first bus's boarding
        // station.
        assertEquals("步行200米到达火车站", text(steps.getChildAt(0), R.id.walk_instruction));
        // The second bus row shows the pass count of 4 set in step.
        assertEquals("途经4站", text(steps.getChildAt(2), R.id.bus_pass_num));
        // The final walk leads to the destination's title.
        assertEquals("步行30米到达公司", text(steps.getChildAt(3), R.id.walk_instruction));

        // Tapping a walk row opens the walking route between that leg's origin and destination,
        // here STOP to HOME.
        steps.getChildAt(3).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(WalkRouteActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(STOP, next.getParcelableExtra("start_point"));
        assertEquals(HOME, next.getParcelableExtra("end_point"));
    }

    @Test
    public void walkRouteToastsErrorCodeAndListsAnswer() throws Exception {
        Intent intent = new Intent().putExtra("start_point", HOME).putExtra("end_point", STOP);
        WalkRouteActivity walkRoute = Robolectric.buildActivity(WalkRouteActivity.class, intent).setup().get();
        TestServer.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // The real walking search cannot succeed in the test, so the screen toasts its failure
        // with the code.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("步行路线查询失败:18"));

        WalkPath path = new WalkPath();
        path.setSteps(walk(null, null, 50, 150).getSteps());
        WalkRouteResult result = new WalkRouteResult();
        result.setPaths(Arrays.asList(path));
        // Feeding a result with code 1000 shows its steps, one row per walk step.
        walkRoute.onWalkRouteSearched(result, 1000);
        LinearLayout steps = walkRoute.findViewById(R.id.walk_detail);
        assertEquals(2, steps.getChildCount());
        assertEquals("向东步行150米", text(steps.getChildAt(1), R.id.walk_instruction));
    }

    @Test
    public void typedTextAsksTipsInRegionCityAndTapReturnsAddress() throws Exception {
        RegionInfo region = new RegionInfo();
        region.areaName = "芜湖市";
        // The stored region's city is what the search sends with typed text.
        GDLocationUtil.saveRegion(region);
        SearchAddressActivity search = Robolectric.buildActivity(SearchAddressActivity.class).setup().get();
        Tip good = new Tip(), bad = new Tip();
        good.setName("芜湖站");
        good.setAddress("站前路");
        good.setPostion(new LatLonPoint(31.33, 118.37));
        bad.setName("火车站(公交站)");
        // Fills the list first, so the later check shows the SDK's reply replacing it.
        search.onGetInputtips(Arrays.asList(bad), 1000);
        RecyclerView list = search.findViewById(R.id.recycler_view);
        ((EditText) search.findViewById(R.id.search_address)).setText("火车站");
        // The query is a private field, read by reflection to check its city.
        InputtipsQuery query = ReflectionHelpers.getField(search, "inputtipsQuery");
        assertEquals("芜湖市", query.getCity());
        // the SDK's own reply (an error code here, no network) replaces the earlier list
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 0);

        search.onGetInputtips(Arrays.asList(good, bad), 1000);
        ShadowLooper.idleMainLooper();
        // Both tips are listed, even the one with no position.
        assertEquals(2, list.getChildCount());
        assertEquals("站前路", text(list.getChildAt(0), R.id.address_detail));

        list.getChildAt(1).performClick();
        // The tip without a position cannot be used. The screen toasts and stays open.
        assertEquals("该地点信息有误,无法查询!", ShadowToast.getTextOfLatestToast());
        assertFalse(search.isFinishing());
        list.getChildAt(0).performClick();
        // The good tip returns its coordinates, and the screen finishes.
        assertEquals(118.37, result(search).longitude, 1e-9);
        assertTrue(search.isFinishing());
    }

    @Test
    public void currentLocationNeedsFixAndTakesGeocodedAddress() {
        SearchAddressActivity noFix = Robolectric.buildActivity(SearchAddressActivity.class).setup().get();
        noFix.findViewById(R.id.lin_location).performClick();
        // With no current fix, the current-location choice only toasts.
        assertEquals("定位失败！", ShadowToast.getTextOfLatestToast());
        assertFalse(noFix.isFinishing());

        RegionInfo fix = new RegionInfo();
        fix.latitude = 30.94;
        fix.longitude = 117.81;
        // Sets the fix before creating the screen.
        ReflectionHelpers.setStaticField(GDLocationUtil.class, "mCurrentRegionInfo", fix);
        SearchAddressActivity search = Robolectric.buildActivity(SearchAddressActivity.class).setup().get();
        // The reverse-geocoded answer becomes the returned address.
        search.onRegeocodeSearched(answer("安徽省铜陵市铜官区长江路"), 1000);
        search.findViewById(R.id.lin_location).performClick();
        // The current location comes back titled 我的位置, with the geocoded text as areaName.
        assertEquals("我的位置", result(search).title);
        assertEquals("安徽省铜陵市铜官区长江路", result(search).areaName);
    }

    @Test
    public void mapPickReturnsCentreAndSearchForwardsIt() {
        SearchAddressActivity search = Robolectric.buildActivity(SearchAddressActivity.class).setup().get();
        search.findViewById(R.id.lin_map).performClick();
        Intent open = shadowOf(search).getNextStartedActivity();
        assertEquals(MapChoicePointActivity.class.getName(), open.getComponent().getClassName());

        MapChoicePointActivity map = Robolectric.buildActivity(MapChoicePointActivity.class, open).setup().get();
        // The camera's final position becomes the chosen centre.
        map.onCameraChangeFinish(CameraPosition.fromLatLngZoom(new LatLng(30.95, 117.79), 16));
        // The reverse-geocoded address becomes the choice's title.
        map.onRegeocodeSearched(answer("铜陵市铜官区义安大道"), 1000);
        map.findViewById(R.id.map_confirm).performClick();
        RegionInfo centre = result(map);
        assertEquals("铜陵市铜官区义安大道", centre.title);
        assertEquals(30.95, centre.latitude, 1e-9);

        // Hands the map screen's result back to the search screen, which forwards the same place
        // as its own result.
        shadowOf(search).receiveResult(open, Activity.RESULT_OK, shadowOf(map).getResultIntent());
        assertEquals(centre.title, result(search).title);
    }
}
