/*
 * Checks the plain helpers in `MyUtils`: star counts from score, the time string, daily reward
 * gold, and the sound and music buttons. The buttons turn the `SOUND_ON` and `MUSIC_ON` prefs on
 * and off, and `playSound` and `playBgMusic` read those prefs. Both prefs are set to true first,
 * so each button's first action switches it off.
 */
package com.drasalio.magicvegetables;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;

import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class MyUtilsTest {

	@BeforeClass
	public static void start() {
		GdxTestSupport.start();
	}

	@Test
	public void starsFollowTargetMultiples() {
		// A failed level gives 0 stars, even with 5000 points.
		assertEquals(0, MyUtils.ScoreToStars(1000, 0, 5000, false));
		// With 1000 as the first argument, a pass always gives at least one star. Two stars start
		// at 1500 and three at 2200, as the pairs 1499/1500 and 2199/2200 show.
		assertEquals(1, MyUtils.ScoreToStars(1000, 0, 400, true));
		assertEquals(1, MyUtils.ScoreToStars(1000, 0, 1499, true));
		assertEquals(2, MyUtils.ScoreToStars(1000, 0, 1500, true));
		assertEquals(2, MyUtils.ScoreToStars(1000, 0, 2199, true));
		assertEquals(3, MyUtils.ScoreToStars(1000, 0, 2200, true));
	}

	@Test
	public void timeIsMinutesAndSecondsInDigitsOnly() {
		assertEquals("0000", MyUtils.convertTime(0));
		// 125 s is 2 min 5 s, giving two digits each with no separator: `0205`. 1200 s gives
		// `2000`.
		assertEquals("0205", MyUtils.convertTime(125));
		assertEquals("2000", MyUtils.convertTime(1200));
	}

	@Test
	public void rewardGoldCoversTheSevenDays() {
		// Day 1 pays 500. Days 5, 6 and 7 all pay 2500.
		assertEquals(500, MyUtils.getRewardGold(1));
		assertEquals(2500, MyUtils.getRewardGold(5));
		assertEquals(2500, MyUtils.getRewardGold(6));
		assertEquals(2500, MyUtils.getRewardGold(7));
	}

	@Test
	public void soundAndMusicButtonsSwitchTheirPrefs() {
		Settings.prefs.putBoolean(Settings.SOUND_ON, true);
		Settings.prefs.putBoolean(Settings.MUSIC_ON, true);
		Sound sound = mock(Sound.class);
		CheckButton soundBtn = newButton();
		MyUtils.initSoundBtn(soundBtn);
		assertTrue(soundBtn.isActivited);

		// One action flips the button and the pref. While sound is off, `playSound` must not play.
		soundBtn.action.doSomething();
		assertFalse(soundBtn.isActivited);
		assertFalse(Settings.prefs.getBoolean(Settings.SOUND_ON));
		MyUtils.playSound(sound);
		verify(sound, never()).play();
		soundBtn.action.doSomething();
		MyUtils.playSound(sound);
		verify(sound).play();

		Music music = mock(Music.class);
		// Set so the music button acts on this mock and its `stop` and `play` calls can be
		// checked.
		Assets.music_bgmain = music;
		CheckButton musicBtn = newButton();
		MyUtils.initMusicBtn(musicBtn);
		musicBtn.action.doSomething();
		verify(music).stop();
		assertFalse(musicBtn.isActivited);
		// Music is off here, so `playBgMusic` must not start it. Turning it back on starts play.
		MyUtils.playBgMusic(music);
		verify(music, never()).play();
		musicBtn.action.doSomething();
		assertTrue(Settings.prefs.getBoolean(Settings.MUSIC_ON));
		verify(music).play();
	}

	private static CheckButton newButton() {
		// One drawable serves both states; the test only reads state, never what is drawn.
		TextureRegionDrawable drawable = new TextureRegionDrawable(new TextureRegion());
		return new CheckButton(drawable, drawable);
	}
}
