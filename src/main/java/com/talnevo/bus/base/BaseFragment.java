/*
 * Base for fragments that inflate getLayoutId and then run configView and requestData once the
 * view exists. It tracks visibility through onHiddenChanged, can register with EventBus, shows at
 * most one progress dialog and keeps the Retrofit calls handed to putCall. onDestroyView undoes
 * this: it unregisters, dismisses the dialog and cancels each stored call not yet cancelled.
 */
package com.talnevo.bus.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

import retrofit2.Call;

/**
 * Like BaseActivity: the view comes from getLayoutId; configView and requestData run once it exists.
 */
public abstract class BaseFragment extends Fragment {
    public Context mContext;
    //显示中: 创建起为 true, 隐藏时为 false
    public boolean visibleToUser = true;
    /**
     * Entries stay after their call finishes; onDestroyView walks the whole list.
     */
    private List<Call> calls = new ArrayList<>();
    private MaterialDialog materialDialog;
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registration happens before configView and requestData, and onDestroyView unregisters
        // under the same check, so an override must return the same value both times.
        if (isUseEventBus()) {
            EventBus.getDefault().register(this);
        }
        configView();
        requestData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only show and hide transactions change this flag; onVisible runs when a hidden fragment
        // is shown again, not on first display.
        visibleToUser = !hidden;
        if (!hidden) {
            onVisible();
        }
    }

    //再次显示时
    protected void onVisible() {
    }

    protected boolean isUseEventBus() {
        return false;
    }

    public abstract void configView();

    public abstract void requestData();

    public abstract int getLayoutId();

    public void showProgressDialog() {
        showProgressDialog("\u52a0\u8f7d\u4e2d...");
    }

    public void showProgressDialog(String content) {
        // A second call while a dialog is up is ignored, including its new content text, until
        // dimissProgressDialog clears the field.
        if (materialDialog == null) {
            materialDialog = new MaterialDialog.Builder(mContext)
                    .content(content)
                    .cancelable(false)
                    .progress(true, 0)
                    .show();
        }
    }

    //关闭对话框, 可在任意线程调用
    public void dimissProgressDialog() {
        // Off the main thread the method reposts itself to the main looper and returns, so the
        // dialog and its field are touched only on the main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    dimissProgressDialog();
                }
            });
            return;
        }
        if (materialDialog != null) {
            materialDialog.dismiss();
            materialDialog = null;
        }
    }

    @Override
    public void onDestroyView() {
        if (isUseEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        dimissProgressDialog();
        for (Call call : calls) {
            if (!call.isCanceled()) {
                call.cancel();
            }
        }
        super.onDestroyView();
    }

    public void putCall(Call... calls) {
        for (Call call : calls) {
            // Nulls and a call already stored are skipped, so the list holds each call once.
            if (call != null && !this.calls.contains(call)) {
                this.calls.add(call);
            }
        }
    }
}
