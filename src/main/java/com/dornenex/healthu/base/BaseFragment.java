/*
 * Fragment base that builds its view in onCreateView and runs the init steps there, so they see
 * bound views and a context. Those steps run again every time the view is rebuilt, not once per
 * fragment. onDestroyView clears queued handler work and unbinds, because the fragment object can
 * outlive its view.
 */
package com.dornenex.healthu.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.Map;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import unnamed.Logger;
import unnamed.PrefsManager;

/**
 * Fragment counterpart of BaseActivity: inflates getLayoutId(), binds the views, then runs
 * initView, initData and initEvent in that order.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Created with the fragment and emptied whenever its view goes, so queued posts never touch
     * views after they are unbound.
     */
    public Handler mHandler = new Handler(Looper.getMainLooper());
    public Context context;
    public PrefsManager settingManager;
    private Unbinder unbinder;

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initData();

    public abstract void initEvent();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // The host activity becomes the context, and the settings are fetched with it, before
        // binding and the init steps that use both.
        context = getActivity();
        settingManager = PrefsManager.getInstance(context);
        unbinder = ButterKnife.bind(this, view);
        initView();
        initData();
        initEvent();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mHandler.removeCallbacksAndMessages(null);
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /** Analytics hook for a tap or page event; the code names the event. */
    public void clickEventCallBack(String evCode) {
        Logger.log("event " + evCode + " on " + getClass().getSimpleName());
    }

    /** The same hook with the event's values (such as how long the page stayed shown). */
    public void clickEventCallBack(String evCode, Map<String, String> values) {
        Logger.log("event " + evCode + " " + values + " on " + getClass().getSimpleName());
    }
}
