/*
 * Builds the game's modal popups as scene2d Groups on a 480×800 layout: pause, level success and
 * fail, out-of-moves offer, daily login reward, prop unlock, purchase result, shop, life purchase
 * and level start. Each popup stacks a full-screen backdrop from getZhezhao under a content group,
 * animates the content in, and wires buttons through MyAction callbacks. Those callbacks change
 * MyGame.info, GameData or Settings.prefs, switch screens, or remove the popup. Some methods
 * return the Group for the caller to add, while others add it to a parent they are given. Popups
 * chain: success runs showGotStars and then showPropUnlock, the out-of-moves offer can open the
 * shop or the fail window, and the video button opens showWatchVideo.
 */
package com.drasalio.magicvegetables;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import java.util.ArrayList;

public class PopWindow {

	/**
	 * Offers to continue for gold when the player can afford it, otherwise shows the fail window.
	 */
	public static Group failedShowNoMove(GameScreen gameScreen, GameData gameData) {
		
		// The 500 gold threshold is the same cost the out-of-moves window charges to continue, so
		// that offer only appears when the player can pay at the moment of failure.
		if(MyGame.info.x_gold >= 500)
			return showNoMove(gameScreen, gameData);
		else
			return showFailWindow(gameScreen, gameData);
	}

	/**
	 * Adds a shop popup (background and close button only) to group, centred on the 480-wide
	 * layout at y 150. The close button removes the whole window, backdrop included.
	 */
	public static void showShopDialog(Group group) {
		final Group window = new Group();

		window.addActor(getZhezhao());

		final Group dialog = new Group();
		Image windowImage = new Image(Assets.shop_bg);
		dialog.setSize(windowImage.getWidth(), windowImage.getHeight());
		
		// The centre origin is set before the scale-up action so the dialog grows from its middle
		// instead of its bottom-left corner.
		MyUtils.setCenterOrigin(dialog);
		dialog.addAction(getWindowScaleUpAction());
		dialog.addActor(windowImage);
		
		MyImageButton btnClose = new MyImageButton(Assets.btn_close);
		btnClose.setPosition(372, 368);
		btnClose.setAction(MyAction.removeActor(window));
		dialog.addActor(btnClose);

		dialog.setPosition((480 - dialog.getWidth()) / 2, 150);
		window.addActor(dialog);
		group.addActor(window);
	}

	/**
	 * Positions for one to four items in a row: row n-1 holds n x,y pairs, all at y 158.
	 */
	static final int target_pos[][][] = {
			{{186, 158}},
			{{160, 158}, {234, 158}},
			{{98, 158}, {186, 158}, {273, 158} },
			{{84, 158},{160, 158}, {234, 158}, {309, 158}}
		};
	
	/**
	 * Grants today's login reward and returns a self-removing popup showing the seven-day streak.
	 * Each call adds gold and rewrites the streak; nothing here checks whether today's reward was
	 * already given.
	 */
	public static Group showDailyReward(long nowTime) {
		MyUtils.playSound(Assets.sound_use_prop);
		Group container = new Group();
		container.setSize(480, 800);
		container.addActor(getZhezhao());
		final Group dialog = new Group();
		container.addActor(dialog);
		Image bg_reward = new Image(Assets.prop_bg);
		dialog.setSize(bg_reward.getWidth(), bg_reward.getHeight());
		MyUtils.setScreenCenter(dialog);
		dialog.addActor(bg_reward);
		Image daily_title = new Image(Assets.daily_title);
		daily_title.setPosition(62, 245);
		dialog.addActor(daily_title);
		long oldtime = Settings.prefs.getLong("last_login_time", 0);
		// The stored time and nowTime are treated as seconds, since dividing by 24*60*60 gives
		// whole days; a gap of 100000 gives days 1.
		long days = (nowTime - oldtime) / (24 * 60 * 60);
		int LOGIN_DAY = 1;

		// A gap of two or more days resets the streak to day 1, and exactly one day extends it
		// (stored 3 becomes 4). Less than one day leaves LOGIN_DAY at 1. A negative stored streak
		// counts as 0.
		if(days >= 2) {
			LOGIN_DAY = 1;
		} else if(days < 2 && days >= 1) {
			int lastdays = Settings.prefs.getInteger("continue_login_days", 0);
			if(lastdays < 0)
				lastdays = 0;
			LOGIN_DAY = lastdays + 1;
		}
		
		// logday caps the reward and display at day 7 while the uncapped LOGIN_DAY is saved, so a
		// streak of 9 still pays the day-7 reward.
		int logday = LOGIN_DAY;
		if(logday >= 7)
			logday = 7;
		
		// x_gold changes in memory only; the flush below writes just the login time and the
		// streak.
		int rewardGoldCount = MyUtils.getRewardGold(logday);
		MyGame.info.x_gold += rewardGoldCount;
		Settings.prefs.putLong("last_login_time", nowTime);
		Settings.prefs.putInteger("continue_login_days", LOGIN_DAY);
		Settings.prefs.flush();
		
		// The glow starts invisible and spins forever. A second action fades it in after 0.7 s and
		// out again 1 s later, in time with the pulse of the current day's tile; 153,159 is its
		// rotation centre.
		final Image light = new Image(Assets.light);
		light.addAction(Actions.sequence(Actions.alpha(0), Actions.forever(Actions.rotateBy(360, 4))));
		light.addAction(Actions.sequence(Actions.delay(0.7f, Actions.alpha(1, 0.5f)), Actions.delay(1, Actions.alpha(0, 0.5f))));
		light.setOrigin(153, 159);
		
		// Days 1–4 form a top row starting at x 57, y 160, and days 5–7 a lower row starting at x
		// 97, y 60. Tiles are spaced by their width plus 10.
		for(int i = 0; i < 7; i ++) {
			final Group reward = getRewardGroup(logday, i);
			if(i == logday - 1)
				reward.setName("current");
			if(i <= 3) {
				reward.setPosition(57 + (reward.getWidth() + 10) * i, 160);
			} else {
				reward.setPosition(97 + (reward.getWidth() + 10) * (i - 4), 60);
			}
			dialog.addActor(reward);
			
			// Only today's tile pulses: it grows 20% after 0.7 s, plays the gain sound, and
			// shrinks back after 1.4 s. The glow is centred behind it, shifted 5 px right.
			if(i == logday - 1) {
				MyUtils.setCenterOrigin(reward);
				reward.addAction(Actions.sequence(Actions.delay(0.7f, Actions.scaleBy(0.2f, 0.2f, 0.3f)), 
						new Action() {
							@Override
							public boolean act(float delta) {
								MyUtils.playSound(Assets.sound_booster_gain);
								return true;
							}
						},
						Actions.delay(1.4f, Actions.scaleBy(-0.2f, -0.2f, 0.3f))));
				light.setPosition(
						reward.getX() + (reward.getWidth() - light.getWidth()) / 2.0f + 5,
						reward.getY() + (reward.getHeight() - light.getHeight()) / 2.0f
						);
			}
		}
		// The glow is added after the tiles so it draws over them, and the current tile is then
		// raised to z-index 10 so it draws over the glow. findActor("current") always finds a tile
		// because logday is between 1 and 7.
		dialog.addActor(light);
		dialog.findActor("current").setZIndex(10);
		
		// The dialog drops from y 800 to 80 px below its centred y, springs back up 80, waits 2 s
		// and lifts 40. It then falls by its y plus its height to end below the screen, and the
		// whole container removes itself.
		final float dialogY = dialog.getY();
		dialog.setY(800);
		final float overDistance = 80;
		
		dialog.addAction(Actions.sequence(
				Actions.moveBy(0, (dialogY - 800) - overDistance, 0.4f, Interpolation.sine),
				Actions.moveBy(0, overDistance, 0.3f, Interpolation.sine),
				Actions.delay(2, Actions.moveBy(0, (overDistance/2.0f), 0.3f, Interpolation.sine)),
				new Action() {
					@Override
					public boolean act(float delta) {
						MyUtils.playSound(Assets.sound_use_prop);
						return true;
					}					
				},
				Actions.moveBy(0, - dialogY - dialog.getHeight(), 0.2f, Interpolation.sineIn),
				Actions.removeActor(container)
				));
		
		return container;
	}
	
