/*
 * Keeps a list of effects; act() advances each one by the frame time, and draw() renders them in
 * the order they were added, using the stage's batch.
 */
package com.drasalio.magicvegetables;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;

/**
 * Runs and draws particle effects on its stage, dropping each one once it is complete.
 */
public class ParticleActor extends Actor {
	Array<MyParticleEffect> effects = new Array<MyParticleEffect>();

	public void addParticle(MyParticleEffect effect) {
		effects.add(effect);
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		// Walking the list backwards lets removeIndex drop an entry without skipping the one that
		// follows it.
		for (int i = effects.size - 1; i >= 0; i--) {
			MyParticleEffect effect = effects.get(i);
			effect.update(delta);
			if (effect.isComplete()) {
				effects.removeIndex(i);
				// The effect is disposed only once it has been removed, so the list never holds a
				// disposed effect.
				effect.dispose();
			}
		}
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		for (int i = 0; i < effects.size; i++) {
			effects.get(i).draw(batch);
		}
	}
}
