/*
 * View binding for the mine_fragment layout, whose root is a ScrollView. inflate loads the layout
 * and hands the root to bind, which looks up twenty child views by id in a fixed order. If every
 * lookup succeeds, bind passes them to the private constructor, which stores them in final fields,
 * so a binding only exists when every view was found. At the first missing view, bind stops and
 * throws a NullPointerException naming that id. getRoot returns the root.
 */
package com.talnevo.bus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talnevo.bus.R;

public final class MineFragmentBinding implements ViewBinding {
  /**
   * Root of the inflated layout; the cast in bind requires the layout root to be a ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Found by R.id.go_login_layout; the only LinearLayout child this binding holds.
   */
  @NonNull
  public final LinearLayout goLoginLayout;

  /**
   * One of two RelativeLayout children, this one from R.id.layout_version and the other, mineInfo,
   * from R.id.mine_info.
   */
  @NonNull
  public final RelativeLayout layoutVersion;

  @NonNull
  public final TextView loginOut;

  @NonNull
  public final TextView mineCollect;

  /**
   * The only ImageView in the binding, from R.id.mine_icon; the other sixteen non-layout views are
   * TextViews.
   */
  @NonNull
  public final ImageView mineIcon;

  @NonNull
  public final RelativeLayout mineInfo;

  @NonNull
  public final TextView mineName;

  @NonNull
  public final TextView mineOrder;

  @NonNull
  public final TextView minePhone;

  @NonNull
  public final TextView mineRemind;

  @NonNull
  public final TextView mineSetting;

  @NonNull
  public final TextView mineTicket;

  @NonNull
  public final TextView mineTopic;

  @NonNull
  public final TextView oneWraning;

  @NonNull
  public final TextView privacyProtocol;

  @NonNull
  public final TextView registerProtocol;

  @NonNull
  public final TextView settingAboutUs;

  @NonNull
  public final TextView settingFeedback;

  @NonNull
  public final TextView settingVersion;

  @NonNull
  public final TextView version;

  /**
   * Private, so instances come only from bind, which passes the views in the order the fields are
   * declared.
   */
  private MineFragmentBinding(@NonNull ScrollView rootView, @NonNull LinearLayout goLoginLayout,
      @NonNull RelativeLayout layoutVersion, @NonNull TextView loginOut,
      @NonNull TextView mineCollect, @NonNull ImageView mineIcon, @NonNull RelativeLayout mineInfo,
      @NonNull TextView mineName, @NonNull TextView mineOrder, @NonNull TextView minePhone,
      @NonNull TextView mineRemind, @NonNull TextView mineSetting, @NonNull TextView mineTicket,
      @NonNull TextView mineTopic, @NonNull TextView oneWraning, @NonNull TextView privacyProtocol,
      @NonNull TextView registerProtocol, @NonNull TextView settingAboutUs,
      @NonNull TextView settingFeedback, @NonNull TextView settingVersion,
      @NonNull TextView version) {
    this.rootView = rootView;
    this.goLoginLayout = goLoginLayout;
    this.layoutVersion = layoutVersion;
    this.loginOut = loginOut;
    this.mineCollect = mineCollect;
    this.mineIcon = mineIcon;
    this.mineInfo = mineInfo;
    this.mineName = mineName;
    this.mineOrder = mineOrder;
    this.minePhone = minePhone;
    this.mineRemind = mineRemind;
    this.mineSetting = mineSetting;
    this.mineTicket = mineTicket;
    this.mineTopic = mineTopic;
    this.oneWraning = oneWraning;
    this.privacyProtocol = privacyProtocol;
    this.registerProtocol = registerProtocol;
    this.settingAboutUs = settingAboutUs;
    this.settingFeedback = settingFeedback;
    this.settingVersion = settingVersion;
    this.version = version;
  }

