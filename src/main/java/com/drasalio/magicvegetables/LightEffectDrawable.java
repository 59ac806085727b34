/*
 * Draws a texture region through Assets.FlashEffectShader when that shader is loaded. It feeds the
 * shader a uniform that climbs a little on each draw and then restarts after a random pause.
 */
package com.drasalio.magicvegetables;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class LightEffectDrawable extends TextureRegionDrawable {

	private float time = -1f;

	public LightEffectDrawable() {
		super();
		init();
	}

	public LightEffectDrawable(TextureRegion region) {
		super(region);
		init();
	}

	public LightEffectDrawable(TextureRegionDrawable drawable) {
		super(drawable);
		init();
	}

	private void init() {

	}

	@Override
	public void draw(Batch batch, float x, float y, float width, float height) {
		// Each draw adds 0.02, so the value goes from -1 to above 1 in about 100 draws. The reset
		// lands on -2, -3 or -4, since random(2) yields 0 to 2.
		time += 0.02f;
		if (time > 1) {
			time = -2 - MathUtils.random(2);
		}
		if (Assets.FlashEffectShader != null) {
			// Flushing first keeps sprites already queued from being drawn with the flash shader.
			batch.flush();
			batch.setShader(Assets.FlashEffectShader);
			Assets.FlashEffectShader.setUniformf("b", time);
		}

		super.draw(batch, x, y, width, height);

		if (Assets.FlashEffectShader != null) {
			batch.setShader(null);
		}
	}
}
