/*
 * Inflates custom_dialog_fragment, puts the message in tv_message and keeps the two button views
 * so the getters can hand them back; getPermissionsToRequest returns the list passed to the
 * constructor.
 */
package com.talnevo.bus.ui.custom.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.permissionx.guolindev.dialog.RationaleDialogFragment;
import com.talnevo.bus.R;

import java.util.List;

//PermissionX 的权限说明对话框
public class CustomDialogFragment extends RationaleDialogFragment {
    private String message;
    private List<String> deniedList;
    private View positiveButton;
    private View negativeButton;

    public CustomDialogFragment(String message, List<String> deniedList) {
        this.message = message;
        this.deniedList = deniedList;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.custom_dialog_fragment, container, false);
        ((TextView) view.findViewById(R.id.tv_message)).setText(message);
        // The button fields are set only here, so getPositiveButton and getNegativeButton return
        // null if asked before the view is created.
        positiveButton = view.findViewById(R.id.btn_positive);
        negativeButton = view.findViewById(R.id.btn_negative);
        return view;
    }

    @Override
    public View getPositiveButton() {
        return positiveButton;
    }

    @Override
    public View getNegativeButton() {
        return negativeButton;
    }

    @Override
    public List<String> getPermissionsToRequest() {
        return deniedList;
    }
}
