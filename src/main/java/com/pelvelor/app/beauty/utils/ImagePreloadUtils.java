/*
 * Preloads an image from a URI through the shared imageLoader of ImageLoaderUtils, with display
 * options built from a default picture resource and a cache flag. The overloads without an
 * ImageView create a new one from the context as the load target, so callers that only want the
 * image fetched need no view of their own.
 */
package com.pelvelor.app.beauty.utils;

import android.content.Context;
import android.widget.ImageView;

import com.core.common.third.ImageLoaderUtils;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * All overloads delegate to the five-argument load. Only that overload lets the caller choose
 * isCache; the others pass true.
 */
public class ImagePreloadUtils {
	
	public static void load(Context context,String uri, int defPic){
		ImageView imageView=new ImageView(context);
		load(context, uri, imageView, defPic, true, null);
	}
	
	public static void load(Context context,String uri,ImageView imageView, int defPic){
		load(context, uri, imageView, defPic, true, null);
	}
	
	public static void load(Context context, String uri, int defPic,ImageLoadingListener listener){
		ImageView imageView=new ImageView(context);
		load(context, uri, imageView, defPic, true, listener);
	}
	
	public static void load(Context context,String uri, ImageView imageView,int defPic,boolean isCache,ImageLoadingListener listener){
		ImageLoaderUtils.imageLoader.displayPreloadImage(uri, imageView, ImageLoaderUtils.getDisplayImageOptions(defPic,isCache), listener);
	}

}
