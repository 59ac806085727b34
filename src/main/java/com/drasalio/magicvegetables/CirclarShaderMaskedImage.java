package com.drasalio.magicvegetables;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

// Image that, when masked, is drawn with Assets.CirclarShader.
// The shader gets the image center and the inner and outer radii
// through the "restriction" uniform.
public class CirclarShaderMaskedImage extends Image {

	private boolean masked = false;
	private float rInner;
	private float rOuter;
	private float[] pars;

	public CirclarShaderMaskedImage() {
		super();
	}

	public CirclarShaderMaskedImage(TextureRegion image) {
		super(image);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		if (masked && Assets.CirclarShader != null) {
			// Flushes so sprites batched earlier are not drawn with the mask shader.
			batch.flush();
			batch.setShader(Assets.CirclarShader);
			float w = getWidth() * getScaleX(), h = getHeight() * getScaleY();
			pars[0] = getX() + w / 2;
			pars[1] = getY() + h / 2;
			// For example, scaled width 200 and rInner 0.2 give an inner radius of 40.
			pars[2] = rInner * w;
			pars[3] = rOuter * w;
			Assets.CirclarShader.setUniform4fv("restriction", pars, 0, 4);
		}
		super.draw(batch, parentAlpha);
		if (masked && Assets.CirclarShader != null) {
			// Restores the default shader so later actors draw unmasked.
			batch.setShader(null);
		}
	}

	public boolean isMasked(){
		return masked;
	}
	/**
	 * Passing true before setShader has ever run leaves pars null and fails in draw.
	 */
	public void setMasked(boolean willMasked){
		masked = willMasked;
	}
	// Enables the mask; r and R are the inner and outer radii
	// as fractions of the scaled image width.
	public void setShader(float r, float R) {
		masked = true;
		rInner = r;
		rOuter = R;
		pars = new float[4];
	}
}
