/*
 * Level map screen: a scrollable route of levels under a top bar that shows HP, an HP refill timer
 * and gold, with buttons for buying HP, opening the shop and going back to the menu. show builds
 * the stage; each render advances and draws it, then counts the gold display toward the real total
 * and refreshes the HP labels. scheduleHpTime is static and changes the shared MyGame.info,
 * granting HP for the time elapsed since x_HP_second. While the start window is shown, input stays
 * off until setInputEnable(true) is called, and hide disposes the stage.
 */
package com.drasalio.magicvegetables;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;

public class MapScreen implements Screen {
	/**
	 * Sixty entries, one per level, in the coding that MenuScreen.getLevelTypes prints: 1 for
	 * candy levels, 0 for fruit levels, 2 for the rest.
	 */
	static final int[] Level_Type = { 1, 1, 1, 1, 2, 1, 1, 0, 2, 2, 1, 0, 1, 0,
			0, 2, 2, 2, 2, 1, 1, 1, 1, 2, 0, 0, 1, 1, 2, 2, 1, 1, 2, 2, 0, 0,
			1, 0, 0, 1, 0, 2, 2, 1, 1, 2, 0, 2, 0, 2, 1, 2, 0, 2, 0, 1, 0, 2,
			1, 2 };

	/**
	 * HIDE_TIME tells the labels that HP is full; INVALID marks that no level was given.
	 */
	static final int HIDE_TIME = -1;
	static final int INVALID = -1;
	MyStage stage;
	Group group;
	Image word_full;
	MyImageButton btn_mapback;

	float timeProgress = 0;
	ImageFont goldCount, hpTimeLabel, hpCount;
	int mLevel = INVALID;
	int current_display_gold;
	boolean mSuccess;
	final int COLLECT_STAR = 0;
	final int COLLECT_FRUIT = 1, COLLECT_BRICK = 2;

	MapScreen mMapScreen;
	boolean mShowStartDialog;

	public MapScreen(int mLevel, boolean showStartDialog) {
		this.mLevel = mLevel;
		mMapScreen = this;
		mShowStartDialog = showStartDialog;
	}

	public MapScreen() {
		this(INVALID);
	}

	public MapScreen(int level) {
		this(level, false);
	}

	@Override
	public void render(float delta) {
		MyUtils.MEM_LOG();
		stage.act();
		stage.draw();

		updateGoldLabel();
		updateTimeLabel();

	}

	private void updateGoldLabel() {
		// Moves the shown gold toward x_gold in steps sized to the gap. From 0 to 25300 it takes
		// two steps of 10000, five of 1000 up to 25000 and three of 100 up to 25300, then holds. A
		// lower target snaps down at once.
		if (current_display_gold >= MyGame.info.x_gold) {
			current_display_gold = MyGame.info.x_gold;
		} else if (current_display_gold <= MyGame.info.x_gold - 10000) {
			current_display_gold += 10000;
		} else if (current_display_gold <= MyGame.info.x_gold - 1000) {
			current_display_gold += 1000;
		} else if (current_display_gold <= MyGame.info.x_gold - 100) {
			current_display_gold += 100;
		} else {
			current_display_gold++;
		}

		goldCount.setText("" + current_display_gold);
		// Recentred on x = 380 every frame, because the width changes with the digit count.
		goldCount.setPosition(380 - goldCount.getWidth() / 2f, 751);
	}

	public void updateTimeLabel() {
		// Adds 0.1 per frame, so the timer text refreshes about every tenth frame while the HP
		// count updates every frame.
		timeProgress += 0.1f;
		if (timeProgress >= 1) {
			timeProgress = 0;
			int time = scheduleHpTime();
			if (time == HIDE_TIME) {
				hpTimeLabel.setVisible(false);
				word_full.setVisible(true);
			} else {
				hpTimeLabel.setVisible(true);
				word_full.setVisible(false);
				hpTimeLabel.setText(MyUtils.convertTime(time));
			}
		}
		hpCount.setText("" + MyGame.info.x_HP);

	}

	// Refills HP for the elapsed time; returns the seconds counted toward the
	// next point, or HIDE_TIME once HP is full.
	public static int scheduleHpTime() {
		if (MyGame.info.x_HP == Settings.MAX_HP) {
			return HIDE_TIME;
		}

		long current = System.currentTimeMillis() / 1000;

		// A base time in the future, such as after a clock change, is moved to now so diff never
		// starts negative.
		if (current < MyGame.info.x_HP_second) {
			MyGame.info.x_HP_second = current;
		}
		int diff = (int) (current - MyGame.info.x_HP_second);
		// Each full interval of hpNeedTimes[0] seconds grants one HP. With a 300-second interval
		// and 700 seconds elapsed, two points are added and 100 is returned. Reaching MAX_HP
		// returns at once and drops the leftover time.
		while (true) {
			if (diff - Settings.hpNeedTimes[0] >= 0) {
				diff -= Settings.hpNeedTimes[0];
				PopWindow.updateHpCount(1, null);
				if (MyGame.info.x_HP == Settings.MAX_HP) {
					return HIDE_TIME;
				}
			} else {
				break;
			}
		}
		return diff;
	}

