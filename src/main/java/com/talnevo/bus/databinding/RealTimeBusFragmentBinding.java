/*
 * View binding for the real_time_bus_fragment layout, whose root is a LinearLayout. inflate loads
 * the layout and passes the root to bind. bind looks up twenty-one child views by id in a fixed
 * order, covering the header, search row, refresh list, empty state, a MarqueeView, a
 * RollPagerView and day-related text and image views. It then either builds the binding from all
 * of them through the private constructor or throws a NullPointerException naming the first id not
 * found. getRoot returns the root.
 */
package com.talnevo.bus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cr.framework.widget.RefreshLayout.MaterialRefreshLayout;
import com.talnevo.bus.R;
import com.jude.rollviewpager.RollPagerView;
import com.sunfusheng.marqueeview.MarqueeView;

public final class RealTimeBusFragmentBinding implements ViewBinding {
  /**
   * Root of the inflated layout; the cast in bind requires the layout root to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView headLeftText;

  /**
   * Typed ImageView here, while TransferFragmentBinding binds the same head_right_text id as a
   * TextView, so the two layouts differ for this view.
   */
  @NonNull
  public final ImageView headRightText;

  @NonNull
  public final TextView headTitle;

  @NonNull
  public final ImageView imgDay;

  /**
   * One of five LinearLayout children, along with linBottom, linBottomMain, linMainTemp and
   * linSearch.
   */
  @NonNull
  public final LinearLayout layoutEmpty;

  @NonNull
  public final LinearLayout linBottom;

  @NonNull
  public final LinearLayout linBottomMain;

  @NonNull
  public final LinearLayout linMainTemp;

  @NonNull
  public final LinearLayout linSearch;

  /**
   * Third-party MarqueeView found by R.id.marqueeView; bind fails if that view is missing from the
   * layout.
   */
  @NonNull
  public final MarqueeView marqueeView;

  @NonNull
  public final Button openLocation;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Pull-to-refresh container from the framework library, found by R.id.refresh_layout and held
   * separately from the RecyclerView it sits beside in the binding.
   */
  @NonNull
  public final MaterialRefreshLayout refreshLayout;

  @NonNull
  public final TextView topTip;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvDayIntrudoce;

  @NonNull
  public final TextView tvDayStatus;

  @NonNull
  public final TextView tvDayTemp;

  @NonNull
  public final TextView tvNow;

  /**
   * RollPagerView from R.id.viewpager; the last lookup in bind, so it is checked only after every
   * other view was found.
   */
  @NonNull
  public final RollPagerView viewpager;

