/*
 * Reads the image host saved under PKEY_BASE_IMAGE_HOST, falling back to a built-in default host.
 * getImageUrl appends the id directly with no separator, so a saved host must end in '/'.
 */
package com.pelvelor.app.beauty.utils;

import android.content.Context;

import com.core.common.tool.Preferences;

public class ImageUrl {

	/**
	 * 获取图片地址头
	 */
	public static String getImageHost(Context context) {
		Preferences prefs = new Preferences(context);
		return prefs.getPrefString(KeyList.PKEY_BASE_IMAGE_HOST, "http://images.example/");
	}

	/**
	 * 获取图片地址*ID
	 */
	public static String getImageUrl(Context context, String imageId) {
		Preferences prefs = new Preferences(context);
		String host = prefs.getPrefString(KeyList.PKEY_BASE_IMAGE_HOST, "http://images.example/");
		return host + imageId;
	}
}
