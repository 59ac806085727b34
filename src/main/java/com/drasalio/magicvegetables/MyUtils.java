/*
 * Static helpers shared by the game's screens and actors. Sound, music and their toggle buttons
 * all read SOUND_ON and MUSIC_ON with a default of on, so a preference that was never set counts
 * as on everywhere. The image and font helpers read Assets, so Assets must be loaded before they
 * run. The rest build scene2d actions, place or re-parent actors, and turn days, scores and
 * seconds into rewards, stars and clock text.
 */
package com.drasalio.magicvegetables;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class MyUtils {

	public static void playSound(Sound sound) {
		if (sound != null && Settings.prefs.getBoolean(Settings.SOUND_ON, true)) {
			sound.play();
		}
	}

	public static void playBgMusic(Music music) {
		if (music != null && Settings.prefs.getBoolean(Settings.MUSIC_ON, true)) {
			// Looping is set before play so that the track repeats instead of stopping at its end.
			music.setLooping(true);
			music.play();
		}
	}

	public static void stopMusic(Music music) {
		if (music != null) {
			music.stop();
		}
	}

	/**
	 * Checked (first image) while sound is on; a click flips the pref.
	 */
	public static void initSoundBtn(final CheckButton btn) {
		btn.setCheck(Settings.prefs.getBoolean(Settings.SOUND_ON, true));
		btn.setAction(new MyAction() {
			@Override
			public void doSomething() {
				btn.setCheck(toggle(Settings.SOUND_ON));
			}
		});
	}

	/**
	 * Like initSoundBtn, and the background music follows the new state at once.
	 */
	public static void initMusicBtn(final CheckButton btn) {
		btn.setCheck(Settings.prefs.getBoolean(Settings.MUSIC_ON, true));
		btn.setAction(new MyAction() {
			@Override
			public void doSomething() {
				boolean on = toggle(Settings.MUSIC_ON);
				btn.setCheck(on);
				if (on) {
					playBgMusic(Assets.music_bgmain);
				} else {
					stopMusic(Assets.music_bgmain);
				}
			}
		});
	}

	private static boolean toggle(String key) {
		// Reads with the same default as playSound and playBgMusic, so the first toggle of a key
		// that was never set turns it off.
		boolean on = !Settings.prefs.getBoolean(key, true);
		Settings.prefs.putBoolean(key, on);
		// The flush writes the new state at once instead of waiting for a later save.
		Settings.prefs.flush();
		return on;
	}

	public static void setCenterOrigin(Actor actor) {
		// Uses the size at the moment of the call, so call it after the actor is sized; a
		// zero-sized actor gets the origin (0, 0), which is its corner.
		actor.setOrigin(actor.getWidth() / 2, actor.getHeight() / 2);
	}

	public static void setScreenCenter(Actor actor) {
		// Centres the actor within the Settings.WIDTH by Settings.HEIGHT area: an actor 100 wide
		// in an area 480 wide goes to x = 190.
		actor.setPosition((Settings.WIDTH - actor.getWidth()) / 2, (Settings.HEIGHT - actor.getHeight()) / 2);
	}

	public static Image getGameImage(String name) {
		return new Image(Assets.gameMainAtlas.findRegion(name));
	}

	public static TextureRegionDrawable getGameDrawable(String name) {
		return new TextureRegionDrawable(Assets.gameMainAtlas.findRegion(name));
	}

	public static Drawable getRectColorDrawable(float width, float height, Color color) {
		// A single pixel of the colour, which the drawable stretches to whatever size it is drawn
		// at.
		Pixmap pixmap = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
		pixmap.setColor(color);
		pixmap.fill();
		TextureRegionDrawable drawable = new TextureRegionDrawable(new Texture(pixmap));
		pixmap.dispose();
		// The minimum size gives layouts the requested size, since the texture itself is only 1 by
		// 1.
		drawable.setMinSize(width, height);
		return drawable;
	}

	public static Button getRectColorTextButton(int width, int height, Color color, String text) {
		return new MyTextButton(text, width, height, color);
	}

	/**
	 * Editor palette button: the item's image with its shortcut key written over it.
	 */
	public static TextButton getTextButton(String item, String label, Color color) {
		TextButtonStyle style = new TextButtonStyle(getGameDrawable(item), null, null, Assets.font);
		style.fontColor = color;
		return new TextButton(label, style);
	}

	/**
	 * Grows the actor from nothing about its origin.
	 */
	public static Action getScaleUpAction() {
		// The instant scale to 0 hides the actor first; swingOut then overshoots past 1 before it
		// settles, over 0.4 s.
		return Actions.sequence(Actions.scaleTo(0, 0), Actions.scaleTo(1, 1, 0.4f, Interpolation.swingOut));
	}

	public static Action getJellyAction() {
		return Actions.sequence(Actions.scaleTo(1.2f, 0.8f, 0.1f), Actions.scaleTo(0.9f, 1.1f, 0.1f),
				Actions.scaleTo(1.05f, 0.95f, 0.1f), Actions.scaleTo(1, 1, 0.1f));
	}

	/**
	 * The moves add up to zero, so the actor ends where it started.
	 */
	public static Action getBombShake() {
		return Actions.sequence(Actions.moveBy(0, -8, 0.05f), Actions.moveBy(0, 14, 0.05f),
				Actions.moveBy(0, -10, 0.05f), Actions.moveBy(0, 4, 0.05f));
	}

	public static void moveToStage(Actor actor) {
		// The actor must already be on a stage, otherwise getStage() returns null.
		moveToGroup(actor, actor.getStage().getRoot());
	}

	/**
	 * Re-parents the actor, keeping its place on screen.
	 */
	public static void moveToGroup(Actor actor, Group group) {
		// The position goes from the old parent's space to stage space and then into the group's
		// space, so the actor needs a parent.
		Vector2 pos = actor.getParent().localToStageCoordinates(new Vector2(actor.getX(), actor.getY()));
		group.stageToLocalCoordinates(pos);
		group.addActor(actor);
		actor.setPosition(pos.x, pos.y);
	}

	public static float getDistance(float x1, float y1, float x2, float y2) {
		return Vector2.dst(x1, y1, x2, y2);
	}

	/**
	 * Days past the last reward tier get the top reward.
	 */
	public static int getRewardGold(int day) {
		// Days count from 1: with seven tiers, day 3 reads index 2 and day 10 is capped to index
		// 6.
		return Settings.RewardGolds[Math.min(day, Settings.RewardGolds.length) - 1];
	}

	public static void submitScore() {
		MyGame.myRequestHandler.submitScore(MyGame.info.getTotalScore());
	}

	/**
	 * A failure earns no star, a success at least one, and each starNumRate multiple of the
	 * target score reached one more, as the score bar lights them.
	 */
	public static int ScoreToStars(int targetScore, int level, int score, boolean success) {
		if (!success) {
			return 0;
		}
		// Float division, so a score of 1500 on a target of 1000 gives 1.5 and not 1.
		float rate = score * 1.0f / targetScore;
		int stars = 1;
		// Each threshold the rate reaches sets stars to that index plus one, so the last index
		// reached decides the result; below every threshold it stays 1.
		for (int i = 0; i < Settings.starNumRate.length; i++) {
			if (rate >= Settings.starNumRate[i]) {
				stars = i + 1;
			}
		}
		return stars;
	}

	/**
	 * Minutes and seconds as four digits, e.g. 125 gives "0205".
	 */
	public static String convertTime(int seconds) {
		int min = seconds / 60, sec = seconds % 60;
		// Each part is padded to two digits only: 59 gives "0059", and 6000 seconds gives "10000".
		return (min < 10 ? "0" : "") + min + (sec < 10 ? "0" : "") + sec;
	}

	public static void log(String msg) {
		Gdx.app.log(Settings.TAG, msg);
	}

	public static void MEM_LOG() {
		log("java heap " + Gdx.app.getJavaHeap() / 1024 + "K, native heap " + Gdx.app.getNativeHeap() / 1024 + "K");
	}
}
