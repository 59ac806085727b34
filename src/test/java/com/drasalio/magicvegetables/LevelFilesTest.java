/*
 * Reads all 80 shipped levels through `GameTool` and checks each one. The mode must be `move` or
 * `time`, `parameter` and `target` positive, `hascookie` present, and every present cell must have
 * items with no lock at the bottom. The number of target kinds must be between one and four. The
 * mode string built up across levels must show that both modes are used somewhere.
 */
package com.drasalio.magicvegetables;

import static org.junit.Assert.assertTrue;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import com.badlogic.gdx.Gdx;

/** The shipped levels, read as GameTool reads them: what GameScreen and GameData rely on. */
public class LevelFilesTest {
	@Test
	public void everyLevelFillsItsCellsAndHasOneToFourTargets() {
		GdxTestSupport.start();
		String modes = "";
		for (int level = 0; level < 80; level++) {
			String name = "level" + (level + 1);
			GameData data = GameTool.readLevelData(level);
			// Index `level` reads file `level + 1`, the same numbering as `name`.
			assertTrue(name, (data.mode.equals("move") || data.mode.equals("time")) && data.parameter > 0 && data.target > 0);
			modes += data.mode;
			HashMap<String, Object> map = GameTool.parseJSONString(Gdx.files.internal(name + ".txt").readString());
			assertTrue(name, map.get("hascookie") != null);
			JSONObject box = (JSONObject) map.get("box");
			JSONObject candy = (JSONObject) map.get("candy");
			// Kinds start as the number of nonzero slots in `target_candy` and in `fruit`.
			int kinds = count((JSONArray) map.get("target_candy")) + count((JSONArray) map.get("fruit"));
			boolean brick = false, cookie = false, grass = false;
			for (int i = 0; i < 80; i++) {
				// `optInt` gives 0 for a missing key, so absent cells and cells marked 0 are both
				// skipped.
				if (box.optInt("" + i) < 1) {
					continue;
				}
				// initTarget and the board scans need items on every present cell; a lock needs one under it
				JSONArray items = candy.optJSONArray("" + i);
				assertTrue(name + " cell " + i, items != null && items.length() > 0 && !GameScreen.isLock(items.getString(0)));
				for (int k = 0; k < items.length(); k++) {
					brick |= GameScreen.isBrick(items.getString(k));
					cookie |= GameScreen.isCookie(items.getString(k));
					grass |= GameScreen.isGrass(items.getString(k));
				}
			}
			// Brick, cookie and grass each add one kind if any present cell holds one. For
			// example, `target_candy` `[0,0,0,7,0]` plus a brick makes 2.
			kinds += (brick ? 1 : 0) + (cookie ? 1 : 0) + (grass ? 1 : 0);
			// GameData.calPosition places at most four target panels
			assertTrue(name + " targets " + kinds, kinds >= 1 && kinds <= 4);
		}
		// Only the combined string is checked, so the shipped levels must include at least one of
		// each mode.
		assertTrue(modes.contains("move") && modes.contains("time"));
	}

	/**
	 * Counts the strictly positive entries. An empty array gives 0.
	 */
	private static int count(JSONArray targets) {
		int n = 0;
		for (int i = 0; i < targets.length(); i++) {
			n += targets.getInt(i) > 0 ? 1 : 0;
		}
		return n;
	}
}
