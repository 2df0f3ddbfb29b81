/*
 * Presenter bound to VideoPlayActivity that adds nothing to BasePresenter.
 */
package com.dornelia.now.cleanr.fun.compress;

import com.dornelia.now.cleanr.base.BasePresenter;

public class VideoPlayPresenter extends BasePresenter<VideoPlayActivity> {
}
