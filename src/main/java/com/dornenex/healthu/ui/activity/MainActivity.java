/*
 * Hosts HomeFragment and CurveFragment in one container and switches between them with show and
 * hide instead of replacing them, so each keeps its state across tab changes. Other screens do not
 * call this activity; they set the public static flags, and onResume acts on them, clearing each
 * one it handles so that a request fires once. initData starts a background sign-in with the
 * stored account when settings say nobody is logged in. upperScale is the entry point for a
 * weighing: it brings the home tab forward and opens BindScalePopup, whose callbacks lead to
 * manual entry or to the assignment screen.
 */
package com.dornenex.healthu.ui.activity;

import android.content.Intent;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.dornenex.healthu.R;
import com.dornenex.healthu.base.BaseActivity;
import com.dornenex.healthu.business.curve.CurveFragment;
import com.dornenex.healthu.application.MyApplication;
import com.dornenex.healthu.business.device.BindNewDeviceActivity;
import com.dornenex.healthu.business.device.SelDeviceTypeActivity;
import com.dornenex.healthu.entity.BodyFat;
import com.dornenex.healthu.ui.fragment.HomeFragment;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import unnamed.BindScalePopup;
import unnamed.BodyFatDataHelper;

/**
 * The home shell: the home and curve tabs. Other screens leave requests for it in the static flags
 * below, which it reads each time it comes to the front.
 */
public class MainActivity extends BaseActivity {

    /** Set while a scale was bound on the first-run path before any login. */
    public static boolean flagOfflineModeBindNewDevice;
    /** Set by upperScale until the home screen gets the next reading. */
    public static boolean flagUpScale;
    /** Set by the binding and Wi-Fi setup screens: come back to the home tab. */
    public static boolean flagPerson2Main;
    public static int flagLogoutFromMyFragment2Register;
    /** 1 after the device-type choice: the home screen opens the add-device page. */
    public static int flagSelDeviceType;
    public static int flagLogoutFromMyFragment;

    /**
     * Found again in the fragment manager after a recreation, otherwise created in initView; both
     * fragments are non-null once initView returns.
     */
    public HomeFragment homeFragment;
    public CurveFragment curveFragment;
    public RadioGroup tabs;
    /**
     * The popup of the latest upperScale call; each new call replaces the reference.
     */
    public BindScalePopup bindScalePopup;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        // the main screen runs: routes that read taskCount as 1 (home's pull-to-refresh and Wi-Fi
        // fetch, the register and profile routes, the settings rows) take their main-screen branch
        MyApplication.taskCount = 1;
        tabs = findViewById(R.id.main_id_tabs);
        // After a configuration change the fragment manager restores the fragments it had, so they
        // are picked up here instead of adding a second copy to the container.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomeFragment) {
                homeFragment = (HomeFragment) fragment;
            } else if (fragment instanceof CurveFragment) {
                curveFragment = (CurveFragment) fragment;
            }
        }
        if (curveFragment == null) {
            curveFragment = new CurveFragment();
        }
        // the curve tab is added when first shown: a fragment added hidden never lays out its pager's pages
        if (homeFragment == null) {
            homeFragment = new HomeFragment();
            // commitNow puts the home tab in place before initView returns, so homeFragment is
            // attached by the time showTab or upperScale use it.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.main_id_content, homeFragment)
                    .commitNow();
        }
    }

    @Override
    public void initData() {
        // an account whose users are all on the server signs in again with the stored email
        if (!settingManager.isLoggedIn()) {
            BodyFatDataHelper.fetchLoginInfo(this, settingManager);
        }
    }

    @Override
    public void initEvent() {
        // Only changes of the checked tab reach showTab; check() on the tab that is already
        // checked fires nothing.
        tabs.setOnCheckedChangeListener((group, checkedId) -> showTab(checkedId));
    }

    private void showTab(int checkedId) {
        boolean home = checkedId == R.id.main_id_tab_home;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // On the first visit to the curve tab, the fragment is added in the same transaction that
        // shows it and hides home; later switches only show and hide.
        if (!home && !curveFragment.isAdded()) {
            transaction.add(R.id.main_id_content, curveFragment);
        }
        transaction.show(home ? homeFragment : curveFragment).hide(home ? curveFragment : homeFragment).commit();
        ((RadioButton) findViewById(R.id.main_id_tab_home)).setTextColor(getResources().getColor(home ? R.color.text_blue : R.color.hint_color));
        ((RadioButton) findViewById(R.id.main_id_tab_curve)).setTextColor(getResources().getColor(home ? R.color.hint_color : R.color.text_blue));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each flag is cleared before it is acted on, so coming back to this screen again does not
        // repeat the action.
        if (flagPerson2Main) {
            flagPerson2Main = false;
            // Goes through the tab listener, which shows the home fragment if the curve tab was
            // checked.
            tabs.check(R.id.main_id_tab_home);
        }
        if (settingManager.isBindDevicePageFirst()) {
            // first launch or a new account: the scale type is chosen before anything else
            settingManager.setBindDevicePageFirst(false);
            Intent intent = new Intent(this, SelDeviceTypeActivity.class);
            intent.putExtra("FLAG_ADD_NEW_FIRST_LAUNCH", 1);
            startActivity(intent);
        }
        if (flagSelDeviceType == 1) {
            flagSelDeviceType = 0;
            // Whether this binding runs without a login is decided at the moment the binding
            // screen opens.
            flagOfflineModeBindNewDevice = !settingManager.isLoggedIn();
            Intent intent = new Intent(this, BindNewDeviceActivity.class);
            intent.putExtra("BIND_SCALE", true);
            intent.putExtra("FLAG_ADD_NEW_FIRST_LAUNCH", 1);
            startActivity(intent);
        }
    }

    /**
     * Opens the weighing popup over the home tab: the home screen shows the reading it posts.
     * Its edit button hands over to manual entry; readings the scale kept for nobody go to the
     * assignment screen.
     */
    public void upperScale() {
        flagUpScale = true;
        // The reading appears on the home tab, so that tab is brought forward even when the curve
        // tab was open.
        tabs.check(R.id.main_id_tab_home);
        bindScalePopup = new BindScalePopup(this, new BindScalePopup.ScaleCallback() {
            @Override
            public void onClosed() {
                // Started through homeFragment so that the 1101 result (a kg weight, or
                // RESULT_FIRST_USER for another weighing) arrives in the home fragment's
                // onActivityResult rather than this activity's.
                homeFragment.startActivityForResult(new Intent(MainActivity.this, WeightEditDialogActivity.class), 1101);
            }

            @Override
            public void onHistorySaved(List<BodyFat> list) {
                // A copy of the list is posted as a sticky event, so AdoreDataActivity can still
                // read it after it starts, and later changes to the popup's list do not reach it.
                EventBus.getDefault().postSticky(new ArrayList<>(list));
                startActivity(new Intent(MainActivity.this, AdoreDataActivity.class));
            }
        });
        bindScalePopup.showWindow();
    }
}