	/**
	 * Days up to and including currentDay use the received image and later days the unreceived
	 * one, and only the tile for currentDay gets a tick near its top-right corner. dayIndex is
	 * 0-based and currentDay is 1-based, so currentDay 3 marks indices 0–2 received and ticks
	 * index 2.
	 */
	public static Group getRewardGroup(int currentDay, int dayIndex) {
		Group group = new Group();
		Image reward;
		if(dayIndex <= currentDay - 1) {
			// received
			reward = new Image(Assets.received[dayIndex]);
		} else {
			reward = new Image(Assets.unreceived[dayIndex]);
		}
		
		group.setSize(reward.getWidth(), reward.getHeight());
		group.addActor(reward);
		
		if(dayIndex == currentDay - 1) {
			Image reward_tick = new Image(Assets.tick);
			reward_tick.setPosition(group.getWidth() - reward_tick.getWidth(), group.getHeight() - reward_tick.getHeight() - 15);
			group.addActor(reward_tick);
		}
		
		return group;
	}
	
	/**
	 * Returns the pause popup without adding it; play is frozen through gameData flags, and the
	 * resume button clears them.
	 */
	public static Group showPauseWindow(final GameData gameData) {

		MyGame.myRequestHandler.showFullAd();
		// Level numbers passed out are 1-based (level + 1). The first argument is GAME_PAUSE here,
		// GAME_PASS in the success window and GAME_FAIL in the fail window.
		MyGame.myRequestHandler.gamePause(Settings.GAME_PAUSE, gameData.level + 1);		
		// isPause and isCanTouch are both cleared here, and the resume button sets both back.
		gameData.isPause = true;
		gameData.isCanTouch = false;
		
		final Group window = new Group();
		window.addActor(getZhezhao());
		window.setName("pause_window");
		final Group bgGroup = new Group();
		window.addActor(bgGroup);
		Image bg = new Image(Assets.dialog_bg);
		bgGroup.setSize(bg.getWidth(), bg.getHeight());
		bgGroup.addActor(bg);
		bgGroup.setPosition(
				240 - bgGroup.getWidth() / 2,
				400 - bgGroup.getHeight() / 2);

		Image word_pause = new Image(Assets.word_pause);
		word_pause.setPosition(139, 391);
		bgGroup.addActor(word_pause);
		
		final CheckButton btn_music = new CheckButton(Assets.music);
		MyUtils.initMusicBtn(btn_music);
		btn_music.setPosition(118, 280);
		bgGroup.addActor(btn_music);
		
		final CheckButton btn_sound = new CheckButton(Assets.sound); 
		MyUtils.initSoundBtn(btn_sound);
		btn_sound.setPosition(226, btn_music.getY());
		bgGroup.addActor(btn_sound);
		
		MyImageButton btn_resume = new MyImageButton(Assets.btn_resume);
		btn_resume.setAction(new MyAction() {
			@Override
			public void doSomething() {
				gameData.isPause = false;
				gameData.isCanTouch = true;
				gameData.start_time = System.currentTimeMillis();
				
				MyGame.myRequestHandler.gameResume();
				MyGame.myRequestHandler.hideAds();
				
				// remove() detaches the backdrop together with the panel, which hands control back
				// to the board.
				window.remove();
			}
		});
		btn_resume.setPosition((bgGroup.getWidth() - btn_resume.getWidth()) / 2.0f, 194);
		bgGroup.addActor(btn_resume);
		
		MyImageButton btn_restart = new MyImageButton(Assets.btn_restart);
		btn_restart.setAction(new MyAction() {
			@Override
			public void doSomething() {
				MyGame.mGame.setScreen(new GameScreen(gameData.level));
			}
		});
		btn_restart.setPosition((bgGroup.getWidth() - btn_restart.getWidth()) / 2.0f, 119);
		bgGroup.addActor(btn_restart);
		
		MyImageButton btn_menu = new MyImageButton(Assets.btn_menu);
		btn_menu.setAction(new MyAction() {
			@Override
			public void doSomething() {
				MyGame.mGame.setScreen(new CubeLevelScreen(gameData.level));
			}
		});
		btn_menu.setPosition((bgGroup.getWidth() - btn_menu.getWidth()) / 2.0f, 45);
		bgGroup.addActor(btn_menu);
		
		return window;
	}

