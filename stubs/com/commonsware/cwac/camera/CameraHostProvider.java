// Stand-in for CWAC camera's CameraHostProvider (not served here).
package com.commonsware.cwac.camera;

public interface CameraHostProvider {
    CameraHost getCameraHost();
}
