// Stand-in for the app's helper library com.core.common: ButterKnife 7 bind/unbind helpers.
package com.core.common.third;

import android.view.View;

import butterknife.ButterKnife;

public class ButterKnifeUtils {

    public static void bind(Object target, View source) {
        ButterKnife.bind(target, source);
    }

    public static void unbind(Object target) {
        ButterKnife.unbind(target);
    }
}
