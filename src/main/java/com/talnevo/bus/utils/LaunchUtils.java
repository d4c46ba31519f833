/*
 * Static helpers that each build an explicit Intent for one screen, put that screen's extras on it
 * and call startActivity on the given context. The extra keys are the contract with the opened
 * screen: WebViewActivity reads title and url, and WalkRouteActivity reads start_point and
 * end_point.
 */
package com.talnevo.bus.utils;

import android.content.Context;
import android.content.Intent;

import com.talnevo.bus.MainActivity;
import com.talnevo.bus.model.MessageClassifyBean;
import com.talnevo.bus.model.UnreadNotifyInfo;
import com.talnevo.bus.ui.LoginActivity;
import com.talnevo.bus.ui.message.MessageDetailActivity;
import com.talnevo.bus.ui.notify.NotifyActivity;
import com.talnevo.bus.ui.real.RealBusInfoActivity;
import com.talnevo.bus.ui.real.RealBusSearchActivity;
import com.talnevo.bus.ui.web.WebViewActivity;

public class LaunchUtils {

    public static void launchMain(Context context) {
        context.startActivity(new Intent(context, MainActivity.class));
    }

    //登录, 成功后回到首页
    public static void launchLoginGoMain(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    public static void launchNotify(Context context, UnreadNotifyInfo info) {
        // The info travels as an extra under unread_info, so its type must fit one of Intent's
        // putExtra overloads, such as Parcelable or Serializable.
        context.startActivity(new Intent(context, NotifyActivity.class).putExtra("unread_info", info));
    }

    //线路搜索
    public static void launchRealBusInfo(Context context) {
        // This overload opens RealBusSearchActivity, whose rows then reach the four-argument
        // overload below.
        context.startActivity(new Intent(context, RealBusSearchActivity.class));
    }

    //线路实时信息, stationName 为要标记的站点
    public static void launchRealBusInfo(Context context, String lineId, String stationName, int udType) {
        // RealBusSearchActivity's rows call this with their own lineId and udType.
        context.startActivity(new Intent(context, RealBusInfoActivity.class)
                .putExtra("lineId", lineId).putExtra("stationName", stationName).putExtra("udType", udType));
    }

    //消息详情
    public static void launchMessageDetail(Context context, MessageClassifyBean message) {
        context.startActivity(new Intent(context, MessageDetailActivity.class).putExtra("message", message));
    }

    //网页
    public static void launchWebView(Context context, String title, String url) {
        context.startActivity(new Intent(context, WebViewActivity.class).putExtra("title", title).putExtra("url", url));
    }

    //步行路线
    public static void launchWalkRoute(Context context, com.amap.api.services.core.LatLonPoint from,
                                       com.amap.api.services.core.LatLonPoint to) {
        // LatLonPoint values ride as Parcelable extras, which WalkRouteActivity reads back with
        // getParcelableExtra.
        context.startActivity(new Intent(context, com.talnevo.bus.ui.transfer.WalkRouteActivity.class)
                .putExtra("start_point", from).putExtra("end_point", to));
    }
}
