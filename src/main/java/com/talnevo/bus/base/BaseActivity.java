/*
 * Abstract base for activities that runs one fixed setup order in onCreate: optional grayscale
 * rendering, the layout from getLayoutId, optional EventBus registration, ButterKnife binding,
 * then the subclass hooks initData, configView and requestData. One progress dialog is held in a
 * field and shown or dismissed through helper methods. Retrofit calls passed to putCall are kept
 * in a list, and in onDestroy each one not yet cancelled is cancelled, after EventBus
 * unregistration and dialog dismissal.
 */
package com.talnevo.bus.base;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.talnevo.bus.utils.SPUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

import retrofit2.Call;

public abstract class BaseActivity extends AppCompatActivity {
    public Context mContext;
    public WeakReference weakReference;
    //管理Call
    private List<Call> calls = new ArrayList<>();
    /**
     * Preference key read by showBlackWhite; a stored true makes the whole window draw in
     * grayscale, and a missing key counts as false.
     */
    public static final String SHOW_BLACK_WHITE = "showBlackWhite";

    private MaterialDialog materialDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied to the decor view, so the filter covers whatever layout setContentView adds
        // next.
        showBlackWhite();
        setContentView(getLayoutId());
        mContext = this;
        if (isUseEventBus()) {
            EventBus.getDefault().register(this);
        }
        weakReference = new WeakReference(this);
        // Needs the layout already set, since ButterKnife looks views up in it; the three hooks
        // after it can then use bound fields.
        ButterKnife.bind(this);
        initData();
        configView();
        requestData();
    }

    /**
     * Subclasses return true to be registered here and unregistered in onDestroy; both steps call
     * this method, so it should return the same value each time.
     */
    protected boolean isUseEventBus() {
        return false;
    }

    // 页面数据初始化方法
    public void initData() {
    }

    //显示黑白UI
    public void showBlackWhite() {
        boolean flag = SPUtils.getBoolean(SHOW_BLACK_WHITE, false);
        if (flag) {
            Paint paint = new Paint();
            ColorMatrix cm = new ColorMatrix();
            // Saturation 0 maps every color to its gray value.
            cm.setSaturation(0);
            paint.setColorFilter(new ColorMatrixColorFilter(cm));
            // A hardware layer drawn with this paint passes the whole window through the color
            // filter.
            getWindow().getDecorView().setLayerType(View.LAYER_TYPE_HARDWARE, paint);
        }
    }

    public abstract void configView();

    public abstract void requestData();

    /**
     * 获取要绑定的布局文件
     *
     * @return 要绑定的布局文件id
     */
    public abstract int getLayoutId();

    //显示对话框
    public void showProgressDialog() {
        showProgressDialog("\u52a0\u8f7d\u4e2d...");
    }

    //显示对话框
    public void showProgressDialog(String content) {
        // Only the first call builds a dialog; while one is held, later calls do nothing and their
        // content string is not shown.
        if (materialDialog == null) {
            materialDialog = new MaterialDialog.Builder(this)
                    .content(content)
                    .cancelable(false)
                    .progress(true, 0)
                    .show();
        }
    }

    //关闭对话框
    public void dimissProgressDialog() {
        if (materialDialog != null && materialDialog.isShowing()) {
            materialDialog.dismiss();
            // Clearing the field lets the next showProgressDialog build a fresh dialog.
            materialDialog = null;
        }
    }

    @Override
    protected void onDestroy() {
        if (isUseEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        if (materialDialog != null && materialDialog.isShowing()) {
            materialDialog.dismiss();
            materialDialog = null;
        }
        // Runs before super.onDestroy, cancelling every tracked call that is not already
        // cancelled.
        cancel();
        super.onDestroy();
    }

    private void cancel() {
        for (Call call : calls) {
            if (call != null && !call.isCanceled()) {
                call.cancel();
            }
        }
    }

    /**
     * Varargs; null entries and calls already in the list are skipped, so each call is tracked at
     * most once.
     */
    public void putCall(Call... calls) {
        for (Call call : calls) {
            if (call != null && !this.calls.contains(call)) {
                this.calls.add(call);
            }
        }
    }
}
