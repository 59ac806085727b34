/*
 * Main menu with a background, a floating title, a play button into CubeLevelScreen, an editor
 * button shown only on desktop, and a row of leaderboard, share, rate, sound and music buttons
 * that scale in on show. The back key asks the platform handler to exit. When the handler still
 * holds a positive login time, a daily reward popup is added and the time is set to -1 so the
 * popup appears once. hide disposes the stage and saves game info; getLevelTypes logs each level's
 * type code.
 */
package com.drasalio.magicvegetables;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class MenuScreen extends MyScreen {
	MyStage mStage;

	@Override
	public void render(float delta) {
		mStage.act();
		mStage.draw();
	}

	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void show() {
		// Banners are requested here; MapScreen.show hides them again.
		MyGame.myRequestHandler.showAds();

		mStage = new MyStage();
		setStage(mStage);
		Gdx.input.setInputProcessor(mStage);

		Image menu_bg = new Image(Assets.menu_bg);
		mStage.addActor(menu_bg);

		BubbleButton title = new BubbleButton(Assets.title);
		// Centred on the 480-wide screen.
		title.setFirstPosition((480 - title.getWidth()) / 2,
				450);
		title.setBubbleLike(true);
		title.setRatio(0.003f);
		mStage.addActor(title);

		// act returns true, so the action completes after switching screens once.
		BeatButton btn_play = new BeatButton(Assets.play, new Action() {
			@Override
			public boolean act(float delta) {
				MyGame.mGame.setScreen(new CubeLevelScreen());
				return true;
			}
		});
		btn_play.setPosition((480 - btn_play.getWidth()) / 2,
				280);
		mStage.addActor(btn_play);

		MyImageButton edit = new MyImageButton(Assets.music);
		edit.setAction(new MyAction() {
			@Override
			public void doSomething() {
				MyGame.mGame.setScreen(new EditScreen());
			}
		});
		mStage.addActor(edit);

		// Only desktop builds show the editor entry.
		boolean visibility = (Gdx.app.getType() == Application.ApplicationType.Desktop) ? true
				: false;
		edit.setVisible(visibility);
		
		
		MyImageButton btn_rank = new MyImageButton(Assets.rank);
		btn_rank.setPosition(40,100);
		btn_rank.setAction(new MyAction() {
			@Override
			public void doSomething() {
				// signIn(true) opens the leaderboard now and again after a later successful
				// sign-in.
				MyGame.myRequestHandler.signIn(true);				
			}
		});
		MyImageButton btn_share = new MyImageButton(Assets.share);
		// Each button sits 15 px right of the previous one's right edge, at the rank button's y of
		// 100.
		btn_share.setPosition(btn_rank.getRight()+15,btn_rank.getY());
		btn_share.setAction(new MyAction() {
			@Override
			public void doSomething() {
				MyGame.myRequestHandler.share();
			}
		});
		MyImageButton btn_rate = new MyImageButton(Assets.rate);
		btn_rate.setPosition(btn_share.getRight()+15,btn_share.getY());
		btn_rate.setAction(new MyAction() {
			@Override
			public void doSomething() {
				MyGame.myRequestHandler.rate();				
			}
		});
		
		mStage.addActor(btn_play);
		mStage.addActor(btn_rank);
		mStage.addActor(btn_rate);
		mStage.addActor(btn_share);

		
		CheckButton soundButton = new CheckButton(Assets.sound);
		MyUtils.initSoundBtn(soundButton);
		soundButton.setPosition(btn_rate.getRight()+15,btn_share.getY());
		
		CheckButton musicButton = new CheckButton(Assets.music);
		MyUtils.initMusicBtn(musicButton);
		musicButton.setPosition(soundButton.getRight()+15,soundButton.getY());
		
		mStage.addActor(soundButton);
		mStage.addActor(musicButton);
		
		mStage.setMyKeyAction(new MyStage.MyKeyAction() {
			@Override
			public void keyDownAction(int keycode) {
				if (keycode == Keys.BACK || keycode == Keys.DEL) {
					MyGame.myRequestHandler.exit();
				}

			}
		});
		
		// Centred origins make the scale-up action grow each button from its middle.
		MyUtils.setCenterOrigin(btn_rank);
		MyUtils.setCenterOrigin(btn_share);
		MyUtils.setCenterOrigin(btn_rate);
		MyUtils.setCenterOrigin(soundButton);
		MyUtils.setCenterOrigin(musicButton);		
		
		btn_rank.addAction(MyUtils.getScaleUpAction());
		btn_share.addAction(MyUtils.getScaleUpAction());
		btn_rate.addAction(MyUtils.getScaleUpAction());
		soundButton.addAction(MyUtils.getScaleUpAction());
		musicButton.addAction(MyUtils.getScaleUpAction());
		
		Gdx.input.setInputProcessor(mStage);

		// A positive value means the reward has not been shown yet; -1 keeps it from reappearing
		// on later visits to the menu.
		if (MyGame.myRequestHandler.getLoginTime() > 0) {
			mStage.addActor(PopWindow.showDailyReward(MyGame.myRequestHandler
					.getLoginTime()));
			MyGame.myRequestHandler.setLoginTime(-1);
		}

		MyUtils.playBgMusic(Assets.music_bgmain);
	}

	public void getLevelTypes() {
		String output = "";
		// Reads 60 levels and logs codes such as "1,0,2," with a trailing comma: 1 if isCandy, 0
		// if isFruit, else 2, the same coding as MapScreen.Level_Type.
		for (int level = 0; level < 60; level++) {
			GameData gameData = GameTool.readLevelData(level);
			if (gameData.isCandy) {
				output += "1" + ",";
			} else if (gameData.isFruit) {
				output += "0" + ",";
			} else {
				output += "2" + ",";
			}
		}
		MyUtils.log(output);
	}

	@Override
	public void hide() {
		this.dispose();
		// Game info is saved each time the menu is left.
		MyGame.saveGameinfo();
	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

	@Override
	public void dispose() {
		mStage.dispose();
	}

}
