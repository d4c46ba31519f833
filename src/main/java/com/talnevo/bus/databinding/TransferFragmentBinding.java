/*
 * View binding for the transfer_fragment layout, whose root is a LinearLayout. inflate loads the
 * layout and passes the root to bind, which looks up five TextViews by id, three for the header
 * and two query views. bind then either constructs the binding with all five or throws a
 * NullPointerException naming the first id not found.
 */
package com.talnevo.bus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talnevo.bus.R;

public final class TransferFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView headLeftText;

  /**
   * A TextView here, while RealTimeBusFragmentBinding binds the same head_right_text id as an
   * ImageView.
   */
  @NonNull
  public final TextView headRightText;

  @NonNull
  public final TextView headTitle;

  @NonNull
  public final TextView tvQueryNavi;

  @NonNull
  public final TextView tvQueryNotice;

  /**
   * Private, so instances come only from bind, with views passed in field declaration order.
   */
  private TransferFragmentBinding(@NonNull LinearLayout rootView, @NonNull TextView headLeftText,
      @NonNull TextView headRightText, @NonNull TextView headTitle, @NonNull TextView tvQueryNavi,
      @NonNull TextView tvQueryNotice) {
    this.rootView = rootView;
    this.headLeftText = headLeftText;
    this.headRightText = headRightText;
    this.headTitle = headTitle;
    this.tvQueryNavi = tvQueryNavi;
    this.tvQueryNotice = tvQueryNotice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransferFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach; the caller adds the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransferFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind always gets the layout root; attachToParent true adds it
    // afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.transfer_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransferFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Labeled block as a jump target: the first null lookup breaks out with id still holding that
    // view's id, skipping the constructor.
    missingId: {
      id = R.id.head_left_text;
      // findChildViewById searches the root's subtree; null means the layout has no view with this
      // id.
      TextView headLeftText = ViewBindings.findChildViewById(rootView, id);
      if (headLeftText == null) {
        break missingId;
      }

      id = R.id.head_right_text;
      TextView headRightText = ViewBindings.findChildViewById(rootView, id);
      if (headRightText == null) {
        break missingId;
      }

      id = R.id.head_title;
      TextView headTitle = ViewBindings.findChildViewById(rootView, id);
      if (headTitle == null) {
        break missingId;
      }

      id = R.id.tv_query_navi;
      TextView tvQueryNavi = ViewBindings.findChildViewById(rootView, id);
      if (tvQueryNavi == null) {
        break missingId;
      }

      id = R.id.tv_query_notice;
      TextView tvQueryNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvQueryNotice == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the cast requires the layout root to be a
      // LinearLayout.
      return new TransferFragmentBinding((LinearLayout) rootView, headLeftText, headRightText,
          headTitle, tvQueryNavi, tvQueryNotice);
    }
    // Converts the id to its resource name, such as package:id/tv_query_notice, for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
