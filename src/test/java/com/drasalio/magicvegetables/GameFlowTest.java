package com.drasalio.magicvegetables;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;

import java.lang.reflect.Method;
import java.util.HashMap;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Array;

/** Playing a level from the game's start: the level file, pausing, the colour clears and the boosters. */
public class GameFlowTest {
	/** Level 9 (index 8): no help page, and cell 0 is on the board. */
	static final int LEVEL = 8;

	@BeforeClass
	public static void startGame() {
		GdxTestSupport.start();
		Settings.prefs.clear();
		new MyGame(mock(IActivityRequestHandler.class)).create();
	}

	@Before
	public void newGame() {
		MyGame.info = MyGame.loadGameinfo();
	}

	private GameScreen play(int level) {
		GameScreen screen = new GameScreen(level);
		MyGame.mGame.setScreen(screen);
		// the intro and the target dialog run before the board takes touches
		for (int i = 0; i < 300 && !screen.mGameData.isCanTouch; i++) {
			screen.mStage.act(0.1f);
			screen.stageTop.act(0.1f);
		}
		return screen;
	}

	@Test
	public void gamePlaysTheLevelFileTheEditorWrites() {
		GameScreen screen = play(LEVEL);
		JSONObject box = new JSONObject(Gdx.files.internal("level" + (LEVEL + 1) + ".txt").readString())
				.getJSONObject("box");
		for (int i = 0; i < 80; i++) {
			boolean present = box.has("" + i) && box.getInt("" + i) == 1;
			assertEquals("cell " + i, present, screen.allBoxs.get(i).isVisible());
		}
		assertTrue(screen.mGameData.isStart);
	}

	@Test
	public void backKeyPausesAndResumesWithTheBoardUnlocked() {
		GameScreen screen = play(LEVEL);
		assertTrue(screen.mGameData.isCanTouch);
		screen.stageTop.keyDown(Keys.BACK);
		assertTrue(screen.mGameData.isPause);
		assertNotNull(screen.stageTop.getRoot().findActor("pause_window"));
		screen.stageTop.keyDown(Keys.BACK);
		assertFalse(screen.mGameData.isPause);
		assertNull(screen.stageTop.getRoot().findActor("pause_window"));
		assertTrue(screen.mGameData.isCanTouch);
	}

	@Test
	public void pauseWindowSwitchesSoundAndMusic() {
		Settings.prefs.putBoolean(Settings.SOUND_ON, true);
		Settings.prefs.putBoolean(Settings.MUSIC_ON, true);
		Group window = PopWindow.showPauseWindow(new GameData());
		Array<CheckButton> toggles = new Array<CheckButton>();
		collect(window, toggles);
		assertEquals(2, toggles.size);
		for (CheckButton toggle : toggles) {
			assertNotNull(toggle.action);
			toggle.action.doSomething();
		}
		assertFalse(Settings.prefs.getBoolean(Settings.SOUND_ON, true));
		assertFalse(Settings.prefs.getBoolean(Settings.MUSIC_ON, true));
	}

	private static void collect(Group group, Array<CheckButton> toggles) {
		for (Actor child : group.getChildren()) {
			if (child instanceof CheckButton) {
				toggles.add((CheckButton) child);
			} else if (child instanceof Group) {
				collect((Group) child, toggles);
			}
		}
	}

	@Test
	public void colourClearReachesCellZero() throws Exception {
		GameScreen screen = play(LEVEL);
		HashMap<String, Array<Actor>> candys = screen.allCandys;
		Actor first = candys.get("0").peek();
		Actor king = candys.get("1").peek();
		Method superClear = GameScreen.class.getDeclaredMethod("superClear", Actor.class, Actor.class);
		superClear.setAccessible(true);
		// the scan runs from cell 79 down, so cell 0 is the first one cleared
		superClear.invoke(screen, king, first);
		assertFalse(candys.get("0").contains(first, true));
	}

	@Test
	public void usedUpBoosterShowsItsPriceUntilStocked() {
		MyGame.info.x_bomb_active = 1;
		MyGame.info.x_bomb_count = 0;
		PropGroup bomb = new PropGroup(PropGroup.type_bomb, null, new GameData());
		assertTrue(bomb.price_group.hasParent());
		assertTrue(bomb.price_group.isVisible());
		bomb.addProp(1);
		assertFalse(bomb.price_group.isVisible());
		assertEquals(1, MyGame.info.x_bomb_count);
	}
}
