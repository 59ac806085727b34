/*
 * Image that plays a frame animation by swapping the region of its own drawable on each draw,
 * timed by the global frame delta. It can follow another actor at a fixed offset and run an action
 * when released over it, with an optional press scale. It can also remove itself once the frames
 * have played through, running a finish callback first. setStop freezes the current frame and
 * reset returns to the first one.
 */
package com.drasalio.magicvegetables;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;

public class MyAnimation extends Image {

	Animation<TextureRegion> animation;
	/**
	 * Seconds of play since creation or reset; advanced in draw, not in act.
	 */
	float stateTime;
	TextureRegionDrawable drawable;
	Action mAction;
	boolean STOP_ANIMATION = false;
	Actor mTrackActor;
	MyAction mFinishAction;

	int mOffsetX, mOffsetY;

	boolean mRemove = false;

	boolean isClickable = false;

	public MyAnimation(float speed, Array<TextureRegion> keyFrames) {
		animation = new Animation<TextureRegion>(speed, keyFrames);
		stateTime = 0f;
		init(animation.getKeyFrame(0));

	}

	public MyAnimation(float speed, TextureRegion... keyFrames) {
		animation = new Animation<TextureRegion>(speed, keyFrames);
		stateTime = 0f;
		init(keyFrames[0]);
	}

	private void init(TextureRegion region) {
		// Temporary Image used only to read the region's natural size.
		Image img = new Image(region);
		drawable = new TextureRegionDrawable(region);

		this.setDrawable(drawable);
		setSize(img.getWidth(), img.getHeight());
		MyUtils.setCenterOrigin(this);

		setPlayMode(Animation.PlayMode.LOOP);

		addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				// Returning true is what makes scene2d deliver the matching touchUp.
				super.touchDown(event, x, y, pointer, button);
				if (isClickable) {
					addAction(Actions.scaleBy(0.1f, 0.1f, 0.1f));
				}
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				// The action runs only when the release is still over this actor.
				if (hit(x, y, true) != null) {
					if (mAction != null) {
						MyUtils.playSound(Assets.sound_btnDown);
						addAction(mAction);
					}
				}
				// Undoes the 0.1 growth added in touchDown.
				if (isClickable) {
					addAction(Actions.scaleBy(-0.1f, -0.1f, 0.1f));
				}
			}
		});

	}

	@Override
	public void setSize(float width, float height) {
		this.setWidth(width);
		this.setHeight(height);
	}

	public void setPlayMode(Animation.PlayMode mode) {
		animation.setPlayMode(mode);
	}

	@Override
	public void act(float delta) {
		super.act(delta);

		// Repositioned every frame, so the offset holds while the tracked actor moves.
		if (mTrackActor != null) {
			this.setPosition(mTrackActor.getX() + mOffsetX, mTrackActor.getY()
					+ mOffsetY);
		}
	}

	@Override
	public void draw(Batch batch, float alpha) {
		super.draw(batch, alpha);
		if (!STOP_ANIMATION) {
			// The region is set after drawing, so each new frame appears on the next draw. Time
			// advances only while this actor is drawn.
			stateTime += Gdx.graphics.getDeltaTime();
			drawable.setRegion(animation.getKeyFrame(stateTime));
		}

		if (mRemove) {
			// The finish callback runs before removal; clear then drops the remaining actions and
			// listeners.
			if (isFinish()) {
				if (mFinishAction != null) {
					mFinishAction.doSomething();
				}
				this.remove();
				this.clear();
			}
		}

	}

	public void setClickable(boolean clickable) {
		isClickable = clickable;
	}

	public void setAction(Action action) {
		mAction = action;
	}

	public void reset() {
		stateTime = 0f;
		// Sets the first frame right away, so the next draw shows it before time advances again.
		drawable.setRegion(animation.getKeyFrame(0F));
	}

	public boolean isFinish() {
		return animation.isAnimationFinished(stateTime);
	}

	public void setTrackActor(Actor actor, int offsetX, int offsetY) {
		mTrackActor = actor;
		mOffsetX = offsetX;
		mOffsetY = offsetY;
	}

	public boolean isAnimationFinished(float stateTime) {
		return animation.isAnimationFinished(stateTime);
	}

	public TextureRegion getKeyFrame(float stateTime) {
		return animation.getKeyFrame(stateTime);
	}

	public int getKeyFrameIndex(float stateTime) {
		return animation.getKeyFrameIndex(stateTime);
	}

	public void setStop(boolean stop) {
		STOP_ANIMATION = stop;
	}

	public boolean isStop() {
		return STOP_ANIMATION;
	}

	public void setRemoveWhenFinish(boolean remove) {
		mRemove = remove;
	}

	public void setFinishAction(MyAction action) {
		mFinishAction = action;
	}

}
