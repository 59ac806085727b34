/*
 * Emits particles from the centre of a tracked actor: after each update, the effect's position is
 * moved to that actor's centre, so it follows the actor as it moves.
 */
package com.drasalio.magicvegetables;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;

public class MyParticleEffect extends ParticleEffect {

	Actor mActor;
	
	public MyParticleEffect() {
		super();
	}
	
	//place此喷射特效一直像特定actor集中
	//在该actor位变动时集中点自动调整
	@Override
	public void update(float delta){
		super.update(delta);
		if (mActor != null){
			this.setPosition(mActor.getX(Align.center), mActor.getY(Align.center));
		}
	}
	
	public void setTrackActor(Actor actor){
		mActor = actor;
	}

}
