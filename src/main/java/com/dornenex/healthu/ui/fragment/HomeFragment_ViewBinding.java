/*
 * Binds the home screen's views to fields of HomeFragment, wires click handlers on nine of them,
 * and undoes both on unbind. For each clickable view, the constructor finds the view and casts it
 * into the fragment field. It also keeps its own reference in a matching ...View field and sets a
 * debouncing listener that forwards to the fragment's onClick or onClickView. unbind uses those
 * kept references to remove the listeners. It clears target first and throws if called twice.
 */
package com.dornenex.healthu.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dornenex.healthu.R;
import com.dornenex.healthu.business.home.view.HomePagerDrinkView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment receiving the views. It is null after unbind, which marks the binding as cleared.
   */
  public HomeFragment target;

  /**
   * Kept apart from target.ivIcon because unbind nulls the fragment field before it removes this
   * view's listener. The same holds for the other eight ...View fields.
   */
  public View ivIconView;

  public View ivIcon2View;

  public View ivEditWeightView;

  public View tvHelloView;

  public View llHintNewDataView;

  public View ivLeftView;

  public View ivLeft2View;

  public View ivTitleShareView;

  public View ivTitleShare2View;

  /**
   * Runs on the UI thread. Plain fields use findRequiredViewAsType. Clickable ones use
   * findRequiredView, then castView, so the same View object gets both the field and a listener. A
   * missing id or wrong view class throws, and fields bound before it stay set.
   */
  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_Name, "field 'tvName'", TextView.class);
    target.tvWeightKg = Utils.findRequiredViewAsType(source, R.id.tv_weight_kg, "field 'tvWeightKg'", TextView.class);
    target.tvWUnit = Utils.findRequiredViewAsType(source, R.id.tvWUnit, "field 'tvWUnit'", TextView.class);
    // Reused for each clickable view in turn. Its value is copied into a ...View field before the
    // next lookup overwrites it.
    View view;
    // The description names both the field and the method, so the error for a missing iv_icon says
    // both bindings need it.
    view = Utils.findRequiredView(source, R.id.iv_icon, "field 'ivIcon' and method 'onClick'");
    target.ivIcon = Utils.castView(view, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    ivIconView = view;
    // The listener filters rapid repeat clicks before calling doClick, so a quick double tap does
    // not reach the fragment twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onClick is shared by five views (ivIcon, ivIcon2, iv_EditWeight, tv_Hello,
        // llHintNewData), so it must tell them apart from the view it receives.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_icon2, "field 'ivIcon2' and method 'onClick'");
    target.ivIcon2 = Utils.castView(view, R.id.iv_icon2, "field 'ivIcon2'", ImageView.class);
    ivIcon2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_EditWeight, "field 'iv_EditWeight' and method 'onClick'");
    target.iv_EditWeight = Utils.castView(view, R.id.iv_EditWeight, "field 'iv_EditWeight'", ImageView.class);
    ivEditWeightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvRecord = Utils.findRequiredViewAsType(source, R.id.tv_record, "field 'tvRecord'", TextView.class);
    target.tv_record_unit = Utils.findRequiredViewAsType(source, R.id.tv_record_unit, "field 'tv_record_unit'", TextView.class);
    target.tvBaiFengBi = Utils.findRequiredViewAsType(source, R.id.tv_BaiFengBi, "field 'tvBaiFengBi'", TextView.class);
    target.home_id_fat_title = Utils.findRequiredViewAsType(source, R.id.home_id_fat_title, "field 'home_id_fat_title'", TextView.class);
    target.home_id_bmi_title = Utils.findRequiredViewAsType(source, R.id.home_id_bmi_title, "field 'home_id_bmi_title'", TextView.class);
    target.home_id_muscle_title = Utils.findRequiredViewAsType(source, R.id.home_id_muscle_title, "field 'home_id_muscle_title'", TextView.class);
    target.tvBMI = Utils.findRequiredViewAsType(source, R.id.tv_BMI, "field 'tvBMI'", TextView.class);
    target.rcvHome = Utils.findRequiredViewAsType(source, R.id.rcv_home, "field 'rcvHome'", RecyclerView.class);
    target.tvTargetWeight = Utils.findRequiredViewAsType(source, R.id.tv_targetWeight, "field 'tvTargetWeight'", TextView.class);
    target.tvWifiUpdateTime = Utils.findRequiredViewAsType(source, R.id.tvWifiUpdateTime, "field 'tvWifiUpdateTime'", TextView.class);
    // tv_Hello is a TextView, yet it also forwards clicks to onClick.
    view = Utils.findRequiredView(source, R.id.tv_Hello, "field 'tv_Hello' and method 'onClick'");
    target.tv_Hello = Utils.castView(view, R.id.tv_Hello, "field 'tv_Hello'", TextView.class);
    tvHelloView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_bobyWeight = Utils.findRequiredViewAsType(source, R.id.tv_bobyWeight, "field 'tv_bobyWeight'", TextView.class);
    target.tv_new_data = Utils.findRequiredViewAsType(source, R.id.tv_new_data, "field 'tv_new_data'", TextView.class);
    // The layout must declare ll_hint_new_data as a LinearLayout, or castView throws.
    view = Utils.findRequiredView(source, R.id.ll_hint_new_data, "field 'llHintNewData' and method 'onClick'");
    target.llHintNewData = Utils.castView(view, R.id.ll_hint_new_data, "field 'llHintNewData'", LinearLayout.class);
    llHintNewDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.nestedscroll = Utils.findRequiredViewAsType(source, R.id.nestedscroll, "field 'nestedscroll'", NestedScrollView.class);
    // The left and share icons of both title bars forward to onClickView rather than onClick.
    view = Utils.findRequiredView(source, R.id.iv_Left, "field 'iv_Left' and method 'onClickView'");
    target.iv_Left = Utils.castView(view, R.id.iv_Left, "field 'iv_Left'", ImageView.class);
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onClickView is shared by four views (iv_Left, iv_Left2, ivTitleShare, ivTitleShare2) and
        // must distinguish them by the view passed in.
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_Left2, "field 'iv_Left2' and method 'onClickView'");
    target.iv_Left2 = Utils.castView(view, R.id.iv_Left2, "field 'iv_Left2'", ImageView.class);
    ivLeft2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'tvTitle2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_title_share, "field 'ivTitleShare' and method 'onClickView'");
    target.ivTitleShare = Utils.castView(view, R.id.iv_title_share, "field 'ivTitleShare'", ImageView.class);
    ivTitleShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_title_share2, "field 'ivTitleShare2' and method 'onClickView'");
    target.ivTitleShare2 = Utils.castView(view, R.id.iv_title_share2, "field 'ivTitleShare2'", ImageView.class);
    ivTitleShare2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // headerGroup and headerGroup2 are stored as plain View with no cast, so the layout may use
    // any view type for them.
    target.headerGroup = Utils.findRequiredView(source, R.id.home_header_id_layout, "field 'headerGroup'");
    target.headerGroup2 = Utils.findRequiredView(source, R.id.home_header_id_layout2, "field 'headerGroup2'");
    // drinkView must be the app's HomePagerDrinkView, or the lookup throws.
    target.drinkView = Utils.findRequiredViewAsType(source, R.id.drinkView, "field 'drinkView'", HomePagerDrinkView.class);
    target.home_ic_other_recyclerview = Utils.findRequiredViewAsType(source, R.id.home_ic_other_recyclerview, "field 'home_ic_other_recyclerview'", RecyclerView.class);
    target.home_id_body_data_title = Utils.findRequiredViewAsType(source, R.id.home_id_body_data_title, "field 'home_id_body_data_title'", TextView.class);
    target.home_id_health_title = Utils.findRequiredViewAsType(source, R.id.home_id_health_title, "field 'home_id_health_title'", TextView.class);
    target.home_id_health_hint = Utils.findRequiredViewAsType(source, R.id.home_id_health_hint, "field 'home_id_health_hint'", TextView.class);
  }

  /**
   * Runs in three steps: null target so a repeat call throws, clear every fragment field, then
   * detach the nine listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind fails here, before it can reach the ...View fields below, which were already
    // nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvWeightKg = null;
    target.tvWUnit = null;
    target.ivIcon = null;
    target.ivIcon2 = null;
    target.iv_EditWeight = null;
    target.tvRecord = null;
    target.tv_record_unit = null;
    target.tvBaiFengBi = null;
    target.home_id_fat_title = null;
    target.home_id_bmi_title = null;
    target.home_id_muscle_title = null;
    target.tvBMI = null;
    target.rcvHome = null;
    target.tvTargetWeight = null;
    target.tvWifiUpdateTime = null;
    target.tv_Hello = null;
    target.tv_bobyWeight = null;
    target.tv_new_data = null;
    target.llHintNewData = null;
    target.smartRefresh = null;
    target.nestedscroll = null;
    target.iv_Left = null;
    target.iv_Left2 = null;
    target.tvTitle = null;
    target.tvTitle2 = null;
    target.ivTitleShare = null;
    target.ivTitleShare2 = null;
    target.headerGroup = null;
    target.headerGroup2 = null;
    target.drinkView = null;
    target.home_ic_other_recyclerview = null;
    target.home_id_body_data_title = null;
    target.home_id_health_title = null;
    target.home_id_health_hint = null;

    // Removing each listener stops clicks from reaching the fragment after unbind, since every
    // anonymous listener still captures target. Each ...View reference is then dropped.
    ivIconView.setOnClickListener(null);
    ivIconView = null;
    ivIcon2View.setOnClickListener(null);
    ivIcon2View = null;
    ivEditWeightView.setOnClickListener(null);
    ivEditWeightView = null;
    tvHelloView.setOnClickListener(null);
    tvHelloView = null;
    llHintNewDataView.setOnClickListener(null);
    llHintNewDataView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    ivLeft2View.setOnClickListener(null);
    ivLeft2View = null;
    ivTitleShareView.setOnClickListener(null);
    ivTitleShareView = null;
    ivTitleShare2View.setOnClickListener(null);
    ivTitleShare2View = null;
  }
}
