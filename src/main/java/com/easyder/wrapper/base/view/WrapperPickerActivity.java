/*
 * Both gallery methods set up a PictureSelector on this screen with the same image engine and the
 * same kind of result listener. That listener forwards the chosen media to obtainMediaResult,
 * which subclasses override to receive the list; a cancelled pick calls nothing.
 */
package com.easyder.wrapper.base.view;

import com.luck.picture.lib.basic.PictureSelectionModel;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.util.ArrayList;
import java.util.List;

import lib.wrapper.core.picture.PictureSelectorEngine;
import mvp.presenter.BasePresenter;

/**
 * Mvp screen that picks pictures or a video from the gallery (PictureSelector); the chosen
 * media arrive in obtainMediaResult.
 */
public abstract class WrapperPickerActivity<P extends BasePresenter> extends WrapperMvpActivity<P> {

    /**
     * Opens the image gallery.
     *
     * @param maxNum   how many images may be chosen
     * @param single   single choice (returns on the first tap)
     * @param camera   offer the camera as the first item
     * @param crop     crop the chosen image (no crop engine is bundled, so the image is kept whole)
     * @param circle   crop to a circle (same note)
     */
    public void showPictureSelector(int maxNum, boolean single, boolean camera, boolean crop, boolean circle) {
        // A maxNum below 1 is raised to 1, so 0 still allows one image. With single set, the
        // gallery returns as soon as one image is tapped.
        PictureSelectionModel model = PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(PictureSelectorEngine.create())
                .setMaxSelectNum(Math.max(1, maxNum))
                .setSelectionMode(single ? SelectModeConfig.SINGLE : SelectModeConfig.MULTIPLE)
                .isDirectReturnSingle(single)
                .isDisplayCamera(camera);
        model.forResult(resultListener());
    }

    /**
     * Opens the video gallery, leaving out videos larger than maxFileSizeMb.
     */
    public void showPictureSelector(float maxFileSizeMb) {
        // Allows one video only. The size limit passed is maxFileSizeMb times 1024 cast to long,
        // so 10f gives 10240 and 2.5f gives 2560, with any fraction dropped.
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofVideo())
                .setImageEngine(PictureSelectorEngine.create())
                .setMaxSelectNum(1)
                .setSelectionMode(SelectModeConfig.SINGLE)
                .setFilterMaxFileSize((long) (maxFileSizeMb * 1024))
                .forResult(resultListener());
    }

    private OnResultCallbackListener<LocalMedia> resultListener() {
        // A new listener is built for each call; it holds this screen and passes the result list
        // on unchanged.
        return new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(ArrayList<LocalMedia> result) {
                obtainMediaResult(result);
            }

            @Override
            public void onCancel() {
            }
        };
    }

    /**
     * The media chosen in the gallery.
     */
    public void obtainMediaResult(List<LocalMedia> result) {
    }
}
