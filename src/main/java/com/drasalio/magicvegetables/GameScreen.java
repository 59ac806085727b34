/*
 * Runs one level of a match-three board on libGDX scene2d. The board is an 8×10 grid of cells with
 * id row*8+col, row 0 at the top. Each cell keeps a stack of item actors in allCandys under its id
 * string, and the top of the stack is the item in play. An item's kind is the string in its user
 * object: plain colours, seven-character specials, candyking, obstacles, fruit, cookie and coin.
 * Player swaps and prop drops clear items and then schedule automatic, which loops through refill,
 * board-wide match search and queued special blasts until nothing changes, then decides pass, fail
 * or next turn. Shared GameData flags such as isCanTouch, isPause and isFinish gate all input.
 */
package com.drasalio.magicvegetables;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 游戏界面
 */
public class GameScreen extends MyScreen implements PropGroup.PropHandMove {

	/**
	 * Modal tutorial overlay for selected levels. It lifts chosen items above a dim layer and
	 * closes only when the player drags from one of two required cells to the other. Its listener
	 * sits on an actor inside mStage, so a touch reaches it first and then bubbles up to the
	 * mStage root listener, which does the real swap.
	 */
	public class Help extends Group {

		/**
		 * Holds 1-based level numbers, compared with mGameData.level + 1. A matching position i
		 * selects row i of points and candyIds and the image Assets.word_help[i].
		 */
		int[] help_level = { 1, 2, 3, 4, 5, 6, 8, 11, 14, 16 };

		int[][] points = { { 60, 510 }, { 60, 510 }, { 60, 510 }, { 60, 510 },
				{ 60, 510 }, { 60, 510 }, { 60, 510 }, { 60, 510 },
				{ 60, 510 }, { 60, 510 } };

		/**
		 * Each row lists cell ids, row*8+col, whose top items are raised above the overlay. Only
		 * the first two entries become the required swap pair that swings and that the listener
		 * accepts.
		 */
		int[][] candyIds = { { 20, 28, 27, 29 }, { 20, 28, 26, 27, 29 },
				{ 21, 22, 37, 19, 20, 29 }, { 11, 19, 17, 18, 20, 21 },
				{ 20, 12, 18, 19, 21 }, { 17, 18 }, { 12, 13, 10, 11 },
				{ 28, 36, 27, 29 }, { 35, 36 }, { 29, 21, 28, 30 } };

		/**
		 * Filled by play() with the two required cells and their top items. While boxs[0] is null,
		 * any tap closes the overlay.
		 */
		Actor[] boxs = new Actor[2];
		Actor[] candys = new Actor[2];

		public Help() {
			addListener(new InputListener() {
				private Image box1 = null;
				private Image box2 = null;

				@Override
				public boolean touchDown(InputEvent event, float px, float py, int pointer, int but) {
					boolean consumed = false;
					// Setting isCanTouch before any check lets the mStage root listener, which
					// receives the same touch next, accept and perform the swap. Each rejected
					// path in touchUp sets the flag back to false so the root listener ignores
					// that release.
					mGameData.isCanTouch = true;
					if (boxs[0] == null) {
						remove();
						mStage.removeFocus();
						mGameData.isHelpShow = false;
					} else {
						// Presses on cells other than the two required ones leave box1 null, so
						// the following touchUp treats the gesture as rejected and hides the
						// highlight.
						box1 = gameTool.returnClickBox(allBoxs, px, py);
						if (box1 != null) {
							if (!box1.equals(boxs[0])
									&& !box1.equals(boxs[1]))
								box1 = null;
						}
						consumed = true;
					}
					return consumed;
				}

				@Override
				public void touchUp(InputEvent event, float px, float py, int pointer, int but) {
					// returnUpBox gives the neighbour in the drag direction, or null when the
					// finger is released inside the start cell.
					box2 = returnUpBox(box1, px, py);
					if (box1 == null || box2 == null) {
						mGameData.isCanTouch = false;
						box1 = null;
						box2 = null;
						rect.setVisible(false);
					} else {
						// The drag must end on one of the two required cells. The overlay then
						// removes itself and stops both swing animations, while the root listener
						// still sees isCanTouch true and performs the swap.
						if (box2.equals(boxs[0]) || box2.equals(boxs[1])) {
							remove();
							resetActor(candys[0]);
							resetActor(candys[1]);
							mStage.removeFocus();
							mGameData.isHelpShow = false;
						} else {
							mGameData.isCanTouch = false;
							box1 = null;
							box2 = null;
							rect.setVisible(false);
						}
					}
				}
			});
		}

		/**
		 * Scans the whole table, so if a level appeared twice the last match would win. A level
		 * with no entry leaves the overlay unbuilt and never added to the stage.
		 */
		public void play() {
			int index = -1;
			for (int i = 0; i < help_level.length; i++) {
				if (mGameData.level + 1 == help_level[i]) {
					index = i;
				}
			}
			if (index != -1) {
				// The dim layer is added first so it fills the group size set next. The dialog,
				// text and lifted items are then added after it.
				Image bg = PopWindow.getZhezhao();
				addActor(bg);
				setName("help_window");
				setSize(bg.getWidth(), bg.getHeight());
				mGameData.isCanTouch = false;
				mStage.addActor(this);
				mStage.setFocus(this);
				mGameData.isHelpShow = true;
				Image dialog_bg = new Image(Assets.revive_bg);
				Image help_info = new Image(Assets.word_help[index]);
				addActor(dialog_bg);
				addActor(help_info);
				dialog_bg.setPosition(points[index][0], points[index][1]);
				help_info.setPosition(dialog_bg.getX() + dialog_bg.getWidth()/ 2.0f - help_info.getWidth() / 2.0f, dialog_bg.getY() + 20.0f);
				int[] id = candyIds[index];
				for (int i = 0; i < id.length; i++) {
					Array<Actor> arr = allCandys.get("" + id[i]);
					// arr.get(arr.size - 1) is the top of the cell's stack, the same item peek()
					// returns elsewhere, so a listed cell must hold at least one item.
					Actor candy = arr.get(arr.size - 1);
					mStage.pop(candy);
					// Only the first two listed items get a touchable cell and a swing. The rest
					// are shown as context for the tutorial text.
					if (i < 2) {
						Image box = allBoxs.get(id[i]);
						box.setTouchable(Touchable.enabled);
						boxs[i] = box;
						swing(candy);
						candys[i] = candy;
					}
				}
			}
		}
	}
	
	/**
	 * stageTop holds popups, effects and flying items. It is drawn after mStage and placed first
	 * in the input multiplexer.
	 */
	MyStage stageTop;
	MyStage mStage;
	GameTool gameTool;
	/**
	 * Indexed by cell id, 0..79. A cell whose Image is not visible is not part of the board, and
	 * every scan skips it.
	 */
	Array<Image> allBoxs;
	Array<Image> allTiles;
	/**
	 * Selection highlight shared by swaps and prop drags. Its name is set to the hovered cell id,
	 * and HandUp reads that name back.
	 */
	Image rect;
	/**
	 * Maps a cell id string to that cell's stack of actors. The last element is the visible,
	 * active item, and items below it, such as the candy under a lock or an exposed brick, wait
	 * their turn.
	 */
	HashMap<String, Array<Actor>> allCandys;
	InputMultiplexer inputMultiplexer;
	ArrayList<TargetPanel> targetPanels = new ArrayList<TargetPanel>();
	ArrayList<ImageFont> targetLabels = new ArrayList<ImageFont>();
	ArrayList<Image> targetImage = new ArrayList<Image>();
	/**
	 * drop_candy counts falls still in flight. The landing that brings it back to zero restarts
	 * automatic. link counts the match rounds of one cascade for showLink.
	 */
	int drop_candy = 0;
	int link = 0;
	ImageFont parameterLabel;
	ImageFont goldFont;
	ScoreProgressBar mScoreProgressBar;
	/**
	 * Values shown on screen. They chase the real score and gold a step per frame in updateScore
	 * and updateCoinNum.
	 */
	int display_score;
	int display_gold;
	GameData mGameData;
	/**
	 * Hint pair chosen by returnBox or hasAdjacentProps. needToTip swings them and
	 * refushNextShowMethodTime resets them.
	 */
	Actor candy1;
	Actor candy2;
	boolean isSwing = false;
	boolean start_arrangement = false;
	int bottom_pos = 0;
	ParticleActor mParticleActor = new ParticleActor();

	/**
	 * level is 0-based. The file read in init is level + 1, and scene is the integer quotient,
	 * e.g. level 25 with LEVEL_PER_WORLD 12 gives scene 2.
	 */
	public GameScreen(int level) {
		this.mGameData = new GameData();
		mGameData.scene = level / Settings.LEVEL_PER_WORLD;
		this.mGameData.level = level;
	}

	@Override
	public void render(float delta) {
		// The moves or seconds label is refreshed and re-centred on x = 61 every frame, even while
		// paused.
		parameterLabel.setText("" + mGameData.parameter);
		parameterLabel
				.setX(61 - parameterLabel.getWidth() / 2.0f);
		// Pausing only stops act(), so every action timer, including the one-second clocks,
		// freezes, while both stages keep drawing.
		if (!mGameData.isPause) {
			mStage.act();
			stageTop.act();
			updateScore();
		}
		mStage.draw();
		stageTop.draw();
	}

	@Override
	public void show() {
		MyUtils.playBgMusic(Assets.music_bgmain);
		MyGame.myRequestHandler.gameResume();
		MyGame.myRequestHandler.hideAds();
		init();
		// stageTop is added before mStage, so popups and effects get the first chance at each
		// input event.
		inputMultiplexer = new InputMultiplexer();
		inputMultiplexer.addProcessor(stageTop);
		inputMultiplexer.addProcessor(mStage);
		Gdx.input.setInputProcessor(inputMultiplexer);
		stageTop.addActor(mParticleActor);
		stageTop.setMyKeyAction(new MyStage.MyKeyAction() {
			@Override
			public void keyDownAction(int keyCode) {
				if (keyCode == Keys.BACK || keyCode == Keys.BACKSPACE) {
					// Back or backspace toggles pause only during play, not before start, while
					// the tutorial shows or after the level finished.
					if (!mGameData.isFinish && !mGameData.isHelpShow&& mGameData.isStart) {
						if (mGameData.isPause) {
							mGameData.isPause = false;
							mGameData.isCanTouch = true;
							// Resuming resets start_time so the paused interval is not counted
							// from the old start.
							mGameData.start_time = System.currentTimeMillis();
							if (stageTop.getRoot().findActor("pause_window") != null) {
								stageTop.getRoot().findActor("pause_window").remove();
							}
							MyGame.myRequestHandler.gameResume();
						} else {
							stageTop.addActor(PopWindow.showPauseWindow(mGameData));
						}
					}
				}
			}
		});
		mGameData.start_time = System.currentTimeMillis();
	}

	public void updateScore() {
		// Large gaps close by 100 per frame, then 10, then jump. For score 1234 from 0: 100 steps
		// up to 1200, then 1210, 1220, 1230, then 1234.
		if (display_score < mGameData.score - 100) {
			display_score += 100;
		} else if (display_score < mGameData.score - 10) {
			display_score += 10;
		} else {
			display_score = mGameData.score;
		}
		updateCoinNum(MyGame.info.x_gold);
		mScoreProgressBar.setScore(display_score);
	}

	public void updateCoinNum(int target_num) {
		if (display_gold < target_num) {
			// Each frame adds 1, 10, 100 … up to 100000 in turn while the sum stays at or below
			// the target. From 0 toward 345: 111, then 222, 333, 344, then 345.
			for (int i = 0, num = 1; i < 6 && display_gold + num <= target_num; i++, num *= 10) {
				display_gold += num;
			}
		} else if (display_gold > target_num) {
			// The mirror of the increasing case. It subtracts the same series while the value
			// stays at or above the target, so it never undershoots.
			for (int i = 0, num = 1; i < 6 && display_gold - num >= target_num; i++, num *= 10) {
				display_gold -= num;
			}
		}
		goldFont.setText("" + display_gold);
		goldFont.setPosition(246 - goldFont.getWidth() / 2.0f, 631);
	}

	public void setInputAvailable(boolean value) {
		// Passing null detaches every processor, so touches and keys are ignored until true
		// restores the multiplexer built in show.
		if (value) {
			Gdx.input.setInputProcessor(inputMultiplexer);
		} else {
			Gdx.input.setInputProcessor(null);
		}
	}

	@Override
	public void pause() {
		// Shared by the pause button and the system pause callback. It opens the pause window only
		// during active, unpaused play, so it never stacks a second window.
		if (!mGameData.isFinish && !mGameData.isHelpShow&& mGameData.isStart && !mGameData.isPause) {
			stageTop.addActor(PopWindow.showPauseWindow(mGameData));
		}
	}