	/**
	 * Records the level result and returns an animated success popup. The side effects happen at
	 * once: the best score and stars are saved through updateMaxScore, the score is submitted, and
	 * the next level may be unlocked.
	 */
	public static Group showSuccessWindow(final GameScreen gameScreen, final GameData gameData) {
		MyGame.myRequestHandler.showFullAd();
		MyGame.myRequestHandler.gamePause(Settings.GAME_PASS, gameData.level + 1);		
		MyUtils.stopMusic(Assets.music_bgmain);
		gameData.isFinish = true;
		gameScreen.setInputAvailable(false);
		// Thresholds in Settings.starNumRate are tested from the last one down, and the first one
		// the rate exceeds gives i + 1 stars; a rate above none still gives 1. A rate that exceeds
		// starNumRate[1] but not starNumRate[2] gives 2.
		float rate = gameData.score * 1.0f / gameData.target;
		int starNum = 1;
		for(int i = Settings.starNumRate.length - 1; i >= 0; i --) {
			if(rate > Settings.starNumRate[i]) {
				starNum = i + 1;
				break;
			}
		}
		
		final int getStarNum = starNum;
		
		MyGame.info.getLevInfo(gameData.level).updateMaxScore(gameData.score, starNum);
		MyUtils.submitScore();
		// Only finishing the highest unlocked level raises x_active_count, and never past
		// MAX_LEVEL, so replaying an earlier level unlocks nothing.
		if(gameData.level == MyGame.info.x_active_count && MyGame.info.x_active_count < Settings.MAX_LEVEL) {
			MyGame.info.x_active_count ++;
		}
		
		MyUtils.playSound(Assets.sound_success);
		
		final Group window = new Group();
		window.addActor(getZhezhao());
		final Group bgGroup = new Group();
		window.addActor(bgGroup);
		Image bg = new Image(Assets.dialog_bg);
		bgGroup.setSize(bg.getWidth(), bg.getHeight());
		bgGroup.addActor(bg);
		Image word_complete = new Image(Assets.word_success);
		word_complete.setPosition(126, 381);
		bgGroup.addActor(word_complete);
		
		final MyImageButton btn_close = new MyImageButton(Assets.btn_close);
		btn_close.setOrigin(btn_close.getWidth() / 2.0f, 0);
		btn_close.setAction(new MyAction() {
			@Override
			public void doSomething() {
				MyGame.mGame.setScreen(new CubeLevelScreen(gameData.level));
			}
		});
		btn_close.setPosition(365, 350);
		bgGroup.addActor(btn_close);

		final MyImageButton btn_next = new MyImageButton(Assets.btn_next);
		btn_next.setOrigin(btn_next.getWidth() / 2.0f, 0);
		btn_next.setAction(new MyAction() {
			@Override
			public void doSomething() {
				// Opens level + 1 while that index is at most 79; otherwise returns to the level
				// screen at the current level.
				if(gameData.level + 1 <= 79)
					MyGame.mGame.setScreen(new GameScreen(gameData.level + 1));
				else {
					MyGame.mGame.setScreen(new CubeLevelScreen(gameData.level));
				}
			}
		});
		// The button starts below the panel at y −304 and later slides up by 289 to y −15, after
		// the stars.
		btn_next.setPosition(
				119,
				-304
				);
		if(gameData.level < Settings.MAX_LEVEL)
			bgGroup.addActor(btn_next);
		
		
		Image word_level = new Image(Assets.word_level);
		word_level.setPosition(118, 324);
		bgGroup.addActor(word_level);

		ImageFont levelLabel = new ImageFont(Assets.num_gamelevel, 0.8f);
		levelLabel.setText(gameData.level + 1 + "");
		levelLabel.setPosition(224, 321);
		bgGroup.addActor(levelLabel);

		Image word_score = new Image(Assets.word_score);
		word_score.setPosition(112, 172);
		bgGroup.addActor(word_score);
		
		final ImageFont scoreLabel = new ImageFont(Assets.num_score, 0.8f);
		scoreLabel.setText(gameData.score + "");
		scoreLabel.setPosition(230, 174);
		bgGroup.addActor(scoreLabel);
		
		Image word_best = new Image(Assets.word_best);
		word_best.setPosition(131, 134);
		bgGroup.addActor(word_best);
		
		Image reward_gold = new Image(Assets.reward_gold);
		reward_gold.setPosition(121, 70);
		bgGroup.addActor(reward_gold);
		
		final ImageFont bestLabel = new ImageFont(Assets.num_bestscore, 0.8f);
		bestLabel.setText(gameData.highScore + "");
		bestLabel.setPosition(230, 136);
		bgGroup.addActor(bestLabel);
		
		// The coin count is wrapped in a group sized to its text with a centre origin, so it can
		// pop from its middle; it stays hidden until after the stars.
		final Group rewardGold = new Group();
		final ImageFont goldFont = new ImageFont(Assets.num_reward, 0.8f);
		goldFont.setText(gameData.collect_coins + "");
		rewardGold.addActor(goldFont);
		rewardGold.setSize(goldFont.getWidth(), goldFont.getHeight());
		rewardGold.setPosition(227, 78);
		MyUtils.setCenterOrigin(rewardGold);
		rewardGold.setVisible(false);
		bgGroup.addActor(rewardGold);
		
		// The panel starts fully off-screen to the left, vertically centred. After 0.5 s it
		// bounces into the horizontal centre over 0.6 s.
		bgGroup.setPosition(-bgGroup.getWidth(), (800 - bgGroup.getHeight()) / 2.0f);
		// The chain runs the slide-in, then showGotStars. After 0.5 s per star, the coin count
		// pops in from scale 0.1 with the coin sound and the next button slides up and jellies.
		// Input is then re-enabled and showPropUnlock is shown over the window's parent.
		bgGroup.addAction(Actions.sequence(
				Actions.delay(0.5f),
				Actions.moveTo((480 - bgGroup.getWidth()) / 2.0f, bgGroup.getY(), 0.6f, Interpolation.bounceOut),
				new Action() {
					
					@Override
					public boolean act(float delta) {
						showGotStars(gameScreen, getStarNum, bgGroup);
						return true;
					}
				},
				Actions.delay(getStarNum * 0.5f,
				new Action() {
					@Override
					public boolean act(float delta) {
						rewardGold.addAction(Actions.sequence(
								Actions.scaleTo(0.1f, 0.1f), Actions.visible(true), 
								new Action() {
									@Override
									public boolean act(float delta) {
										MyUtils.playSound(Assets.sound_coin_added);
										return true;
									}
								},
								Actions.scaleTo(1, 1, 0.5f))
								);
						
						btn_next.addAction(Actions.sequence(
								Actions.moveBy(0, 289, 0.3f, Interpolation.sine),
								MyUtils.getJellyAction(),
								new Action() {
									@Override
									public boolean act(float delta) {
										gameScreen.setInputAvailable(true);
										// getParent() is read when this action runs, so the window
										// must already be attached by then.
										showPropUnlock(window.getParent(), gameData);
										return true;
									}
								}));
						return true;
					}
				})));
		
		
		// The free-gold button is always built but only attached when a video ad is reported
		// available; at x −20 it hangs partly outside the panel.
		MyImageButton btn_free = getVideoButton(window);
		btn_free.setPosition(-20, 339);
		if(MyGame.myRequestHandler.isVideoAvaiable()) {
			bgGroup.addActor(btn_free);
		}
		
		return window;
	}

