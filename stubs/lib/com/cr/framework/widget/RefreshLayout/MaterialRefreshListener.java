/* Stand-in for the unserved com.cr.framework library (see README): told when the list is pulled down. */
package com.cr.framework.widget.RefreshLayout;

public interface MaterialRefreshListener {
    void onRefresh(MaterialRefreshLayout materialRefreshLayout);
}
