/*
 * Drives the level editor through key presses sent to its stage, with the level's settings placed
 * straight into the editor's `save` store. The first test saves a board to the local
 * `level999.txt`, clears and reloads it, saves it again, and reads the file through `GameTool`.
 * The second test checks that an empty count aborts the save. Both tests delete the file in
 * `finally`, so each run starts without it.
 */
package com.drasalio.magicvegetables;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.scenes.scene2d.Actor;

/** The level editor: a board built by keys is saved, loaded back the same, and read by the game. */
public class EditScreenTest {

	@BeforeClass
	public static void startGame() {
		GdxTestSupport.start();
		new MyGame(mock(IActivityRequestHandler.class)).create();
	}

	/**
	 * Each key goes to the stage's `keyDown` in the given order, so a sequence works like typing,
	 * moving the cursor before the key that acts on that cell.
	 */
	private static void keys(EditScreen editor, int... keys) {
		for (int key : keys) {
			editor.mStage.keyDown(key);
		}
	}

	/**
	 * Counts stage actors that carry a user object, the item name. Actors without one are not
	 * counted.
	 */
	private static int items(EditScreen editor) {
		int n = 0;
		for (Actor actor : editor.mStage.getActors()) {
			n += actor.getUserObject() != null ? 1 : 0;
		}
		return n;
	}

	@Test
	public void savedLevelLoadsBackTheSameAndTheGameReadsIt() {
		EditScreen editor = new EditScreen();
		MyGame.mGame.setScreen(editor);
		FileHandle file = Gdx.files.local("level999.txt");
		try {
			// as the Mode window stores its fields
			editor.save.putString("level", "999");
			editor.save.putString("type", "time");
			editor.save.putString("parameter", "60");
			editor.save.putString("target", "4200");
			editor.save.putString("hascookie", "1");
			// The digit in the key picks the array slot: `fruits1`=2 becomes `[0,2,0]` and
			// `candys3`=7 becomes `[0,0,0,7,0]` in the saved JSON.
			editor.save.putString("fruits1", "2");
			editor.save.putString("candys3", "7");
			// cell 1: candy0 under ice1; cell 9 removed; cell 10: candy2 on brick1
			keys(editor, Keys.RIGHT, Keys.NUM_1, Keys.NUM_8, Keys.DOWN, Keys.R, Keys.RIGHT, Keys.NUM_6, Keys.NUM_3, Keys.S);
			// S has already written the file at this point, so this reads exactly what the editor
			// saved.
			JSONObject saved = new JSONObject(file.readString());
			assertEquals("[\"candy0\",\"ice1\"]", saved.getJSONObject("candy").getJSONArray("1").toString());
			assertEquals("[\"brick1\",\"candy2\"]", saved.getJSONObject("candy").getJSONArray("10").toString());
			assertEquals(2, saved.getJSONObject("candy").length());
			// The removed cell is still listed in `box`, with 0, while the cell that was only
			// changed keeps 1.
			assertEquals(0, saved.getJSONObject("box").getInt("9"));
			assertEquals(1, saved.getJSONObject("box").getInt("10"));
			assertEquals("[0,2,0]", saved.getJSONArray("fruit").toString());
			assertEquals("[0,0,0,7,0]", saved.getJSONArray("target_candy").toString());

			// N empties the board and resets the settings, so `type` reads back as the default
			// `move`.
			keys(editor, Keys.N);
			assertEquals(0, items(editor));
			assertEquals("move", editor.save.getString("type", "move"));
			// Level is set again so that L loads `level999.txt` rather than whatever level the
			// reset left.
			editor.save.putString("level", "999");
			keys(editor, Keys.L);
			// 4 items: `candy0` and `ice1` on cell 1, plus `brick1` and `candy2` on cell 10. Cell
			// 9 holds none.
			assertEquals(4, items(editor));
			assertEquals("time", editor.save.getString("type"));
			assertEquals("60", editor.save.getString("parameter"));
			assertEquals("4200", editor.save.getString("target"));
			assertEquals("1", editor.save.getString("hascookie"));
			assertEquals("2", editor.save.getString("fruits1"));
			assertEquals("7", editor.save.getString("candys3"));
			// saving the loaded board writes the same level again
			keys(editor, Keys.S);
			// `similar` compares the two JSON trees without regard to key order, so a reordered
			// but equal save still passes.
			assertTrue(saved.similar(new JSONObject(file.readString())));

			// `readLevelData` takes a zero-based index and reads the file numbered one higher, so
			// 998 reads `level999.txt`.
			GameData game = GameTool.readLevelData(998);
			assertEquals("time", game.mode);
			assertEquals(60, game.parameter);
			assertEquals(4200, game.target);
		} finally {
			file.delete();
		}
	}

	@Test
	public void saveWithABadCountLeavesTheLevelFileAsItWas() {
		EditScreen editor = new EditScreen();
		MyGame.mGame.setScreen(editor);
		FileHandle file = Gdx.files.local("level999.txt");
		try {
			// The file is seeded with `{}` so that any write by the failed save would show up as a
			// changed file.
			file.writeString("{}", false);
			editor.save.putString("level", "999");
			// as typed into the Mode window
			editor.save.putString("fruits0", "");
			keys(editor, Keys.S);
			assertEquals("{}", file.readString());
		} finally {
			// Removed so the empty count is not left in the store for later saves.
			editor.save.remove("fruits0");
			file.delete();
		}
	}
}