	/**
	 * Draws three empty stars, then overlays starNum filled ones. Stars step by their width from x
	 * 74 at y 225, rotated 15, 0 and −15 degrees, and the middle one is raised 10 px. Each filled
	 * star starts at 5× size (scaleBy 4) and appears after 0.5 s × its index. It shrinks to normal
	 * in 0.5 s, then plays the star sound and shakes group. The method returns starNum unchanged.
	 */
	public static int showGotStars(GameScreen gameScreen, int starNum, final Group group) {
		for(int i = 0; i < 3; i ++) {	
			Image starImage = new Image(Assets.dialogstar[1]);
			starImage.setPosition(74 + starImage.getWidth() * i, 225);

			MyUtils.setCenterOrigin(starImage);
			starImage.setRotation(15 - i *  15);
			if(i == 1)
				starImage.moveBy(0, 10);
			group.addActor(starImage);
		}
		
		for(int i = 0; i < starNum; i ++) {
			Image starImage = new Image(Assets.dialogstar[0]);
			starImage.setVisible(false);
			starImage.setPosition(74 + starImage.getWidth() * i, 225);
				
			MyUtils.setCenterOrigin(starImage);
			starImage.setRotation(15 - i * 15);
			if(i == 1)
				starImage.moveBy(0, 10);
			group.addActor(starImage);
			
			starImage.addAction(
					Actions.sequence(
							Actions.scaleBy(4, 4),
							Actions.delay(0.5f * i),
							Actions.visible(true),
							Actions.scaleBy(- 4, -4, 0.5f, Interpolation.sineIn),
							new Action() {
								@Override
								public boolean act(float delta) {
									MyUtils.playSound(Assets.sound_getstar);
									group.addAction(MyUtils.getBombShake());
									return true;
								}
							}
							)
					);
			group.addActor(starImage);
		}
		return starNum;
	}

	/**
	 * Unlocks a prop when the just-finished 1-based level is 5, 8, 11 or 16: shovel, bomb, rocket
	 * and colour pen respectively. Each prop unlocks once, guarded by its x_*_active flag, and
	 * grants 3 of that prop. Returns true only when an unlock happens on this call; any other
	 * level, or a prop already active, shows nothing and returns false.
	 */
	public static boolean showPropUnlock(Group root, final GameData gameData) {
		int current_level = gameData.level + 1;
		Image propImage = null;
		boolean isUnlocked = false;
		switch(current_level) {
		case  5:
			isUnlocked = (MyGame.info.x_shovel_active == 0);
			if(isUnlocked) {
				MyGame.info.x_shovel_active  = 1; 
				propImage = new Image(Assets.prop[PropGroup.type_shovel]);
				MyGame.info.x_shovel_count += 3;
			}
			break;
		case 8:
			isUnlocked = (MyGame.info.x_bomb_active == 0);
			if(isUnlocked) {
				MyGame.info.x_bomb_active = 1;
				propImage = new Image(Assets.prop[PropGroup.type_bomb]);
				MyGame.info.x_bomb_count += 3;
			}
			break;
		case 11:
			isUnlocked = (MyGame.info.x_rocket_active == 0);
			if(isUnlocked) {
				MyGame.info.x_rocket_active = 1;
				propImage = new Image(Assets.prop[PropGroup.type_rocket]);
				MyGame.info.x_rocket_count += 3;
			}
			break;
		case 16:
			isUnlocked = (MyGame.info.x_colorpen_active == 0);
			if(isUnlocked) {
				MyGame.info.x_colorpen_active = 1;
				propImage = new Image(Assets.prop[PropGroup.type_colorpen]);
				MyGame.info.x_colorpen_count += 3;
			}
			break;
		}
		
		// The banner blocks touch while it scales in, holds for 2 s and scales out, then restores
		// touch and removes itself; root must not be null on this path.
		if(propImage != null) {
			MyUtils.playSound(Assets.sound_booster_unlocked);
			gameData.isCanTouch = false;
			Group container = new Group();
			container.addActor(getZhezhao());
			Group bgGroup = new Group();
			container.addActor(bgGroup);
			Image bg = new Image(Assets.revive_bg);
			bgGroup.addActor(bg);
			bgGroup.setSize(bg.getWidth(), bg.getHeight());
			MyUtils.setCenterOrigin(bgGroup);
			bgGroup.setPosition(240 - bg.getWidth() / 2.0f, 300);
			Image light = new Image(Assets.light);
			light.setOrigin(153, 159);
			light.setPosition(50, -60);
			bgGroup.addActor(light);
			
			bgGroup.addActor(propImage);
			propImage.setPosition(171, 86);
			
			Image word = new Image(Assets.word_unlocked);
			word.setPosition(89, 35);
			bgGroup.addActor(word);
			
			// The glow makes one full turn in 2.4 s, roughly the banner's time on screen (0.3 + 2
			// + 0.35 s).
			light.addAction(Actions.rotateBy(360, 2.4f));
			root.addActor(container);
			bgGroup.addAction(
					Actions.sequence(
							getWindowScaleUpAction(), 
							Actions.delay(2),
							getWindowScaleDownAction(),
							new Action() {
								@Override
								public boolean act(float delta) {
									gameData.isCanTouch = true;
									return true;
								}
							},
							Actions.removeActor(container)
							));
		}
		return isUnlocked;
	}

