package com.teltetec.house;

import com.teltetec.sdk.vo.GameInfoItemVo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the house-ad server, which lists the promoted games and serves their images.
 * No network: it lists only what a caller has put in (a test or a try), none at start.
 */
public class HouseAdServer {
	private static final List<GameInfoItemVo> games = new ArrayList<>();
	private static final Map<String, byte[]> images = new HashMap<>();

	public static synchronized void put(GameInfoItemVo game, byte[] image) {
		games.add(game);
		images.put(game.getImgUrl(), image);
	}

	public static synchronized void clear() {
		games.clear();
		images.clear();
	}

	public static synchronized List<GameInfoItemVo> listGames() {
		return new ArrayList<>(games);
	}

	public static synchronized byte[] getImage(String url) {
		return images.get(url);
	}
}
