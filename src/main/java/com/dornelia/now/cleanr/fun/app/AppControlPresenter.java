/*
 * Stores the creating activity as a ScanView in mView and adds no other behaviour to
 * BasePresenter.
 */
package com.dornelia.now.cleanr.fun.app;

import com.dornelia.now.cleanr.base.BasePresenter;
import com.dornelia.now.cleanr.fun.app.view.ScanView;

public class AppControlPresenter extends BasePresenter<AppControlActivity> {

    private final String TAG = AppControlPresenter.class.getSimpleName();
    private ScanView mView;


    public AppControlPresenter(AppControlActivity appControlActivity) {
        this.mView = appControlActivity;
    }

}
