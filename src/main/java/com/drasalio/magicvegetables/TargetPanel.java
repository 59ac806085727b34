/*
 * Shows the target panel, which swings like a damped pendulum when hit, and a tick that shrinks
 * into place and then triggers that swing.
 */
package com.drasalio.magicvegetables;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class TargetPanel extends Group {
	/**
	 * Set while a swing is running so that overlapping hits are ignored; the last action of the
	 * sequence clears it.
	 */
	boolean isShake = false;
	int rotate_angle = 20;
	float rotate_time = 0.25f;
	float damping = 0.5f;
	public TargetPanel(){
		Image bg = new Image(Assets.target_panel);
		setSize(bg.getWidth(), bg.getHeight());
		addActor(bg);
		// Pivot point for the rotation.
		setOrigin(36, 92);
	}
	
	public void hit(){
		if(isShake) return;
		
		isShake = true;
		SequenceAction sequenceAction = Actions.sequence();
		sequenceAction.addAction(Actions.rotateBy(rotate_angle, rotate_time,Interpolation.sineOut));
		// Each swing reverses direction and halves: -30, +15, -7.5 and +3.75 degrees with halving
		// durations, then -1.25, so the angles after the first +20 sum to zero and the panel ends
		// where it started.
		for(int i = 0;i<4;i++){
			sequenceAction.addAction(Actions.rotateBy(
					(float)(Math.pow(-1, i+1))*(getRate(i)+getRate(i+1))*rotate_angle, 
					rotate_time*2*getRate(i),Interpolation.sine));
		}
		sequenceAction.addAction(Actions.rotateBy(-rotate_angle*getRate(4), rotate_time*getRate(4), Interpolation.sine));
		sequenceAction.addAction(new Action() {
			
			@Override
			public boolean act(float delta) {
				isShake = false;
				return true;
			}
		});
		addAction(sequenceAction);
	}
	
	public float getRate(int time){
		return (float) Math.pow(damping, time);
	}
	
	public void showTick(){
		Image tick = new Image(Assets.tick);
		MyUtils.setCenterOrigin(tick);
		tick.setScale(2);
		tick.setPosition(38, 10);
		// The tick scales from 2 down to 1 over half a second, and only then shakes the panel.
		tick.addAction(Actions.sequence(
				Actions.scaleTo(1, 1,0.5f, Interpolation.sineIn), new Action() {
					
					@Override
					public boolean act(float delta) {
						hit();
						return true;
					}
				}));
		addActor(tick);
	}
}
