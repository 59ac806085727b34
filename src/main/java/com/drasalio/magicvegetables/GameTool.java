/*
 * Sets up a level's board: it reads a level file into a map of known JSON fields, works out board
 * placement from which of the 10 by 8 cells are present, hides absent cells, builds the item
 * actors for each cell and places border images. Cells use one index i from 0 to 79, at row i / 8
 * and column i % 8 with row 0 on top, and each box keeps i as its name. initMapSize sets the
 * static TOP and MARGIN that later positions use, so it runs first. readCandys and autoCreateEdge
 * read box visibility, so setBoxs must run before them.
 */
package com.drasalio.magicvegetables;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Array;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

public class GameTool {
	/**
	 * Side length of one cell in stage units. Cell positions step by this amount, and every placed
	 * item is sized to it.
	 */
	static final float CUBE_SIZE = 57.6f;
	/**
	 * FRAME_HEIGHT is the moveBy distance that pushes a border piece left of or below its cell's
	 * origin. FRAME_HALF is used only for the extra end pieces of cells that have a single side
	 * neighbour in autoCreateEdge.
	 */
	final float FRAME_HEIGHT = 7.2f;
	final float FRAME_HALF = 32.399998f;
	/**
	 * Type codes for putString, choosing which JSONObject getter reads a key.
	 */
	public static final int JSON_STRING = 0;
	public static final int JSON_INT = 1;
	public static final int JSON_ARRAY = 2;
	public static final int JSON_OBJECT = 3;
	/**
	 * The board is MAX_ROW rows by MAX_COLUMN columns, so it has 80 cells numbered 0 to 79 row by
	 * row.
	 */
	static final int MAX_ROW = 10;
	static final int MAX_COLUMN = 8;
	/**
	 * Scale applied to every border image in addEdgeImage.
	 */
	static final float scale = 0.9f;
	static final String GRASS = "grass";
	static final String ICE = "ice";
	static final String STONE = "stone";
	static final String BRICK = "brick";
	static final String BRICK1 = "brick1";
	static final String BRICK2 = "brick2";
	static final String CANDY = "candy";
	static final String COOKIE = "cookie";
	static final String LOCK = "lock";
	static final String COIN = "coin";
	static final String FRUIT = "fruit";
	static final String STAR = "star";
	static final String CANDYKING = "candyking";
	
	/**
	 * Static layout state shared by all instances. initMapSize overwrites MARGIN, TOP, BOTTOM,
	 * top_row and bottom_row, and any position computed afterwards reads the new values.
	 */
	static float MARGIN = 9.600006f;
	static int TOP = 675 - 135, BOTTOM = 50;
	static int top_row = 0, bottom_row = 0;
	/**
	 * Fixed base from which initMapSize derives TOP. TOP starts equal to it.
	 */
	static final int INIT_TOP = 675 - 135;
	private MyStage mStage;

