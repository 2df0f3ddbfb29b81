/*
 * Presenter callbacks for the recycle bin: the delete result, the loaded bin entries, a successful
 * recycle and the hosting activity.
 */
package com.dornelia.now.cleanr.fun.photo.view;

import android.app.Activity;

import com.dornelia.now.cleanr.util.db.picture.PictureBinDaoEntity;

import java.util.List;

/**
 * View of PictureRecycleBinPresenter.
 */
public interface RecycleBinView {
    void onDeleteSelectionMediumFinished(boolean result);

    void onDatabaseData(List<PictureBinDaoEntity> data);

    void onRecycleSuccess();

    Activity getCurrentActivity();
}