	public void init() {
		// Order matters: the stages must exist before the board, cells must be created before
		// gameTool.setBoxs and readCandys fill them, and the listeners and timers are attached
		// last.
		mStage = new MyStage();
		stageTop = new MyStage();
		setStage(stageTop);
		gameTool = new GameTool(mStage);
		allBoxs = new Array<Image>();
		allTiles = new Array<Image>();
		mStage.addActor(new Image(Assets.game_bg));
		Image move_panel = new Image(Assets.moves);
		move_panel.setPosition(10, 700);
		mStage.addActor(move_panel);
		// The level file is JSON named level<n>.txt with n = level + 1. It must have type, target
		// and parameter keys, and hascookie is optional and only the string "1" enables cookies.
		FileHandle file = Gdx.files.internal("level" + (mGameData.level + 1) + ".txt");
		HashMap<String, Object> gameMap = GameTool.parseJSONString(file.readString());
		mGameData.mode = gameMap.get("type").toString();
		mGameData.target = Integer.parseInt(gameMap.get("target").toString());
		mGameData.highScore = Integer.valueOf(MyGame.info.getScoreInLevel(mGameData.level));
		mGameData.hasCookie = gameMap.get("hascookie") != null&& gameMap.get("hascookie").equals("1");
		// Refill draws uniformly from item_pool, so each colour has a 1 in 5 chance, or 1 in 6
		// when the cookie entry is added. moveBonus later adds coin.
		for (int i = 0; i < 5; i++) {
			mGameData.item_pool.add("candy" + i);
		}
		if (mGameData.hasCookie) {
			mGameData.item_pool.add("cookie");
		}
		// Touch stays off until showTargetDialog finishes and turns it on.
		mGameData.isCanTouch = false;
		mGameData.parameter = Integer.parseInt(gameMap.get("parameter").toString());
		// The target read from the file is overwritten here. Time mode: 60 seconds at level 0
		// gives 60/2.5*150 = 3600. Move mode: 20 moves at level 9 gives int(20*130*1.09) = 2834.
		if (mGameData.mode.equals("time")) {
			mGameData.target =(int)(mGameData.parameter / 2.5f * 150 * (1 + (float) mGameData.level / 100));
		} else {
			mGameData.target =(int) (mGameData.parameter * 130 * (1 + (float) mGameData.level / 100));
		}
		parameterLabel = new ImageFont(Assets.num_move, 0.8f);
		parameterLabel.setText("" + mGameData.parameter);
		parameterLabel.setPosition(61 - parameterLabel.getWidth() / 2.0f, 718);
		mStage.addActor(parameterLabel);
		mScoreProgressBar = new ScoreProgressBar(mGameData.target);
		mScoreProgressBar.setPosition(0, 650);
		mStage.addActor(mScoreProgressBar);
		gameTool.initMapSize(gameMap);
		createBoxs();
		gameTool.setBoxs(allBoxs, allTiles, gameMap);
		gameTool.autoCreateEdge(allBoxs);
		allCandys = gameTool.readCandys(allBoxs, gameMap);
		mGameData.initTarget(gameMap, allBoxs, allCandys);
		// The goal images and labels are built here but not added to their panels.
		// showTargetDialog shows them in a dialog and then flies them into these panels.
		for (int i = 0; i < mGameData.targetTypeList.size(); i++) {
			TargetPanel panel = new TargetPanel();
			panel.setPosition(
					mGameData.positionList.get(i).x - panel.getWidth() / 2.0f,
					mGameData.positionList.get(i).y);
			targetPanels.add(panel);
			mStage.addActor(panel);
			Image target = MyUtils.getGameImage(mGameData.targetTypeList.get(i));
			MyUtils.setCenterOrigin(target);
			target.setScale(0.8f);
			target.setPosition(7, 5);
			targetImage.add(target);
			ImageFont targetLabel = new ImageFont(Assets.num_paneltarget, 0.8f);
			targetLabel.setPosition(36 - targetLabel.getWidth() / 2.0f, 3);
			targetLabel.setText("" + mGameData.targetNumList.get(i));
			targetLabels.add(targetLabel);
		}
		// Added after the tiles and items so it can draw above them. Being untouchable, it never
		// becomes the hit target of a press.
		rect = new Image(Assets.game_box_select);
		rect.setVisible(false);
		rect.setTouchable(Touchable.disabled);
		mStage.addActor(rect);
		MyImageButton btn_pause = new MyImageButton(
				Assets.btn_pause);
		btn_pause.setPosition(422, 738);
		mStage.addActor(btn_pause);
		btn_pause.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				pause();
			}
		});
		initBottomProp();
		// An action that returns true on its first act runs once, so start() fires on the first
		// unpaused frame after init.
		mStage.addAction(new Action() {
			@Override
			public boolean act(float delta) {
				start();
				return true;
			}
		});
		mStage.addListener(new InputListener() {
			private Image box1 = null;
			private Image box2 = null;

			@Override
			public boolean touchDown(InputEvent event, float px, float py, int pointer, int but) {
				boolean consumed = false;
				// Ignores presses during resolution, after the finish, and while a popup named
				// popup_window is on stageTop. Returning false in those cases also means this
				// listener gets no touchUp.
				if (mGameData.isCanTouch && !mGameData.isFinish&& stageTop.getRoot().findActor("popup_window") == null) {
					box1 = gameTool.returnClickBox(allBoxs, px, py);
					if (box1 != null) {
						mStage.pop(rect);
						rect.setPosition(box1.getX(1) - rect.getWidth() / 2.0f,
								box1.getY(1) - rect.getHeight() / 2.0f);
						rect.setName(box1.getName());
						rect.setVisible(true);
						refushNextShowMethodTime();
						consumed = true;
					}
				}
				return consumed;
			}

			@Override
			public void touchUp(InputEvent event, float px, float py, int pointer, int but) {
				// isCanTouch drops to false for the whole swap. Every branch that does not start a
				// swap sets it back, and a started swap leaves it to the end action or automatic.
				if (mGameData.isCanTouch) {
					mGameData.isCanTouch = false;
					rect.setVisible(false);
					box2 = returnUpBox(box1, px, py);
					if (box2 != null && !box2.equals(box1) && gameTool.isAdjacent(box1, box2)) {
						final Array<Actor> a1 = allCandys.get(box1.getName());
						final Array<Actor> a2 = allCandys.get(box2.getName());
						if (a1.size != 0 && a2.size != 0) {
							final Actor c1 = a1.peek();
							final Actor c2 = a2.peek();
							String type1 = c1.getUserObject().toString();
							String type2 = c2.getUserObject().toString();
							boolean b1 = false;
							// A swap involving a stone, ice, lock, brick or grass cell is refused
							// outright, without moving anything.
							if (type1.startsWith("stone") || isIce(type1) || isLock(type1) || isBrick(type1)|| isGrass(type1)) {
								b1 = true;
							}
							boolean b2 = false;
							if (type2.startsWith("stone") || isIce(type2) || isLock(type2) || isBrick(type2)|| isGrass(type2)) {
								b2 = true;
							}
							if (b1 || b2) {
								mGameData.isCanTouch = true;
							} else {
								// The end action runs after the 0.2 s slide. If eliminate finds
								// nothing, toExchange is called again on the same two stacks,
								// which now hold the swapped items, and that puts the originals
								// back.
								RunnableAction end = Actions.run(new Runnable() {
									@Override
									public void run() {
										if (!eliminate(c1, c2)) {
											MyUtils.playSound(Assets.sound_notswap);
											toExchange(a1, a2,Actions.run(new Runnable() {
												@Override
												public void run() {
													// Time ran out during the swap: automatic reports the loss.
													if (mGameData.parameter <= 0) {
														automatic();
														return;
													}
													mGameData.isCanTouch = true;
													refushNextShowMethodTime();
												}
											}));
										} else {
											MyUtils.playSound(Assets.sound_btnDown);
											// In move mode a move is charged only for a swap that
											// cleared something. A swap that slides back costs
											// nothing.
											if (mGameData.mode.equals("move")) {
												mGameData.parameter--;
											}
										}
									}
								});
								toExchange(a1, a2, end);
							}
						} else {
							mGameData.isCanTouch = true;
						}
					} else {
						mGameData.isCanTouch = true;
					}
				}
			}
		});
		// Starts the once-a-second hint check on stageTop. Clearing stageTop's root actions, as
		// start and automatic do, stops this loop too.
		RunnableAction end = Actions.run(new Runnable() {
			@Override
			public void run() {
				needToTip();
			}
		});
		stageTop.addAction(Actions.forever(Actions.delay(1, end)));
	}

	public void initBottomProp() {
		// Four prop buttons sit 112 px apart from x = 18. Passing this as the handler routes their
		// drag callbacks to HandDown, HandDragged, HandUp and NoEnoughProp.
		Image gold_bar = new Image(Assets.coin_bar);
		gold_bar.setPosition(154, 617);
		mStage.addActor(gold_bar);
		goldFont = new ImageFont(Assets.num_gold, 0.7f);
		goldFont.setText("" + MyGame.info.x_gold);
		goldFont.setPosition(246 - goldFont.getWidth() / 2.0f, 631);
		mStage.addActor(goldFont);
		PropGroup shovelGroup = new PropGroup(PropGroup.type_shovel, this, mGameData);
		shovelGroup.setPosition(18, 1);
		mStage.addActor(shovelGroup);
		PropGroup bombGroup = new PropGroup(PropGroup.type_bomb, this, mGameData);
		bombGroup.setPosition(shovelGroup.getX() + 112, shovelGroup.getY());
		mStage.addActor(bombGroup);
		PropGroup rocketGroup = new PropGroup(PropGroup.type_rocket, this, mGameData);
		rocketGroup.setPosition(shovelGroup.getX() + 224, shovelGroup.getY());
		mStage.addActor(rocketGroup);
		PropGroup colorpenGroup = new PropGroup(PropGroup.type_colorpen, this, mGameData);
		colorpenGroup.setPosition(shovelGroup.getX() + 336, shovelGroup.getY());
		mStage.addActor(colorpenGroup);
	}

	@Override
	public void HandDown(int propType, float x, float y) {
		// The highlight is passed to mStage.pop at the start of a prop drag, before HandDragged
		// positions it.
		mStage.pop(rect);
	}

	@Override
	public void HandDragged(int propType, float x, float y) {
		// A drag shows the highlight only over an allowed cell. Any item works for bomb and
		// rocket, the shovel needs a colour, special or cookie on top, and the colour pen needs a
		// colour or special.
		if (mGameData.isCanTouch) {
			Image box = gameTool.returnClickBox(allBoxs, x, y);
			if (box == null) {
				rect.setVisible(false);
			} else {
				Array<Actor> candys = allCandys.get(box.getName());
				if (candys.size < 1) {
					rect.setVisible(false);
				} else {
					String peakType = candys.peek().getUserObject().toString();
					if (propType == PropGroup.type_shovel) {
						if (candys.size > 0 && !isCandy(peakType) && !isCookie(peakType)) {
							rect.setVisible(false);
							return;
						}
					} else if (propType == PropGroup.type_colorpen) {
						if (candys.size > 0 && !isCandy(peakType)) {
							rect.setVisible(false);
							return;
						}
					}
					rect.setPosition(box.getX(1) - rect.getWidth() / 2.0f, box.getY(1) - rect.getHeight() / 2.0f);
					rect.setName(box.getName());
					rect.setVisible(true);
				}
			}
		}
	}

	@Override
	public boolean HandUp(final int propType, final float x, final float y) {
		// Acts only when the highlight is visible, meaning the last drag position was an allowed
		// cell. The return value reports whether the prop was applied.
		boolean handled;
		if (rect.isVisible()) {
			rect.setVisible(false);
			final Image propImage = new Image(Assets.prop[propType]);
			final Array<Actor> a1 = allCandys.get(rect.getName());
			final Actor topActor = a1.peek();
			switch (propType) {
			case PropGroup.type_shovel:
				mStage.addActor(propImage);
				// The shovel swings back 40° and forward 80° around a pivot near its edge. The
				// one-shot action then strikes the top item, and 0.2 s later automatic settles the
				// board.
				propImage.setOrigin(propImage.getWidth(), -16);
				propImage.setPosition(rect.getX() + 40, rect.getY() + 50);
				propImage.addAction(Actions.sequence(Actions.rotateBy(-40, 0.4f,Interpolation.sine), Actions.rotateBy(80, 0.4f,Interpolation.sineIn), 
						new Action() {
							@Override
							public boolean act(float delta) {
								MyUtils.playSound(Assets.sound_collected);
								playHummer(topActor);
								clearWithHummer(topActor);
								mStage.addAction(Actions.delay(0.2f,new RunnableAction() {
									@Override
									public void run() {
										automatic();
									}
								}));
								return true;
							}
						}, Actions.fadeOut(0.3f)));
				break;
			case PropGroup.type_bomb:
				mStage.addActor(propImage);
				propImage.setPosition(rect.getX(1) - propImage.getWidth() / 2.0f, rect.getY(1) - propImage.getHeight() / 2.0f);
				// The bomb blinks twice, four 0.3 s fades, before clearing the 3×3 area around the
				// target and then running automatic 0.2 s later.
				propImage.addAction(Actions.sequence(Actions.alpha(0.5f, 0.3f),Actions.alpha(1.0f, 0.3f), 
						Actions.alpha(0.5f, 0.3f), Actions.alpha(1.0f, 0.3f),
						new Action() {
							@Override
							public boolean act(float delta) {
								clearCandys9(topActor);
								propImage.setVisible(false);
								return true;
							}
						}, Actions.delay(0.2f, new RunnableAction() {
							@Override
							public void run() {
								automatic();
								propImage.remove();
							}
						})));
				break;
			case PropGroup.type_rocket:
				MyUtils.playSound(Assets.sound_rocket);
				final MyAnimation rockey_fire = new MyAnimation(0.1f,
						Assets.rockey_fire);
				rockey_fire.setTrackActor(propImage, 15, -130);
				stageTop.addActor(rockey_fire);
				stageTop.addActor(propImage);
				propImage.setPosition(rect.getX() + 2, GameTool.BOTTOM
						- propImage.getHeight());
				SequenceAction sequenceAction = Actions.sequence();
				// The rocket flies up the target's column. Each step moves one cell in 0.2 s and
				// then clears that cell's top item. peek() runs when the step fires, so it hits
				// whatever sits there then, e.g. cell 27 gives column 3 and cells row*8+3.
				int col = Integer.parseInt(rect.getName()) % 8;
				for (int row = GameTool.bottom_row; row >= GameTool.top_row; row--) {
					final int id = row * 8 + col;
					final Image box = allBoxs.get(id);
					sequenceAction.addAction(Actions.moveBy(0, GameTool.CUBE_SIZE, 0.2f));
					if (box.isVisible()) {
						final Array<Actor> arr = allCandys.get("" + id);
						if (arr.size > 0) {
							sequenceAction.addAction(new RunnableAction() {
								@Override
								public void run() {
									Actor findCandy = arr.peek();
									MyUtils.playSound(Assets.sound_elimate);
									clearCandy(findCandy);
								}
							});
						}
					}
				}
				// After the last row the rocket climbs two more cells, then removes itself and its
				// flame and hands off to automatic.
				sequenceAction.addAction(Actions.moveBy(0, GameTool.CUBE_SIZE * 2, 0.4f));
				sequenceAction.addAction(new RunnableAction() {
					@Override
					public void run() {
						propImage.remove();
						propImage.clear();
						rockey_fire.remove();
						automatic();
					}
				});
				propImage.addAction(sequenceAction);
				break;
			case PropGroup.type_colorpen:
				// After the pen's wiggle, re-adding propImage to mStage moves it above the effect
				// just added. Two seconds later every matching colour clears, and 0.4 s after that
				// automatic runs.
				propImage.setOrigin(16, 16);
				propImage.setPosition(rect.getX() - 40, rect.getY() + 35);
				final MyAnimation penEffect = new MyAnimation(0.2f, Assets.penEffect);
				penEffect.setPosition(rect.getX(1) - penEffect.getWidth() / 2.0f, 
						rect.getY(1) - penEffect.getHeight() / 2.0f);
				mStage.addActor(propImage);
				propImage.addAction(Actions.sequence(Actions.rotateBy(45, 0.3f,Interpolation.sine), 
						Actions.rotateBy(-90, 0.3f,Interpolation.sineIn),
						new Action() {
							@Override
							public boolean act(float delta) {
								MyUtils.playSound(Assets.sound_power_collect);
								mStage.addActor(penEffect);
								mStage.addActor(propImage);
								return true;
							}
						}, Actions.delay(2, new Action() {
							@Override
							public boolean act(float delta) {
								colorpenClear(topActor);
								penEffect.remove();
								propImage.setVisible(false);
								return true;
							}
						}), Actions.delay(0.4f, new RunnableAction() {
							@Override
							public void run() {
								automatic();
								propImage.remove();
								propImage.clear();
							}
						})));
				break;
			}
			handled = true;
		} else {
			handled = false;
		}
		return handled;
	}

	public void playHummer(Actor actor) {
		// Plays the hammer particle centred on the given actor, via mParticleActor on stageTop.
		mParticleActor.addParticle(getParticle("particle/hummer.p", actor));
	}

	public MyParticleEffect getParticle(String path, Actor actor) {
		// Loads the effect file afresh on each call and starts it at the actor's centre.
		MyParticleEffect particleEffect = new MyParticleEffect();
		particleEffect.load(Gdx.files.internal(path), Assets.gameMainAtlas);
		particleEffect.setPosition(actor.getX(1), actor.getY(1));
		particleEffect.start();
		return particleEffect;
	}

	public MyParticleEffect getTrackParticle(String path, Actor actor) {
		// The same effect, but it follows the actor while it moves, as used for items flying to a
		// panel.
		MyParticleEffect particleEffect = getParticle(path, actor);
		particleEffect.setTrackActor(actor);
		return particleEffect;
	}

	@Override
	public void NoEnoughProp(PropGroup propGroup) {
		// Called when a prop is used with none left. It opens the purchase window on stageTop.
		PopWindow.showBuyProps(stageTop.getRoot(),propGroup);
	}

	/**
	 * 颜料笔清空同色方块
	 */
	public void colorpenClear(final Actor actor) {
		// On a candyking the colour is random, e.g. candy3, and the king itself is cleared too.
		// Otherwise getRealType cuts a special's suffix so candy2b clears every candy2 item,
		// specials included, since the test is startsWith. A locked cell is judged by the item
		// under its lock.
		MyUtils.playSound(Assets.sound_shoot_light);
		Array<Actor> waits = new Array<Actor>();
		String candyType = actor.getUserObject().toString();
		String targetType;
		if (isPropKing(candyType)) {
			waits.add(actor);
			targetType = "candy" + MathUtils.random(0, 4);
		} else {
			targetType = getRealType(candyType);
		}
		for (int i = 79; i >= 0; i--) {
			Image box = allBoxs.get(i);
			if (box.isVisible()) {
				Array<Actor> arr = allCandys.get(box.getName());
				if (arr.size > 0) {
					Actor findCandy = arr.peek();
					String type = findCandy.getUserObject().toString();
					if (isLock(type)) {
						type = arr.get(arr.size - 2).getUserObject().toString();
					}
					if (type.startsWith(targetType)) {
						waits.add(findCandy);
					}
				}
			}
		}
		// Items were collected from cell 79 down to 0, and pop takes from the end, so clearing
		// starts at the lowest id.
		while (waits.size > 0) {
			final Actor findCandy = waits.pop();
			clearCandyWithLight(findCandy,actor.getX(1), actor.getY(1));
		}
	}

	public void clearCandyWithLight(final Actor findCandy, float x, float y) {
		// A beam is drawn from the pen's cell to the item, and the actual clearing waits 0.24 s so
		// it lines up with the beam.
		playPropLight(findCandy, x, y);
		MyUtils.playSound(Assets.sound_bombBlast);
		mStage.addAction(Actions.delay(0.24f, new Action() {
			@Override
			public boolean act(float delta) {
				playCandyElimate(findCandy.getX(1), findCandy.getY(1));
				playHummer(findCandy);
				playNumberLight(findCandy, 2);
				Array<Actor> arr = allCandys.get(findCandy.getName());
				// The cell may have been emptied during the delay, so the stack is checked again.
				// Specials are only queued for blasting, since automatic runs them later.
				if (arr.size > 0) {
					String findType = findCandy.getUserObject().toString();
					if (isProp7(findType)) {
						putBlastPrepare(findCandy);
					} else {
						if (isLock(findType)) {
							dealWithLock(arr,findCandy);
						} else {
							dealWithCandy(arr,findCandy, false);
						}
					}
				}
				return true;
			}
		}));
	}

	public void playPropLight(Actor targetCandy, float x, float y) {
		float targetX = targetCandy.getX(1);
		float targetY = targetCandy.getY(1);
		int angel;
		// A vertical beam gets ±90° directly, everything else uses atan2, e.g. a target 100 px
		// right and 100 px up gives 45°.
		if (targetX == x) {
			angel = targetY > y ? 90 : -90;
		} else {
			angel = (int) (MathUtils.radiansToDegrees * MathUtils.atan2(targetY - y, targetX - x));
		}
		float length = (float) Math.sqrt((targetX - x)* (targetX - x) + (targetY - y) * (targetY - y));
		// A zero length means the item is the pen's own cell, and no beam is drawn. The origin at
		// the left middle makes the beam rotate about its start point.
		if (length > 0) {
			MyAnimation superLight = new MyAnimation(0.08f, Assets.lightEffect);
			superLight.setWidth(length);
			superLight.setPosition(x, y - superLight.getHeight() / 2.0f);
			superLight.setOrigin(0, superLight.getHeight() / 2.0f);
			superLight.setRotation(angel);
			mStage.addActor(superLight);
			superLight.setRemoveWhenFinish(true);
		}
	}

	public void start() {
		mGameData.isStart = true;
		// Time mode only: every second parameter drops by one. Once it reaches zero, clearing
		// stageTop's root actions ends this clock and the hint loop.
		if (mGameData.mode.equals("time")) {
			RunnableAction end = Actions.run(new Runnable() {
				@Override
				public void run() {
					mGameData.parameter--;
					if (mGameData.parameter <= 0) {
						// This fails only on an idle board; during a cascade or a swap back,
						// automatic reports the loss when it finds parameter at zero.
						if (mGameData.isCanTouch) {
							mGameData.isCanTouch = false;
							mStage.getRoot().clearActions();
							stageTop.addActor(PopWindow.showFailWindow(GameScreen.this, mGameData));
						}
						stageTop.getRoot().clearActions();
					}
				}
			});
			stageTop.addAction(Actions.forever(Actions.delay(1, end)));
		}
		// The target dialog runs in every mode, and it is what turns touch on at the end.
		showTargetDialog();
	}

	private void toExchange(Array<Actor> a1, Array<Actor> a2,RunnableAction end) {
		// Both stacks must be non-empty. The top items trade stacks and names, since a name is the
		// cell id, before they slide, so the board data is already swapped when the end action
		// runs.
		Actor c1 = a1.pop();
		Actor c2 = a2.pop();
		mStage.pop(c2);
		mStage.pop(c1);
		a1.add(c2);
		a2.add(c1);
		final String c1name = c1.getName();
		c1.setName(c2.getName());
		c2.setName(c1name);
		float c1x = c1.getX();
		float c1y = c1.getY();
		// Positions are read before either move starts. Both moves last 0.2 s, and end is chained
		// after c2's move.
		c1.addAction(Actions.moveTo(c2.getX(), c2.getY(), 0.2f));
		c2.addAction(Actions.sequence(Actions.moveTo(c1x, c1y, 0.2f), end));
	}

	public Image returnUpBox(Image inBox, float px, float py) {
		Image image;
		// null means no drag: nothing was pressed, or the release is still inside the start cell.
		if (inBox == null) {
			image = null;
		} else if (inBox.hit(px - inBox.getX(), py - inBox.getY(), true) == inBox) {
			image = null;
		} else {
			int id = Integer.parseInt(inBox.getName());
			int x = id % 8;
			int y = id / 8;
			float tr = 800;
			// Four triangles share the cell centre as apex, and their far corners lie 800 px
			// beyond the cell corners. The one holding the release point picks the direction: 0
			// left, 1 up, 2 right, 3 down. Rows grow downward, so up is y - 1, e.g. id 27 released
			// above gives getBox(3, 2), id 19.
			float[][][] points = { { { inBox.getX() - tr, inBox.getY() - tr }, { inBox.getX() - tr, inBox.getTop() + tr } },
					{ { inBox.getX() - tr, inBox.getTop() + tr }, { inBox.getRight() + tr, inBox.getTop() + tr } },
					{ { inBox.getRight() + tr, inBox.getTop() + tr }, { inBox.getRight() + tr, inBox.getY() - tr } },
					{ { inBox.getRight() + tr, inBox.getY() - tr },{ inBox.getX() - tr, inBox.getY() - tr } } };
			image = null;
			// A point on a shared edge matches two triangles, and the later index wins. getBox
			// yields null off the grid or on a hidden cell.
			for (int i = 0; i < 4; i++) {
				if (Intersector.isPointInTriangle(px, py, inBox.getX(1),inBox.getY(1), points[i][0][0], points[i][0][1],points[i][1][0], points[i][1][1])) {
					switch (i) {
					case 0:
						image = getBox(x - 1, y);
						break;
					case 1:
						image = getBox(x, y - 1);
						break;
					case 2:
						image = getBox(x + 1, y);
						break;
					case 3:
						image = getBox(x, y + 1);
						break;
					}
				}
			}
		}
		return image;
	}

	/**
	 * Idle seconds left before a hint. It is reset to 5 by any touch or landing.
	 */
	int timer = 5;

	private void refushNextShowMethodTime() {
		// Restarts the hint countdown and stops the current hint's swing, restoring both items to
		// normal scale and rotation.
		timer = 5;
		if (isSwing) {
			isSwing = false;
			if (candy1 != null) {
				resetActor(candy1);
			}
			if (candy2 != null) {
				resetActor(candy2);
			}
		}
	}
	
	public void resetActor(Actor actor){
		// A colour item or special is a CandyGroup whose inner image carries the animations, so
		// that image is reset. A candyking or non-candy item is reset on the actor itself.
		if (isCandy(actor.getUserObject().toString()) && !isPropKing(actor.getUserObject().toString())) {
			((CandyGroup) actor).getCandy().clearActions();
			((CandyGroup) actor).getCandy().setRotation(0);
			((CandyGroup) actor).getCandy().setScale(1);
		} else {
			actor.clearActions();
			actor.setRotation(0);
			actor.setScale(1);
		}
	}

	private void needToTip() {
		// The countdown runs only while the board waits for the player. On reaching zero it
		// shuffles a stuck board or swings the hint pair, and it fires again only after a reset to
		// 5.
		if (mGameData.isCanTouch && !mGameData.isFinish && !mGameData.isHelpShow
				&& !mGameData.isPause && mGameData.isStart) {
			timer--;
			if (timer == 0) {
				if (!isCanEliminate()) {
					doUpset();
				} else {
					swing(candy1);
					swing(candy2);
				}
			}
		}
	}

	public void swing(Actor actor) {
		// Loops forever: two 20% pulses of 0.2 s each, then a 2 s pause, on the inner image for
		// colour items and specials, or the actor otherwise.
		isSwing = true;
		Action act1 = Actions.scaleBy(0.2f, 0.2f, 0.2f, Interpolation.sineOut);
		Action act2 = Actions.scaleBy(-0.2f, -0.2f, 0.2f, Interpolation.sineOut);
		Action act3 = Actions.scaleBy(0.2f, 0.2f, 0.2f, Interpolation.sineOut);
		Action act4 = Actions.scaleBy(-0.2f, -0.2f, 0.2f, Interpolation.sineOut);
		Action act5 = Actions.delay(2);
		if (isCandy(actor.getUserObject().toString()) && !isPropKing(actor.getUserObject().toString())) {
			((CandyGroup) actor).getCandy().addAction(Actions.forever(Actions.sequence(act1, act2, act3, act4, act5)));
		} else {
			actor.addAction(Actions.forever(Actions.sequence(act1, act2, act3, act4, act5)));
		}
	}

	private boolean isCanEliminate() {
		// Tests only top items that are candies. As a side effect the first hit stores its swap
		// pair in candy1 and candy2.
		for (int i = 0; i < 80; i++) {
			Image box = allBoxs.get(i);
			if (box.isVisible()) {
				Array<Actor> findArr = allCandys.get(box.getName());
				if (findArr.size > 0) {
					Actor findCandy = findArr.peek();
					String findType = findCandy.getUserObject().toString();
					if (isCandy(findType)) {
						if (getReadyCandys(findCandy)) {
							return true;
						}
					}
				}
			}
		}
		return false;
	}

	private void doUpset() {
		MyUtils.playSound(Assets.sound_nomatch);
		// Touch stays off during the shuffle. Each top candy trades places with a random cell's
		// top candy, but only when both are idle, distinct and the random cell is visible and
		// filled, so some items stay put.
		mGameData.isCanTouch = false;
		final Image nomatch_effect = new Image(Assets.nomatch_effect);
		nomatch_effect.setPosition(240 - nomatch_effect.getWidth() / 2.0f, 400);
		nomatch_effect.setOrigin(67, 62);
		nomatch_effect.setScale(2.5f);
		nomatch_effect.addAction(Actions.sequence(Actions.rotateBy(720, 0.6f),Actions.removeActor()));
		stageTop.addActor(nomatch_effect);
		for (int i = 0; i < 80; i++) {
			Image box = allBoxs.get(i);
			if (box.isVisible()) {
				Array<Actor> findArr = allCandys.get(box.getName());
				if (findArr.size > 0) {
					Actor findCandy = findArr.peek();
					String findType = findCandy.getUserObject().toString();
					if (isCandy(findType)) {
						Image tarBox = allBoxs.get(MathUtils.random(0, 79));
						if (tarBox.isVisible()) {
							Array<Actor> tarArr = allCandys.get(tarBox.getName());
							if (tarArr.size > 0) {
								Actor tarCandy = tarArr.peek();
								String tarType = tarCandy.getUserObject().toString();
								if (isCandy(tarType) && tarCandy.getActions().size == 0
										&& findCandy.getActions().size == 0 && !findCandy.equals(tarCandy)) {
									mStage.pop(findCandy);
									mStage.pop(tarCandy);
									findArr.removeValue(findCandy, false);
									tarArr.removeValue(tarCandy, false);
									findCandy.setName(tarBox.getName());
									tarCandy.setName(box.getName());
									findArr.add(tarCandy);
									tarArr.add(findCandy);
									findCandy.addAction(Actions.moveTo(tarBox.getX(), tarBox.getY(), 0.6f));
									tarCandy.addAction(Actions.moveTo(box.getX(), box.getY(), 0.6f));
								}
							}
						}
					}
				}
			}
		}
		// After 0.7 s, when the 0.6 s moves are done, it shuffles again if still stuck. Otherwise
		// automatic clears any matches the shuffle created and re-enables touch.
		RunnableAction end = Actions.run(new Runnable() {
			@Override
			public void run() {
				if (!isCanEliminate()) {
					doUpset();
				} else {
					automatic();
				}
			}
		});
		stageTop.addAction(Actions.delay(0.7f, end));
	}

	private boolean getReadyCandys(Actor candy) {
		// ids lists neighbour coordinates around (x, y), and index 8 is the cell itself. getBox
		// turns them into cells, or null off-board or hidden.
		int n = Integer.parseInt(candy.getName());
		int x = n % 8;
		int y = n / 8;
		String type = candy.getUserObject().toString();
		type = getRealType(type);
		int[][] ids = { { x + 1, y }, { x + 2, y },
				{ x + 3, y }, { x - 1, y + 1 }, { x, y + 1 }, { x + 1, y + 1 },
				{ x, y + 2 }, { x, y + 3 }, { x, y }, { x + 2, y + 1 },
				{ x - 2, y + 1 }, { x + 1, y + 2 }, { x - 1, y }, { x - 1, y + 2 },
				{ x, y - 1 }, { x + 1, y - 1 }, { x + 2, y - 1 }, { x - 1, y - 1 }, 
				{ x - 2, y - 1 }, { x + 1, y - 2 }, { x - 1, y - 2 },{ x - 2, y }, 
				{ x, y -  2 }, { x, y - 3 }, { x - 3, y } };
		Array<Image> boxs = new Array<Image>();
		for (int i = 0; i < ids.length; i++) {
			boxs.add(getBox(ids[i][0], ids[i][1]));
		}
		// Each row gives n0..n3 for returnBox. n1 is always 8, so the test is: swapping this item
		// into n0's cell puts it beside n2 and n3 of the same colour. E.g. {4,8,3,5}: moving down
		// to (x, y+1) sits between (x-1, y+1) and (x+1, y+1), forming a row of three.
		int[][] groupIds = new int[][]{{4,8,3,5},{4,8,6,7},{4,8,5,9},{4,8,3,10},{0,8,1,2},{0,8,5,11},{0,8,15,19},{0,8,5,15},
				{12,8,3,13},{12,8,3,17},{12,8,17,20},{12,8,21,24},{14,8,15,16},{14,8,17,18},{14,8,22,23},{14,8,15,17}};		
		for (int i = 0; i < groupIds.length; i++) {
			boolean istrue = returnBox(boxs, type, groupIds[i][0], groupIds[i][1], groupIds[i][2], groupIds[i][3]);
			if (istrue) {
				return true;
			}
		}
		// With no colour pattern, a special combination still counts as a move.
		if (hasAdjacentProps(candy)) {
			return true;
		}
		return false;
	}

	private boolean hasAdjacentProps(Actor candy) {
		// Only two pairs count: a candyking next to any candy-type item, or a seven-character
		// special next to another. The hint pair is stored, and the first neighbour found wins in
		// the order above, below, left, right.
		boolean found = false;
		int nid = Integer.parseInt(candy.getName());
		// A cell at a row's end has no neighbour on that side (-1 is skipped).
		int[] ids = { nid - 8, nid + 8, nid % 8 == 0 ? -1 : nid - 1, nid % 8 == 7 ? -1 : nid + 1 };
		String type = getType(candy);
		if (isCandy(type)) {
			if (isPropKing(type)) {
				for (int i = 0; i < ids.length; i++) {
					if (ids[i] >= 0 && ids[i] <= 79) {
						Array<Actor> findArray = allCandys.get("" + ids[i]);
						if (findArray != null && findArray.size > 0) {
							Actor findImage = findArray.peek();
							if (isCandy(getType(findImage))) {
								candy1 = candy;
								candy2 = findImage;
								return true;
							}
						}
					}
				}
			} else if (isProp7(type)) {
				for (int i = 0; i < ids.length; i++) {
					if (ids[i] >= 0 && ids[i] <= 79) {
						Array<Actor> findArray = allCandys.get("" + ids[i]);
						if (findArray != null && findArray.size > 0) {
							Actor findImage = findArray.peek();
							if (isProp7(getType(findImage))) {
								candy1 = candy;
								candy2 = findImage;
								return true;
							}
						}
					}
				}
			}
		}
		return found;
	}

	private String getType(Actor candy) {
		return candy.getUserObject().toString();
	}

	private boolean returnBox(Array<Image> boxs, String type, int n0, int n1, int n2, int n3) {
		// Any null cell, off-board or hidden, or any empty stack rejects the pattern.
		if (boxs.get(n0) != null && boxs.get(n1) != null && boxs.get(n2) != null &&boxs.get(n3) != null) {
			Array<Actor> arr0 = allCandys.get(boxs.get(n0).getName());
			Array<Actor> arr1 = allCandys.get(boxs.get(n1).getName());
			Array<Actor> arr2 = allCandys.get(boxs.get(n2).getName());
			Array<Actor> arr3 = allCandys.get(boxs.get(n3).getName());
			if (arr0.size > 0 && arr1.size > 0 && arr2.size > 0 && arr3.size > 0) {
				Actor img0 = arr0.peek();
				Actor img1 = arr1.peek();
				Actor img2 = arr2.peek();
				Actor img3 = arr3.peek();
				String type0 = img0.getUserObject().toString();
				type0 = getRealType(type0);
				String type1 = img1.getUserObject().toString();
				type1 = getRealType(type1);
				String type2 = img2.getUserObject().toString();
				// A locked cell takes the colour of the item under the lock, so a lock over a
				// candy1 can complete a candy1 line.
				if (isLock(type2) && arr2.size > 1) {
					Actor img21 = arr2.get(arr2.size - 2);
					type2 = img21.getUserObject().toString();
				}
				type2 = getRealType(type2);
				String type3 = img3.getUserObject().toString();
				if (isLock(type3) && arr3.size > 1) {
					Actor img31 = arr3.get(arr3.size - 2);
					type3 = img31.getUserObject().toString();
				}
				type3 = getRealType(type3);
				// n0's item only has to be swappable, a candy, fruit or cookie, and its colour is
				// not compared. The hint pair is that item and the candy itself.
				if (isCandy(type0) || isFruit(type0) || isCookie(type0)) {
					if (type2.equals(type) && type3.equals(type)) {
						candy1 = img0;
						candy2 = img1;
						return true;
					}
				}
			}
		}
		return false;
	}

	public static boolean isProp7(String type) {
		// Any seven-character type counts, such as candy3c. Colour items like candy3 have six
		// characters and candyking nine.
		return type.length() == 7;
	}

	public static boolean isPropKing(String type) {
		return type.equals("candyking");
	}

	public static boolean isFruit(String type) {
		return type.startsWith("fruit");
	}

	public static boolean isCookie(String type) {
		return type.startsWith("cookie");
	}
	
	public static boolean isCoin(String type) {
		return type.startsWith("coin");
	}

	public static boolean isCandy(String type) {
		return type.startsWith("candy");
	}

	public static String getRealType(String type) {
		// Cuts a special's suffix, e.g. candy3c becomes candy3. Other types pass through
		// unchanged.
		return isProp7(type) ? type.substring(0, 6) : type;
	}

	private Image getBox(int x, int y) {
		// Coordinates outside 0..7 by 0..9, and hidden cells, return null.
		if (x >= 0 && x <= 7 && y >= 0 && y <= 9) {
			int id = y * 8 + x;
			Image image = allBoxs.get(id);
			if (image.isVisible()) {
				return image;
			}
		}
		return null;
	}

	public void showTargetDialog() {
		MyUtils.playSound(Assets.sound_use_prop);
		Group window = new Group();
		Image dialog = new Image(Assets.revive_bg);
		// The dialog is centred and then moved off to the left, and the centred x is kept as the
		// stop point.
		window.setSize(dialog.getWidth(), dialog.getHeight());
		window.addActor(dialog);
		MyUtils.setScreenCenter(window);
		Image target = new Image(Assets.word_target);
		target.setPosition(134, 132);
		window.addActor(target);
		ArrayList<Vector2> positions = new ArrayList<Vector2>();
		// GameData.calPosition supplies one layout position per goal, and the image and label are
		// placed relative to it inside the dialog.
		GameData.calPosition(targetImage.size(), 160, 50, 75, positions);
		for (int i = 0; i < targetImage.size(); i++) {
			window.addActor(targetImage.get(i));
			window.addActor(targetLabels.get(i));
			final Image image = targetImage.get(i);
			final ImageFont label = targetLabels.get(i);
			final TargetPanel panel = targetPanels.get(i);
			image.setScale(1.0f);
			image.setPosition(15 + positions.get(i).x, positions.get(i).y + 10);
			label.setPosition(44 + positions.get(i).x - targetLabels.get(i).getWidth() / 2.0f, positions.get(i).y + 3);

			// Goals pulse one after another, 0.3 s apart, then each waits (count - i) * 0.2 s.
			// With two goals, goal 0 starts flying at 1.2 s and goal 1 at 1.3 s, well before the
			// dialog leaves.
			image.addAction(Actions.sequence(
					Actions.delay(0.6f + i * 0.3f),
					Actions.scaleBy(0.3f, 0.3f, 0.1f), 
					Actions.scaleBy(-0.3f, -0.3f, 0.1f),
					Actions.delay((targetImage.size() - i) * 0.2f),
					new RunnableAction() {
						@Override
						public void run() {
							MyUtils.moveToStage(image);
							MyUtils.moveToStage(label);
							// The offsets +7, +5 for the image and 36 - width/2, +3 for the label
							// end each at the same spot init used inside the panel, so the final
							// moveToGroup places them without a jump.
							image.addAction(Actions.sequence(
									Actions.scaleTo(0.8f, 0.8f),
									Actions.moveBy(panel.getX() - image.getX() + 7, panel.getY() - image.getY() + 5,0.3f, Interpolation.sineIn),
									new RunnableAction() {
										@Override
										public void run() {
											MyUtils.moveToGroup(image,panel);
										}
									}));
							label.addAction(Actions.sequence(
									Actions.moveBy(panel.getX() - label.getX() + 36 - label.getWidth() / 2.0f,
											panel.getY() - label.getY() + 3, 0.3f, Interpolation.sineIn), 
											Actions.delay(0.05f),
											new RunnableAction() {
												@Override
												public void run() {
													MyUtils.moveToGroup(label, panel);
													panel.hit();
												}
											}));
						}
					}));
		}
		float dialogX = window.getX();
		float overDistance = 40;
		window.setX(-window.getWidth());
		// The window overshoots its stop by 40 px, settles back, holds 2 s, nudges 20 px left,
		// then runs off to the right, about 3.1 s in all. Only then does touch turn on and the
		// tutorial check run.
		window.addAction(Actions.sequence(
				Actions.moveBy(window.getWidth() + dialogX + overDistance, 0, 0.4f, Interpolation.sine),
				Actions.moveBy(-overDistance, 0, 0.2f, Interpolation.sine), 
				Actions.delay(2, Actions.moveBy(-overDistance / 2.0f, 0, 0.3f,Interpolation.sine)),
				Actions.moveBy(Settings.WIDTH - dialogX + overDistance / 2.0f,0, 0.2f, Interpolation.sineIn), 
				new RunnableAction() {
					@Override
					public void run() {
						MyUtils.playSound(Assets.sound_use_prop);
						mGameData.isCanTouch = true;
						Help help = new Help();
						help.play();
					}
				}, Actions.removeActor(window)));
		stageTop.addActor(window);
	}

	private boolean eliminate(Actor c1, Actor c2) {
		// The first matching rule wins. King+king, king+special, king+candy and special+special
		// always count as a hit. Fruit on either side and plain pairs report a hit only if a line
		// formed.
		boolean eliminated  = true;
		String type1 = c1.getUserObject().toString();
		String type2 = c2.getUserObject().toString();
		if (isPropKing(type1) && isPropKing(type2)) {
			superClear2(c1, c2);
		} else if (isPropKing(type1) && isProp7(type2)) {
			goVariable2(c1, c2);
		} else if (isPropKing(type2) && isProp7(type1)) {
			goVariable2(c2, c1);
		} else if (isPropKing(type1) && isCandy(type2)) {
			superClear(c1, c2);
		} else if (isPropKing(type2) && isCandy(type1)) {
			superClear(c2, c1);
		} else if (isProp7(type1) && isProp7(type2)) {
			dealPropExchange(c1, c2);
		} else if (type1.startsWith("fruit")) {
			eliminated = dealFruitElimate(c1, c2);
		} else if (type2.startsWith("fruit")) {
			eliminated = dealFruitElimate(c2, c1);
		} else {
			// Both swapped items are checked separately, since either may complete its own line,
			// and automatic runs 0.2 s later if either did.
			boolean b1 = handle(c1);
			boolean b2 = handle(c2);
			if (b1 || b2) {
				mStage.addAction(Actions.sequence(Actions.delay(0.2f), Actions.run(new Runnable() {
							@Override
							public void run() {
								automatic();
							}
						})));
			}
			if (!b1 && !b2) {
				eliminated = false;
			}
		}
		return eliminated;
	}

	public void dealPropExchange(Actor c1, Actor c2) {
		// The suffix after six characters selects the combo. Two line specials (a/b) both blast,
		// and two c specials blast one. An a paired with c sweeps three rows, and a b paired with
		// c sweeps three columns.
		String whatProps1 = c1.getUserObject().toString().substring(6);
		String whatProps2 = c2.getUserObject().toString().substring(6);
		if ((whatProps1.equals("a") || whatProps1.equals("b")) && (whatProps2.equals("a") || whatProps2.equals("b"))) {
			blast(c1);
			blast(c2);
		} else if (whatProps1.equals("c") && whatProps2.equals("c")) {
			blast(c1);
		} else if (whatProps1.equals("a")) {
			clearCandysRowSuper(c1, c2);
		} else if (whatProps2.equals("a")) {
			clearCandysRowSuper(c2, c1);
		} else if (whatProps1.equals("b")) {
			clearCandysColSuper(c1, c2);
		} else {
			clearCandysColSuper(c2, c1);
		}
		// The whole combo is settled by automatic 0.4 s later.
		mStage.addAction(Actions.sequence(Actions.delay(0.4f), Actions.run(new Runnable() {
			@Override
			public void run() {
				automatic();
			}
		})));
	}

	public boolean dealFruitElimate(Actor fruit, Actor other) {
		// A swapped fruit is collected only if the other item formed a line and the fruit's new
		// cell has no visible cell below it. The result depends only on that line.
		Image box = allBoxs.get(Integer.parseInt(fruit.getName()));
		boolean b1 = isBottomBox(box);
		boolean b2 = handle(other);
		if (b1 && b2) {
			allCandys.get(box.getName()).pop();
			stageTop.addActor(fruit);
			playGetFruit(fruit);
		}
		if (b2) {
			mStage.addAction(Actions.sequence(Actions.delay(0.2f), Actions.run(new Runnable() {
						@Override
						public void run() {
							automatic();
						}
					})));
		}
		return b2;
	}

	private void dealWithCandy(Array<Actor> arr, Actor candy, boolean showElimateEffect) {
		String candy_type = candy.getUserObject().toString();
		// A candyking is simply removed. Other items show an optional burst, then either fly to
		// the goal panel when they are a goal or vanish.
		if (!isPropKing(candy_type)) {
			if (showElimateEffect) {
				playCandyElimate(candy.getX(1), candy.getY(1));
			}
			if (mGameData.containTarget(candy_type)) {
				playGetCandy(candy);
			} else {
				candy.remove();
				candy.clear();
			}
		} else {
			candy.remove();
			candy.clear();
		}
		arr.removeValue(candy, false);
		// Removing the item may expose a brick below it, which takes one hit.
		if (arr.size > 0) {
			Actor findNext = arr.peek();
			String next_type = findNext.getUserObject().toString();
			if (isBrick(next_type)) {
				dealWithBrick(arr, findNext);
			}
		}
	}

	/**
	 * 吃到一个收集目标
	 * 
	 * @param candy
	 */
	public void playGetCandy(Actor candy) {
		// removeProp is called on the item first, and only a goal type is then sent to its panel.
		String type = candy.getUserObject().toString();
		stageTop.pop(candy);
		((CandyGroup) candy).removeProp();
		if (mGameData.containTarget(type)) {
			receiveOneTarget(type, candy);
		}
	}

	public void receiveOneTarget(final String type, final Actor actor) {
		// The flight is a Bezier curve with one control point pushed 200 px sideways, away from x
		// = 240. At 500 px/s, a 500 px trip takes 1 s, and the trail particle lasts that long.
		final int index = mGameData.getTargetIndex(type);
		actor.setScale(0.8f);
		BezierMoveAction action = new BezierMoveAction();
		float startX = actor.getX();
		float startY = actor.getY();
		float endX = targetPanels.get(index).getX() + 15;
		float endY = targetPanels.get(index).getY() + 10;
		int speed = 500;
		int sign = startX > 240 ? -1 : 1;
		float time = MyUtils.getDistance(startX, startY, endX, endY) / speed;
		ArrayList<Vector2> points = new ArrayList<Vector2>();
		points.add(new Vector2(endX / 6.0f + startX + sign * 200, startY / 2.0f + endY / 6.0f));
		points.add(new Vector2(endX, endY));
		action.setBezierPoints(points);
		action.setDuration(time);
		// addOneTarget is called when the item leaves, and gotOneTargetForLabel when it arrives,
		// so the panel label changes only on arrival.
		mGameData.addOneTarget(type);
		String path = "white.p";
		if (type.equals("candy0")) {
			path = "yellow.p";
		} else if (type.equals("candy1") || isGrass(type)) {
			path = "green.p";
		} else if (type.equals("candy2")) {
			path = "purple.p";
		} else if (type.equals("candy3") || isBrick(type)) {
			path = "blue.p";
		} else if (type.equals("candy4")) {
			path = "red.p";
		}
		MyParticleEffect particleEffect = getTrackParticle("particle/" + path,actor);
		particleEffect.setDuration((int) (1000 * time));
		mParticleActor.addParticle(particleEffect);
		RunnableAction end = Actions.run(new Runnable() {
			@Override
			public void run() {
				MyUtils.playSound(Assets.sound_collected);
				mGameData.gotOneTargetForLabel(type);
				if (targetLabels.get(index).isVisible()) {
					targetLabels.get(index).setText(""+ mGameData.getTargetLeftCount(type));
					targetLabels.get(index).setX(35 - targetLabels.get(index).getWidth() / 2.0f);

					// When a goal's remaining count reaches zero, its label hides and the panel
					// shows a tick. Later arrivals skip the label update but still bump the panel.
					if (mGameData.getTargetLeftCount(type) <= 0) {
						targetLabels.get(index).setVisible(false);
						targetPanels.get(index).showTick();
					}
				}
				targetPanels.get(index).hit();
				actor.remove();
				actor.clear();
			}
		});
		// Index 0 puts the flying item beneath every other stageTop actor.
		stageTop.getRoot().addActorAt(0, actor);
		actor.addAction(Actions.sequence(action, end));
	}

	public void playGetFruit(Actor fruit) {
		// comeOut counts fruits on the board. Decreasing it lets AddCandy release another fruit.
		stageTop.pop(fruit);
		String type = fruit.getUserObject().toString();
		mGameData.comeOut--;
		receiveOneTarget(type, fruit);
	}

	/**
	 * 收集器，取出所有某种类型的糖果
	 * 
	 * @param c1
	 * @param c2
	 */
	private void goVariable(final Image c1, final Image c2) {
		Array<Actor> sendSuns = new Array<Actor>();
		for (int i = 79; i >= 0; i--) {
			Image box = allBoxs.get(i);
			if (box.isVisible()) {
				Array<Actor> arr = allCandys.get(box.getName());
				if (arr.size > 0) {
					Actor findCandy = arr.peek();
					String type = findCandy.getUserObject().toString();
					if (type.startsWith(c2.getUserObject().toString().substring(0, 6))) {
						sendSuns.add(findCandy);
						putBlastPrepare(findCandy);
					}
				}
			}
		}
		c1.setOrigin(c1.getWidth() / 2.0f, c1.getHeight() / 2.0f);
		c1.addAction(Actions.forever(Actions.rotateBy(360, 1)));
		Array<Actor> arr0 = allCandys.get(c1.getName());
		arr0.removeValue(c1, false);
		for (int n = 0; n < sendSuns.size; n++) {
			final Actor send = sendSuns.get(n);
			for (int i = 0; i < 6; i++) {
				final Image sun = new Image(Assets.fire);
				if (i == 5) {
					sun.setName("");
				}
				if (i == 5 && n == sendSuns.size - 1) {
					sun.setName("end");
				}
				sun.setSize(30 - i * 4, 30 - i * 4);
				stageTop.addActor(sun);
				float sx = c1.getX(1) - sun.getWidth() / 2.0f;
				float sy = c1.getY(1) - sun.getHeight() / 2.0f;
				sun.setPosition(sx, sy);
				DelayAction dely = Actions.delay(i / 12.0f);
				float mx = send.getX(1) - sun.getWidth() / 2.0f;
				float my = send.getY(1) - sun.getHeight() / 2.0f;
				double temp = Math.pow(sx - mx, 2) + Math.pow(sy - my, 2);
				final float time = (float) Math.sqrt(temp) / 300;
				MoveToAction move = Actions.moveTo(mx, my, time);
				RunnableAction end = Actions.run(new Runnable() {
					@Override
					public void run() {
						if (sun.getName() != null) {
							if (sun.getName().equals("end")) {
								RunnableAction end = Actions.run(new Runnable() {
									@Override
									public void run() {
										c1.remove();
										automatic();
									}
								});
								mStage.addAction(Actions.sequence(Actions.delay(time + 1), end));
							}
							String candyType = c2.getUserObject().toString().substring(0, 6);
							String suffix;
							if (MathUtils.randomBoolean()) {
								suffix = "a";
							} else {
								suffix = "b";
							}
							((CandyGroup) send).setProp(candyType + suffix);
							send.setUserObject(candyType + suffix);
							playLight(send);
						}
						sun.remove();
					}
				});
				sun.addAction(Actions.sequence(dely, move, end));
			}
		}
	}

	/**
	 * 收集器，取出所有某种类型的糖果
	 * 
	 * @param c1
	 * @param c2
	 */
	private void goVariable2(final Actor c1, final Actor c2) {
		// Every top item of the special's colour, the first six characters, is queued for
		// blasting, including c2 itself. The king leaves its stack at once and spins until the end
		// action removes it.
		Array<Actor> sendSuns = new Array<Actor>();
		for (int i = 79; i >= 0; i--) {
			Image box = allBoxs.get(i);
			if (box.isVisible()) {
				Array<Actor> arr = allCandys.get(box.getName());
				if (arr.size > 0) {
					Actor findCandy = arr.peek();
					String type = findCandy.getUserObject().toString();
					if (type.startsWith(c2.getUserObject().toString().substring(0, 6))) {
						sendSuns.add(findCandy);
						putBlastPrepare(findCandy);
					}
				}
			}
		}
		c1.setOrigin(c1.getWidth() / 2.0f, c1.getHeight() / 2.0f);
		c1.addAction(Actions.forever(Actions.rotateBy(360, 0.5f)));
		Array<Actor> arr0 = allCandys.get(c1.getName());
		arr0.removeValue(c1, false);
		float max_time = 0;
		for (int n = 0; n < sendSuns.size; n++) {
			final Actor send = sendSuns.get(n);
			final Image sun = new Image(Assets.fire);
			stageTop.addActor(sun);
			float sx = c1.getX(1) - sun.getWidth() / 2.0f;
			float sy = c1.getY(1) - sun.getHeight() / 2.0f;
			sun.setPosition(sx, sy);
			float mx = send.getX(1) - sun.getWidth() / 2.0f;
			float my = send.getY(1) - sun.getHeight() / 2.0f;
			sun.setOrigin(52, 20);
			// The fire image points along its path, and its flight takes distance / 600 seconds,
			// easing in. On arrival the target becomes a random a or b special of the same colour.
			sun.setRotation(new Vector2(mx - sx, my - sy).angle());
			double temp = Math.pow(sx - mx, 2) + Math.pow(sy - my, 2);
			float time = (float) Math.sqrt(temp) / 600;
			if (max_time <= time) {
				max_time = time;
			}
			MoveToAction move = Actions.moveTo(mx, my, time,Interpolation.pow2In);
			RunnableAction end = Actions.run(new Runnable() {
				@Override
				public void run() {
					String candyType = c2.getUserObject().toString().substring(0, 6);
					String suffix;
					if (MathUtils.randomBoolean()) {
						suffix = "a";
					} else {
						suffix = "b";
					}
					((CandyGroup) send).setProp(candyType + suffix);
					send.setUserObject(candyType + suffix);
					playLight(send);
					sun.remove();
				}
			});
			sun.addAction(Actions.sequence(move, end));
		}
		RunnableAction end = Actions.run(new Runnable() {
			@Override
			public void run() {
				c1.remove();
				automatic();
			}
		});
		// Runs automatic 0.2 s after the longest flight. automatic then triggers the queued items,
		// and each reads its type only then, so it fires as the row or column special it became.
		mStage.addAction(Actions.sequence(Actions.delay(0.2f + max_time), end));
	}

	/**
	 * 王炸
	 * @param king
	 */
	private void superClear(final Actor king, Actor candy) {
		// Collects every top item whose type starts with the swapped candy's type, with a locked
		// cell judged by the item under it. The king is added first, so superAuto clears it last.
		king.setOrigin(king.getWidth() / 2.0f, king.getHeight() / 2.0f);
		king.addAction(Actions.forever(Actions.rotateBy(360, 1)));
		Array<Actor> waits = new Array<Actor>();
		waits.add(king);
		for (int i = 79; i >= 0; i--) {
			Image box = allBoxs.get(i);
			if (box.isVisible()) {
				Array<Actor> arr = allCandys.get(box.getName());
				if (arr.size > 0) {
					Actor findCandy = arr.peek();
					String type = findCandy.getUserObject().toString();
					if (isLock(type)) {
						type = arr.get(arr.size - 2).getUserObject().toString();
					}
					if (type.startsWith(candy.getUserObject().toString())) {
						waits.add(findCandy);
					}
				}
			}
		}
		superAuto(waits);
	}

	/**
	 * 双王炸
	 * @param king1
	 * @param king2
	 */
	private void superClear2(Actor king1, Actor king2) {
		MyUtils.setCenterOrigin(king1);
		MyUtils.setCenterOrigin(king2);
		king1.addAction(Actions.forever(Actions.rotateBy(360, 1)));
		king2.addAction(Actions.forever(Actions.rotateBy(360, 1)));
		Array<Actor> waits = new Array<Actor>();
		waits.add(king1);
		waits.add(king2);
		// Picks two different colours: value1 from 0..4, then from the four left. remove(int)
		// removes by index, which here equals removing value1 because seed holds 0..4 at matching
		// positions.
		ArrayList<Integer> seed = new ArrayList<Integer>();
		for (int i = 0; i < 5; i++) {
			seed.add(i);
		}
		int value1 = seed.get(MathUtils.random(seed.size() - 1));
		seed.remove(value1);
		int value2 = seed.get(MathUtils.random(seed.size() - 1));
		String type1 = "candy" + value1;
		String type2 = "candy" + value2;
		for (int i = 79; i >= 0; i--) {
			Image box = allBoxs.get(i);
			if (box.isVisible()) {
				Array<Actor> arr = allCandys.get(box.getName());
				if (arr.size > 0) {
					Actor findCandy = arr.peek();
					String type = findCandy.getUserObject().toString();
					if (isLock(type)) {
						type = arr.get(arr.size - 2).getUserObject().toString();
					}
					if (type.startsWith(type1) || type.startsWith(type2)) {
						waits.add(findCandy);
					}
				}
			}
		}
		superAuto(waits);
	}

	private void clearCandyKing(Actor king) {
		// Used when a king is blasted rather than swapped. It clears one random colour plus
		// itself, all at once rather than staggered.
		Array<Actor> waits = new Array<Actor>();
		waits.add(king);
		String targetType = "candy" + MathUtils.random(0, 4);
		for (int i = 79; i >= 0; i--) {
			Image box = allBoxs.get(i);
			if (box.isVisible()) {
				Array<Actor> arr = allCandys.get(box.getName());
				if (arr.size > 0) {
					Actor findCandy = arr.peek();
					String type = findCandy.getUserObject().toString();
					if (isLock(type)) {
						type = arr.get(arr.size - 2).getUserObject().toString();
					}
					if (type.startsWith(targetType)) {
						waits.add(findCandy);
					}
				}
			}
		}
		while (waits.size > 0) {
			final Actor findCandy = waits.pop();
			clearCandyWithThunder(findCandy);
		}
	}

	private void superAuto(final Array<Actor> waits) {
		// Clears one item from the end of waits every 0.2 s by rescheduling itself through an
		// mStage action. Ten items take about 2 s, and automatic runs once the list is empty.
		if (waits.size <= 0) {
			automatic();
		} else {
			final Actor findCandy = waits.pop();
			clearCandyWithThunder(findCandy);
			RunnableAction end = Actions.run(new Runnable() {
				@Override
				public void run() {
					superAuto(waits);
				}
			});
			mStage.addAction(Actions.sequence(Actions.delay(0.2f), end));
		}
	}

	private void clearCandyWithThunder(final Actor findCandy) {
		// Effects and a 100-point score come first, then the cell is resolved by its top type. A
		// special is only queued so automatic can fire it.
		playSuperPropLight(findCandy);
		MyUtils.playSound(Assets.sound_bombBlast);
		playCandyElimate(findCandy.getX(1), findCandy.getY(1));
		playNumberLight(findCandy, 2);
		Array<Actor> arr = allCandys.get(findCandy.getName());
		if (arr.size > 0) {
			String findType = findCandy.getUserObject().toString();
			if (isProp7(findType)) {
				putBlastPrepare(findCandy);
			} else {
				if (isLock(findType)) {
					dealWithLock(arr,findCandy);
				} else if (isBrick(findType)) {
					dealWithBrick(arr,findCandy);
				} else {
					dealWithCandy(arr,findCandy, false);
				}
			}
		}
	}

	private void playSuperPropLight(final Actor candy) {
		// An 80×250 strike animation rises from the item's bottom edge, and the hammer particle
		// plays when it ends.
		MyAnimation superLight = new MyAnimation(0.05f, Assets.thunderball);
		superLight.setSize(80, 250);
		superLight.setPosition(candy.getX(1) - superLight.getWidth() / 2.0f,
				candy.getY());
		stageTop.addActor(superLight);
		superLight.setRemoveWhenFinish(true);
		superLight.setFinishAction(new MyAction() {
			@Override
			public void doSomething() {
				playHummer(candy);
			}
		});
	}

	/**
	 * Specials waiting to fire. putBlastPrepare keeps it free of duplicates, and autoBlasting
	 * takes the last one first.
	 */
	Array<Actor> waitBlast = new Array<Actor>();

	private boolean autoBlasting() {
		// Fires at most one special per call. An item already removed, with no parent, is dropped
		// silently, but true is still returned so automatic keeps looping until the list is empty.
		boolean result = true;
		if (waitBlast.size == 0) {
			result = false;
		} else {
			Actor prepare = waitBlast.pop();
			if (prepare.hasParent()) {
				String whatProps = prepare.getUserObject().toString();
				if (isPropKing(whatProps)) {
					blast(prepare);
				} else {
					whatProps = whatProps.substring(6);
					if (whatProps.equals("a")) {
						clearCandysRow(prepare);
					} else if (whatProps.equals("b")) {
						clearCandysCol(prepare);
					} else if (whatProps.equals("c")) {
						clearCandys9(prepare);
					}
				}
			}
		}
		return result;
	}

	private void putBlastPrepare(Actor prepare) {
		// An item queued twice would fire twice, so an existing entry stops the add.
		for (Actor img : waitBlast) {
			if (img.equals(prepare)) {
				return;
			}
		}
		waitBlast.add(prepare);
	}

	private void automatic() {
		// The settle loop: refill first, then board-wide matches, then one queued special, each
		// step rescheduling itself after 0.1 s. Falls end through the last landing's call. Only
		// when all three find nothing does the turn end.
		mGameData.isCanTouch = false;
		if (arrangement()) {
			return;
		}
		if (cutterRadiusCompensation()) {
			mStage.addAction(Actions.delay(0.1f, Actions.run(new Runnable() {
				@Override
				public void run() {
					automatic();
				}
			})));
		} else {
			if (autoBlasting()) {
				mStage.addAction(Actions.delay(0.1f, Actions.run(new Runnable() {
							@Override
							public void run() {
								automatic();
							}
						})));
			} else {
				showLink();
				// A pass with moves left starts the bonus phase and clears stageTop's timers. A
				// pass with none left ends the level, unless specials remain, which are fired
				// first.
				if (isPass()) {
					if (mGameData.parameter > 0) {
						stageTop.getRoot().clearActions();
						moveBonus();
						mGameData.isBonus = true;
					} else {
						if (!isAfterShock()) {
							stageTop.addActor(PopWindow.showSuccessWindow(GameScreen.this, mGameData));
						} else {
							finalTry();
						}
					}
				} else {
					// No pass and nothing left means failure. Otherwise touch returns 0.2 s later,
					// and a board with no possible move is shuffled straight away.
					if (mGameData.parameter <= 0) {
						mStage.getRoot().clearActions();
						stageTop.addActor(PopWindow.failedShowNoMove(GameScreen.this, mGameData));
					} else {
						mStage.addAction(Actions.delay(0.2f, Actions.run(new Runnable() {
									@Override
									public void run() {
										mGameData.isCanTouch = true;
										if (!isCanEliminate()) {
											doUpset();
										}
									}
								})));
					}
				}
			}
		}
	}

	public void finalTry() {
		// Queues every special still on the board, then automatic, so the level ends only after
		// they fire.
		aftershock();
	}

	public void showLink() {
		// link counts match rounds in one cascade. 3 shows word 0, 4–5 word 1, 6 or more word 2,
		// fewer shows nothing. It is reset here at every turn end.
		int index = -1;
		if (link > 2 && link < 4) {
			index = 0;
		} else if (link >= 4 && link < 6) {
			index = 1;
		} else if (link >= 6) {
			index = 2;
		}
		if (index > -1) {
			MyUtils.playSound(Assets.sound_great);
			Image link_word = new Image(Assets.link[index]);
			stageTop.addActor(link_word);
			link_word.setPosition((Settings.WIDTH - link_word.getWidth()) / 2.0f, 350);
			link_word.addAction(Actions.sequence(Actions.moveBy(0, 100, 0.6f),
					Actions.fadeOut(0.2f), Actions.removeActor()));
		}
		link = 0;
	}

	private boolean isAfterShock() {
		// True when any visible top item is a seven-character special or a candyking.
		boolean isTrue = false;
		for (int i = 0; i < 80; i++) {
			Image box = allBoxs.get(i);
			if (box.isVisible()) {
				Array<Actor> arr = allCandys.get(box.getName());
				if (arr.size > 0) {
					Actor findCandy = arr.peek();
					String type = findCandy.getUserObject().toString();
					if (isProp7(type) || isPropKing(type)) {
						isTrue = true;
					}
				}
			}
		}
		return isTrue;
	}

	private void aftershock() {
		// Queues them all and lets automatic fire them one by one, starting 0.2 s later.
		for (int i = 0; i < 80; i++) {
			Image box = allBoxs.get(i);
			if (box.isVisible()) {
				Array<Actor> arr = allCandys.get(box.getName());
				if (arr.size > 0) {
					Actor findCandy = arr.peek();
					String type = findCandy.getUserObject().toString();
					if (isProp7(type) || isPropKing(type)) {
						putBlastPrepare(findCandy);
					}
				}
			}
		}
		RunnableAction end = Actions.run(new Runnable() {
			@Override
			public void run() {
				automatic();
			}
		});
		mStage.addAction(Actions.sequence(Actions.delay(0.2f), end));
	}

	private void moveBonus() {
		// The first call records the remaining moves, adds coin to the refill pool and shows a
		// banner. Later rounds, with isBonus now set by automatic, release props straight away.
		if (!mGameData.isBonus) {
			mGameData.left_move = mGameData.parameter;
			MyUtils.playSound(Assets.sound_finalTry);
			mGameData.item_pool.add("coin");
			final Image moveBonus = new Image(Assets.movebonus);
			moveBonus.setPosition(-moveBonus.getWidth(), 400);
			stageTop.addActor(moveBonus);
			moveBonus.addAction(Actions.sequence(
					Actions.moveTo(240 - moveBonus.getWidth() / 2.0f, 400, 1),
					Actions.delay(0.5f,Actions.moveTo(-moveBonus.getWidth(), 400, 1)),
					Actions.run(new Runnable() {
						@Override
						public void run() {
							ReleaseUltimateProps();
							moveBonus.remove();
						}
					})));
		} else {
			ReleaseUltimateProps();
		}
	}

	private void ReleaseUltimateProps() {
		int len;
		// At most five moves are spent per round. With 7 moves left, this round converts 5 items,
		// automatic settles and then calls again with 2 left.
		if (mGameData.parameter >= 5) {
			len = 5;
		} else {
			len = mGameData.parameter;
		}
		Array<String> seeds = new Array<String>();
		// Only plain colour items are candidates, not specials, kings or obstacles.
		for (int i = 0; i < 80; i++) {
			Image box = allBoxs.get(i);
			if (box.isVisible()) {
				Array<Actor> arr = allCandys.get(box.getName());
				if (arr.size > 0) {
					String type = arr.peek().getUserObject().toString();
					if (isCandy(type) && !isProp7(type) && !isPropKing(type)) {
						seeds.add(box.getName());
					}
				}
			}
		}
		Array<Actor> sendSuns = new Array<Actor>();
		for (int i = 0; i < len; i++) {
			int nid = MathUtils.random(0, seeds.size - 1);
			String id = seeds.removeIndex(nid);
			Array<Actor> arr = allCandys.get(id);
			if (arr.size > 0) {
				Actor findCandy = arr.peek();
				String type = findCandy.getUserObject().toString();
				if (isCandy(type)) {
					sendSuns.add(findCandy);
				}
			}
		}
		float max_time = 0;
		for (int n = 0; n < sendSuns.size; n++) {
			float time = releaseSingle(sendSuns.get(n), n);
			if (max_time < time) {
				max_time = time;
			}
		}
		// Waits until the last shot lands, plus 0.2 s, before settling, so every new special is
		// queued by then.
		mStage.addAction(Actions.sequence(Actions.delay(0.2f + max_time),
				Actions.run(new Runnable() {
					@Override
					public void run() {
						automatic();
					}
				})));
	}

	public float releaseSingle(final Actor target_candy, int index) {
		// The shot gets its move now but is not on a stage yet, so it only starts moving when
		// added at index * 0.2 s. The return value is therefore its landing time.
		final Image sun = new Image(Assets.fire);
		mStage.addAction(Actions.sequence(Actions.delay(index * 0.2f),
		new Action() {
			@Override
			public boolean act(float delta) {
				showMoveAnimation();
				MyUtils.playSound(Assets.sound_shoot);
				stageTop.getRoot().addActorAt(0, sun);
				return true;
			}
		}));
		float sx = 240 - sun.getWidth() / 2.0f;
		float sy = 800;
		sun.setPosition(sx, sy);
		float mx = target_candy.getX(1) - sun.getWidth() / 2.0f;
		float my = target_candy.getY(1) - sun.getHeight() / 2.0f;
		// Flies from (240, 800) at 800 px/s, e.g. a 400 px trip takes 0.5 s. On landing the item
		// becomes a random colour with a random a, b or c suffix and is queued.
		float time = (float) Math.sqrt(Math.pow(sx - mx, 2) + Math.pow(sy - my, 2)) * 1.0f / 800;
		sun.setOrigin(52, 20);
		Vector2 v = new Vector2(mx - sx, my - sy);
		sun.setRotation(v.angle());
		MoveToAction move = Actions.moveTo(mx, my, time, Interpolation.pow2In);
		RunnableAction end = Actions.run(new Runnable() {
			@Override
			public void run() {
				String[] ext = { "a", "b", "c" };
				String newType = "candy" + MathUtils.random(0, 4)
						+ ext[MathUtils.random(0, 2)];
				((CandyGroup) target_candy).setProp(newType);
				target_candy.setUserObject(newType);
				putBlastPrepare(target_candy);
				playLight(target_candy);
				sun.remove();
				sun.clear();
			}
		});
		sun.addAction(Actions.sequence(move, end));
		return index * 0.2f + time;
	}

	public void showMoveAnimation() {
		MyUtils.setCenterOrigin(parameterLabel);
		parameterLabel.clearActions();
		parameterLabel.setScale(1.0f);
		// The moves counter drops mid-pulse, 0.1 s after the shot leaves, so each bonus shot costs
		// one move.
		parameterLabel.addAction(Actions.sequence(Actions.scaleBy(0.5f, 0.5f,
				0.1f), Actions.run(new Runnable() {
			@Override
			public void run() {
				mGameData.parameter--;
			}
		}), Actions.scaleBy(-0.5f, -0.5f, 0.1f)));
	}

	private boolean isPass() {
		// Both the score target and GameData.isFinish() must hold.
		return mGameData.score >= mGameData.target && mGameData.isFinish();
	}

	private boolean arrangement() {
		mGameData.isCanTouch = false;
		boolean isTrue = false;
		// Scans bottom-up, so lower holes pull items first. A cell counts as a hole when it is
		// empty or only a brick is on top. Each started fall raises drop_candy, and the true
		// result tells automatic to wait for the landings.
		for (int i = 79; i >= 0; i--) {
			Image nullBox = allBoxs.get(i);
			if (nullBox.isVisible()) {
				Array<Actor> arr = allCandys.get(nullBox.getName());
				if (arr.size == 0|| isBrick(arr.peek().getUserObject().toString())) {
					if (findUpCandy(nullBox) != null) {
						start_arrangement = true;
						drop_candy++;
						isTrue |= true;
					}
				}
			}
		}
		return isTrue;
	}

	/**
	 * 切刀半径补偿
	 * 
	 * @return 若要自动消除返回true，否则接着自动
	 */
	private boolean cutterRadiusCompensation() {
		// Runs handle on every top item. A round with any line adds one to link, however many
		// lines it clears.
		boolean isCutter = false;
		for (int i = 0; i < 80; i++) {
			Image box = allBoxs.get(i);
			if (box.isVisible()) {
				Array<Actor> arr = allCandys.get(box.getName());
				if (arr.size > 0) {
					if (handle(arr.peek())) {
						isCutter = true;
						MyUtils.playSound(Assets.sound_btnDown);
					}
				}
			}
		}
		if (isCutter) {
			link++;
		}
		return isCutter;
	}

	private boolean handle(Actor candy) {
		boolean handled;
		// Only candy-type items form lines. horizontal and vertical list the same-colour
		// neighbours without the item itself, so a size of 2 means a line of three.
		if (!isCandy(candy.getUserObject().toString())) {
			handled = false;
		} else {
			Array<Actor> waitElimination = new Array<Actor>();
			Array<Actor> horizontal = getHorizontal(candy);
			Array<Actor> vertical = getVertical(candy);
			waitElimination.add(candy);
			if (horizontal.size > 1) {
				waitElimination.addAll(horizontal);
			}
			Actor Tcandy = null;
			// For an L or T shape, the cross line is searched from each member of the first line,
			// and the shared member becomes Tcandy, where the c special appears.
			if (vertical.size > 1) {
				waitElimination.addAll(vertical);
				if (horizontal.size <= 1) {
					for (int i = 0; i < vertical.size; i++) {
						Array<Actor> temp = getHorizontal(vertical.get(i));
						if (temp.size > 1) {
							horizontal = temp;
							Tcandy = vertical.get(i);
							waitElimination.addAll(temp);
							break;
						}
					}
				}
			} else {
				if (horizontal.size > 1) {
					for (int i = 0; i < horizontal.size; i++) {
						Array<Actor> temp = getVertical(horizontal.get(i));
						if (temp.size > 1) {
							vertical = temp;
							Tcandy = horizontal.get(i);
							waitElimination.addAll(temp);
							break;
						}
					}
				}
			}
			// What the lines create: both directions give a c special. A horizontal four (size 3)
			// gives b, a vertical four gives a, and a line of five (size 4) gives a candyking. The
			// new item is pushed onto the emptied cell's stack.
			if (waitElimination.size >= 3) {
				for (Actor img : waitElimination) {
					blast(img);
				}
				String candyType = candy.getUserObject().toString();
				candyType = getRealType(candyType);
				if (horizontal.size >= 2 && vertical.size >= 2) {
					Actor propCandy = createProps(Tcandy != null ? Tcandy : candy, candyType + "c");
					playLight(propCandy);
				} else if (horizontal.size == 3) {
					Actor propCandy = createProps(candy, candyType + "b");
					playLight(propCandy);
				} else if (vertical.size == 3) {
					Actor propCandy = createProps(candy, candyType + "a");
					playLight(propCandy);
				} else if (horizontal.size == 4 || vertical.size == 4) {
					Actor propCandy = createProps(candy, "candyking");
					playLight(propCandy);
				}
				return true;
			}
			handled = false;
		}
		return handled;
	}

	private void playNumberLight(Actor img, int rate) {
		// The digits in the type pick the score image, and rate * 50 is added, so candy3a with
		// rate 2 gives +100. Types without digits, like cookie or candyking, add nothing.
		int lightId = getNumbers(img.getUserObject().toString());
		if (lightId != -1) {
			NumberActor num = new NumberActor(Assets.boomnum[lightId]);
			num.setFontSize(17, 17);
			int score = rate * 50;
			mGameData.score += score;
			num.setNumber(score);
			num.setPosition(img.getX(1) - num.getWidth() / 2.0f,img.getY(1) - num.getHeight() / 2.0f);
			stageTop.addActor(num);
			num.addAction(Actions.sequence(Actions.moveBy(0, 80, 0.6f), Actions.removeActor()));
		}
	}

	public void playCandyElimate(float x, float y) {
		MyAnimation foam = new MyAnimation(0.05f, Assets.boomcommon);
		foam.setSize(80, 80);
		foam.setPosition(x - foam.getWidth() / 2.0f, y - foam.getHeight() / 2.0f);
		stageTop.addActor(foam);
		foam.setRemoveWhenFinish(true);
	}

	public Integer getNumbers(String str) {
		// Joins every digit in order, so grass2 gives 2. A string without digits gives -1.
		String s = str.trim();
		String digits = "";
		if (s == null || "".equals(s)) {
			return -1;
		}
		for (int i = 0; i < s.length(); i++) {
			if (s.charAt(i) >= 48 && s.charAt(i) <= 57) {
				digits += s.charAt(i);
			}
		}
		if (digits.equals(""))
			return -1;
		return Integer.parseInt(digits);
	}

	private void playLight(Actor propCandy) {
		MyUtils.playSound(Assets.sound_candyspgrow);
		MyAnimation light = new MyAnimation(0.05f, Assets.prop_created);
		light.setSize(100, 100);
		light.setPosition(propCandy.getX(1) - light.getWidth() / 2.0f, propCandy.getY(1) - light.getHeight() / 2.0f);
		stageTop.addActor(light);
		light.setRemoveWhenFinish(true);
	}

	private Actor createProps(Actor candy, String type) {
		// The new item takes the old one's cell name and position and is pushed onto that cell's
		// stack. The old one must already be cleared so the new item is on top.
		Actor propCandy = GameTool.getMapItem(type);
		propCandy.setSize(GameTool.CUBE_SIZE, GameTool.CUBE_SIZE);
		MyUtils.setCenterOrigin(propCandy);
		propCandy.setUserObject(type);
		propCandy.setName(candy.getName());
		propCandy.setPosition(candy.getX(), candy.getY());
		mStage.addActor(propCandy);
		allCandys.get(candy.getName()).add(propCandy);
		return propCandy;
	}

	private void clearWithHummer(final Actor actor) {
		Array<Actor> imgArray = allCandys.get(actor.getName());
		if (imgArray.size >= 1) {
			Actor topthing = imgArray.peek();
			String toptype = topthing.getUserObject().toString();
			String imgType = actor.getUserObject().toString();
			// A king clears a random colour, and specials fire their own pattern. A plain colour
			// item scores 50 and bursts, and a cookie breaks or flies to its goal.
			if (isPropKing(imgType)) {
				clearCandyKing(actor);
			} else if (isProp7(imgType)) {
				String whatProps = imgType.substring(6);
				if (whatProps.equals("a")) {
					clearCandysRow(actor);
				} else if (whatProps.equals("b")) {
					clearCandysCol(actor);
				} else if (whatProps.equals("c")) {
					clearCandys9(actor);
				}
			} else if (isCandy(imgType)) {
				playNumberLight(actor, 1);
				dealWithCandy(imgArray,actor, true);
			} else if (isCookie(imgType)) {
				dealWithCookie(imgArray,actor);
			} 
		}	
	}
	
	/**
	 * 清除方块，并波及四周相邻的障碍
	 * @param img
	 */
	private void blast(Actor img) {
		// A locked cell absorbs the whole hit: only the lock loses a level, and nothing else
		// happens.
		Array<Actor> imgArray = allCandys.get(img.getName());
		if (imgArray.size >= 1) {
			Actor topthing = imgArray.peek();
			String toptype = topthing.getUserObject().toString();
			if (isLock(toptype)) {
				dealWithLock(imgArray,topthing);
				return;
			}
			String imgType = img.getUserObject().toString();
			if (isPropKing(imgType)) {
				clearCandyKing(img);
			} else if (isProp7(imgType)) {
				String whatProps = imgType.substring(6);
				if (whatProps.equals("a")) {
					clearCandysRow(img);
				} else if (whatProps.equals("b")) {
					clearCandysCol(img);
				} else if (whatProps.equals("c")) {
					clearCandys9(img);
				}
			} else {
				playNumberLight(img, 1);
				dealWithCandy(imgArray,img, true);
			}
			// After the item goes, each cell in the 3×3 around it that gameTool.isAdjacent accepts
			// takes a splash hit on its top obstacle.
			int candyId = Integer.parseInt(img.getName());
			int row = candyId / 8;
			int col = candyId % 8;
			Image box;
			for (int y = row - 1; y < row + 2; y++) {
				for (int x = col - 1; x < col + 2; x++) {
					if (x >= 0 && x <= 7 && y >= 0 && y <= 9) {
						int id = y * 8 + x;
						box = allBoxs.get(id);
						if (box.isVisible() && gameTool.isAdjacent(allBoxs.get(candyId), box)) {
							Array<Actor> arr = allCandys.get("" + id);
							if (arr.size > 0) {
								playStone(arr, true);
							}
						}
					}
				}
			}
		}
	}

	private void dealWithCoin(Array<Actor> arr, final Actor coin) {
		// The coin must be the cell's top item. It flies at 400 px/s to (150, 612), and 20 gold is
		// credited only on arrival.
		arr.pop();
		coin.toFront();
		BezierMoveAction action= new BezierMoveAction();
		float startX = coin.getX();
		float startY = coin.getY();
		float endX = 150;
		float endY = 612;
		int speed = 400;
		int direction = startX > 240 ? 1 : -1;
		float time = MyUtils.getDistance(startX, startY, endX, endY) / speed;
		ArrayList<Vector2> points = new ArrayList<Vector2>();
		points.add(new Vector2(endX / 6.0f + startX + direction * 200, startY - 100));
		points.add(new Vector2(endX, endY));
		action.setBezierPoints(points);
		action.setDuration(time);
		RunnableAction end= Actions.run(new Runnable() {
			@Override
			public void run() {
				MyUtils.playSound(Assets.sound_coin);
				MyGame.info.x_gold += 20;
				mGameData.collect_coins += 20;
				coin.remove();
				coin.clear();
			}
		});
		stageTop.addActor(coin);
		MyParticleEffect particleEffect= getTrackParticle("particle/yellow.p",coin);
		particleEffect.setDuration((int) (1000 * time));
		mParticleActor.addParticle(particleEffect);
		coin.addAction(Actions.sequence(action,end));
	}

	private void dealWithGrass(Array<Actor> arr, Actor grass) {
		String type = grass.getUserObject().toString();
		// Grass needs two hits: grass1 turns into grass2, and grass2 leaves the cell and flies to
		// the goal panel.
		if (type.equals("grass1")) {
			((Image) grass).setDrawable(MyUtils.getGameDrawable("grass2"));
			grass.setUserObject("grass2");
		} else if (type.equals("grass2")) {
			arr.pop();
			receiveOneTarget(type, grass);
		}
		playGrassBoom(grass);
	}
	
	public static boolean isGrass(String type) {
		return type.startsWith("grass");
	}
	
	public static boolean isBrick(String type) {
		return type.startsWith("brick");
	}
	
	public static boolean isIce(String type) {
		return type.startsWith("ice");
	}
	
	public static boolean isLock(String type) {
		return type.startsWith("lock");
	}

	private void playStone(Array<Actor> arr, boolean isNearby) {
		// Stones and ice take two hits: level 2 drops to 1, and level 1 is removed. Grass reacts
		// only to splash hits (isNearby true), coins only to direct clears (false), and cookies to
		// both.
		Actor findCandy = arr.peek();
		String findType = findCandy.getUserObject().toString();
		if (findType.equals("stone2")) {
			((Image) findCandy).setDrawable(MyUtils.getGameDrawable("stone1"));
			findCandy.setUserObject("stone1");
			playStoneBoom(findCandy);
		} else if (findType.equals("stone1")) {
			arr.pop();
			findCandy.remove();
			findCandy.clear();
			playStoneBoom(findCandy);
		} else if (findType.equals("cookie")) {
			dealWithCookie(arr, findCandy);
		} else if (findType.equals("ice2")) {
			((Image) findCandy).setDrawable(MyUtils.getGameDrawable("ice1"));
			findCandy.setUserObject("ice1");
			playIceBoom(findCandy);
		} else if (findType.equals("ice1")) {
			arr.pop();
			findCandy.remove();
			findCandy.clear();
			playIceBoom(findCandy);
		} else if (isNearby && isGrass(findType)) {
			dealWithGrass(arr, findCandy);
		} else if (!isNearby && findType.equals("coin")) {
			dealWithCoin(arr, findCandy);
		}
	}
	
	private void playIceBoom(Actor findCandy) {
		MyUtils.playSound(Assets.sound_iceBoom);
		mParticleActor.addParticle(getParticle("particle/ice_effect.p",findCandy));
	}

	private void dealWithCookie(Array<Actor> arr, Actor cookie) {
		// Goal cookies fly to the panel, and others break in place. Either way the cookie leaves
		// its cell.
		String type = cookie.getUserObject().toString();
		arr.pop();
		if (mGameData.containTarget(type)) {
			receiveOneTarget(type, cookie);
		} else {
			playCookieBoom(cookie);
		}
	}

	private void playCookieBoom(Actor findCandy) {
		MyUtils.playSound(Assets.sound_cookie);
		MyAnimation boom = new MyAnimation(0.1f, Assets.stoneboom);
		boom.setPosition(findCandy.getX(1) - boom.getWidth() / 2.0f, findCandy.getY(1) - boom.getHeight() / 2.0f);
		stageTop.addActor(boom);
		boom.setRemoveWhenFinish(true);
		findCandy.remove();
	}

	private void playGrassBoom(Actor actor) {
		MyUtils.playSound(Assets.sound_stoneBreak);
		mParticleActor.addParticle(getParticle("particle/leaf.p", actor));
	}
	
	private void playStoneBoom(Actor actor) {
		MyUtils.playSound(Assets.sound_stoneBreak);
		mParticleActor.addParticle(getParticle("particle/wood_effect.p", actor));
	}

	private void dealWithLock(Array<Actor> arr, final Actor lock) {
		// A lock2 becomes lock1 in place, and a separate copy flies off. A lock1 leaves the stack
		// and flies itself, which frees the item under it.
		if (lock.getUserObject().toString().equals("lock2")) {
			((Image) lock).setDrawable(MyUtils.getGameDrawable("lock1"));
			lock.setUserObject("lock1");
			Image flylock = (Image) GameTool.getMapItem("lock2_fly");
			flylock.setSize(GameTool.CUBE_SIZE, GameTool.CUBE_SIZE);
			MyUtils.setCenterOrigin(flylock);
			flylock.setPosition(lock.getX(), lock.getY());
			playLockFly(flylock);
		} else {
			arr.removeValue(lock, false);
			playLockFly(lock);
		}
	}

	private void playLockFly(final Actor lock) {
		MyUtils.playSound(Assets.sound_lockBoom);
		// The lock spins, arcs away from x = 240 on a parabola, and is removed after 2 s.
		stageTop.getRoot().addActorAt(0, lock);
		RunnableAction end = Actions.run(new Runnable() {
			@Override
			public void run() {
				lock.remove();
				lock.clear();
			}
		});
		lock.addAction(Actions.sequence(Actions.delay(2), end));
		lock.addAction(Actions.forever(Actions.rotateBy(-360, 0.5f)));
		int upwardVelocity = MathUtils.random(15, 24);
		if (lock.getX(1) < 240) {
			lock.addAction(new ParabolaAction(-200, 400, upwardVelocity, 2));
		} else {
			lock.addAction(new ParabolaAction(200, 400, upwardVelocity, 2));
		}
	}

	private void dealWithBrick(Array<Actor> arr, final Actor brick) {
		// Same two-level pattern as locks. The flying piece counts as a goal when its type is one.
		if (brick.getUserObject().toString().equals("brick2")) {
			((Image) brick).setDrawable(MyUtils.getGameDrawable("brick1"));
			brick.setUserObject("brick1");
			Image flybrick = (Image) GameTool.getMapItem("brick2");
			flybrick.setSize(GameTool.CUBE_SIZE, GameTool.CUBE_SIZE);
			MyUtils.setCenterOrigin(flybrick);
			flybrick.setPosition(brick.getX(), brick.getY());
			playBrickFly(flybrick);
		} else {
			arr.removeValue(brick, false);
			playBrickFly(brick);
		}
	}

	private void playBrickFly(final Actor brick) {
		MyUtils.playSound(Assets.sound_brickThrow);
		String type = brick.getUserObject().toString();
		// A goal brick flies to its panel, and any other brick spins off along a parabola and is
		// removed after 2 s.
		if (mGameData.containTarget(type)) {
			receiveOneTarget(type, brick);
		} else {
			stageTop.getRoot().addActorAt(0, brick);
			RunnableAction end = Actions.run(new Runnable() {
				@Override
				public void run() {
					brick.remove();
					brick.clear();
				}
			});
			brick.addAction(Actions.sequence(Actions.delay(2), end));
			brick.addAction(Actions.forever(Actions.rotateBy(-360, 0.5f)));
			int upwardVelocity = MathUtils.random(15, 24);
			if (brick.getX(1) < 240) {
				brick.addAction(new ParabolaAction(-200, 400, upwardVelocity, 2));
			} else {
				brick.addAction(new ParabolaAction(200, 400, upwardVelocity, 2));
			}
		}
	}

	/**
	 * 消除一些方块
	 * 
	 * @param candys
	 */
	private void clearCandies(Array<Actor> candys) {
		// Resolves each listed item in list order through clearCandy.
		for (final Actor findCandy : candys) {
			clearCandy(findCandy);
		}
	}

	public void clearCandy(final Actor findCandy) {
		// Every cleared item scores 100 if its type carries a digit. The top type then picks the
		// handler, and any other type goes through playStone as a direct hit.
		playCandyElimate(findCandy.getX(1), findCandy.getY(1));
		playNumberLight(findCandy, 2);
		Array<Actor> arr = allCandys.get(findCandy.getName());
		if (arr.size > 0) {
			String type = findCandy.getUserObject().toString();
			if (isLock(type)) {
				dealWithLock(arr,findCandy);
			} else if (isBrick(type)) {
				dealWithBrick(arr,findCandy);
			} else if (isCandy(type)) {
				dealWithCandy(arr,findCandy, false);
			} else if (isCoin(type)) {
				dealWithCoin(arr,findCandy);
			} else{
				playStone(arr,false);
			}
		}
	}

	/**
	 * 横移推环
	 * 
	 * @param candyH
	 * @param candy9
	 */
	private void clearCandysRowSuper(Actor candyH, Actor candy9) {
		// Sweeps three rows around candyH, clamped to 0..9, e.g. id 3 in row 0 covers rows 0 and
		// 1. Items shorter than 7 characters are cleared, and other specials and kings are blasted
		// so they chain.
		playClearanceLight(candyH, true, true);
		Array<Actor> candys = new Array<Actor>();
		Array<Actor> supercandys = new Array<Actor>();
		candys.add(candyH);
		candys.add(candy9);
		int candyId = Integer.parseInt(candyH.getName());
		int row = candyId / 8;
		int start = row - 1 >= 0 ? row - 1 : 0;
		int end = row + 1 < 10 ? row + 1 : 9;
		for (int y = start; y <= end; y++) {
			for (int x = 0; x < 8; x++) {
				int id = y * 8 + x;
				Image box = allBoxs.get(id);
				if (box.isVisible()) {
					Array<Actor> arr = allCandys.get("" + id);
					if (arr.size > 0) {
						Actor findCandy = arr.peek();
						String type = findCandy.getUserObject().toString();
						if (type.length() < 7) {
							candys.add(findCandy);
						} else {
							if ((isProp7(type) || isPropKing(type)) && !candyH.equals(findCandy) && !candy9.equals(findCandy)) {
								supercandys.add(findCandy);
							}
						}
					}
				}
			}
		}
		clearCandies(candys);
		for (int i = 0; i < supercandys.size; i++) {
			blast(supercandys.get(i));
		}
	}

	/**
	 * 横移
	 * 
	 * @param candy
	 */
	private void clearCandysRow(Actor candy) {
		// Sweeps the whole row. Specials hit here are dropped from waitBlast, because blast fires
		// them now and they must not fire a second time later.
		playClearanceLight(candy, true, false);
		Array<Actor> candys = new Array<Actor>();
		Array<Actor> supercandys = new Array<Actor>();
		candys.add(candy);
		int candyId = Integer.parseInt(candy.getName());
		int y = candyId / 8;
		for (int x = 0; x < 8; x++) {
			int id = y * 8 + x;
			Image box = allBoxs.get(id);
			if (box.isVisible()) {
				Array<Actor> arr = allCandys.get("" + id);
				if (arr.size > 0) {
					Actor findCandy = arr.peek();
					String type = findCandy.getUserObject().toString();
					if (type.length() < 7) {
						candys.add(findCandy);
					} else {
						if ((isProp7(type) || isPropKing(type)) && !candy.equals(findCandy)) {
							supercandys.add(findCandy);
							if (waitBlast.contains(findCandy, true)) {
								waitBlast.removeValue(findCandy, true);
							}
						}
					}
				}
			}
		}
		clearCandies(candys);
		for (int i = 0; i < supercandys.size; i++) {
			blast(supercandys.get(i));
		}
	}

	/**
	 * 竖移推环
	 * 
	 * @param candyV
	 * @param candy9
	 */
	private void clearCandysColSuper(Actor candyV, Actor candy9) {
		// Column version of clearCandysRowSuper: columns col-1..col+1, clamped to 0..7, over all
		// ten rows.
		playClearanceLight(candyV, false, true);
		Array<Actor> candys = new Array<Actor>();
		Array<Actor> supercandys = new Array<Actor>();
		candys.add(candyV);
		candys.add(candy9);
		int candyId = Integer.parseInt(candyV.getName());
		int col = candyId % 8;
		int start = col - 1 >= 0 ? col - 1 : 0;
		int end = col + 1 < 8 ? col + 1 : 7;
		for (int x = start; x <= end; x++) {
			for (int y = 0; y < 10; y++) {
				int id = y * 8 + x;
				Image box = allBoxs.get(id);
				if (box.isVisible()) {
					Array<Actor> arr = allCandys.get("" + id);
					if (arr.size > 0) {
						Actor findCandy = arr.peek();
						String type = findCandy.getUserObject().toString();
						if (type.length() < 7) {
							candys.add(findCandy);
						} else {
							if ((isProp7(type) || isPropKing(type)) && !candyV.equals(findCandy) && !candy9.equals(findCandy)) {
								supercandys.add(findCandy);
							}
						}
					}
				}
			}
		}
		clearCandies(candys);
		for (int i = 0; i < supercandys.size; i++) {
			blast(supercandys.get(i));
		}
	}

	/**
	 * 竖移
	 * 
	 * @param candy
	 */
	private void clearCandysCol(Actor candy) {
		// Column version of clearCandysRow, with the same removal from waitBlast.
		playClearanceLight(candy, false, false);
		Array<Actor> candys = new Array<Actor>();
		Array<Actor> supercandys = new Array<Actor>();
		candys.add(candy);
		int candyId = Integer.parseInt(candy.getName());
		int x = candyId % 8;
		for (int y = 0; y < 10; y++) {
			int id = y * 8 + x;
			Image box = allBoxs.get(id);
			if (box.isVisible()) {
				Array<Actor> arr = allCandys.get("" + id);
				if (arr.size > 0) {
					Actor findCandy = arr.peek();
					String type = findCandy.getUserObject().toString();
					if (type.length() < 7) {
						candys.add(findCandy);
					} else {
						if ((isProp7(type) || isPropKing(type)) && !candy.equals(findCandy)) {
							supercandys.add(findCandy);
							if (waitBlast.contains(findCandy, true)) {
								waitBlast.removeValue(findCandy, true);
							}
						}
					}
				}
			}
		}
		clearCandies(candys);
		for (int i = 0; i < supercandys.size; i++) {
			blast(supercandys.get(i));
		}
	}

	private void clearCandys9(Actor candy) {
		// The centre is cleared directly only when it is a seven-character special. getBox skips
		// cells off the board, so an edge cell covers fewer than nine.
		play9boom(candy);
		Array<Actor> candys = new Array<Actor>();
		if (isProp7(candy.getUserObject().toString())) {
			candys.add(candy);
		}
		Array<Actor> supercandys = new Array<Actor>();
		int candyId = Integer.parseInt(candy.getName());
		int m = candyId / 8;
		int n = candyId % 8;
		for (int y = m - 1; y < m + 2; y++) {
			for (int x = n - 1; x < n + 2; x++) {
				int id = y * 8 + x;
				Image box = getBox(x, y);
				if (box != null && box.isVisible()) {
					Array<Actor> arr = allCandys.get("" + id);
					if (arr.size > 0) {
						Actor findCandy = arr.peek();
						String type = findCandy.getUserObject().toString();
						if (type.length() < 7) {
							candys.add(findCandy);
						} else {
							// A candyking in the area is always blasted, even at the centre.
							// Another special is blasted only if it is not the centre, and it
							// leaves waitBlast first.
							if (isProp7(type) || isPropKing(type)) {
								if (!candy.equals(findCandy) || isPropKing(type)) {
									supercandys.add(findCandy);
									if (waitBlast.contains(findCandy, true)) {
										waitBlast.removeValue(findCandy, true);
									}
								}
							}
						}
					}
				}
			}
		}
		clearCandies(candys);
		for (int i = 0; i < supercandys.size; i++) {
			blast(supercandys.get(i));
		}
	}

	private void play9boom(Actor candy) {
		MyUtils.playSound(Assets.sound_bombBlast);
		MyAnimation boomLight = new MyAnimation(0.05f, Assets.boom9);
		boomLight.setPosition(candy.getX(1) - boomLight.getWidth() / 2.0f, candy.getY(1) - boomLight.getHeight() / 2.0f);
		stageTop.addActor(boomLight);
		boomLight.setRemoveWhenFinish(true);
	}

	private void playClearanceLight(Actor propCandy, boolean isTransverse,boolean isSuper) {
		int count;
		if (isSuper) {
			count = 3;
		} else {
			count = 1;
		}
		// rate offsets the beams by one item size. A super sweep draws three beam pairs, at 0, -1
		// and +1, and a normal sweep draws only the centre pair.
		int[] rate = { 0, -1, 1 };
		MyUtils.playSound(Assets.sound_effectHyper);
		if (isTransverse) {
			for (int i = 0; i < count; i++) {
				Image leftLight = new Image(Assets.lightheng);
				Image rightLight = new Image(Assets.lightheng);
				stageTop.addActor(leftLight);
				stageTop.addActor(rightLight);
				leftLight.setPosition(propCandy.getX(1) - leftLight.getWidth() / 2.0f, propCandy.getY(1) - leftLight.getHeight()/ 2.0f + rate[i] * propCandy.getHeight());
				rightLight.setPosition(propCandy.getX(1) - rightLight.getWidth() / 2.0f, propCandy.getY(1) - rightLight.getHeight()/ 2.0f + rate[i] * propCandy.getHeight());
				leftLight.addAction(Actions.sequence(Actions.moveBy(-800, 0, 0.5f), Actions.removeActor()));
				rightLight.addAction(Actions.sequence(Actions.moveBy(800, 0, 0.5f), Actions.removeActor()));
			}
		} else {
			for (int i = 0; i < count; i++) {
				Image upLight = new Image(Assets.lightshu);
				Image downLight = new Image(Assets.lightshu);
				stageTop.addActor(upLight);
				stageTop.addActor(downLight);
				upLight.setPosition(propCandy.getX(1) - upLight.getWidth() / 2.0f + rate[i] * propCandy.getWidth(), propCandy.getY(1) - upLight.getHeight() / 2.0f);
				downLight.setPosition(propCandy.getX(1) - downLight.getWidth()/ 2.0f + rate[i] * propCandy.getWidth(), propCandy.getY(1) - downLight.getHeight() / 2.0f);
				upLight.addAction(Actions.sequence(Actions.moveBy(0, 800, 0.5f), Actions.removeActor()));
				downLight.addAction(Actions.sequence(Actions.moveBy(0, -800, 0.5f), Actions.removeActor()));
			}
		}
	}

	private Array<Actor> getHorizontal(Actor candy) {
		// Walks right and then left until the first cell that differs. For the row "1 1 [1] 1 2"
		// the result holds 3 items: two to the left and one to the right.
		Array<Actor> horizontal = new Array<Actor>();
		int candyId = Integer.parseInt(candy.getName());
		int row = candyId / 8;
		int col = candyId % 8;
		for (int x = col + 1; x < 8; x++) {
			int id = row * 8 + x;
			if (!explore(horizontal, candy, id)) {
				break;
			}
		}
		for (int x = col - 1; x > -1; x--) {
			int id = row * 8 + x;
			if (!explore(horizontal, candy, id)) {
				break;
			}
		}
		return horizontal;
	}

	private Array<Actor> getVertical(Actor candy) {
		// Same walk down and then up the column.
		Array<Actor> vertical = new Array<Actor>();
		int candyId = Integer.parseInt(candy.getName());
		int row = candyId / 8;
		int col = candyId % 8;
		for (int y = row + 1; y < 10; y++) {
			int id = y * 8 + col;
			if (!explore(vertical, candy, id)) {
				break;
			}
		}
		for (int y = row - 1; y > -1; y--) {
			int id = y * 8 + col;
			if (!explore(vertical, candy, id)) {
				break;
			}
		}
		return vertical;
	}

	private void addBounceAction(final Actor candy, Image box) {
		float speed = 720.0f;
		// Falls at 720 px/s over the vertical distance, then bounces 10 px over 0.06 s.
		float time = (candy.getY() - box.getY()) / speed;
		candy.addAction(Actions.sequence(
				Actions.moveTo(box.getX(), box.getY(), time),
				Actions.moveBy(0, 10, 0.03f), Actions.moveBy(0, -10, 0.03f),
				new Action() {
					@Override
					public boolean act(float delta) {
						// The last landing hands control back to automatic. Earlier landings
						// rescan for holes while start_arrangement is set: if that rescan starts
						// new falls, the flag clears and the next landings skip it, and if it
						// finds nothing the flag stays set.
						drop_candy--;
						if (drop_candy == 0) {
							automatic();
						} else {
							if (start_arrangement && arrangement()) {
								start_arrangement = false;
							}
						}
						refushNextShowMethodTime();
						return true;
					}
				}));
	}

	private Actor findUpCandy(Image box) {
		Actor candyUp;
		// A cell with nothing above it but bricks gets a new item from AddCandy. Otherwise the
		// column above is searched upward for the first item that can move.
		if (isTopBox(box)) {
			Actor newCandy = AddCandy(box);
			addBounceAction(newCandy, box);
			candyUp = newCandy;
		} else {
			int col = Integer.parseInt(box.getName()) % 8;
			int row = Integer.parseInt(box.getName()) / 8;
			for (int m = row - 1; m >= 0; m--) {
				int id = m * 8 + col;
				Image boxUp = allBoxs.get(id);
				if (boxUp.isVisible()) {
					Array<Actor> arr = allCandys.get(boxUp.getName());
					if (arr.size > 0) {
						candyUp = arr.peek();
						String type = candyUp.getUserObject().toString();
						// Colour items, cookies and coins fall straight into this cell from the
						// nearest filled cell above.
						if (isCandy(type) || isCookie(type) || isCoin(type)) {
							mStage.pop(candyUp);
							allCandys.get(box.getName()).add(arr.pop());
							candyUp.setName(box.getName());
							addBounceAction(candyUp, box);
							return candyUp;
						} else if (isFruit(type)) {
							mStage.pop(candyUp);
							if (!isBottomBox(box)) {
								mStage.pop(candyUp);
								allCandys.get(box.getName()).add(arr.pop());
								candyUp.setName(box.getName());
								addBounceAction(candyUp, box);
								return candyUp;
							} else {
								arr.pop();
								stageTop.addActor(candyUp);
								mGameData.comeOut--;
								receiveOneTarget(type, candyUp);
							}
						} else {
							// A fixed obstacle above blocks the column, so the item comes
							// diagonally from above-left or above-right instead. The obstacle is
							// returned only to signal a fall. Bricks and empty cells are skipped,
							// and the search continues.
							if (type.startsWith("stone") || isIce(type) || isLock(type) || isGrass(type)) {
								Actor findCandy = returnUpLeftOrRightCandy(box);
								if (findCandy != null) {
									allCandys.get(box.getName()).add(findCandy);
									findCandy.setName(box.getName());
									addBounceAction(findCandy, box);
									return candyUp;
								} else {
									return null;
								}
							}
						}
					}
				}
			}
			return null;
		}
		return candyUp;
	}

	private boolean isTopBox(Image box) {
		// Row 0 is always top. A lower cell is top when every visible cell above it is empty or
		// shows a brick.
		int id = Integer.parseInt(box.getName());
		if (id / 8 != 0) {
			for (int row = id / 8 - 1; row >= 0; row--) {
				int findId = row * 8 + id % 8;
				if (allBoxs.get(findId).isVisible()) {
					Array<Actor> arr = allCandys.get(findId + "");
					if (arr.size > 0) {
						Actor candyUp = arr.peek();
						String type = candyUp.getUserObject().toString();
						if (!isBrick(type)) {
							return false;
						}
					}
				}
			}
			return true;
		}
		return true;
	}

	private boolean isBottomBox(Image box) {
		// True when no visible cell lies below in the same column.
		int id = Integer.parseInt(box.getName());
		if (id / 8 != 9) {
			for (int m = id / 8 + 1; m < 10; m++) {
				int findId = m * 8 + id % 8;
				if (allBoxs.get(findId).isVisible()) {
					return false;
				}
			}
			return true;
		}
		return true;
	}

	private Actor returnUpLeftOrRightCandy(Image box) {
		// Tries above-left, then above-right, and the id % 8 checks stop wrapping across rows. An
		// item still moving in the left cell ends the search with null, without trying the right.
		int id = Integer.parseInt(box.getName());
		Image leftupBox;
		int leftupId = id - 1 - 8;
		if (leftupId >= 0 && leftupId <= 79) {
			if (id % 8 != 0) {
				leftupBox = allBoxs.get(leftupId);
				if (leftupBox.isVisible()) {
					Array<Actor> leftupArr = allCandys.get(leftupBox.getName());
					if (leftupArr.size > 0) {
						Actor leftupCandy = leftupArr.peek();
						String leftType = leftupCandy.getUserObject().toString();
						if (isCandy(leftType) || isFruit(leftType) || isCookie(leftType)) {
							if (leftupCandy.getActions().size > 0) {
								return null;
							} else {
								leftupArr.pop();
								mStage.pop(leftupCandy);
								return leftupCandy;
							}
						}
					}
				}
			}
		}
		Image rightupBox;
		int rightupId = id + 1 - 8;
		if (rightupId >= 0 && rightupId <= 79) {
			if (id % 8 != 7) {
				rightupBox = allBoxs.get(rightupId);
				if (rightupBox.isVisible()) {
					Array<Actor> rightupArr = allCandys.get(rightupBox.getName());
					if (rightupArr.size > 0) {
						Actor rightupCandy = rightupArr.peek();
						String rightType = rightupCandy.getUserObject().toString();
						if (isCandy(rightType) || isFruit(rightType) || isCookie(rightType)) {
							if (rightupCandy.getActions().size > 0) {
								return null;
							} else {
								rightupArr.pop();
								mStage.pop(rightupCandy);
								return rightupCandy;
							}
						}
					}
				}
			}
		}
		return null;

	}

	/**
	 * Cycles 0..13. count++ > 12 resets after 13, so 14 spawns form a cycle, and a fruit can
	 * appear only on the spawn where count is 0.
	 */
	private int count = 0;
	private Actor AddCandy(Image box) {
		Actor newCandy;
		// A fruit needs: fruits left to release, fewer than two already out, count at 0, and a
		// target that is not the bottom cell of its column.
		if (mGameData.allFruits.size > 0 && mGameData.comeOut < 2 && count == 0 && !isBottomBox(box)) {
			newCandy = mGameData.allFruits.random();
			mGameData.allFruits.removeValue((Image) newCandy, false);
			mGameData.comeOut++;
		} else {
			String type = mGameData.item_pool.get(MathUtils.random(0,mGameData.item_pool.size() - 1));
			newCandy = GameTool.getMapItem(type);
			newCandy.setUserObject(type);
		}
		newCandy.setSize(GameTool.CUBE_SIZE, GameTool.CUBE_SIZE);
		int id = Integer.parseInt(box.getName());
		int row = id / 8;
		int column = id % 8;
		// This finds how far down the column new items are still needed. Below this cell, the
		// first row whose top is a settled non-brick item (y below TOP) ends the run. Items still
		// above TOP on their way down do not end it. With no such row, the run reaches row 9.
		int bottom_row = 9;
		for (int i = row + 1; i < 10; i++) {
			bottom_row = i;
			int candyid = i * 8 + column;
			Array<Actor> candys = allCandys.get(candyid + "");
			if (candys != null && candys.size > 0) {
				String toptype = candys.peek().getUserObject().toString();
				if (!isBrick(toptype) && candys.peek().getY() < GameTool.TOP) {
					bottom_row = i - 1;
					break;
				}
			}
		}
		// Moves bottom_row up to the nearest visible cell so hidden cells do not add height.
		for (int i = bottom_row; i >= 0; i--) {
			int candyid = i * 8 + column;
			if (allBoxs.get(candyid).isVisible()) {
				bottom_row = i;
				break;
			}
		}
		// Spawns stack above the screen in column order. With rows 0–3 empty over a settled row 4,
		// the bottom-up scan places row 3 at HEIGHT - CUBE_SIZE, then rows 2, 1, 0 at HEIGHT and
		// one and two cubes higher, while those spawns stay at or above TOP.
		newCandy.setPosition(box.getX(), Settings.HEIGHT + (bottom_row - row - 1)
				* GameTool.CUBE_SIZE);
		mStage.addActor(newCandy);
		newCandy.setName(box.getName());
		allCandys.get(box.getName()).add(newCandy);
		if (count++ > 12) {
			count = 0;
		}
		return newCandy;
	}

	private boolean explore(Array<Actor> matches, Actor candy, int id) {
		// Adds the cell's matching item and returns true to continue the walk. A hidden cell, an
		// empty cell or another colour returns false and ends it. A locked cell compares the item
		// under its lock, and specials compare by their six-character colour.
		boolean added = false;
		Image box = allBoxs.get(id);
		String candyType = candy.getUserObject().toString();
		if (isProp7(candyType)) {
			candyType = candyType.substring(0, 6);
		}
		if (box.isVisible()) {
			Array<Actor> findArr = allCandys.get("" + id);
			if (findArr.size != 0) {
				Actor findCandy = findArr.peek();
				String type = findCandy.getUserObject().toString();
				if (isLock(type)) {
					findCandy = findArr.get(findArr.size - 2);
					type = findCandy.getUserObject().toString();
				}
				if (isCandy(type)) {
					if (isProp7(type)) {
						type = type.substring(0, 6);
					}
					if (type.equals(candyType)) {
						matches.add(findCandy);
						added = true;
					}
				}
			}
		}
		return added;
	}

	private void createBoxs() {
		// Builds the 80 cells row by row, named by id, with y falling from TOP and tiles
		// alternating in a checkerboard. They are added before any item, so they draw underneath.
		for (int m = 0; m < 10; m++) {
			for (int n = 0; n < 8; n++) {
				Image box = new Image(Assets.cube);
				box.setName("" + (m * 8 + n));
				allBoxs.add(box);
				box.setSize(GameTool.CUBE_SIZE, GameTool.CUBE_SIZE);
				box.setPosition(GameTool.MARGIN + n * box.getWidth(),
						GameTool.TOP - m * box.getHeight());
				mStage.addActor(box);
				Image tile = new Image(Assets.tile[(m + n) % 2]);
				tile.setName("" + (m * 8 + n));
				allTiles.add(tile);
				tile.setSize(GameTool.CUBE_SIZE, GameTool.CUBE_SIZE);
				tile.setPosition(GameTool.MARGIN + n * tile.getWidth(),
						GameTool.TOP - m * tile.getHeight());
				mStage.addActor(tile);
			}
		}
	}

	@Override
	public void resume() {}

	@Override
	public void resize(int width, int height) {}

	@Override
	public void hide() {
		dispose();
	}

	@Override
	public void dispose() {
		MyGame.saveGameinfo();
		mStage.dispose();
		stageTop.dispose();
	}

}
