package com.drasalio.magicvegetables;

import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;

/**
 * Throws the actor: vx px/s sideways, upSpeed px/s upwards, pulled down by gravity px/s², for the
 * given seconds.
 */
public class ParabolaAction extends TemporalAction {
	float vx, gravity, upSpeed;
	float startX, startY;

	public ParabolaAction(int vx, int gravity, int upSpeed, int seconds) {
		super(seconds);
		this.vx = vx;
		this.gravity = gravity;
		this.upSpeed = upSpeed;
	}

	@Override
	protected void begin() {
		startX = target.getX();
		startY = target.getY();
	}

	@Override
	protected void update(float percent) {
		float t = percent * getDuration();
		target.setPosition(startX + vx * t, startY + upSpeed * t - gravity * t * t / 2);
	}
}