	@Override
	public void show() {
		MyGame.myRequestHandler.gameResume();
		MyGame.myRequestHandler.hideAds();

		stage = new MyStage();

		group = new Group();
		stage.addActor(group);

		RouteLine scrollLevelView = new RouteLine(this, mLevel);
		// Places the current route position midway up the 800-high viewport: a currentY of 1500
		// gives scrollY 1100.
		float offset = scrollLevelView.currentY - 800 + 400;

		ScrollPane scrollPane = new ScrollPane(scrollLevelView);
		scrollPane.setOverscroll(false, false);
		scrollPane.setScrollbarsOnTop(true);
		scrollPane.setSize(480, 800);
		// validate lays out the pane so setScrollY can clamp against the real content height.
		// updateVisualScroll then jumps there without the smooth scroll animation.
		scrollPane.validate();
		scrollPane.setScrollY(offset);
		scrollPane.updateVisualScroll();

		group.addActor(scrollPane);

		Image map_top = new Image(Assets.level_top);
		map_top.setPosition(0,
				800 - map_top.getHeight());
		stage.addActor(map_top);

		Image life_bar = new Image(Assets.life_bar);
		life_bar.setPosition(89, 741);
		stage.addActor(life_bar);

		MyImageButton life_plus = new MyImageButton(Assets.btn_plus);
		life_plus.setPosition(life_bar.getX() + 117, life_bar.getY() + 2);
		life_plus.setAction(new MyAction() {

			@Override
			public void doSomething() {
				PopWindow.showBuyHpDialog(stage.getRoot());
			}
		});

		stage.addActor(life_plus);

		hpCount = new ImageFont(Assets.timeHash, 0.9f);
		hpCount.setPosition(105, 753);

		hpTimeLabel = new ImageFont(Assets.timeHash, 0.6f);
		hpTimeLabel.setPosition(137, 751);

		word_full = new Image(Assets.word_full);
		// word_full sits in the timer's slot; updateTimeLabel shows one or the other.
		word_full.setPosition(141, 752);
		stage.addActor(hpTimeLabel);
		stage.addActor(hpCount);
		stage.addActor(word_full);

		Image gold_bar = new Image(Assets.coin_bar);
		gold_bar.setPosition(296, 741);
		stage.addActor(gold_bar);

		// Positioned every frame by updateGoldLabel rather than here.
		goldCount = new ImageFont(Assets.timeHash, 0.6f);

		stage.addActor(goldCount);

		MyImageButton gold_plus = new MyImageButton(Assets.btn_plus);
		gold_plus.setPosition(gold_bar.getX() + 117, gold_bar.getY() + 2);
		gold_plus.setAction(new MyAction() {

			@Override
			public void doSomething() {
				PopWindow.showShopDialog(stage.getRoot());

			}
		});

		btn_mapback = new MyImageButton(Assets.btn_back);

		btn_mapback.setPosition(4, 728);
		btn_mapback.setAction(new MyAction() {

			@Override
			public void doSomething() {
				MyGame.mGame.setScreen(new MenuScreen());
			}
		});

		stage.addActor(btn_mapback);
		stage.setMyKeyAction(new MyStage.MyKeyAction() {
			@Override
			public void keyDownAction(int keycode) {
				// Back and delete keys both return to the menu, like the back button.
				if (keycode == Keys.BACK || keycode == Keys.DEL) {
					MyGame.mGame.setScreen(new MenuScreen());
				}
			}
		});

		// While the start window is open, touches don't reach the map; setInputEnable(true)
		// restores them.
		setInputEnable(mShowStartDialog ? false : true);

		if (mShowStartDialog) {
			PopWindow.showStartWindow(this, stage.getRoot(), mLevel);			
		}

		MyUtils.playBgMusic(Assets.music_bgmain);

	}

	public void setInputEnable(boolean enable) {
		if (enable) {
			Gdx.input.setInputProcessor(stage);
		} else

			Gdx.input.setInputProcessor(null);
	}

	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void hide() {
		// The stage is disposed on every hide, so each show rebuilds all actors.
		this.dispose();
	}

	@Override
	public void pause() {
		MyUtils.stopMusic(Assets.music_bgmain);
	}

	@Override
	public void resume() {
		MyUtils.playBgMusic(Assets.music_bgmain);
	}

	@Override
	public void dispose() {
		stage.dispose();
	}
}
