/*
 * A TextButton whose background is a plain rectangle from MyUtils.getRectColorDrawable, with
 * Assets.font as its font. Pressing tints it grey and releasing restores white. A release inside
 * the button adds the stored Action to it.
 */
package com.drasalio.magicvegetables;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class MyTextButton extends TextButton {

	Action mAction;
	
	public MyTextButton(String text){
		// Width is 15 per character with a height of 40, so "Start" gives a 75 by 40 button.
		this(text, 15 * text.length(),40,new Color(0x00d55ef1));
	}
	
	public MyTextButton(String text,float width,float height){
		this(text,width,height,new Color(0x00d55ef1));
	}
	
	public MyTextButton(String text,float width,float height,Color color) {
		// Only the up background is set; the down and checked backgrounds are null.
		super(text,new TextButtonStyle(MyUtils.getRectColorDrawable(width,height, color), null, null, Assets.font));
		
		this.addListener(new ClickListener(){
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				super.touchDown(event, x, y, pointer, button);
				setColor(Color.GRAY);
				return true;
			}
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				setColor(Color.WHITE);
				// contains with identity true checks for this exact Action instance already
				// queued.
				if (mAction != null && hit(x, y, true) != null && !getActions().contains(mAction, true)){
					// Only a release inside the button adds the action, and not again while it runs.
					addAction(mAction);
				}
			}
		});
	}
	
	public void setAction(Action action){
		mAction = action;
	}
	
	public void showClickDown(){
		setColor(Color.GRAY);
		// The grey tint lasts 0.3 seconds, then the delayed action sets white and returns true to
		// finish.
		addAction(Actions.delay(0.3f,new Action(){
			public boolean act(float delta) {
				setColor(Color.WHITE);
				return true;
			}
		}));
	}

}
