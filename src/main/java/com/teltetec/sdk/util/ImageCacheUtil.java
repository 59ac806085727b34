package com.teltetec.sdk.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.teltetec.house.HouseAdServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Ad images, cached in the app's folder on external storage (the SD card), one file per url.
 */
public class ImageCacheUtil {

	private static File cacheFile(Activity activity, String url) {
		return new File(activity.getExternalCacheDir(), "ad_" + Integer.toHexString(url.hashCode()));
	}

	public static boolean existsCacheFileInSDCard(Activity activity, String url) {
		return cacheFile(activity, url).exists();
	}

	/** Fetches the image from the house-ad server unless it is cached already. */
	public static void cacheImage(Activity activity, String url) {
		File file = cacheFile(activity, url);
		byte[] data = file.exists() ? null : HouseAdServer.getImage(url);
		if (data == null) {
			return;
		}
		try (FileOutputStream out = new FileOutputStream(file)) {
			out.write(data);
		} catch (IOException e) {
			file.delete();
			LogUtil.e("cache " + url + ": " + e.getMessage());
		}
	}

	public static Bitmap getCacheBitmap(Activity activity, String url) {
		return BitmapFactory.decodeFile(cacheFile(activity, url).getPath());
	}
}
