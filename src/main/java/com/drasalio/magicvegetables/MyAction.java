/*
 * One-method callback; removeActor returns one that detaches the given actor from its parent.
 */
package com.drasalio.magicvegetables;

import com.badlogic.gdx.scenes.scene2d.Actor;

public abstract class MyAction{
	public abstract void doSomething();
	
	public static MyAction removeActor(final Actor actor){
		return new MyAction(){
			@Override
			public void doSomething() {
				actor.remove();
			}
		};
	}
}
