package com.pelvelor.app.beauty.widget;

import android.content.Context;

import com.pelvelor.app.beauty.common.PopupWindowHelper;

/**
 * Photo-source popup (take a photo / pick from the album / cancel); the same popup as
 * PopupWindowHelper, under the name the avatar screen uses.
 */
public class CameraPopupWindow extends PopupWindowHelper {

    public CameraPopupWindow(Context context) {
        super(context);
    }
}