	public GameTool(MyStage stage) {
		mStage = stage;
	}
	/**
	 * 根据地图信息,计算地图位置大小
	 * @param gameMap 地图信息
	 */	
	public void initMapSize(HashMap<String, Object> gameMap) {
		// Cell presence comes from the "box" object, keyed by the cell index as a string.
		JSONObject boxObject = (JSONObject) gameMap.get("box");
		int[][] boxs = new int[MAX_ROW][MAX_COLUMN];
		// 显示格子
		for (int i = 0; i < MAX_ROW * MAX_COLUMN; i++) {
			try {
				// A value below 1 marks an empty cell. A missing or non-integer key throws
				// JSONException and is treated the same way, so the grid holds only 0 or 1.
				if (boxObject.getInt("" + i) < 1) {
					boxs[i / MAX_COLUMN][i % MAX_COLUMN] = 0;
				} else {
					boxs[i / MAX_COLUMN][i % MAX_COLUMN] = 1;
				}
			} catch (JSONException e) {
				boxs[i / MAX_COLUMN][i % MAX_COLUMN] = 0;
			}
		}
		//所有的格子,创建完成后,计算地图最上,最下,最左,最右,格子
		int top = -1, bottom = -1, left = -1, right = -1;
		for (int m = 0; m < MAX_ROW; m++) {
			for (int n = 0; n < MAX_COLUMN; n++) {
				// One occupied cell is enough to count a row, so break moves on to the next row.
				// top keeps the first such row and bottom keeps the last.
				if (boxs[m][n] == 1) {
					if (top == -1)
						top = m;
					bottom = m;
					break;
				}
			}
		}
		// The same scan, done by columns, gives the leftmost and rightmost occupied columns.
		for (int n = 0; n < MAX_COLUMN; n++) {
			for (int m = 0; m < MAX_ROW; m++) {
				if (boxs[m][n] == 1) {
					if (left == -1)
						left = n;
					right = n;
					break;
				}
			}
		}
		// Worked example: top 1 and bottom 8 give 1 - (8 - 8 - 1) = 2, so TOP = 540 + 2 * 28.8 =
		// 597.6, truncated to 597. BOTTOM is then 597 - 7 * 57.6 = 193.8, truncated to 193.
		TOP = (int) (INIT_TOP + (top - (MAX_COLUMN - bottom - 1)) * CUBE_SIZE / 2);
		BOTTOM = (int) (TOP - (bottom - top) * CUBE_SIZE);
		// The margin computed below reduces to (Settings.WIDTH - (left + right + 1) * CUBE_SIZE) /
		// 2, which puts the middle of the occupied columns at half the width. For example, left 0
		// and right 7 give (WIDTH - 460.8) / 2.
		bottom_row = bottom;
		top_row = top;
		// 计算边距
		MARGIN = (Settings.WIDTH - ((left + MAX_COLUMN - (MAX_COLUMN - right - 1)) * CUBE_SIZE)) / 2;
	}

