/*
 * Starts the game headless with a mocked request handler and plays levels by stepping both stages
 * in 0.1 s ticks until the board takes touches. The tests check the level file against the board,
 * the back-key pause, the pause toggles, locked and open level buttons, the win and out-of-moves
 * windows, boosters, colour clears and swipes. Progress lives in `MyGame.info`, reloaded before
 * each test. The handler mock is shared by all tests, so `verify` sees every call made on it since
 * the class started.
 */
package com.drasalio.magicvegetables;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;

import java.lang.reflect.Method;
import java.util.HashMap;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;

/** Playing a level from the game's start: the level file, pausing, the colour clears and the boosters. */
public class GameFlowTest {
	/** Level 9 (index 8): no help page, and cell 0 is on the board. */
	static final int LEVEL = 8;
	/**
	 * Static so the score submitted through `MyGame` can be checked with `verify` after a win.
	 */
	static IActivityRequestHandler handler = mock(IActivityRequestHandler.class);

	@BeforeClass
	public static void startGame() {
		GdxTestSupport.start();
		// Cleared before `create` so the game starts with no saved progress, gold or boosters.
		Settings.prefs.clear();
		new MyGame(handler).create();
	}

	@Before
	public void newGame() {
		// Rebuilds `MyGame.info` from the stored prefs, dropping in-memory edits such as gold or
		// the active level made by the previous test.
		MyGame.info = MyGame.loadGameinfo();
	}

