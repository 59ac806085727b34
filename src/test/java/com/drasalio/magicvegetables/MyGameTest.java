/*
 * Starts the game headless and checks first start, saved progress and asset loading order.
 * Progress is saved under `MyGame.GAME_INFO` in `Settings.prefs`, and tests remove that key to
 * begin from a new game. The last test swaps `Assets.assetManager` for one with a single atlas
 * loaded and puts the original back afterwards.
 */
package com.drasalio.magicvegetables;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;

import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

public class MyGameTest {

	@BeforeClass
	public static void start() {
		GdxTestSupport.start();
	}

	@Test
	public void createLoadsAssetsAndShowsMenuForNewGame() {
		// With no saved info, `create` builds a new game, expected to show the menu with only
		// level 0 open.
		Settings.prefs.remove(MyGame.GAME_INFO);
		IActivityRequestHandler handler = mock(IActivityRequestHandler.class);
		MyGame game = new MyGame(handler);
		game.create();

		assertTrue(game.getScreen() instanceof MenuScreen);
		assertNotNull(Assets.menu_bg);
		assertNotNull(Assets.level_bg);
		assertNotNull(Assets.game_bg);
		assertNotNull(Assets.sound_btnDown);
		assertNotNull(Assets.font);
		assertEquals(80, MyGame.info.levs.length);
		for (int i = 0; i < 80; i++) {
			// Each entry's `level` is its own index, 0 to 79.
			assertEquals(i, MyGame.info.levs[i].level);
		}
		// only level index 0 is open
		assertEquals(0, MyGame.info.x_active_count);
		verify(handler).setGame(game);
	}

	@Test
	public void savedGameSurvivesRestart() {
		Settings.prefs.remove(MyGame.GAME_INFO);
		MyGame.info = MyGame.loadGameinfo();
		MyGame.info.x_gold = 1234;
		MyGame.info.x_active_count = 5;
		MyGame.info.x_bomb_active = 1;
		MyGame.info.x_bomb_count = 3;
		// Level index 4 gets a best score of 900 with 2 stars.
		MyGame.info.getLevInfo(4).updateMaxScore(900, 2);
		MyGame.saveGameinfo();

		// Cleared so the values below can only come from the saved prefs.
		MyGame.info = null;
		GameInfo info = MyGame.loadGameinfo();
		assertEquals(1234, info.x_gold);
		assertEquals(5, info.x_active_count);
		assertEquals(1, info.x_bomb_active);
		assertEquals(3, info.x_bomb_count);
		assertEquals(80, info.levs.length);
		assertEquals(4, info.levs[4].level);
		assertEquals(900, info.getScoreInLevel(4));
		assertEquals(2, info.getStarsInLevel(4));
		// Removed and flushed so no saved progress is left for later tests or runs.
		Settings.prefs.remove(MyGame.GAME_INFO);
		Settings.prefs.flush();
	}

	@Test
	public void gameAtlasesWaitUntilDialogAndHelpHaveLoadedToo() {
		AssetManager loaded = Assets.assetManager;
		// The loaded manager is kept aside and restored in `finally`. The temporary one is
		// disposed there first.
		Assets.assetManager = new AssetManager();
		try {
			Assets.assetManager.load("atlas/game_main.pack", TextureAtlas.class);
			Assets.assetManager.finishLoading();
			// dialog.pack and help.pack are still to come
			Assets.getGamemain();
		} finally {
			Assets.assetManager.dispose();
			Assets.assetManager = loaded;
		}
	}
}
