/*
 * Moves an actor once around a full circle of radius r about a center over the action's duration,
 * starting at angle 0 to the right of the center and turning counter-clockwise with y pointing up.
 */
package com.drasalio.magicvegetables;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;

public class CircleAction extends TemporalAction {
	private float r;
	float actor_x;
	float actor_y;
	private Vector2 centerPosition;
	public CircleAction(float duration,Vector2 center,float r) {
		super(duration);
		// The center vector is stored, not copied, so later changes to it shift the path.
		this.centerPosition = center;
		
		// A radius of zero or less is rejected.
		if(r <= 0){
			throw new IllegalArgumentException();
		}
		this.r = r;
	}
	public CircleAction(float duration,Vector2 center,float r,Interpolation interpolation) {
		super(duration,interpolation);
		this.centerPosition = center;
		
		if(r <= 0){
			throw new IllegalArgumentException();
		}
		this.r = r;
	}
	public CircleAction(float duration,float x,float y,float r){
		this(duration,new Vector2(x,y), r);
	}
	public CircleAction(float duration,float x,float y,float r,Interpolation interpolation){
		this(duration,new Vector2(x,y), r,interpolation);
	}
	private final Vector2 temp = new Vector2();

	@Override
	protected void update(float percent) {
		valueAt(temp,percent);
		actor.setPosition(actor_x+temp.x, actor_y+temp.y);
	}
	private void valueAt(Vector2 temp,float percent){
		// E.g. percent 0.25 gives angle π/2, so the point is (center.x, center.y + r).
		temp.x = (float) (centerPosition.x+r*Math.cos(percent*2*Math.PI));
		temp.y = (float) (centerPosition.y+r*Math.sin(percent*2*Math.PI));
	}
}
