/*
 * Moves an actor along a Bézier curve whose first control point is the actor's position when the
 * action begins, followed by the points given to setBezierPoints, which must be called before the
 * action starts.
 */
package com.drasalio.magicvegetables;

import com.badlogic.gdx.math.Bezier;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;

import java.util.ArrayList;
import java.util.List;

public class BezierMoveAction extends TemporalAction {
	private ArrayList<Vector2> points;
	
	private Vector2 pos = new Vector2();
	private Bezier<Vector2> curve;

	protected void begin () {
		// Copies the stored points so the start point added here is not kept in the list when the
		// action restarts.
		ArrayList<Vector2> curvePoints = new ArrayList<Vector2>(points);
		curvePoints.add(0, new Vector2(actor.getX(), actor.getY()));
		curve = new Bezier<Vector2>(curvePoints.toArray(new Vector2[curvePoints.size()]));
	}

	public void setBezierPoints(List<Vector2> points) {
		this.points = new ArrayList<Vector2>(points);
	}
	
	@Override
	protected void update(float percent) {
		curve.valueAt(pos, percent);
		actor.setPosition(pos.x, pos.y);
	}
}
