/*
 * Declares an empty nested CameraHost implementation that adds no methods of its own.
 */
package com.dalvizo.photo.editor.treemultiselect;

import com.commonsware.cwac.camera.CameraHost;

/**
 * Holds the camera host type of TreeImagePickerActivity.cameraConfig. PickerConfig.showCamera is
 * false and nothing sets it, so the picker has no camera page.
 */
public class PickerCamera {

    public static class Host implements CameraHost {
    }
}