	/**
	 * Adds a confirmation popup to stage showing the coins for product ID item. Only the four IDs
	 * listed map to an amount, and any other ID shows 0. The number is only displayed; gold is not
	 * changed here. item must not be null, since equals is called on it.
	 */
	public static void showBuySuccess(MyStage stage, String item) {
		final Group window = new Group();
		window.addActor(getZhezhao());
		Group bgGroup = new Group();
		window.addActor(bgGroup);
		Image bg = new Image(Assets.revive_bg);
		bgGroup.setSize(bg.getWidth(), bg.getHeight());
		bgGroup.addActor(bg);
		MyUtils.setScreenCenter(bgGroup);
		MyUtils.setCenterOrigin(bgGroup);
		
		int num = 0;
		if(item.equals("buy099")) {
			num = 1000;
		} else if(item.equals("buy499")) {
			num = 5000;
		} else if(item.equals("buy799")) {
			num = 10000;
		} else if(item.equals("buy1399")) {
			num = 20000;
		}
		
		Image word_purchase = new Image(Assets.word_purchase);
		word_purchase.setPosition(47, 70);
		bgGroup.addActor(word_purchase);
		
		ImageFont coins = new ImageFont(Assets.num_money, 0.8f);
		coins.setText("" + num);
		coins.setPosition(192, 79);
		bgGroup.addActor(coins);
		
		MyImageButton btn_ok = new MyImageButton(Assets.btn_know);
		btn_ok.setAction(MyAction.removeActor(window));
		btn_ok.setPosition(116, -20);
		bgGroup.addActor(btn_ok);
		
		bgGroup.addAction(getWindowScaleUpAction());
		stage.addActor(window);
	}
	
	/**
	 * Returns the out-of-moves offer: pay 500 gold to add 5 to gameData.parameter and resume, or
	 * close it to fall through to the fail window.
	 */
	public static Group showNoMove(final GameScreen gameScreen, final GameData gameData) {
		
		final Group window = new Group();
		window.addActor(getZhezhao());
		final Group bgGroup = new Group();
		window.addActor(bgGroup);
		Image bg = new Image(Assets.revive_bg);
		bgGroup.setSize(bg.getWidth(), bg.getHeight());
		bgGroup.addActor(bg);
		MyUtils.setScreenCenter(bgGroup);
		MyUtils.setCenterOrigin(bgGroup);
		
		Image word_nomove = new Image(Assets.word_nomove);
		word_nomove.setPosition(50, 52);
		bgGroup.addActor(word_nomove);
		
		MyImageButton btn_close = new MyImageButton(Assets.btn_close);
		btn_close.setPosition(371, 142);
		btn_close.setAction(new MyAction() {
			@Override
			public void doSomething() {
				// The fail window is added to the parent before remove(), because getParent()
				// returns null once the window is detached.
				window.getParent().addActor(showFailWindow(gameScreen, gameData));
				window.remove();
			}
		});
		bgGroup.addActor(btn_close);
		
		MyImageButton btn_playon = new MyImageButton(Assets.btn_playon);
		btn_playon.setPosition(bgGroup.getWidth() / 2.0f - btn_playon.getWidth() / 2.0f ,
				-13);
		btn_playon.setAction(new MyAction() {
			@Override
			public void doSomething() {
				// Gold is checked again at click time. When it is short, the shop opens inside
				// this window, so closing the shop returns to the offer.
				if(MyGame.info.x_gold >= 500) {
					MyGame.info.x_gold -= 500;
					gameData.parameter += 5;
					gameData.isCanTouch = true;
					window.remove();
				} else {
					showShopDialog(window);
				}
			}
		});
		bgGroup.addActor(btn_playon);
		
		bgGroup.addAction(getWindowScaleUpAction());
		
		return window;
	}

	/**
	 * Ends the level as failed and returns the fail popup, which lists each target with a tick
	 * when met (finished count ≥ target count) or a cross otherwise.
	 */
	public static Group showFailWindow(final GameScreen gameScreen, final GameData gameData) {
		MyUtils.stopMusic(Assets.music_bgmain);
		MyGame.myRequestHandler.showFullAd();
		MyGame.myRequestHandler.gamePause(Settings.GAME_FAIL, gameData.level + 1);		
		gameData.isFinish = true;
		gameScreen.setInputAvailable(false);
		MyUtils.playSound(Assets.sound_fail);
		final Group window = new Group();
		window.addActor(getZhezhao());
		final Group bgGroup = new Group();
		window.addActor(bgGroup);
		Image bg = new Image(Assets.dialog_bg);
		bgGroup.setSize(bg.getWidth(), bg.getHeight());
		bgGroup.addActor(bg);
		Image word_fail = new Image(Assets.word_fail);
		word_fail.setPosition(126, 392);
		bgGroup.addActor(word_fail);
		
		MyImageButton btn_retry = new MyImageButton(Assets.btn_retry);
		btn_retry.setPosition(110, 56);
		btn_retry.setAction(new MyAction() {
			@Override
			public void doSomething() {
				MyGame.mGame.setScreen(new GameScreen(gameData.level));
			}
		});
		bgGroup.addActor(btn_retry);

		Image word_level = new Image(Assets.word_level);
		word_level.setPosition(118, 300);
		bgGroup.addActor(word_level);

		ImageFont levelLabel = new ImageFont(Assets.num_gamelevel, 0.8f);
		levelLabel.setText(gameData.level + 1 + "");
		levelLabel.setPosition(224, 296);
		bgGroup.addActor(levelLabel);

		MyImageButton btn_close = new MyImageButton(Assets.btn_close);
		btn_close.setAction(new MyAction() {
			@Override
			public void doSomething() {
				MyGame.mGame.setScreen(new CubeLevelScreen(gameData.level));
			}
		});
		btn_close.setPosition(365, 350);
		bgGroup.addActor(btn_close);
		
		Image target_bg = new Image(Assets.target_bg);
		target_bg.setPosition(46, 123);
		bgGroup.addActor(target_bg);
		
		ArrayList<Vector2> positionArray = new ArrayList<Vector2>();
		// calPosition fills positionArray with one point per target type, and the loop below reads
		// those points by index.
		GameData.calPosition(gameData.targetTypeList.size(), 170,180,75, positionArray);
		
		for(int i = 0; i < gameData.targetTypeList.size(); i ++) {
			
			Image image = MyUtils.getGameImage(gameData.targetTypeList.get(i));
			image.setPosition(positionArray.get(i).x, positionArray.get(i).y);
			bgGroup.addActor(image);
			
			Image resultImage;
			// targetNumList and finishNumList are read at the same index as targetTypeList, so all
			// three lists must have the same length.
			if(gameData.targetNumList.get(i) <= gameData.finishNumList.get(i)) {
				resultImage = new Image(Assets.gou);
			} else {
				resultImage = new Image(Assets.cha);
			}
			resultImage.setPosition(positionArray.get(i).x + 3, positionArray.get(i).y - 30);
			MyUtils.setCenterOrigin(resultImage);
			// Each mark starts at scale 0 (1 − 1) and snaps to full size after 1.5 s plus 0.2 s
			// per target, so the marks appear one after another once the panel has landed.
			resultImage.addAction(Actions.sequence(
					Actions.scaleBy(-1, -1),
					Actions.delay(i * 0.2f + 1.5f),
					Actions.scaleTo(1, 1, 0.1f)
					));
			bgGroup.addActor(resultImage);
		}
		
		// Same slide-in as the success window; input returns 0.6 s after the panel lands, 1.7 s in
		// total.
		bgGroup.setPosition(-bgGroup.getWidth(), (800 - bgGroup.getHeight()) / 2.0f);
		bgGroup.addAction(
				Actions.sequence(
						Actions.delay(0.5f),
						Actions.moveTo((480 - bgGroup.getWidth()) / 2.0f, bgGroup.getY(), 0.6f, Interpolation.bounceOut),
						Actions.delay(0.6f),
						new Action() {
							
							@Override
							public boolean act(float delta) {
								gameScreen.setInputAvailable(true);
								return true;
							}
						}
						));
		
		MyImageButton btn_free = getVideoButton(window);
		btn_free.setPosition(-20, 339);
		if(MyGame.myRequestHandler.isVideoAvaiable()) {
			bgGroup.addActor(btn_free);
		}
		return window;
	}

