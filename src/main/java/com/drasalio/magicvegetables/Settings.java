/*
 * Holds game-wide constants: the 480x800 virtual screen, asset folders, preference keys,
 * game-state codes, level counts, and the score and reward tables, plus the shared Preferences
 * handle.
 */
package com.drasalio.magicvegetables;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class Settings {
	public static final boolean TEST_MODE = true;

	public final static int WIDTH = 480;
	public final static int HEIGHT = 800;

	public static final int BOTTOM_MARGIN = 79;

	public static final int HORIZONTAL_MARGIN = 0;
	public static final int CANDY_PADDING = 0;

	public static final String atlapath = "atlas/";
	public static final String bgpath = "image/";

	public static final String pref_file = "Candy";

	public static final String SOUND_ON = "sound_on";
	public static final String MUSIC_ON = "music_on";
	public static final String BEST_SCORE = "best_score";
	public static final String HELP_WINDOW = "help_window";
	public static final String LEVEL_WINDOW = "level_window";
	public static final String PAUSE_WINDOW = "pause_window";
	public static final String EXIT_WINDOW = "exit_window";
	public static final String POPUP_WINDOW = "popup_window";
	public static final String START_WINDOW = "start_window";
	public static final String FIRST_PROMPT = "first_prompt";
	public static final String HAS_BUY = "has_buy";
	public static final String CONTINUE_LOGIN_DAYS = "continue_login_days";
	public static final String LAST_LOGIN_TIME = "last_login_time";
	public static final String HP_SECOND = "hp_second";
	public static final String CURRENT_HP = "current_hp";
	public static final String SHOW_PROMPT = "lock_hp_prompt";
	public static final String MAX_LIFE = "max_hp";
	
	/**
	 * The codes are distinct powers of two, and DONOTHING has the same value as GAME_PAUSE, so a
	 * check for one also matches the other.
	 */
	public static final int GAME_PAUSE = 1;
	public static final int GAME_PASS = 2;
	public static final int GAME_FAIL = 4;
	public static final int DONOTHING = GAME_PAUSE;

	/**
	 * Opened when the class first loads, so Gdx.app must already exist before any Settings field
	 * is touched; the string keys above name its entries.
	 */
	public static Preferences prefs = Gdx.app.getPreferences(Settings.pref_file);

	public static final String TAG = "CandyCrush";

	/**
	 * 80 levels at 40 per world make two worlds, and RouteLine lays the levels out ten per screen.
	 */
	public static final int MAX_LEVEL = 80;
	public static final int LEVEL_PER_WORLD = 40;
	public static final int LEADERBOARD = 2;
	public static final int ACHIEVEMENTS = 3;
	/**
	 * Not final, so it starts at zero until something assigns it.
	 */
	public static int MAX_HP;
	public static final int MAX_HP_5 = 5;
	public static final int MAX_HP_8 = 8;
	
	public static final int [] RewardGolds = {500,1000,1500,2000,2500};
	/**
	 * Star thresholds as multiples of a level's target score; ScoreProgressBar lights star i once
	 * score / target reaches entry i.
	 */
	public static final float [] starNumRate = {1,1.5f,2.2f};
	public static final int [] hpNeedTimes = {1200};
	
	
	
}
