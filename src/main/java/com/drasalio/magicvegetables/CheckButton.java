/*
 * Image button with two drawables that plays a click sound and runs its MyAction when a touch is
 * released over it. setCheck switches between the enabled and disabled look but does not change
 * whether the action runs.
 */
package com.drasalio.magicvegetables;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class CheckButton extends Image 
{
	Drawable enableDrawable;
	Drawable disableDrawable;
	MyAction action=null;
	boolean isActivited = false;
	CheckButton mybutton = this;
	
	public CheckButton(Drawable enableImage,Drawable disableImage) 
	{
		super(enableImage);
		
		enableDrawable = enableImage;
		disableDrawable = disableImage;
		
		addListener(new ClickListener() 
		{
			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) 
			{
				super.touchUp(event, x, y, pointer, button);
				
				// Releases that end outside the button are ignored, and with no action set nothing
				// happens, not even the sound.
				if(mybutton.hit(x, y, true) != null)
				{
					if(action != null) 
					{
						MyUtils.playSound(Assets.sound_btnDown);
						action.doSomething();
					}
				}
			}
		}); 
	}

	public CheckButton(TextureAtlas.AtlasRegion enableImage) 
	{
		// One region serves both states, so setCheck leaves the look unchanged.
		this(new TextureRegionDrawable(enableImage), new TextureRegionDrawable(enableImage));
	}
	
	public CheckButton(TextureAtlas.AtlasRegion... image) 
	{
		// Uses only the first two regions; fewer than two throws.
		this(new TextureRegionDrawable(image[0]), new TextureRegionDrawable(image[1]));
	}
	
	public CheckButton(TextureAtlas.AtlasRegion enableImage, TextureAtlas.AtlasRegion disableImage) 
	{	
		this(new TextureRegionDrawable(enableImage), new TextureRegionDrawable(disableImage));
	}
	
	public void setAction(MyAction mAction)
	{
		action = mAction;
	}
	
	public void setCheck(boolean select)
	{
		isActivited = select;
		setDrawable(isActivited?enableDrawable:disableDrawable);
	}
}
