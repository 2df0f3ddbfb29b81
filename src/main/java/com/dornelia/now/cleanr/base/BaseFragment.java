/*
 * Template for fragments: onCreateView takes the binding and presenter from subclass hooks and
 * returns the binding root. onViewCreated then calls initView and initData, so both fields are set
 * by then. It applies the status bar only when a subclass overrides isStatusBarEnabled to return
 * true.
 */
package com.dornelia.now.cleanr.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import com.gyf.immersionbar.ImmersionBar;

/**
 * Base fragment: inflates the binding and creates the presenter in onCreateView, then runs
 * initView and initData once the view exists; the status bar is set only if enabled.
 */
public abstract class BaseFragment<VB extends ViewBinding, P extends BasePresenter> extends Fragment {
    protected VB mBinding;
    protected P mPresenter;

    protected abstract P getPresenter();

    protected abstract VB getViewBinding(LayoutInflater inflater, ViewGroup container, boolean attachToRoot);

    protected abstract void initView();

    protected abstract void initData();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the framework adds the returned root to container itself.
        mBinding = getViewBinding(inflater, container, false);
        mPresenter = getPresenter();
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
        if (isStatusBarEnabled()) {
            createStatusBarConfig().init();
        }
    }

    /**
     * Defaults to false; when a subclass enables it, the status bar is set up after initView and
     * initData.
     */
    public boolean isStatusBarEnabled() {
        return false;
    }

    protected ImmersionBar createStatusBarConfig() {
        return ImmersionBar.with(this);
    }

    public Activity getCurrentActivity() {
        return getActivity();
    }

    /**
     * True only while the fragment is added and the host activity exists and is neither finishing
     * nor destroyed.
     */
    public boolean isActivityEnable() {
        Activity activity = getActivity();
        return activity != null && !activity.isFinishing() && !activity.isDestroyed() && isAdded();
    }
}
