// Stand-in for CWAC camera's CameraHost (not served here): the type the picker hands on.
package com.commonsware.cwac.camera;

public interface CameraHost {
}
