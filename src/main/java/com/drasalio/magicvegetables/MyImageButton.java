/*
 * Makes an Image behave as a push button. A click listener shows the down drawable with a grey
 * tint while pressed. When the touch is released inside the image, it runs the assigned MyAction
 * and restores the up drawable in white. While disabled, a press still plays the sound but changes
 * nothing and runs nothing. showClickDown plays the same press look for 0.3 seconds without any
 * touch.
 */
package com.drasalio.magicvegetables;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class MyImageButton extends Image {

	final Color GREY_COLOR = new Color(0.9f,0.9f,0.9f,1);
	Drawable touchup, touchdown;
	MyAction action = null;
	boolean enable = true;
	/**
	 * Inside the anonymous listener, this means the listener, so this field lets it call the
	 * button's hit.
	 */
	MyImageButton mybutton = this;

	public MyImageButton(Drawable imageUp, Drawable imageDown) {
		super(imageUp);
		touchup = imageUp;
		touchdown = imageDown;
		
		addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				super.touchDown(event, x, y, pointer, button);

				// The sound plays before the enable check, so disabled buttons still make it.
				MyUtils.playSound(Assets.sound_btnDown);
				if (enable) {
					setDrawable(touchdown);
					setColor(GREY_COLOR);
				}
				// Returning true claims the touch, so this listener also gets the drag and release
				// events for that pointer.
				return true;
			}

			@Override
			public void touchDragged(InputEvent event, float x, float y,
					int pointer) {
				super.touchDragged(event, x, y, pointer);
				if (enable) {
					// hit takes local coordinates and returns null once the pointer leaves the
					// bounds, which switches back to the up drawable.
					if (mybutton.hit(x, y, true) != null) {
						setDrawable(touchdown);
					} else {
						setDrawable(touchup);
						setColor(Color.WHITE);
					}
				}
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				if (enable) {
					// Only a release inside the button fires the action; a release outside just
					// resets the look.
					if (mybutton.hit(x, y, true) != null) {
						if (action != null)
							action.doSomething();
					}
					setDrawable(touchup);
					setColor(Color.WHITE);
				}
			}
		});
	}
	
	//构造方法的重载，最多两个参数
	public MyImageButton (AtlasRegion... images){
		// Needs at least two regions: the first is up, the second is down, and any more are
		// ignored.
		this(new TextureRegionDrawable(images[0]),new TextureRegionDrawable(images[1]));
	}

	public MyImageButton(TextureRegion imageUp) {
		// Both states use the same region, so a press shows only the grey tint.
		this(new TextureRegionDrawable(imageUp), new TextureRegionDrawable(
				imageUp));
	}

	public MyImageButton(AtlasRegion imageUp) {
		this(new TextureRegionDrawable(imageUp), new TextureRegionDrawable(
				imageUp));
	}

	public MyImageButton(AtlasRegion imageUp, AtlasRegion imageDown) {
		this(new TextureRegionDrawable(imageUp), new TextureRegionDrawable(
				imageDown));
	}

	public void setAction(MyAction mAction) {
		action = mAction;
	}

	/**
	 * The given texture replaces the drawable until setEnable restores the up drawable.
	 */
	public void setDisable(TextureRegion texture) {
		enable = false;
		setDrawable(new TextureRegionDrawable(texture));
	}

	public void setEnable() {
		enable = true;
		setDrawable(touchup);
	}
	
	public void showClickDown(){
		setDrawable(touchdown);
		setColor(GREY_COLOR);
		// The wrapped action runs once after 0.3 seconds and returns true to finish, putting back
		// the up look.
		addAction(Actions.delay(0.3f,new Action(){
			public boolean act(float delta) {
				setDrawable(touchup);
				setColor(Color.WHITE);
				return true;
			}
		}));
	}

}
