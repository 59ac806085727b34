package com.drasalio.magicvegetables;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

/**
 * ScrollPane whose flings can be sped up and limited to quick swipes. Keep MyScrollPane(Actor) the
 * only one-argument constructor: subclasses call super(null).
 */
public class MyScrollPane extends ScrollPane {
	int scrollSpeedRate = 1;

	public MyScrollPane(Actor widget) {
		super(widget);
	}

	/**
	 * Multiplies the speed a fling starts with.
	 */
	public void setScrollSpeedRate(int rate) {
		scrollSpeedRate = rate;
	}

	/**
	 * A swipe flings only if the finger is lifted within this many seconds of touching down.
	 */
	public void setFlingStopTime(float seconds) {
		for (EventListener listener : getListeners()) {
			if (listener instanceof ActorGestureListener) {
				((ActorGestureListener) listener).getGestureDetector().setMaxFlingDelay((long) (seconds * 1000000000L));
			}
		}
	}

	@Override
	public void fling(float flingTime, float velocityX, float velocityY) {
		super.fling(flingTime, velocityX * scrollSpeedRate, velocityY * scrollSpeedRate);
	}
}