	/**
	 * Pop-in shared by most dialogs: snap to 10%, grow to 120% in 0.2 s, then settle to 100% in
	 * 0.1 s. The target needs a centre origin to grow from its middle.
	 */
	static public Action getWindowScaleUpAction() {
		return Actions.sequence(
			Actions.scaleTo(0.1f, 0.1f),
			Actions.scaleTo(1.2f, 1.2f, 0.2f, Interpolation.sine),
			Actions.scaleBy(-0.2f, -0.2f, 0.1f, Interpolation.sine)
				);
	}
	
	/**
	 * Reverse pop: swell to 120% in 0.1 s, then shrink by 1.2 in 0.25 s. Starting from 120% is
	 * what makes the scaleBy land exactly on 0.
	 */
	static public Action getWindowScaleDownAction() {
		return Actions.sequence(
			Actions.scaleTo(1.2f, 1.2f, 0.1f, Interpolation.sineOut),
			Actions.scaleBy(-1.2f, -1.2f, 0.25f, Interpolation.sineIn)
			);
	}
	
	/**
	 * Returns the watch-video offer tied to freeCoinBtn; its close button only removes the offer.
	 */
	public static Group showWatchVideo(final MyImageButton freeCoinBtn) {
		final Group window = new Group();
		window.addActor(getZhezhao());
		final Group bgGroup = new Group();
		Image bg = new Image(Assets.revive_bg);
		bgGroup.addActor(bg);
		bgGroup.setSize(bg.getWidth(), bg.getHeight());
		MyUtils.setCenterOrigin(bgGroup);

		Image word_watch = new Image(Assets.word_watch);
		word_watch.setPosition(0, 64);
		bgGroup.addActor(word_watch);
		
		MyImageButton btn_close = new MyImageButton(Assets.btn_close);
		btn_close.setPosition(372, 139);
		bgGroup.addActor(btn_close);
		btn_close.setAction(MyAction.removeActor(window));
		
		MyImageButton btn_watch = new MyImageButton(Assets.btn_watch);
		btn_watch.setPosition(113, -26);
		bgGroup.addActor(btn_watch);
		btn_watch.setAction(new MyAction() {
			@Override
			public void doSomething() {
				// The ad is requested on every click, but the offer and the free-coin button are
				// removed only when a video was reported available, so a failed check leaves both
				// in place for another try.
				if(MyGame.myRequestHandler.isVideoAvaiable()) {
					freeCoinBtn.remove();
					window.remove();
				}
				MyGame.myRequestHandler.playVideoAd();
			}
		});
		
		bgGroup.setPosition((480 - bgGroup.getWidth()) / 2.0f, 270);
		window.addActor(bgGroup);
		bgGroup.addAction(getWindowScaleUpAction());
		return window;
	
	}
	
	/**
	 * Builds the free-gold button, which pulses 20% twice and then rests 2 s in a 2.6 s loop.
	 * Clicking it adds a watch-video offer to parent_group.
	 */
	public static MyImageButton getVideoButton(final Group parent_group) {
		final MyImageButton btn_freegold = new MyImageButton(Assets.btn_freecoin);
		MyUtils.setCenterOrigin(btn_freegold);

		btn_freegold.addAction(
				Actions.forever(Actions.sequence(
						Actions.scaleBy(0.2f, 0.2f, 0.1f),
						Actions.scaleBy(-0.2f, -0.2f, 0.1f, Interpolation.sineOut),
						Actions.delay(0.2f),
						Actions.scaleBy(0.2f, 0.2f, 0.1f),
						Actions.scaleBy(-0.2f, -0.2f, 0.1f, Interpolation.sineOut),
						Actions.delay(2f)
						)));
		
		btn_freegold.setAction(new MyAction() {
			@Override
			public void doSomething() {
				parent_group.addActor(showWatchVideo(btn_freegold));
			}
		});
		return btn_freegold;
	}

