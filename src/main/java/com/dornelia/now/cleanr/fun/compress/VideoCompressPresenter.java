/*
 * Presenter bound to VideoCompressActivity that adds nothing to BasePresenter.
 */
package com.dornelia.now.cleanr.fun.compress;

import com.dornelia.now.cleanr.base.BasePresenter;

public class VideoCompressPresenter extends BasePresenter<VideoCompressActivity> {

    public VideoCompressPresenter() {
    }

}
