/*
 * Template for screens: onCreate fills the binding and presenter fields from the subclass hooks,
 * then calls initView and initData, so subclasses can rely on both fields being set by then.
 */
package com.dornelia.now.cleanr.base;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.gyf.immersionbar.ImmersionBar;

/**
 * Base activity: inflates the binding, creates the presenter, sets up the status bar, then runs
 * initView and initData.
 */
public abstract class BaseActivity<VB extends ViewBinding, P extends BasePresenter> extends AppCompatActivity {
    protected VB mBinding;
    protected P mPresenter;

    protected abstract VB getViewBinding();

    protected abstract P getPresenter();

    protected abstract void initView();

    protected abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = getViewBinding();
        // getViewBinding is called just before this, so the subclass must return a binding that is
        // already inflated; its root becomes the content view.
        setContentView(mBinding.getRoot());
        mPresenter = getPresenter();
        createStatusBarConfig().init();
        initView();
        initData();
    }

    protected ImmersionBar createStatusBarConfig() {
        return ImmersionBar.with(this);
    }

    public Activity getCurrentActivity() {
        return this;
    }
}