	/**
	 * Adds the mission lines to bgGroup. When finished is true, result marks pop in after 1.2 s
	 * (score against target) and after 1.5 s (the mission line, always a tick).
	 */
	public static void showMission(Group bgGroup, GameData gameData, boolean finished) {
		if(finished) {
			Image score_result = showResult(gameData.score>= gameData.target, 1.2f);
			score_result.setPosition(50, 216);
			bgGroup.addActor(score_result);
		}
		if(gameData.isFruit) {
			// Fruit i uses image "fruit"+i at half scale in slot i, with its count drawn near its
			// right edge. Fruits with a count of 0 are skipped and leave their slot empty, and
			// gameData.fruits needs at least 3 entries.
			int[][] fruit_pos = {{80, 120}, {180, 120}, {280, 120}}; 
			Image word_collect = new Image(Assets.word_collect);
			word_collect.setPosition(85, 163);

			for(int i = 0; i < 3; i ++) {
				if(gameData.fruits[i] > 0) {
					Image fruit = MyUtils.getGameImage("fruit" + i);
					fruit.setScale(0.5f);
					fruit.setPosition(fruit_pos[i][0], fruit_pos[i][1]);
					bgGroup.addActor(fruit);
					
					ImageFont target_fruit = new ImageFont(Assets.num_move, 0.8f);
					target_fruit.setText(gameData.fruits[i] + "");
					target_fruit.setPosition(fruit.getRight() - 30, fruit.getY() + 6);
					bgGroup.addActor(target_fruit);
				}
			}
			bgGroup.addActor(word_collect);
			if(finished) {
				Image fruit_result = showResult(true, 1.5f);
				fruit_result.setPosition(50, 165);
				bgGroup.addActor(fruit_result);
			}
		} else {
			Image word_brick = new Image(Assets.word_clear_brick);
			word_brick.setPosition(87, 147);
			ImageFont target_brick = new ImageFont(Assets.num_move, 0.8f);
			target_brick.setText("123");
			target_brick.setPosition(word_brick.getRight(), word_brick.getY() + 10);
			bgGroup.addActor(word_brick);
			bgGroup.addActor(target_brick);
			
			if(finished) {
				Image brick_result = showResult(true, 1.5f);
				brick_result.setPosition(50, 152);
				bgGroup.addActor(brick_result);
			}
		}
	}
	
	/**
	 * Returns a tick for true or a cross for false, hidden at scale 0. After delay seconds it
	 * grows to 1.2 in 0.2 s and settles to 1.0 in 0.1 s; the caller positions and adds it.
	 */
	public static Image showResult(boolean value, float delay) {
		Image resultImage = new Image(value ? Assets.gou : Assets.cha);
		MyUtils.setCenterOrigin(resultImage);
		resultImage.setScale(0);
		resultImage.addAction(Actions.sequence(
				Actions.delay(delay, new Action() {
					@Override
					public boolean act(float delta) {
						return true;
					}
				}),
				Actions.scaleBy(1.2f, 1.2f, 0.2f),
				Actions.scaleBy(-0.2f, -0.2f, 0.1f)
				));
		return resultImage;
		
	}

