/*
 * Presenter callbacks that report the result of deleting selected media and give access to the
 * hosting activity.
 */
package com.dornelia.now.cleanr.fun.photo.view;

import android.app.Activity;

/**
 * View of PictureDetailPresenter.
 */
public interface DeleteSelectionMediumView {
    void onDeleteSelectionMediumFinished(boolean result);

    Activity getCurrentActivity();
}
