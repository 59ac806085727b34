package com.drasalio.magicvegetables;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.utils.Json;

public class MyGame extends Game {
	public static MyGame mGame;
	public static IActivityRequestHandler myRequestHandler;
	public static GameInfo info;

	/**
	 * Preference key of the saved GameInfo.
	 */
	static final String GAME_INFO = "game_info";

	/**
	 * Runs before libGDX starts, so it touches no Settings, Assets or prefs.
	 */
	public MyGame(IActivityRequestHandler handler) {
		mGame = this;
		myRequestHandler = handler;
	}

	@Override
	public void create() {
		Assets.load();
		Assets.assetManager.finishLoading();
		Assets.getLoading();
		Assets.getMap();
		Assets.getGamemain();
		Assets.getMusic();
		Assets.font = new BitmapFont();
		Gdx.input.setCatchKey(Keys.BACK, true);
		info = loadGameinfo();
		myRequestHandler.setGame(this);
		setScreen(new MenuScreen());
	}

	@Override
	public void dispose() {
		super.dispose();
		Assets.dispose();
	}

	/**
	 * The saved game, or a new one: 80 levels with only the first open.
	 */
	static GameInfo loadGameinfo() {
		String saved = Settings.prefs.getString(GAME_INFO, null);
		if (saved != null) {
			return new Json().fromJson(GameInfo.class, saved);
		}
		GameInfo newInfo = new GameInfo();
		newInfo.levs = new GameInfo.LevInfo[Settings.MAX_LEVEL];
		for (int i = 0; i < newInfo.levs.length; i++) {
			newInfo.levs[i] = new GameInfo.LevInfo(i);
		}
		return newInfo;
	}

	public static void saveGameinfo() {
		Settings.prefs.putString(GAME_INFO, new Json().toJson(info));
		Settings.prefs.flush();
	}
}
