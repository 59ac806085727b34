/*
 * Keeps submitted leaderboard scores in a static map and builds screen intents, throwing unless
 * the client reports being connected.
 */
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Google Play Games: leaderboards kept in memory, and intents that name the
 * leaderboard and achievement screens. Every call needs a connected (signed-in) client.
 */
public final class Games {
	private static final String GMS = "com.google.android.gms";

	private static void check(GoogleApiClient client) {
		if (client == null || !client.isConnected()) {
			throw new IllegalStateException("GoogleApiClient is not connected yet.");
		}
	}

	public static final class Leaderboards {
		public static final String ACTION_VIEW_LEADERBOARD = "com.google.android.gms.games.VIEW_LEADERBOARD";
		public static final String ACTION_VIEW_LEADERBOARDS = "com.google.android.gms.games.VIEW_LEADERBOARDS";
		public static final String EXTRA_LEADERBOARD_ID = "com.google.android.gms.games.LEADERBOARD_ID";

		private static final Map<String, List<Long>> scores = new HashMap<>();

		public static Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
			check(client);
			return new Intent(ACTION_VIEW_LEADERBOARD).setPackage(GMS).putExtra(EXTRA_LEADERBOARD_ID, leaderboardId);
		}

		public static Intent getAllLeaderboardsIntent(GoogleApiClient client) {
			check(client);
			return new Intent(ACTION_VIEW_LEADERBOARDS).setPackage(GMS);
		}

		public static synchronized void submitScore(GoogleApiClient client, String leaderboardId, long score) {
			check(client);
			// Scores are only appended in memory and nothing is sent or ranked, unlike Play Games.
			scores.computeIfAbsent(leaderboardId, k -> new ArrayList<>()).add(score);
		}

		/** The scores submitted to a leaderboard, oldest first. */
		public static synchronized List<Long> getScores(String leaderboardId) {
			return new ArrayList<>(scores.getOrDefault(leaderboardId, new ArrayList<>()));
		}
	}

	public static final class Achievements {
		public static final String ACTION_VIEW_ACHIEVEMENTS = "com.google.android.gms.games.VIEW_ACHIEVEMENTS";

		public static Intent getAchievementsIntent(GoogleApiClient client) {
			check(client);
			return new Intent(ACTION_VIEW_ACHIEVEMENTS).setPackage(GMS);
		}
	}
}
