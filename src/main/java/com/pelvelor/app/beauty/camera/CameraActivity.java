/*
 * Base activity that lets a subclass take a photo or pick one from the gallery, then receive it as
 * a file, a path and a screen-sized bitmap. Camera, gallery and capability calls go to a
 * CapturePhoto helper built in onCreateProxy. Matching results come back through the same helper
 * before onPicture is called. The pending photo file is saved across recreation so that a camera
 * result can still find it.
 */
package com.pelvelor.app.beauty.camera;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.pelvelor.app.beauty.common.CommonActivity;

import java.io.File;

public abstract class CameraActivity extends CommonActivity implements ICamera {
    private CapturePhoto mCapturePhoto;

    private static final String EXTRA_RESTORE_PHOTO = "EXTRA_RESTORE_PHOTO";

    @Override
    public void onCreateProxy(Bundle bundle) {
        // openCamera, openAlbum, isSupportCamera and onActivityResult use this helper without a
        // null check, so onCreateProxy must run before any of them.
        mCapturePhoto = new CapturePhoto(context);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled results and other request codes are ignored, so onPicture runs only for
        // RESULT_OK with one of the helper's two codes.
        if (resultCode == RESULT_OK) {
            if (requestCode == CapturePhoto.CAPTURE_REQUEST_CODE || requestCode == CapturePhoto.ALBUM_REQUEST_CODE) {
                // A camera result gives the file prepared before launch, and a gallery result
                // gives a copy in the app folder. Either can be null, and path then stays null
                // too.
                File picture = mCapturePhoto.getPictureFile(requestCode, data);
                Bitmap bitmap = mCapturePhoto.compress(picture);
                String path = null;
                if (picture != null) {
                    path = picture.getAbsolutePath();
                }
                onPicture(picture, path, bitmap);
            }
        }
    }

    @Override
    public void openCamera() {
        // Without camera permission only the system prompt is shown; this call does not open the
        // camera afterwards.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            mCapturePhoto.openCamera();
        } else {
            ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.CAMERA}, 0);
        }
    }

    @Override
    public void openAlbum() {
        mCapturePhoto.openAlbum();
    }

    @Override
    public boolean isSupportCamera() {
        return mCapturePhoto.isSupportCamera();
    }

    /**
     * Gets each accepted result. The file and path may be null, and the bitmap is whatever
     * compress returned.
     */
    public abstract void onPicture(File file, String path, Bitmap bitmap);

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The system may destroy this activity while the camera app runs; saving the target file
        // lets the capture result be resolved after restore.
        if (mCapturePhoto != null) {
            File pic = mCapturePhoto.getPictureFile();
            if (pic != null) {
                outState.putSerializable(EXTRA_RESTORE_PHOTO, pic);
            }
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        File pic = (File) savedInstanceState.getSerializable(EXTRA_RESTORE_PHOTO);
        // A missing key reads as null, which leaves the helper's file unchanged.
        if (pic != null) {
            mCapturePhoto.setPictureFile(pic);
        }
    }
}