	/**
	 * Adds the start popup for 0-based level to root; map input is re-enabled through mapScreen
	 * only when the scale-in finishes.
	 */
	public static void showStartWindow(
			final MapScreen mapScreen,
			final Group root,
			final int level) {
		final Group window = new Group();

		window.setName("start_window");
		window.addActor(getZhezhao());
		final Group bgGroup = new Group();
		window.addActor(bgGroup);
		Image bg = new Image(Assets.start_bg);
		bgGroup.setSize(bg.getWidth(), bg.getHeight());
		bgGroup.setPosition((480 - bgGroup.getWidth()) / 2.0f, 150);
		bgGroup.addActor(bg);
		
		// readLevelData(level) runs before any of the labels below are built.
		GameTool.readLevelData(level);
		
		ImageFont level_font = new ImageFont(Assets.num_level, 0.7f);
		level_font.setText((level + 1) + "");
		// The level number and the best score are centred on x 302 and x 238 by subtracting half
		// their text width.
		level_font.setPosition(302 - level_font.getWidth() / 2, 383);
		bgGroup.addActor(level_font);
		
		ImageFont bestScoreImage = new ImageFont(Assets.dialogScoreHash, 0.7f);
		bestScoreImage.setText(MyGame.info.getScoreInLevel(level) + "");
		bestScoreImage.setPosition(238 - bestScoreImage.getWidth() / 2.0f, 310);
		bgGroup.addActor(bestScoreImage);


		MyImageButton btn_play = new MyImageButton(Assets.btn_play);
		MyUtils.setCenterOrigin(btn_play);
		btn_play.setScale(0.9f);
		// The play button waits 0.8 s, then loops a double pulse between scales 0.9 and 1.1 with a
		// 0.5 s rest.
		btn_play.addAction(Actions.delay(0.8f,
				Actions.forever(Actions.sequence(
						Actions.scaleTo(1.1f, 1.1f, 0.1f, Interpolation.sine),
						Actions.scaleTo(0.9f, 0.9f, 0.05f),
						Actions.scaleTo(1.1f, 1.1f, 0.21f, Interpolation.sine),
						Actions.scaleTo(0.9f, 0.9f, 0.05f),
						Actions.delay(0.5f)										
						))));
		btn_play.setPosition((bg.getWidth() - btn_play.getWidth()) / 2.0f ,28);
		
		bgGroup.addActor(btn_play);
		// Play switches to a GameScreen for this level and detaches the popup.
		btn_play.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				MyGame.mGame.setScreen(new GameScreen(level));
				window.remove();
			}
		});
		
		MyImageButton btn_close = new MyImageButton(Assets.btn_close);
		btn_close.setAction(new MyAction() {
			@Override
			public void doSomething() {
				// Close detaches the window first and then clears its children.
				window.remove();
				window.clear();
			}
		});
		btn_close.setPosition(369, 403);
		bgGroup.addActor(btn_close);
		
		MyUtils.setCenterOrigin(bgGroup);
		// Scale-in of 0.1 → 1.2 → 0.9 → 1.0, with map input restored only at the end.
		bgGroup.addAction(Actions.sequence(
				Actions.scaleTo(0.1f, 0.1f),
				Actions.scaleTo(1.2f, 1.2f, 0.2f, Interpolation.sineIn),
				Actions.scaleTo(0.9f, 0.9f, 0.1f, Interpolation.sineOut),
				Actions.scaleTo(1, 1, 0.05f, Interpolation.sineOut),
				new Action() {
					@Override
					public boolean act(float delta) {
						mapScreen.setInputEnable(true);
						return true;
					}
				}
				));
		
		root.addActor(window);
	}
	
	/**
	 * 更新生命数量，不足时弹出购买生命窗口
	 * @param count
	 * @return
	 */
	public static boolean updateHpCount(int count, final Group group) {
		// Adds count (negative to spend) to the lives, capped at MAX_HP. A result below 0 changes
		// nothing, opens the buy-life dialog on group and returns false. Otherwise the new total
		// and the current time in seconds are saved to prefs. With HP 3 of 5, +4 gives 5, −3 gives
		// 0, and −4 shows the dialog. group is only touched on the failure path, which is why
		// callers that add lives pass null.
		boolean success;
		if(MyGame.info.x_HP + count >= Settings.MAX_HP) {
			MyGame.info.x_HP_second = System.currentTimeMillis() / 1000;
			MyGame.info.x_HP = Settings.MAX_HP;
			success = true;
		} else {
			if(MyGame.info.x_HP + count < 0) {
				showBuyHpDialog(group);
				success = false;
			} else {
				MyGame.info.x_HP_second = System.currentTimeMillis() / 1000;
				MyGame.info.x_HP += count;
				success = true;
			}
		}
		if(success) {
			Settings.prefs.putInteger("current_hp", MyGame.info.x_HP);
			Settings.prefs.putLong("hp_second", MyGame.info.x_HP_second);
			Settings.prefs.flush();
		}
		return success;
	}

	/**
	 * Adds the out-of-lives dialog to group. A refill costs 3000 gold and only works below MAX_HP.
	 * The upgrade, offered only while MAX_HP is 5, costs 5000 gold, saves max_hp 8 to prefs and
	 * fills lives to 8. Being short of gold in either case opens the shop on group.
	 */
	public static void showBuyHpDialog(final Group group) {
		final Group window = new Group();
		window.addActor(getZhezhao());
		Group bgGroup = new Group();
		window.addActor(bgGroup);
		
		Image bg = new Image(Assets.nolife_bg);
		bgGroup.setSize(bg.getWidth(), bg.getHeight());
		// The panel sits at y 200 when the upgrade banner will be shown beneath it at y −103, and
		// at y 140 otherwise.
		if(Settings.MAX_HP == 5)
			bgGroup.setPosition((480 - bgGroup.getWidth()) / 2.0f, 200);
		else
			bgGroup.setPosition((480 - bgGroup.getWidth()) / 2.0f, 140);
		bgGroup.addActor(bg);
		
		MyImageButton btn_buylife = new MyImageButton(Assets.btn_buylife);
		btn_buylife.setPosition((bgGroup.getWidth() - btn_buylife.getWidth()) / 2.0f, 40);
		bgGroup.addActor(btn_buylife);
		btn_buylife.setAction(new MyAction() {
			@Override
			public void doSomething() {
				if(MyGame.info.x_HP < Settings.MAX_HP) {
					if(MyGame.info.x_gold - 3000 >= 0) {
						MyGame.info.x_gold -= 3000;
						// Passing MAX_HP as count always reaches the cap, so lives fill
						// completely.
						updateHpCount(Settings.MAX_HP, null);
						window.remove();
					} else {
						showShopDialog(group);
					}
				}
			}
		});
		
		MyImageButton btn_close = new MyImageButton(Assets.btn_close);
		btn_close.setPosition(368, 406);
		btn_close.setAction(new MyAction() {
			@Override
			public void doSomething() {
				window.clear();
				window.remove();
			}
		});
		bgGroup.addActor(btn_close);
		
		if(Settings.MAX_HP == 5) {
			MyImageButton upgrade_hp = new MyImageButton(Assets.upgrade_life, Assets.upgrade_life);
			// An x of −bgGroup.getX() places the banner at screen x 0 even though it is a child of
			// the panel.
			upgrade_hp.setPosition(-bgGroup.getX(), -103);
			upgrade_hp.setAction(new MyAction() {
				@Override
				public void doSomething() {
					if(MyGame.info.x_gold >= 5000) {
						MyGame.info.x_gold -= 5000;
						Settings.prefs.putInteger("max_hp", 8);
						Settings.prefs.flush();
						Settings.MAX_HP = 8;
						updateHpCount(8, null);
						window.remove();
					} else {
						showShopDialog(group);
					}
				}
			});
			bgGroup.addActor(upgrade_hp);
		}
		
		group.addActor(window);
	}

	/**
	 * Adds the buy-prop popup for propGroup.prop_type to group. Prices are indexed by prop_type
	 * (3000 for type 0, 5000 for types 1–3), so prop_type must be 0–3. A purchase adds 5 of the
	 * prop. Being short of gold closes this popup and opens the shop instead.
	 */
	public static void showBuyProps(final Group group, final PropGroup propGroup) {
		final int[] prop_money = {3000, 5000, 5000, 5000};
		final Group window = new Group();
		window.setName("popup_window");
		window.addActor(getZhezhao());
		Group bgGroup = new Group();
		Image bg = new Image(Assets.prop_bg);
		bgGroup.setSize(bg.getWidth(), bg.getHeight());
		MyUtils.setCenterOrigin(bgGroup);
		bgGroup.addActor(bg);
		MyUtils.setScreenCenter(bgGroup);
		
		MyImageButton btn_get = new MyImageButton(Assets.btn_get);
		btn_get.setPosition(133, -19);
		bgGroup.addActor(btn_get);
		btn_get.setAction(new MyAction() {
			@Override
			public void doSomething() {
				if(MyGame.info.x_gold >= prop_money[propGroup.prop_type]) {
					MyGame.info.x_gold -= prop_money[propGroup.prop_type];
					propGroup.addProp(5);
					window.remove();
				} else {
					window.remove();
					showShopDialog(group);
				}
			}
		});

		Image word_prop = new Image(Assets.word_prop[propGroup.prop_type]);
		word_prop.setPosition(79, 114);
		bgGroup.addActor(word_prop);
		Image prop = new Image(Assets.prop[propGroup.prop_type]);
		prop.setPosition(153, 181);
		bgGroup.addActor(prop);
		
		Image word_buynum = new Image(Assets.word_buynum);
		word_buynum.setPosition(236, 201);
		bgGroup.addActor(word_buynum);
		
		Image word_buy = new Image(Assets.word_buy);
		word_buy.setPosition(104, 58);
		bgGroup.addActor(word_buy);
		
		ImageFont propValue = new ImageFont(Assets.num_money, 0.8f);
		propValue.setPosition(261, 68);
		propValue.setText("" + prop_money[propGroup.prop_type]);
		bgGroup.addActor(propValue);
		
		MyImageButton btn_close = new MyImageButton(Assets.btn_close);
		btn_close.setPosition(377, 234);
		btn_close.setAction(MyAction.removeActor(window));
		bgGroup.addActor(btn_close);
		
		window.addActor(bgGroup);
		
		bgGroup.addAction(getWindowScaleUpAction());
		group.addActor(window);
		
	}

	/**
	 * Full-screen 480×800 image added first in each popup, so it draws beneath the content and,
	 * being touchable, catches touches outside the dialog before they reach actors behind it.
	 */
	public static Image getZhezhao() {
		Image zhezhao = new Image(Assets.zhezhao);
		zhezhao.setSize(480, 800);
		return zhezhao;
	}
}
