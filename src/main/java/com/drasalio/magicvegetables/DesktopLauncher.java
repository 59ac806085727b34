/*
 * Starts the game in a desktop window sized Settings.WIDTH by Settings.HEIGHT, and hands it a
 * request handler that stands in for the phone's services. Services that need a phone only write a
 * log line through none. Sign-in and video availability always report false, pause, resume and
 * setGame do nothing, and exit closes the libGDX application.
 */
package com.drasalio.magicvegetables;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

/**
 * Desktop start: run with assets/ as the working directory.
 */
public class DesktopLauncher {
	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("Magic Vegetables");
		config.setWindowedMode(Settings.WIDTH, Settings.HEIGHT);
		new Lwjgl3Application(new MyGame(new DesktopHandler()), config);
	}

	/**
	 * The desktop has none of the phone's services: those calls only say so in the log.
	 */
	static class DesktopHandler implements IActivityRequestHandler {
		/**
		 * Seconds since the epoch at the moment the handler was built; setLoginTime replaces the
		 * value only in memory, so it starts fresh on each launch.
		 */
		long loginTime = System.currentTimeMillis() / 1000;

		/**
		 * Logs under the tag Desktop, e.g. none("rate") writes "rate: not available on the
		 * desktop".
		 */
		void none(String service) {
			Gdx.app.log("Desktop", service + ": not available on the desktop");
		}

		public void setGame(Game game) {
		}

		public boolean isSignIn() {
			return false;
		}

		public long getLoginTime() {
			return loginTime;
		}

		public void setLoginTime(long time) {
			loginTime = time;
		}

		public void signIn(boolean isFirst) {
			none("signIn");
		}

		public void gamePause(int gameType, int stage) {
		}

		public void share() {
			none("share");
		}

		public void hideAds() {
			none("hideAds");
		}

		public void gameResume() {
		}

		public void exit() {
			Gdx.app.exit();
		}

		public void rate() {
			none("rate");
		}

		public void showAds() {
			none("showAds");
		}

		public void showFullAd() {
			none("showFullAd");
		}

		public void submitScore(int score) {
			none("submitScore " + score);
		}

		public void playVideoAd() {
			none("playVideoAd");
		}

		public boolean isVideoAvaiable() {
			return false;
		}

		public void onClickBuyItem(String packageName) {
			none("onClickBuyItem " + packageName);
		}

		public void purchase(String productID) {
			none("purchase " + productID);
		}
	}
}
