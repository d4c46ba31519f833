/*
 * Builds one transit-leg view in code. The constructor inflates bus_view into itself and fills
 * four text fields from a RouteBusLineItem, so the view is complete once constructed and has no
 * setters.
 */
package com.talnevo.bus.ui.transfer.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.services.route.RouteBusLineItem;
import com.talnevo.bus.R;

/** One riding step: the line, where to get on and off, the stops passed. */
public class BusView extends LinearLayout {

    public BusView(Context context, RouteBusLineItem lineItem) {
        super(context);
        setOrientation(VERTICAL);
        // Inflating with this as root attaches the layout's children here, which is why
        // findViewById below finds them.
        inflate(context, R.layout.bus_view, this);
        ((TextView) findViewById(R.id.bus_line_name)).setText(lineItem.getBusLineName());
        ((TextView) findViewById(R.id.bus_up_station)).setText("上车: " + lineItem.getDepartureBusStation().getBusStationName());
        ((TextView) findViewById(R.id.bus_down_station)).setText("下车: " + lineItem.getArrivalBusStation().getBusStationName());
        ((TextView) findViewById(R.id.bus_pass_num)).setText("途经" + lineItem.getPassStationNum() + "站");
    }
}
