// Stand-in for the app's helper library com.core.common: base Application setting up Universal Image Loader.
package com.core.common.base;

import android.app.Application;

import com.core.common.third.ImageLoaderUtils;

public class BaseApplication extends Application {

    public void initImageLoader(boolean isDebug) {
        ImageLoaderUtils.init(this, isDebug);
    }
}
