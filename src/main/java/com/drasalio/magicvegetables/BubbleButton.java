/*
 * Image that drifts on a small circle around the point given to setFirstPosition, can wobble its
 * horizontal scale, and runs a configured action when a touch is released over it. The radius is a
 * fraction of the width, so setFirstPosition should come after the size is final; setRatio
 * recomputes the radius around the same center.
 */
package com.drasalio.magicvegetables;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class BubbleButton extends Image
{	
	TextureRegionDrawable normalDrawable = new TextureRegionDrawable();
	
	private float radius;
	private float circlex;
	private float circley;
	private Action mAction = null;
	private float ratio = 0.05f;
	/**
	 * MathUtils.random(1) returns the integer 0 or 1, so the orbit starts at phase 0 or 1 radian.
	 */
	private float totalTime = MathUtils.random(1);
	private boolean bubbleLike = false;
	
	public BubbleButton(TextureRegion image) 
	{
		super(image);
		normalDrawable.setRegion(image);
		MyUtils.setCenterOrigin(this);
		
		addListener(new ClickListener() 
		{
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				
				super.touchDown(event, x, y, pointer, button);
				return true;
			}
			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				
				if(mAction!=null && hit(x, y, true) != null && !getActions().contains(mAction, true))
					addAction(mAction);
			}
		});
	}
		
	public void setFirstPosition( float x, float y )
	{
		super.setPosition(x, y);
		radius = getWidth()*ratio;
		circlex = x; circley = y;
	}

	@Override
	public void act(float delta) 
	{
		super.act(delta);
		totalTime += delta;
		
		// Replaces any other position every frame; e.g. width 200 and ratio 0.05 give radius 10,
		// so x stays within circlex ± 10.
		setPosition(circlex+radius*MathUtils.sin(totalTime), circley+radius*MathUtils.cos(totalTime));
		// Horizontal scale moves between 0.98 and 1.02.
		if(bubbleLike)setScale(0.02f*MathUtils.sin(totalTime)+1f,1f);
	}
	
	public void setRatio(float ratio)
	{
		this.ratio = ratio;
		setFirstPosition(circlex, circley);
	}
	public void setAction( Action action )
	{
		mAction = action;
	}
	
	public void setBubbleLike(boolean like)
	{
		bubbleLike = like;
		if( ! bubbleLike ) setScale(1f);
	}
}
