/*
 * Photo actions a host offers: camera, gallery and a camera-available check.
 */
package com.pelvelor.app.beauty.camera;

public interface ICamera {
    void openCamera();

    void openAlbum();

    boolean isSupportCamera();
}
