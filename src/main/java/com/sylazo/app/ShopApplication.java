/*
 * Process-wide startup that configures the shared ImageLoader with defaults before any screen
 * calls displayImage on it.
 */
package com.sylazo.app;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/** 应用入口：初始化图片加载器 */
public class ShopApplication extends Application {
	@Override
	public void onCreate() {
		super.onCreate();
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
	}
}
