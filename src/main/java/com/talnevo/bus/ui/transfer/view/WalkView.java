/*
 * Built from a single WalkStep: the constructor inflates walk_view into itself and sets the
 * instruction text once, and the two point fields are independent of the step.
 */
package com.talnevo.bus.ui.transfer.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.WalkStep;
import com.talnevo.bus.R;

/** One walking step: its instruction; keeps the walk's start and end points. */
public class WalkView extends LinearLayout {
    /**
     * Stay null unless the setters are called; the constructor does not touch them.
     */
    private LatLonPoint startPoint;
    private LatLonPoint endPoint;

    public WalkView(Context context, WalkStep walkStep) {
        super(context);
        // The layout's children are attached to this view, so the lookup below reads them from
        // here.
        inflate(context, R.layout.walk_view, this);
        ((TextView) findViewById(R.id.walk_instruction)).setText(walkStep.getInstruction());
    }

    public LatLonPoint getStartPoint() {
        return startPoint;
    }

    public void setStartPoint(LatLonPoint startPoint) {
        this.startPoint = startPoint;
    }

    public LatLonPoint getEndPoint() {
        return endPoint;
    }

    public void setEndPoint(LatLonPoint endPoint) {
        this.endPoint = endPoint;
    }
}
