/*
 * Shows and dismisses ad dialogs, and ends the app, in response to messages posted to this
 * Handler, all against the Activity given at construction. handleMessage dispatches on msg.what,
 * and after each ad routine it asks SDKUtil to prepare the next ad for the following request. Each
 * routine reads the item held by PrepareNextAdCache. The dialogs live in fields so onPause can
 * dismiss whichever is showing.
 */
package com.teltetec.sdk;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Message;
import android.os.Process;

import com.drasalio.magicvegetables.R;
import com.teltetec.sdk.util.ImageCacheUtil;
import com.teltetec.sdk.util.LogUtil;
import com.teltetec.sdk.util.PrepareNextAdCache;
import com.teltetec.sdk.vo.GameInfoItemVo;

import java.util.Timer;
import java.util.TimerTask;

public class CDH extends Handler{
	
	public static final int SHOW_SPLASH_AD = 1001;
	public static final int SHOW_EXIT_AD = 1002;
	public static final int SHOW_FULL_AD = 1003;
	public static final int EXIT_APP = 1009;

	private Activity mActivity;
	private EAD exitAdDialog;
	private SAD splashAdDialog;
	
	public CDH(Activity activity){
		mActivity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case SHOW_SPLASH_AD:
			LogUtil.i("--Splash Ad--");
			// SHOW_SPLASH_AD messages must carry a Long in obj; a null or non-Long obj throws
			// here.
			long splashTime = (Long)msg.obj;
			splashAd(splashTime);
			SDKUtil.prepareNextAd(mActivity);
			break;
		case SHOW_EXIT_AD:
			LogUtil.i("--Show Exit Ad--");
			showExitAd();
			SDKUtil.prepareNextAd(mActivity);
			break;
		case SHOW_FULL_AD:
			LogUtil.i("--House Full Ad--");
			houseFullAd();
			SDKUtil.prepareNextAd(mActivity);
			break;
		// This is the same shutdown showExitAd performs when no item is cached: SDK cleanup,
		// finish, then kill the process.
		case EXIT_APP:
			SDKUtil.onDestroy(mActivity);
			mActivity.finish();
			Process.killProcess(Process.myPid());
			break;
		default:
			LogUtil.e("---");
			break;
		}
	}
	
	/**
	 * This runs only when not in landscape and only when the cached item has an image URL whose
	 * file is already cached. It reuses splashAdDialog and its style, so onPause dismisses it too.
	 */
	private void houseFullAd(){
		if(mActivity.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE){
			GameInfoItemVo gameInfoItemVo = PrepareNextAdCache.getPrepareNextAd(mActivity);
			String imgUrl = null;
			if(gameInfoItemVo!=null){
				imgUrl = gameInfoItemVo.getImgUrl();
			}
			if(imgUrl!=null && ImageCacheUtil.existsCacheFileInSDCard(mActivity, imgUrl)){
				splashAdDialog = new SAD(mActivity,R.style.dialog_splash,gameInfoItemVo);
				splashAdDialog.show();
			}else{
				LogUtil.i("Not have house full ad");
			}
			
		}
	}
	
	private void splashAd(long splashTime){
		if(mActivity.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE){
			GameInfoItemVo gameInfoItemVo = PrepareNextAdCache.getPrepareNextAd(mActivity);
			String imgUrl = null;
			if(gameInfoItemVo!=null){
				imgUrl = gameInfoItemVo.getImgUrl();
			}
			if(imgUrl!=null && ImageCacheUtil.existsCacheFileInSDCard(mActivity, imgUrl)){
				splashAdDialog = new SAD(mActivity,R.style.dialog_splash,gameInfoItemVo);
				splashAdDialog.show();
				// Close the splash dialog automatically after splashTime milliseconds
				if(splashTime>0 && splashTime<7*1000){
					final Timer timer = new Timer();
					TimerTask task = new TimerTask() {
						@Override
						public void run() {
							if(splashAdDialog!=null && splashAdDialog.isShowing()){
								splashAdDialog.dismiss();
								LogUtil.i("Auto close SplashAdDialog!");
							}else{
								LogUtil.i("SplashAdDialog already close!");
							}
							// One run only: ends the timer's thread.
							timer.cancel();
						}
					};
					timer.schedule(task, splashTime);
				}
			}else{
				LogUtil.i("Not have splash ad");
			}
			
		}
	}
	
	/**
	 * Unlike the splash and full routines, this checks neither orientation nor the image cache; a
	 * null item exits the app at once instead of showing anything.
	 */
	private void showExitAd(){
		GameInfoItemVo gameInfoItemVo = PrepareNextAdCache.getPrepareNextAd(mActivity);
		if(gameInfoItemVo!=null){
			exitAdDialog = new EAD(mActivity,R.style.dialog_splash,gameInfoItemVo);
			exitAdDialog.show();
		}else{
			SDKUtil.onDestroy(mActivity);
			mActivity.finish();
			Process.killProcess(Process.myPid());
		}
	}
	
	/**
	 * Each dialog is null-checked because either may never have been created, and only a showing
	 * one is dismissed.
	 */
	public void onPause(){
		if(exitAdDialog!=null && exitAdDialog.isShowing()){
			exitAdDialog.dismiss();
		}
		if(splashAdDialog!=null && splashAdDialog.isShowing()){
			splashAdDialog.dismiss();
		}
	}
}
