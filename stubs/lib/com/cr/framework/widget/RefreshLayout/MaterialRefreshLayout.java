/* Stand-in for the unserved com.cr.framework library (see README): pull to refresh, handed on to SwipeRefreshLayout. */
package com.cr.framework.widget.RefreshLayout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class MaterialRefreshLayout extends SwipeRefreshLayout {

    public MaterialRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaterialRefreshListener(final MaterialRefreshListener listener) {
        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                listener.onRefresh(MaterialRefreshLayout.this);
            }
        });
    }

    public void setShowProgressBg(boolean show) {
        setProgressBackgroundColorSchemeColor(show ? Color.WHITE : Color.TRANSPARENT);
    }

    // SwipeRefreshLayout has no wave and no load-more: nothing to switch
    public void setWaveShow(boolean show) {
    }

    public void setLoadMore(boolean loadMore) {
    }

    public void onComplete() {
        setRefreshing(false);
    }
}
