/*
 * Holds default resource IDs and limits for the picker: drawables, dimensions, strings, whether a
 * camera tile shows, and a selection range of 0 to 9 images. With no setters, every instance keeps
 * these values, and TreeImagePickerActivity reads them through the getters.
 */
package com.dalvizo.photo.editor.treemultiselect;

import com.dalvizo.photo.editor.R;

/**
 * UI settings of {@link TreeImagePickerActivity}.
 * Unless another config is set, this default one is used.
 */

public class PickerConfig{

    private int buttonBackgroundRes = R.drawable.btn_bg;

    private int cameraIconRes = R.drawable.ic_camera;

    private int cameraHeightRes = R.dimen.ted_picker_camera_height;

    private boolean showCamera = false;

    private int defaultDirectoryRes = R.string.default_directory;

    private int selectedHeightRes = R.dimen.ted_picker_selected_image_height;

    private int clearIconRes = R.drawable.ic_clear;

    /**
     * The picker refuses a new image once the list size equals this count.
     */
    private int maxCount = 9;

    private int minCount=0;

    /**
     * Stays 0; the picker applies it as a colour resource ID only when it is above 0.
     */
    private int titleColor;

    private int titleRes = R.string.toolbar_title;


    /**
     * @return string resource of the default directory name
     */
    public int getDefaultDirectoryRes() {
        return defaultDirectoryRes;
    }

    public int getSelectedHeightRes() {
        return selectedHeightRes;
    }

    public int getTitleColor() {
        return titleColor;
    }

    public int getTitleRes() {
        return titleRes;
    }


    public int getMaxCount() {
        return maxCount;
    }

    public int getMinCount() {
        return minCount;
    }

    public int getCameraIconRes() {
        return cameraIconRes;
    }

    public int getButtonBackgroundRes() {
        return buttonBackgroundRes;
    }

    public int getClearIconRes() {
        return clearIconRes;
    }

    public boolean isShowCamera() {
        return showCamera;
    }
}
