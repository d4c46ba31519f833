/*
 * Both functions inflate notify_layout, fill its title, scrollable content and button texts, and
 * add it on top of the activity's content view at full size. The overlay stays until a button
 * removes it, exits the process or finishes the activity. The update notice builds its text from a
 * VersionInfo. The privacy popup shows a string resource and stores consent through SPUtils before
 * launching the main screen.
 */
package com.talnevo.bus.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.text.method.ScrollingMovementMethod
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.talnevo.bus.R
import com.talnevo.bus.model.VersionInfo
import kotlin.system.exitProcess

@SuppressLint("InflateParams", "SetTextI18n")
fun showUpdateNotify(activity: Activity, version: VersionInfo) {
    val rootView = activity.findViewById<ViewGroup>(android.R.id.content)
    // The view is inflated with no parent, so the layout root's own size params are not applied;
    // the addView call at the end sets MATCH_PARENT instead.
    val view = LayoutInflater.from(activity).inflate(R.layout.notify_layout, null) as FrameLayout
    val title = view.findViewById<TextView>(R.id.tv_title)
    val content = view.findViewById<TextView>(R.id.tv_content)
    val ok = view.findViewById<TextView>(R.id.tv_ok)
    Log.d(
        "AppNotifyUtils",
        "${version.versionName},${version.updateUrl},${version.versionCode},${version.updateContent}"
    )
    title.text = "更新通知"
    val buffer = StringBuffer()
    buffer.append("新版本: ${version.versionName}\n")
    // An empty update description is replaced with a fixed word, so the description section is
    // never blank.
    val updateContent = if (version.updateContent.isEmpty()) {
        "无"
    } else {
        version.updateContent
    }
    // The time line is added only when a release time is present, giving the order: version,
    // optional time, then description.
    if (version.releaseTime.isNotEmpty()) {
        buffer.append("更新时间: ${TimeUtils.formatStandardDateString(version.releaseTime)}\n")
    }
    buffer.append("更新说明:\n${updateContent}")
    content.text = buffer.toString()
    // This lets long content scroll inside the TextView.
    content.movementMethod = ScrollingMovementMethod.getInstance()

    ok.text = if (version.isForce) {
        "退出去应用市场更新"
    } else {
        "知道了"
    }
    ok.setOnClickListener {
        // A forced update offers no way to dismiss the overlay; clicking ends the whole process.
        if (version.isForce) {
            exitProcess(0)
        } else {
            // In the non-forced case the click removes only the overlay, and the activity keeps
            // running.
            rootView.removeView(view)
        }
    }
    rootView.addView(view, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
}

@SuppressLint("InflateParams")
fun showPrivacyPop(activity: Activity) {
    val rootView = activity.findViewById<ViewGroup>(android.R.id.content)
    val view = LayoutInflater.from(activity).inflate(R.layout.notify_layout, null) as FrameLayout
    val title = view.findViewById<TextView>(R.id.tv_title)
    val content = view.findViewById<TextView>(R.id.tv_content)
    val ok = view.findViewById<TextView>(R.id.tv_ok)
    // Only this popup makes the cancel button visible; the update notice leaves it as the layout
    // defines it.
    val cancel = view.findViewById<TextView>(R.id.tv_cancel)
    title.text = "用户协议与隐私政策"
    content.text = activity.getString(R.string.privacy_content)
    content.movementMethod = ScrollingMovementMethod.getInstance()
    ok.text = "同意"
    ok.setOnClickListener {
        // Agreeing is remembered, so later starts go straight to the main screen.
        SPUtils.put("is_first", false)
        LaunchUtils.launchMain(activity)
        // Finishing after the launch closes this activity once the main screen has been started.
        activity.finish()
    }
    cancel.text = "不同意"
    cancel.visibility = View.VISIBLE
    cancel.setOnClickListener {
        // Declining finishes the activity without storing anything, so is_first keeps its stored
        // value.
        activity.finish()
    }
    rootView.addView(view, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
}