	/**
	 * Stops after 300 ticks, 30 s of game time, even if the board is still locked; callers then
	 * assert on `isCanTouch` or other state themselves.
	 */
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
		// Files are numbered from 1, so index 8 reads `level9.txt`.
		JSONObject box = new JSONObject(Gdx.files.internal("level" + (LEVEL + 1) + ".txt").readString())
				.getJSONObject("box");
		for (int i = 0; i < 80; i++) {
			// A cell is expected to be shown only when `box` lists it with 1. A missing entry or 0
			// means hidden.
			boolean present = box.has("" + i) && box.getInt("" + i) == 1;
			assertEquals("cell " + i, present, screen.allBoxs.get(i).isVisible());
		}
		assertTrue(screen.mGameData.isStart);
	}

	@Test
	public void backKeyPausesAndResumesWithTheBoardUnlocked() {
		GameScreen screen = play(LEVEL);
		assertTrue(screen.mGameData.isCanTouch);
		// The same key both opens and closes the pause, so the second press must remove the window
		// and unlock the board again.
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
		// Two toggles are expected, sound and music. Running each action once turns both prefs
		// from true to false.
		assertEquals(2, toggles.size);
		for (CheckButton toggle : toggles) {
			assertNotNull(toggle.action);
			toggle.action.doSomething();
		}
		assertFalse(Settings.prefs.getBoolean(Settings.SOUND_ON, true));
		assertFalse(Settings.prefs.getBoolean(Settings.MUSIC_ON, true));
	}

	@Test
	public void levelSelectOpensLevelsUpToTheActiveOne() {
		// With active count 2, levels 0, 1 and 2 are open. Only those buttons get a listener, so
		// the listener total is 3 and locked buttons carry none.
		MyGame.info.x_active_count = 2;
		CubeLevelScreen select = new CubeLevelScreen();
		MyGame.mGame.setScreen(select);
		Array<Actor> buttons = new Array<Actor>();
		for (Actor actor : select.mStage.getRoot().getChildren()) {
			levelButtons(actor, buttons);
		}
		assertEquals(Settings.MAX_LEVEL, buttons.size);
		int open = 0;
		for (Actor button : buttons) {
			open += button.getListeners().size;
		}
		assertEquals(3, open);
	}

	/**
	 * Matches by simple class name and descends into every group, so buttons nested at any depth
	 * are found.
	 */
	private static void levelButtons(Actor actor, Array<Actor> buttons) {
		if (actor.getClass().getSimpleName().equals("LevelButton")) {
			buttons.add(actor);
		} else if (actor instanceof Group) {
			for (Actor child : ((Group) actor).getChildren()) {
				levelButtons(child, buttons);
			}
		}
	}

	@Test
	public void winningKeepsStarsOpensTheNextLevelAndSubmitsTheScore() {
		MyGame.info.x_active_count = LEVEL;
		GameScreen screen = play(LEVEL);
		// A score of three times the target gives three stars and passes the level.
		screen.mGameData.score = screen.mGameData.target * 3;
		PopWindow.showSuccessWindow(screen, screen.mGameData);
		assertEquals(LEVEL + 1, MyGame.info.x_active_count);
		assertEquals(3, MyGame.info.getStarsInLevel(LEVEL));
		// The shared mock must have received exactly this score.
		verify(handler).submitScore(screen.mGameData.score);
	}

	@Test
	public void outOfMovesOffersFiveMoreForGoldElseFails() {
		GameScreen screen = play(LEVEL);
		GameData data = screen.mGameData;
		// 600 gold pays for five more moves at 500 and leaves 100. The second call, with only 100
		// gold, ends the level instead.
		MyGame.info.x_gold = 600;
		int moves = data.parameter;
		button(PopWindow.failedShowNoMove(screen, data), Assets.btn_playon).action.doSomething();
		assertEquals(100, MyGame.info.x_gold);
		assertEquals(moves + 5, data.parameter);
		assertFalse(data.isFinish);
		PopWindow.failedShowNoMove(screen, data);
		assertTrue(data.isFinish);
	}

	/**
	 * Depth-first search for a button whose drawable's region is the same object as `region`.
	 * Every `MyImageButton` met must hold a `TextureRegionDrawable`, or the cast fails. Returns
	 * null when none matches.
	 */
	private static MyImageButton button(Group group, AtlasRegion region) {
		for (Actor child : group.getChildren()) {
			if (child instanceof MyImageButton
					&& ((TextureRegionDrawable) ((MyImageButton) child).getDrawable()).getRegion() == region) {
				return (MyImageButton) child;
			} else if (child instanceof Group && button((Group) child, region) != null) {
				return button((Group) child, region);
			}
		}
		return null;
	}

	/**
	 * Gathers every `CheckButton` below the group at any depth, in child order.
	 */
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
		// `superClear` is private, so it is looked up and made accessible through reflection
		// before calling it with the king and the target candy.
		Method superClear = GameScreen.class.getDeclaredMethod("superClear", Actor.class, Actor.class);
		superClear.setAccessible(true);
		// the scan runs from cell 79 down, so cell 0 is the first one cleared
		superClear.invoke(screen, king, first);
		assertFalse(candys.get("0").contains(first, true));
	}

	@Test
	public void boosterUnlocksAfterItsLevelAndIsBoughtWithGoldWhenUsedUp() {
		GameData eighth = new GameData();
		eighth.level = 7;
		Group root = new Group();
		assertTrue(PopWindow.showPropUnlock(root, eighth));
		assertEquals(3, MyGame.info.x_bomb_count);
		assertFalse(PopWindow.showPropUnlock(root, eighth));

		MyGame.info.x_bomb_count = 0;
		MyGame.info.x_gold = 6000;
		PropGroup bomb = new PropGroup(PropGroup.type_bomb, null, new GameData());
		assertTrue(bomb.price_group.hasParent());
		assertTrue(bomb.price_group.isVisible());
		PopWindow.showBuyProps(root, bomb);
		button(root, Assets.btn_get).action.doSomething();
		assertEquals(1000, MyGame.info.x_gold);
		assertEquals(5, MyGame.info.x_bomb_count);
		assertFalse(bomb.price_group.isVisible());
	}

	/** A swipe on the board, as the player makes it: pressed on one cell, released on the other. */
	private static void swipe(GameScreen screen, int from, int to) {
		for (int id : new int[] { from, to }) {
			InputEvent event = new InputEvent();
			event.setType(id == from ? InputEvent.Type.touchDown : InputEvent.Type.touchUp);
			event.setStage(screen.mStage);
			// Alignment 1 is libGDX's `Align.center`, so each touch lands on the middle of the
			// cell's box.
			event.setStageX(screen.allBoxs.get(id).getX(1));
			event.setStageY(screen.allBoxs.get(id).getY(1));
			screen.mStage.getRoot().fire(event);
		}
	}

	/**
	 * Advances both stages together in 0.1 s ticks, the same step `play` uses.
	 */
	private static void act(GameScreen screen, float seconds) {
		for (float t = 0; t < seconds; t += 0.1f) {
			screen.mStage.act(0.1f);
			screen.stageTop.act(0.1f);
		}
	}

	/** The first cell whose top item is a plain candy, as is its right neighbour's. */
	private static int candyPair(GameScreen screen) {
		for (int id = 0; id < 79; id++) {
			// `id % 8 != 7` skips the last column of the eight, so `id + 1` is always in the same
			// row.
			if (id % 8 != 7 && plain(screen.allCandys.get("" + id)) && plain(screen.allCandys.get("" + (id + 1)))) {
				return id;
			}
		}
		throw new AssertionError("no two plain candies side by side");
	}

	private static boolean plain(Array<Actor> items) {
		// A null or empty cell gives `""`, which is not plain. Names must be `candy` plus one
		// character, such as `candy3`, so `candyking` is excluded.
		String type = items != null && items.size > 0 ? items.peek().getUserObject().toString() : "";
		return type.startsWith("candy") && type.length() == 6;
	}

	@Test
	public void swappedKingsKeepTheBoardLockedUntilItSettles() {
		GameScreen screen = play(LEVEL);
		int id = candyPair(screen);
		// Both top items are renamed to kings, so the swipe swaps two kings rather than two plain
		// candies.
		screen.allCandys.get("" + id).peek().setUserObject("candyking");
		screen.allCandys.get("" + (id + 1)).peek().setUserObject("candyking");
		swipe(screen, id, id + 1);
		// Checked 0.3 s in, while the swap is still resolving.
		act(screen, 0.3f);
		assertFalse(screen.mGameData.isCanTouch);
		// Allows up to 60 s of game time for the clears and refills to finish.
		for (int i = 0; i < 600 && !screen.mGameData.isCanTouch; i++) {
			act(screen, 0.1f);
		}
		assertTrue(screen.mGameData.isCanTouch);
	}

	@Test
	public void timeRunningOutWhileASwapGoesBackEndsTheLevel() {
		// level 10 is a time level
		GameScreen screen = play(9);
		GameData data = screen.mGameData;
		assertEquals("time", data.mode);
		// colours by (column + 2 * row) % 5: no swap side by side makes a line of three
		for (int id = 0; id < 80; id++) {
			Array<Actor> items = screen.allCandys.get("" + id);
			if (plain(items)) {
				// Worked example: cell 10 is column 2, row 1, so (2 + 2) % 5 = 4 gives `candy4`.
				items.peek().setUserObject("candy" + (id % 8 + 2 * (id / 8)) % 5);
			}
		}
		// No gold, so the game cannot offer extra time.
		MyGame.info.x_gold = 0;
		// In a time level, `parameter` is the seconds left, so one second remains.
		data.parameter = 1;
		int id = candyPair(screen);
		swipe(screen, id, id + 1);
		// the last second ends while the pair is still moving
		screen.stageTop.act(1.01f);
		// The timer on `stageTop` has reached zero while the board is still moving the pair back.
		assertEquals(0, data.parameter);
		act(screen, 1);
		assertFalse(data.isCanTouch);
		assertTrue(data.isFinish);
	}
}