	/**
	 * 设置障碍物
	 * 
	 * @param allBoxs
	 * @param allTiles
	 * @param gameMap
	 */
	public void setBoxs(Array<Image> allBoxs, Array<Image> allTiles,
			HashMap<String, Object> gameMap) {
		// Uses the same presence rule as initMapSize: a value below 1 or a missing key hides both
		// the box and the tile at that index. Boxes with 1 or more are left as they are and are
		// never made visible here.
		JSONObject boxObject = (JSONObject) gameMap.get("box");
		// 显示格子
		for (int i = 0; i < MAX_ROW * MAX_COLUMN; i++) {
			// allBoxs and allTiles must each hold at least 80 images, in cell order.
			Image box = allBoxs.get(i);
			Image tile = allTiles.get(i);
			// findType and isAdjacent parse this name back into the cell index.
			box.setName(i + "");
			try {
				if (boxObject.getInt("" + i) < 1) {
					box.setVisible(false);
					tile.setVisible(false);
				}
			} catch (JSONException e) {
				box.setVisible(false);
				tile.setVisible(false);
			}
		}
	}
	/**
	 * 读取糖果信息
	 * 
	 * @param allBoxs
	 * 
	 * @param gameMap
	 * @return
	 */
	public HashMap<String, Array<Actor>> readCandys(Array<Image> allBoxs,
			HashMap<String, Object> gameMap) {
		// 所有的糖果
		HashMap<String, Array<Actor>> allCandys = new HashMap<String, Array<Actor>>();
		// Two passes build the same cells. The first only fills allCandys, so that star resolution
		// in the second pass can see every neighbour, including those below and to the right. Only
		// the second pass adds actors to the stage, and its entries replace the first pass's.
		JSONObject candyObject = (JSONObject) gameMap.get("candy");
		// 如果是糖果
		for (int i = 0; i < MAX_ROW * MAX_COLUMN; i++) {
			Image box = allBoxs.get(i);// 每一个
			// Hidden boxes are skipped, so they get no entry in the map.
			boolean isBox=box.isVisible();
			try {
				if (isBox) {
					// A visible cell with no array under its index throws JSONException. The trace
					// is printed and that cell gets no entry.
					JSONArray candyArray = candyObject.getJSONArray("" + i);
					int m = i / MAX_COLUMN;
					int n = i % MAX_COLUMN;
					// Row 0 is at the top. For example, index 10 is row 1, column 2, placed at x =
					// MARGIN + 115.2 and y = TOP - 57.6.
					float x = MARGIN + (n * CUBE_SIZE);
					float y = TOP - m * CUBE_SIZE;
					// A cell's array becomes a stack of items at one position. findType treats the
					// last element as the top.
					Array<Actor> candys = new Array<Actor>();
					for (int p = 0; p < candyArray.length(); p++) {
						// 获取每一个
						String type = (candyArray.getString(p));
						if (type.equals(STAR)) {
							// A star becomes a random candy type that differs from its built
							// neighbours. In this pass only lower indices, meaning the cells above
							// and to the left, have entries yet.
							type = findType(allCandys, allBoxs, box);
						}
						Actor candy = getMapItem(type);
						candy.setUserObject(type);
						candy.setSize(CUBE_SIZE, CUBE_SIZE);
						candy.setOrigin(candy.getWidth() / 2,
								candy.getHeight() / 2);
						candy.setPosition(x, y);
						candy.setName(i + "");
						candys.add(candy);
					}
					allCandys.put(i + "", candys);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		// In the second pass a star sees neighbours rebuilt in this pass for lower indices and
		// first-pass entries for higher ones, so its type can differ from the first pass's choice.
		for (int i = 0; i < MAX_ROW * MAX_COLUMN; i++) {
			Image box = allBoxs.get(i);// 每一个
			boolean isBox=box.isVisible();
			try {
				if (isBox) {
					JSONArray candyArray = candyObject.getJSONArray("" + i);
					int m = i / MAX_COLUMN;
					int n = i % MAX_COLUMN;
					float x = MARGIN + n * CUBE_SIZE;
					float y = TOP - m * CUBE_SIZE;
					Array<Actor> candys = new Array<Actor>();
					for (int p = 0; p < candyArray.length(); p++) {
						// 获取每一个
						String type = (candyArray.getString(p));
						if (type.equals(STAR)) {
							type = findType(allCandys, allBoxs, box);
						}
						Actor candy = getMapItem(type);
						candy.setUserObject(type);
						candy.setSize(CUBE_SIZE, CUBE_SIZE);
						candy.setOrigin(candy.getWidth() / 2,
								candy.getHeight() / 2);
						candy.setPosition(x, y);
						candy.setName(i + "");
						// Only actors created in this pass are put on mStage.
						mStage.addActor(candy);
						candys.add(candy);
					}
					allCandys.put(i + "", candys);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return allCandys;
	}
	/**
	 * 根据名字获取元素
	 * @param type
	 * @return
	 */
	public static Actor getMapItem(String type){
		Actor resultActor;
		// Types starting with "candy" become CandyGroup actors, except "candyking". That type,
		// like any other, becomes an image from MyUtils.getGameImage: "candy3" gives a CandyGroup
		// and "ice" gives an image. Both carry the type string as user object, and findType reads
		// it back.
		if(type.startsWith(CANDY)&&!type.equals(CANDYKING)) {
			resultActor = new CandyGroup(type);
			resultActor.setUserObject(type);
		} else {
			resultActor=MyUtils.getGameImage(type);
			resultActor.setUserObject(type);
		}
		return resultActor;
	}

	/**
	 * 读取一个游戏数据
	 * 
	 * @param level
	 * @return
	 */
	public static GameData readLevelData(int level) {
		GameData gameData = new GameData();
		// Levels are zero-based here while file names are one-based, so level 0 reads level1.txt
		// from internal assets.
		FileHandle file = Gdx.files.internal("level" + (level+1) + ".txt");
		HashMap<String, Object> gameMap = parseJSONString(file.readString());
		// parseJSONString leaves out keys it could not read. If "type" or "parameter" is missing,
		// get returns null and toString throws NullPointerException.
		gameData.mode = gameMap.get("type").toString();
		gameData.parameter = Integer.parseInt(gameMap.get("parameter")
				.toString());
		if (gameData.mode.equals("time")) {
			gameData.target = (int) (gameData.parameter / 2.5f * 150
					* (gameData.level * 1.0f / 100 + 1.0f));
		} else {
			gameData.target = (int) (gameData.parameter * 150 * (gameData.level * 1.0f / 100 + 1.0f));
		}
		// The target stored in the result is the file's "target" value.
		gameData.target = Integer.parseInt(gameMap.get("target").toString());
		return gameData;

	}

	/**
	 * 寻找实际游戏种类,初始化时,会出现星星
	 * 
	 * @param allCandys所有糖果
	 * @param allBoxs
	 *            所有box
	 * @param boxNow
	 *            星星
	 * @return 与相邻糖果不同的糖果种类
	 */
	private String findType(HashMap<String, Array<Actor>> allCandys,
			Array<Image> allBoxs, Image boxNow) {
		// Neighbour ids are the cells above (index - 8), below (+ 8), left (- 1) and right (+ 1).
		// Ids outside 0 to 79 are skipped.
		int nid = Integer.parseInt(boxNow.getName());
		int[] ids = new int[] { nid - MAX_COLUMN, nid + MAX_COLUMN, nid - 1,
				nid + 1 };
		// Candidates are candy0 through candy4.
		Array<String> types = new Array<String>();
		for (int i = 0; i < 5; i++) {
			types.add("candy" + i);
		}
		for (int i = 0; i < ids.length; i++) {
			if (ids[i] >= 0 && ids[i] <= MAX_ROW * MAX_COLUMN - 1) {
				Image findBox = allBoxs.get(ids[i]);
				if (findBox.isVisible()) {
					Array<Actor> findArray = allCandys.get(ids[i] + "");
					// A neighbour with no entry yet, or an empty stack, rules nothing out.
					if (findArray != null && findArray.size > 0) {
						Actor findImage = findArray.peek();
						String findType = findImage.getUserObject().toString();
						// Walks the candidates backwards so that removeIndex does not shift the
						// ones still to be checked.
						for (int n = types.size - 1; n > -1; n--) {
							// When the neighbour's top item is a lock, the item beneath it decides
							// the type. This needs at least two items in that stack.
							if (GameScreen.isLock(findType)) {
								// 倒数第二个
								findType = findArray
										.get(findArray.size - 2)
										.getUserObject().toString();
							}
							if (types.get(n)
									.equals(GameScreen.getRealType(findType))) {
								types.removeIndex(n);
							}
						}
					}
				}
			}
		}
		// MathUtils.random(int, int) includes both bounds. If the neighbours' real types are
		// candy1 and candy3, the pick is among candy0, candy2 and candy4.
		return types.get(MathUtils.random(0, types.size - 1));
	}

	/**
	 * 将一段固定格式JSON字符串,转化为 HashMap对象
	 * 
	 * @param JSONString
	 *            必须是 {...}形式
	 * @return
	 */
	public static HashMap<String, Object> parseJSONString(String JSONString) {
		// Only the eight keys below are copied, each read with the getter for its declared type.
		HashMap<String, Object> resultMap = new HashMap<String, Object>();
		try {
			// A string that is not a JSON object fails here: the trace is printed and an empty map
			// is returned. A single missing or mistyped key is dropped by putString while the
			// other keys still load.
			JSONObject json = new JSONObject(JSONString);
			putString(resultMap, json, "parameter", JSON_INT);
			putString(resultMap, json, "candy", JSON_OBJECT);
			putString(resultMap, json, "target", JSON_INT);
			putString(resultMap, json, "box", JSON_OBJECT);
			putString(resultMap, json, "type", JSON_STRING);
			putString(resultMap, json, "fruit", JSON_ARRAY);
			putString(resultMap, json, "hascookie", JSON_STRING);
			putString(resultMap, json, "target_candy", JSON_ARRAY);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return resultMap;
	}

	/**
	 * JSON专用,匹配
	 * 
	 * @param resultMap
	 * @param json
	 * @param param
	 * @param type
	 */
	public static void putString(HashMap<String, Object> resultMap,
			JSONObject json, String param, int type) {
		// Any failure, such as a missing key or a value of the wrong type, is printed and leaves
		// resultMap without that key instead of propagating. An unknown type code adds nothing.
		switch (type) {
		case JSON_STRING:
			try {
				resultMap.put(param, json.getString(param));
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case JSON_INT:
			try {
				resultMap.put(param, json.getInt(param));
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case JSON_ARRAY:
			try {
				resultMap.put(param, json.getJSONArray(param));
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case JSON_OBJECT:
			try {
				resultMap.put(param, json.getJSONObject(param));
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 两个格子是否紧挨着,
	 * 
	 * @param box1
	 * @param box2
	 * @return 是否
	 */
	public boolean isAdjacent(Image box1, Image box2) {
		// The names must be index strings as set by setBoxs, or parseInt throws
		// NumberFormatException.
		int id1 = Integer.parseInt(box1.getName());
		int id2 = Integer.parseInt(box2.getName());
		int r1 = id1 / MAX_COLUMN;
		int r2 = id2 / MAX_COLUMN;
		int c1 = id1 % MAX_COLUMN;
		int c2 = id2 % MAX_COLUMN;
		// A Manhattan distance of exactly 1 means the cells share a side. Ids 9 and 17 (rows 1 and
		// 2, column 1) give 1, so true. Ids 7 and 8 are at row 0 column 7 and row 1 column 0,
		// giving 1 + 7 = 8, so false. Diagonal cells give 2 and a cell with itself gives 0.
		return Math.abs((r1 - r2)) + Math.abs((c1 - c2)) == 1;
	}

	/**
	 * 生成格子边框
	 * 
	 * @param allBoxs
	 */
	public Array<Image> autoCreateEdge(Array<Image> allBoxs) {
		// Every entry of this visibility snapshot is filled before any lookup, so no null Boolean
		// is unboxed.
		Boolean maps[][] = new Boolean[MAX_ROW][MAX_COLUMN];
		for (int i = 0; i < MAX_ROW * MAX_COLUMN; i++) {
			// 获取每一个格子
			Image now = allBoxs.get(i);// 每一个

			maps[i / MAX_COLUMN][i % MAX_COLUMN] = now.isVisible();
		}
		Array<Image> allEdges = new Array<Image>();
		// First pass: each visible cell picks border pieces from which of its four side neighbours
		// are visible. Every combination except all four visible adds something, so interior cells
		// get no border.
		for (int m = 0; m < MAX_ROW; m++) {
			for (int n = 0; n < MAX_COLUMN; n++) {
				if (maps[m][n]) {
					boolean left = isExist(maps, m, n - 1);
					boolean right = isExist(maps, m, n + 1);
					boolean up = isExist(maps, m - 1, n);
					boolean down = isExist(maps, m + 1, n);
					boolean leftup = isExist(maps, m - 1, n - 1);
					boolean rightup = isExist(maps, m - 1, n + 1);
					boolean leftdown = isExist(maps, m + 1, n - 1);
					boolean rightdown = isExist(maps, m + 1, n + 1);
					if (!left && right && !up && down) {
						// Diagonal neighbours choose the piece set. With only right and down
						// visible, the cell gets leftup, or leftshu plus topheng when the up-left
						// diagonal is visible.
						if (leftup) {
							Image img=addEdgeImage(allEdges, Assets.leftshu, m, n);
							// moveBy(-FRAME_HEIGHT, 0) shifts a piece left of the cell origin, and
							// (0, -FRAME_HEIGHT) shifts it below. Pieces that are not moved sit at
							// the origin.
							img.moveBy(-FRAME_HEIGHT, 0);
							addEdgeImage(allEdges, Assets.topheng, m, n);
						} else {
							Image img=addEdgeImage(allEdges, Assets.leftup, m, n);
							img.moveBy(-FRAME_HEIGHT, 0);
						}
					} else if (left && right && !up && down) {
						addEdgeImage(allEdges, Assets.topheng, m, n);
					} else if (left && !right && !up && down) {
						if (rightup) {
							addEdgeImage(allEdges, Assets.rightshu, m, n);
							addEdgeImage(allEdges, Assets.topheng, m, n);
						} else {
							addEdgeImage(allEdges, Assets.rightup, m, n);
						}
					} else if (!left && right && up && down) {
						Image img=addEdgeImage(allEdges, Assets.leftshu, m, n);
						img.moveBy(-FRAME_HEIGHT, 0);
					} else if (left && !right && up && down) {
						addEdgeImage(allEdges, Assets.rightshu, m, n);
					} else if (!left && right && up && !down) {
						if (leftdown) {
							Image img=addEdgeImage(allEdges, Assets.leftshu, m, n);
							img.moveBy(-FRAME_HEIGHT, 0);
							Image img1=addEdgeImage(allEdges, Assets.downheng, m, n);
							img1.moveBy(0, -FRAME_HEIGHT);
						} else {
							Image img=addEdgeImage(allEdges, Assets.leftdown, m, n);
							img.moveBy(-FRAME_HEIGHT, -FRAME_HEIGHT);
						}
					} else if (left && !right && up && !down) {
						if (rightdown) {
							addEdgeImage(allEdges, Assets.rightshu, m, n);
							Image img=addEdgeImage(allEdges, Assets.downheng, m, n);
							img.moveBy(0, -FRAME_HEIGHT);
						} else {
							Image img=addEdgeImage(allEdges, Assets.rightdown, m, n);
							img.moveBy(0, -FRAME_HEIGHT);
						}
					} else if (left && right && up && !down) {
						Image img=addEdgeImage(allEdges, Assets.downheng, m, n);
						img.moveBy(0, -FRAME_HEIGHT);
					} else if (!left && !right && up && down) {
						Image img1=addEdgeImage(allEdges, Assets.leftshu, m, n);
						img1.moveBy(-FRAME_HEIGHT, 0);
						addEdgeImage(allEdges, Assets.rightshu, m, n);
					} else if (left && right && !up && !down) {
						addEdgeImage(allEdges, Assets.topheng, m, n);
						Image img2=addEdgeImage(allEdges, Assets.downheng, m, n);
						img2.moveBy(0, -FRAME_HEIGHT);
					} else if (!left && !right && !up && down) {
						addEdgeImage(allEdges, Assets.rightshu, m, n);
						Image img2=addEdgeImage(allEdges, Assets.leftup, m, n);
						img2.moveBy(-FRAME_HEIGHT, 0);
						Image img3=addEdgeImage(allEdges, Assets.youshang, m, n);
						img3.moveBy(FRAME_HALF, FRAME_HALF);
					} else if (!left && !right && up && !down) {
						addEdgeImage(allEdges, Assets.rightshu, m, n);
						Image img2=addEdgeImage(allEdges, Assets.leftdown, m, n);
						img2.moveBy(-FRAME_HEIGHT, -FRAME_HEIGHT);
						Image img3=addEdgeImage(allEdges, Assets.youxia, m, n);
						img3.moveBy(FRAME_HALF, -FRAME_HEIGHT);
					} else if (!left && right && !up && !down) {
						addEdgeImage(allEdges, Assets.topheng, m, n);
						Image img2=addEdgeImage(allEdges, Assets.leftdown, m, n);
						img2.moveBy(-FRAME_HEIGHT, -FRAME_HEIGHT);
						Image img3=addEdgeImage(allEdges, Assets.zuoshang, m, n);
						img3.moveBy(-FRAME_HEIGHT, FRAME_HALF);
					} else if (left && !right && !up && !down) {
						addEdgeImage(allEdges, Assets.topheng, m, n);
						Image img2=addEdgeImage(allEdges, Assets.rightdown, m, n);
						img2.moveBy(0, -FRAME_HEIGHT);
						Image img3=addEdgeImage(allEdges, Assets.youshang, m, n);
						img3.moveBy(FRAME_HALF, FRAME_HALF);
					} else if (!left && !right && !up && !down) {
						// A cell with no visible side neighbour gets leftup, rightup, leftdown and
						// rightdown, each with its own offset.
						addEdgeImage(allEdges, Assets.leftup, m, n).moveBy(-FRAME_HEIGHT, 0);
						addEdgeImage(allEdges, Assets.rightup, m, n);
						addEdgeImage(allEdges, Assets.leftdown, m, n).moveBy(-FRAME_HEIGHT, -FRAME_HEIGHT);
						addEdgeImage(allEdges, Assets.rightdown, m, n).moveBy(0, -FRAME_HEIGHT);
					}
				}
			}
		}
		// Second pass: a hidden cell gets one *ding piece for each visible pair of one horizontal
		// and one vertical neighbour. Left and down visible gives only leftdownding, while all
		// four visible gives all four pieces.
		for (int m = 0; m < MAX_ROW; m++) {
			for (int n = 0; n < MAX_COLUMN; n++) {
				if (!maps[m][n]) {
					boolean left = isExist(maps, m, n - 1);
					boolean right = isExist(maps, m, n + 1);
					boolean up = isExist(maps, m - 1, n);
					boolean down = isExist(maps, m + 1, n);
					if (!left && right && !up && down) {
						Image img=addEdgeImage(allEdges, Assets.rightdownding, m, n);
						img.moveBy(-FRAME_HEIGHT, 0);
					} else if (left && !right && !up && down) {
						addEdgeImage(allEdges, Assets.leftdownding, m, n);
					} else if (!left && right && up && !down) {
						Image img=addEdgeImage(allEdges, Assets.rightupding, m, n);
						img.moveBy(-FRAME_HEIGHT, -FRAME_HEIGHT);
					} else if (left && !right && up && !down) {
						Image img=addEdgeImage(allEdges, Assets.leftupding, m, n);
						img.moveBy(0, -FRAME_HEIGHT);
					} else if (left && right && !up && down) {
						Image img1=addEdgeImage(allEdges, Assets.rightdownding, m, n);
						img1.moveBy(-FRAME_HEIGHT, 0);
						addEdgeImage(allEdges, Assets.leftdownding, m, n);
					} else if (left && right && up && !down) {
						Image img1=addEdgeImage(allEdges, Assets.leftupding, m, n);
						img1.moveBy(0, -FRAME_HEIGHT);
						Image img2=addEdgeImage(allEdges, Assets.rightupding, m, n);
						img2.moveBy(-FRAME_HEIGHT, -FRAME_HEIGHT);
					} else if (!left && right && up && down) {
						Image img1=addEdgeImage(allEdges, Assets.rightupding, m,n);
						img1.moveBy(-FRAME_HEIGHT, -FRAME_HEIGHT);
						Image img2=addEdgeImage(allEdges, Assets.rightdownding, m,n);
						img2.moveBy(-FRAME_HEIGHT, 0);
					} else if (left && !right && up && down) {
						Image img1=addEdgeImage(allEdges, Assets.leftupding, m, n);
						img1.moveBy(0, -FRAME_HEIGHT);
						addEdgeImage(allEdges, Assets.leftdownding, m, n);
					} else if (left && right && up && down) {
						Image img1=addEdgeImage(allEdges, Assets.leftupding, m, n);
						img1.moveBy(0, -FRAME_HEIGHT);
						addEdgeImage(allEdges, Assets.leftdownding, m, n);
						Image img3=addEdgeImage(allEdges, Assets.rightupding, m, n);
						img3.moveBy(-FRAME_HEIGHT, -FRAME_HEIGHT);
						Image img4=addEdgeImage(allEdges, Assets.rightdownding, m, n);
						img4.moveBy(-FRAME_HEIGHT, 0);
					}
				}
			}
		}
		return allEdges;
	}

	/**
	 * 是否存在
	 * 
	 * @param i
	 * @param j
	 * @return
	 */
	private boolean isExist(Boolean[][] maps, int i, int j) {
		// Positions off the grid count as absent, so cells on the board's boundary get border
		// pieces on that side.
		if (i < 0 || i > MAX_ROW - 1)
			return false;
		if (j < 0 || j > MAX_COLUMN - 1)
			return false;
		return maps[i][j];
	}

	/**
	 * 添加一个边
	 * 
	 * @param allEdges
	 * @param region
	 * @param m
	 * @param n
	 */
	private Image addEdgeImage(Array<Image> allEdges, TextureAtlas.AtlasRegion region,
			int m, int n) {
		Image img = new Image(region);
		// Turning touch off makes stage hit tests pass through borders to the actors beneath.
		img.setTouchable(Touchable.disabled);
		img.setScale(scale);
		// Uses the same origin as the items in readCandys, so it depends on MARGIN and TOP as last
		// set by initMapSize.
		img.setPosition(MARGIN+(n * CUBE_SIZE), TOP - m * CUBE_SIZE);
		mStage.addActor(img);
		allEdges.add(img);
		// Returned so callers can offset it with moveBy once it is already on the stage.
		return img;
	}

	/**
	 * 单击了哪个box
	 * 
	 * @param x
	 *            坐标X
	 * @param y
	 *            坐标Y
	 * @return 是谁
	 */
	public Image returnClickBox(Array<Image> allBoxs, float x, float y) {
		// Boxes are tested in list order, and the first visible one whose hit is non-null wins.
		// The point is made box-local by subtracting the box position. hit with touchable true
		// ignores non-touchable boxes, and a point over no box returns null.
		for (Image box : allBoxs) {
			if (box.isVisible()
					&& box.hit(x-box.getX(), y-box.getY(), true) != null) {
				return box;
			}
		}
		return null;
	}
}
