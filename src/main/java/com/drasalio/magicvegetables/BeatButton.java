/*
 * Builds a pulsing image button: an endless 0.8 s beat scales it to 1.1 and back with a sine ease,
 * and a click listener plays the button sound before attaching the caller's action.
 */
package com.drasalio.magicvegetables;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Image that pulses about its centre; the first click adds the action, later clicks are ignored.
 */
public class BeatButton extends Image {
	boolean clicked = false;

	public BeatButton(TextureRegion region, final Action action) {
		super(region);
		// The origin comes from the size that super(region) has just set, so the pulse grows about
		// the centre and not about the corner.
		MyUtils.setCenterOrigin(this);
		addAction(Actions.forever(Actions.sequence(
				Actions.scaleTo(1.1f, 1.1f, 0.4f, Interpolation.sine),
				Actions.scaleTo(1, 1, 0.4f, Interpolation.sine))));
		addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (!clicked) {
					clicked = true;
					MyUtils.playSound(Assets.sound_btnDown);
					addAction(action);
				}
			}
		});
	}
}