  /**
   * Private, so instances come only from bind, which passes the views in field declaration order.
   */
  private RealTimeBusFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView headLeftText, @NonNull ImageView headRightText,
      @NonNull TextView headTitle, @NonNull ImageView imgDay, @NonNull LinearLayout layoutEmpty,
      @NonNull LinearLayout linBottom, @NonNull LinearLayout linBottomMain,
      @NonNull LinearLayout linMainTemp, @NonNull LinearLayout linSearch,
      @NonNull MarqueeView marqueeView, @NonNull Button openLocation,
      @NonNull RecyclerView recyclerView, @NonNull MaterialRefreshLayout refreshLayout,
      @NonNull TextView topTip, @NonNull TextView tvDate, @NonNull TextView tvDay,
      @NonNull TextView tvDayIntrudoce, @NonNull TextView tvDayStatus, @NonNull TextView tvDayTemp,
      @NonNull TextView tvNow, @NonNull RollPagerView viewpager) {
    this.rootView = rootView;
    this.headLeftText = headLeftText;
    this.headRightText = headRightText;
    this.headTitle = headTitle;
    this.imgDay = imgDay;
    this.layoutEmpty = layoutEmpty;
    this.linBottom = linBottom;
    this.linBottomMain = linBottomMain;
    this.linMainTemp = linMainTemp;
    this.linSearch = linSearch;
    this.marqueeView = marqueeView;
    this.openLocation = openLocation;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.topTip = topTip;
    this.tvDate = tvDate;
    this.tvDay = tvDay;
    this.tvDayIntrudoce = tvDayIntrudoce;
    this.tvDayStatus = tvDayStatus;
    this.tvDayTemp = tvDayTemp;
    this.tvNow = tvNow;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RealTimeBusFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach; the caller adds the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RealTimeBusFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached so bind receives the layout root; with attachToParent true the
    // root is added by hand, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.real_time_bus_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RealTimeBusFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Labeled block as a jump target: any null lookup breaks out with id still holding the failing
    // view's id, skipping the constructor.
    missingId: {
      id = R.id.head_left_text;
      // findChildViewById searches the root's subtree; null means no view in the layout carries
      // this id.
      TextView headLeftText = ViewBindings.findChildViewById(rootView, id);
      if (headLeftText == null) {
        break missingId;
      }

      id = R.id.head_right_text;
      ImageView headRightText = ViewBindings.findChildViewById(rootView, id);
      if (headRightText == null) {
        break missingId;
      }

      id = R.id.head_title;
      TextView headTitle = ViewBindings.findChildViewById(rootView, id);
      if (headTitle == null) {
        break missingId;
      }

      id = R.id.img_day;
      ImageView imgDay = ViewBindings.findChildViewById(rootView, id);
      if (imgDay == null) {
        break missingId;
      }

      id = R.id.layout_empty;
      LinearLayout layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.lin_bottom;
      LinearLayout linBottom = ViewBindings.findChildViewById(rootView, id);
      if (linBottom == null) {
        break missingId;
      }

      id = R.id.lin_bottom_main;
      LinearLayout linBottomMain = ViewBindings.findChildViewById(rootView, id);
      if (linBottomMain == null) {
        break missingId;
      }

      id = R.id.lin_main_temp;
      LinearLayout linMainTemp = ViewBindings.findChildViewById(rootView, id);
      if (linMainTemp == null) {
        break missingId;
      }

      id = R.id.lin_search;
      LinearLayout linSearch = ViewBindings.findChildViewById(rootView, id);
      if (linSearch == null) {
        break missingId;
      }

      id = R.id.marqueeView;
      // The generic lookup returns whatever type the local declares, so a view of a different
      // class under this id would fail at the cast rather than here.
      MarqueeView marqueeView = ViewBindings.findChildViewById(rootView, id);
      if (marqueeView == null) {
        break missingId;
      }

      id = R.id.open_location;
      Button openLocation = ViewBindings.findChildViewById(rootView, id);
      if (openLocation == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      MaterialRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.top_tip;
      TextView topTip = ViewBindings.findChildViewById(rootView, id);
      if (topTip == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_day;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      // One lookup block per field in declaration order; adding a view needs a field, a
      // constructor parameter and a block like this.
      id = R.id.tv_day_intrudoce;
      TextView tvDayIntrudoce = ViewBindings.findChildViewById(rootView, id);
      if (tvDayIntrudoce == null) {
        break missingId;
      }

      id = R.id.tv_day_status;
      TextView tvDayStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvDayStatus == null) {
        break missingId;
      }

      id = R.id.tv_day_temp;
      TextView tvDayTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvDayTemp == null) {
        break missingId;
      }

      id = R.id.tv_now;
      TextView tvNow = ViewBindings.findChildViewById(rootView, id);
      if (tvNow == null) {
        break missingId;
      }

      id = R.id.viewpager;
      RollPagerView viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // Reached only after all twenty-one lookups returned non-null views.
      return new RealTimeBusFragmentBinding((LinearLayout) rootView, headLeftText, headRightText,
          headTitle, imgDay, layoutEmpty, linBottom, linBottomMain, linMainTemp, linSearch,
          marqueeView, openLocation, recyclerView, refreshLayout, topTip, tvDate, tvDay,
          tvDayIntrudoce, tvDayStatus, tvDayTemp, tvNow, viewpager);
    }
    // Converts the numeric id into its resource name, such as package:id/tv_now, so the message
    // names the view.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix plus that name, and no partial binding is built.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
