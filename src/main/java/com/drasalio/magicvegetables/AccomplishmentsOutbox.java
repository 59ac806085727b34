/*
 * Keeps the player's best score in memory and stores it in the private SharedPreferences file
 * "Candy" under the key "best_score". loadLocal and saveLocal move the score between memory and
 * storage, and a score of 0 counts as empty.
 */
package com.drasalio.magicvegetables;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Accomplishments which must be saved locally
 */
public class AccomplishmentsOutbox {
	int best_score = 0;

	AccomplishmentsOutbox() {
	}

	public int getScore() {
		return best_score;
	}

	boolean isEmpty() {
		return best_score == 0;
	}

	/**
	 * load locally saved data
	 */
	public void loadLocal(Context ctx) {
		SharedPreferences prefs = ctx.getSharedPreferences("Candy",
				Context.MODE_PRIVATE);

		// A missing key reads as 0, so isEmpty is true until a score has been saved.
		best_score = prefs.getInt("best_score", 0);
	}

	/**
	 * save data locally
	 */
	public void saveLocal(Context ctx) {
		SharedPreferences.Editor editor = ctx.getSharedPreferences("Candy",
				Context.MODE_PRIVATE).edit();
		editor.putInt("best_score", best_score);
		editor.commit();
	}

	public void setScore(int score) {
		best_score = score;
	}
}
