/*
 * Tests the line search screen and the line detail screen against the test server, loaded with
 * three lines. setUp replaces the server's lines with the fixture. The row helper waits for
 * adapter items, lets layout settle and returns a child view at an adapter position.
 */
package com.talnevo.bus.ui.real;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.talnevo.bus.R;
import com.talnevo.bus.TestServer;
import com.talnevo.bus.utils.LaunchUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class RealBusTest {

    @Before
    public void setUp() throws Exception {
        // Gson reads this relaxed syntax, with unquoted keys and single quotes. Line T1 has two
        // directions; udType 0 has two buses at index 0, and udType 1 has one bus at index 2. T2
        // has one direction, and T3 has one station and no buses.
        TestServer.restart().data.add("lines", new Gson().fromJson("["
                + "{lineId:'T1',lineName:'5',directions:["
                + "{udType:0,terminalStation:'丙站',buses:[0,0],stations:[{name:'甲站'},{name:'乙站'},{name:'丙站'}]},"
                + "{udType:1,terminalStation:'甲站',buses:[2],stations:[{name:'丙站'},{name:'乙站'},{name:'甲站'}]}]},"
                + "{lineId:'T2',lineName:'15',directions:[{udType:0,terminalStation:'戊站',buses:[],stations:[{name:'丁站'},{name:'戊站'}]}]},"
                + "{lineId:'T3',lineName:'8',directions:[{udType:0,terminalStation:'己站',buses:[],stations:[{name:'己站'}]}]}]", JsonArray.class));
    }

    private static View row(RecyclerView list, int position, int id) throws Exception {
        TestServer.waitFor(() -> list.getAdapter().getItemCount() > 0);
        // findViewHolderForAdapterPosition returns null for a position not yet laid out. The short
        // idle lets the list bind its rows before the lookup.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void searchListsMatchingLinesAndOpensInfo() throws Exception {
        RealBusSearchActivity search = Robolectric.buildActivity(RealBusSearchActivity.class).setup().get();
        RecyclerView list = search.findViewById(R.id.recycler_view);
        EditText keyword = search.findViewById(R.id.et_keyword);
        // A blank keyword lists nothing.
        keyword.setText(" ");
        search.findViewById(R.id.btn_search).performClick();
        // There is no state to wait on for an empty result, so the test sleeps and then idles
        // instead of calling waitFor.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, list.getAdapter().getItemCount());

        keyword.setText("5");
        search.findViewById(R.id.btn_search).performClick();
        // Keyword 5 matches line names 5 and 15 but not 8, and each direction is one row: T1's two
        // directions, then T2. That gives 3 items, with 15 at position 2.
        assertEquals("15路", text(row(list, 2, R.id.bus_name)));
        assertEquals(3, list.getAdapter().getItemCount());
        // Position 1 is T1's udType 1 direction, from the first station to the terminal.
        assertEquals("丙站 → 甲站", text(row(list, 1, R.id.from_to)));
        row(list, 1, R.id.layout).performClick();
        Intent info = shadowOf(search).getNextStartedActivity();
        assertEquals(RealBusInfoActivity.class.getName(), info.getComponent().getClassName());
        assertEquals("T1", info.getStringExtra("lineId"));
        // The click passes the row's lineId and direction to the info screen.
        assertEquals(1, info.getIntExtra("udType", 0));
    }

    /**
     * Goes through LaunchUtils, so the info screen gets the extras it is really launched with,
     * marking the middle station in direction 0.
     */
    private RealBusInfoActivity startInfo(String lineId) {
        RealBusSearchActivity from = Robolectric.buildActivity(RealBusSearchActivity.class).setup().get();
        LaunchUtils.launchRealBusInfo(from, lineId, "乙站", 0);
        return Robolectric.buildActivity(RealBusInfoActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    @Test
    public void infoShowsStationsBusesAndMarkedStation() throws Exception {
        RealBusInfoActivity info = startInfo("T1");
        RecyclerView list = info.findViewById(R.id.recycler_view);
        // Station names are numbered from 1 by position.
        assertEquals("3. 丙站", text(row(list, 2, R.id.station_name)));
        assertEquals("5路", text(info.findViewById(R.id.head_title)));
        assertEquals("开往丙站", text(info.findViewById(R.id.tv_direction)));
        // The two entries of 0 in buses mean two buses at the first station, so that row shows a
        // count of 2.
        assertEquals("2辆车", text(row(list, 0, R.id.bus_count)));
        // Only the first station has buses, and only the station passed to launch, the middle one,
        // shows the mark.
        int[] busShown = {View.VISIBLE, View.GONE, View.GONE}, markShown = {View.GONE, View.VISIBLE, View.GONE};
        for (int i = 0; i < 3; i++) {
            assertEquals(busShown[i], row(list, i, R.id.bus_count).getVisibility());
            assertEquals(markShown[i], row(list, i, R.id.station_mark).getVisibility());
        }
    }

    @Test
    public void unknownLineToastsServerMessage() throws Exception {
        // T9 is not in the fixture, so the server answers with its error message, which the screen
        // shows as a toast.
        startInfo("T9");
        TestServer.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("没有该线路信息", ShadowToast.getTextOfLatestToast());
    }
}
