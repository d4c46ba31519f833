/*
 * Adds no members, so all behavior comes from the inherited WeChat callback base class.
 */
package com.weldavel.bus.free.wxapi;

import io.dcloud.feature.payment.weixin.AbsWXCallbackActivity;

public class WXEntryActivity extends AbsWXCallbackActivity {

}