  /**
   * Narrows the View type declared by ViewBinding to the ScrollView root.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MineFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, leaving the caller to add the returned root to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind always receives the layout root itself; with attachToParent true
    // the root is added afterwards, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.mine_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Labeled block as a jump target: the first lookup that returns null breaks out, skipping the
    // constructor, with id still set to the failing view's id.
    missingId: {
      id = R.id.go_login_layout;
      // findChildViewById searches the root's subtree for the id; null means the layout has no
      // view with this id.
      LinearLayout goLoginLayout = ViewBindings.findChildViewById(rootView, id);
      if (goLoginLayout == null) {
        break missingId;
      }

      id = R.id.layout_version;
      RelativeLayout layoutVersion = ViewBindings.findChildViewById(rootView, id);
      if (layoutVersion == null) {
        break missingId;
      }

      id = R.id.login_out;
      TextView loginOut = ViewBindings.findChildViewById(rootView, id);
      if (loginOut == null) {
        break missingId;
      }

      id = R.id.mine_collect;
      TextView mineCollect = ViewBindings.findChildViewById(rootView, id);
      if (mineCollect == null) {
        break missingId;
      }

      id = R.id.mine_icon;
      ImageView mineIcon = ViewBindings.findChildViewById(rootView, id);
      if (mineIcon == null) {
        break missingId;
      }

      id = R.id.mine_info;
      RelativeLayout mineInfo = ViewBindings.findChildViewById(rootView, id);
      if (mineInfo == null) {
        break missingId;
      }

      id = R.id.mine_name;
      TextView mineName = ViewBindings.findChildViewById(rootView, id);
      if (mineName == null) {
        break missingId;
      }

      id = R.id.mine_order;
      TextView mineOrder = ViewBindings.findChildViewById(rootView, id);
      if (mineOrder == null) {
        break missingId;
      }

      id = R.id.mine_phone;
      TextView minePhone = ViewBindings.findChildViewById(rootView, id);
      if (minePhone == null) {
        break missingId;
      }

      id = R.id.mine_remind;
      TextView mineRemind = ViewBindings.findChildViewById(rootView, id);
      if (mineRemind == null) {
        break missingId;
      }

      id = R.id.mine_setting;
      TextView mineSetting = ViewBindings.findChildViewById(rootView, id);
      if (mineSetting == null) {
        break missingId;
      }

      id = R.id.mine_ticket;
      TextView mineTicket = ViewBindings.findChildViewById(rootView, id);
      if (mineTicket == null) {
        break missingId;
      }

      id = R.id.mine_topic;
      TextView mineTopic = ViewBindings.findChildViewById(rootView, id);
      if (mineTopic == null) {
        break missingId;
      }

      // One lookup block per field, in declaration order; a new view in the binding needs its own
      // field, constructor parameter and block here.
      id = R.id.one_wraning;
      TextView oneWraning = ViewBindings.findChildViewById(rootView, id);
      if (oneWraning == null) {
        break missingId;
      }

      id = R.id.privacy_protocol;
      TextView privacyProtocol = ViewBindings.findChildViewById(rootView, id);
      if (privacyProtocol == null) {
        break missingId;
      }

      id = R.id.register_protocol;
      TextView registerProtocol = ViewBindings.findChildViewById(rootView, id);
      if (registerProtocol == null) {
        break missingId;
      }

      id = R.id.setting_about_us;
      TextView settingAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (settingAboutUs == null) {
        break missingId;
      }

      id = R.id.setting_feedback;
      TextView settingFeedback = ViewBindings.findChildViewById(rootView, id);
      if (settingFeedback == null) {
        break missingId;
      }

      id = R.id.setting_version;
      TextView settingVersion = ViewBindings.findChildViewById(rootView, id);
      if (settingVersion == null) {
        break missingId;
      }

      id = R.id.version;
      TextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded.
      return new MineFragmentBinding((ScrollView) rootView, goLoginLayout, layoutVersion, loginOut,
          mineCollect, mineIcon, mineInfo, mineName, mineOrder, minePhone, mineRemind, mineSetting,
          mineTicket, mineTopic, oneWraning, privacyProtocol, registerProtocol, settingAboutUs,
          settingFeedback, settingVersion, version);
    }
    // Turns the numeric id into its full resource name, so a missing mine_icon is reported in the
    // form package:id/mine_icon rather than as an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix plus that name, and no partial binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
