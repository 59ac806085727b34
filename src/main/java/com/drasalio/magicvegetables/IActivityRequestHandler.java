/*
 * Declares, without implementing, what the game code can ask of its host: sign-in state and login
 * time, pause with two int arguments and resume, sharing, rating, exit, showing and hiding ads,
 * video ad availability and playback, score submission, and purchases identified by strings. The
 * four BUY constants are such product identifier strings.
 */
package com.drasalio.magicvegetables;

import com.badlogic.gdx.Game;

public interface IActivityRequestHandler {
	public void setGame(Game game);
	public boolean isSignIn();
	 public long getLoginTime();
	 public void setLoginTime(long time);
	 /**
	  * 这是登录方法
	  * @param isFirst 是否是第一次登录
	  */
	 public void signIn(boolean isFirst);
	 /**
	  * 这是暂停方法
	  * @param gameType
	  * @param stage
	  */
	public void gamePause(int gameType, int stage);
	/**
	 * 这是分享方法
	 */
	public void share();
	public void hideAds();
	/**
	 * 这是恢复方法
	 */
	public void gameResume();
	public void exit();
	public void rate();
	public void showAds();
	public void showFullAd();
	/**
	 * 上传分数
	 * @param score
	 */
	public void submitScore(int score);
	public void playVideoAd();
	public boolean isVideoAvaiable();
	public void onClickBuyItem(String packageName);
	public void purchase(String productID);
	/**
	 * 购买类型
	 */
	public static final String BUY499 = "buy499";
	/**
	 * 购买类型
	 */
	public static final String BUY099 = "buy099";
	/**
	 * 购买类型
	 */
	public static final String BUY799 = "buy799";
	/**
	 * 购买类型
	 */
	public static final String BUY1399 = "buy1399";

}
