/*
 * Binds the register screen's layout views into fields of a RegisterActivity and sends clicks on
 * four of them to its onClick method. The constructor looks up each view by resource id in source,
 * casts it to the field's widget type and stores it on the target. For the clickable views it also
 * keeps the View in a field of this class and attaches a debounced listener. unbind is the
 * counterpart and may be called once when the screen is torn down: it nulls every target field and
 * detaches the four listeners through the views kept here.
 */
package com.dornenex.healthu.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dornenex.healthu.R;

public class RegisterActivity_ViewBinding implements Unbinder {
    /**
     * Activity that receives the views; unbind sets it to null, and that null is how a second
     * unbind call is detected.
     */
    public RegisterActivity target;

    /**
     * These four fields hold the views that get listeners, in this order: iv_Left, tv_rg_send,
     * tv_confirm and tv_Deal. They exist so unbind can remove those listeners.
     */
    public View viewIvLeft;
    public View viewTvRgSend;
    public View viewTvConfirm;
    public View viewTvDeal;

    /**
     * Must run on the main thread after source has been inflated with a layout holding every id
     * used below. A missing id makes findRequiredView throw IllegalStateException with the quoted
     * description in its message. A view of the wrong widget type makes castView throw the same
     * way. The layout and the target's field types therefore have to match.
     */
    @UiThread
    public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_Left, "field 'iv_Left' and method 'onClick'");
        target.iv_Left = Utils.castView(view, R.id.iv_Left, "field 'iv_Left'", ImageView.class);
        viewIvLeft = view;
        // ButterKnife's DebouncingOnClickListener passes a click on to doClick only when no other
        // debounced click is already pending in the same frame, so a quick double tap reaches
        // onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All four listeners call the same onClick with the tapped view, so onClick has to
                // tell them apart by v.getId(); a new clickable view needs a case there as well.
                target.onClick(v);
            }
        });
        // Title views and the input fields from here on are only looked up and cast, with no
        // listener.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivTitleShare = Utils.findRequiredViewAsType(source, R.id.iv_title_share, "field 'ivTitleShare'", ImageView.class);
        target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", RelativeLayout.class);
        target.rgEtEmail = Utils.findRequiredViewAsType(source, R.id.rg_et_email, "field 'rgEtEmail'", EditText.class);
        target.rgEtVerification = Utils.findRequiredViewAsType(source, R.id.rg_et_verification, "field 'rgEtVerification'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_rg_send, "field 'tvRgSend' and method 'onClick'");
        target.tvRgSend = Utils.castView(view, R.id.tv_rg_send, "field 'tvRgSend'", TextView.class);
        viewTvRgSend = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.rgEtUpPassword = Utils.findRequiredViewAsType(source, R.id.rg_et_upPassword, "field 'rgEtUpPassword'", EditText.class);
        target.mCbShowPsw = Utils.findRequiredViewAsType(source, R.id.mCbShowPsw, "field 'mCbShowPsw'", CheckBox.class);
        target.mCbShowPsw1 = Utils.findRequiredViewAsType(source, R.id.mCbShowPsw1, "field 'mCbShowPsw1'", CheckBox.class);
        target.rgEtConfirmPassword = Utils.findRequiredViewAsType(source, R.id.rg_et_confirmPassword, "field 'rgEtConfirmPassword'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onClick'");
        target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        viewTvConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_Deal, "field 'tvDeal' and method 'onClick'");
        target.tvDeal = Utils.castView(view, R.id.tv_Deal, "field 'tvDeal'", TextView.class);
        viewTvDeal = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The last four views get no listener here, so any reaction to the checkbox or these rows
        // must be wired by the activity itself.
        target.cbLogin = Utils.findRequiredViewAsType(source, R.id.cb_login, "field 'cbLogin'", CheckBox.class);
        target.llLaw = Utils.findRequiredViewAsType(source, R.id.llLaw, "field 'llLaw'", LinearLayout.class);
        target.llText = Utils.findRequiredViewAsType(source, R.id.llText, "field 'llText'", LinearLayout.class);
        target.ll_sendMessageCode = Utils.findRequiredViewAsType(source, R.id.ll_sendMessageCode, "field 'll_sendMessageCode'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The field is read into a local and cleared before any other work, so a repeated call
        // finds null and throws instead of running twice.
        RegisterActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        
        target.iv_Left = null;
        target.tvTitle = null;
        target.ivTitleShare = null;
        target.layoutTitle = null;
        target.rgEtEmail = null;
        target.rgEtVerification = null;
        target.tvRgSend = null;
        target.rgEtUpPassword = null;
        target.mCbShowPsw = null;
        target.mCbShowPsw1 = null;
        target.rgEtConfirmPassword = null;
        target.tvConfirm = null;
        target.tvDeal = null;
        target.cbLogin = null;
        target.llLaw = null;
        target.llText = null;
        target.ll_sendMessageCode = null;
        
        // Removing each listener drops the anonymous listener object, which holds the final target
        // captured in the constructor; the view reference is nulled after its listener is gone.
        viewIvLeft.setOnClickListener(null);
        viewIvLeft = null;
        viewTvRgSend.setOnClickListener(null);
        viewTvRgSend = null;
        viewTvConfirm.setOnClickListener(null);
        viewTvConfirm = null;
        viewTvDeal.setOnClickListener(null);
        viewTvDeal = null;
    }
}
