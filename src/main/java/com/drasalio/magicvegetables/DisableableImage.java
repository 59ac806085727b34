/*
 * Image that implements scene2d's Disableable and, while disabled and a gray shader is loaded,
 * draws itself through that shader.
 */
package com.drasalio.magicvegetables;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Disableable;

public class DisableableImage extends Image implements Disableable{

   private boolean disabled = false ; 
   
	public DisableableImage(TextureRegion textureRegion) {
		super(textureRegion);
		setSize(textureRegion.getRegionWidth() , textureRegion.getRegionHeight());
	}

	@Override
	public void draw(Batch batch, float alpha) {
		// Flushes first so sprites already batched are not drawn with the gray shader. Passing
		// null afterwards restores the batch's default shader for later actors.
		if(disabled && Assets.GrayImageShader != null){
			batch.flush();
			batch.setShader(Assets.GrayImageShader);
			Assets.GrayImageShader.setUniformi("earse" , 2);
		}
		super.draw(batch, alpha);
		if(disabled && Assets.GrayImageShader != null){
			batch.setShader(null);
		}
	}
	
	@Override
	public boolean isDisabled() {
		return disabled;
	}

	@Override
	public void setDisabled(boolean willDisabled) {
		this.disabled = willDisabled ;
	}

}
