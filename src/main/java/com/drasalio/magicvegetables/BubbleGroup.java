/*
 * Group holding a background image that can bounce forever in a shrinking three-hop pattern, and
 * that runs a configured action when a touch is released over it. The background is set first
 * because the hop height comes from the group height, which setBackground copies from the image.
 */
package com.drasalio.magicvegetables;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class BubbleGroup extends Group {
	private Image background;
	TextureRegionDrawable normalDrawable;
	private Action mAction = null;
	private float ratio = 0.15f;
	private float jumpTime = 0.5f;
	
	public BubbleGroup(TextureRegion image,boolean pump) {
		setBackground(image);
		if(pump){
			// E.g. height 100 gives hops of 15, 7.5 and 3 units, each lasting 0.5, 0.25 and about
			// 0.17 s each way, or about 1.83 s per cycle; each rise is matched by an equal fall,
			// so the group ends every cycle where it started.
			float distance = ratio*getHeight();
			Action up = Actions.moveBy(0, distance, jumpTime, Interpolation.sineOut);
			Action down = Actions.moveBy(0, -distance, jumpTime, Interpolation.sineIn);
			Action second_up = Actions.moveBy(0, distance*0.5f, jumpTime/2,
					Interpolation.sineOut);
			Action second_down = Actions.moveBy(0, -distance*0.5f, jumpTime/2,
					Interpolation.sineIn);
			Action third_up = Actions.moveBy(0, distance*0.2f, jumpTime/3,
					Interpolation.sineOut);
			Action third_down = Actions.moveBy(0, -distance*0.2f, jumpTime/3,
					Interpolation.sineIn);

			SequenceAction sequenceAction = new SequenceAction();
			sequenceAction.addAction(up);
			sequenceAction.addAction(down);
			sequenceAction.addAction(second_up);
			sequenceAction.addAction(second_down);
			sequenceAction.addAction(third_up);
			sequenceAction.addAction(third_down);
			addAction(Actions.forever(sequenceAction));
		}
		
		addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				super.touchDown(event, x, y, pointer, button);
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				// Adds mAction only when the release is still over the group and that same
				// instance is not already running, so repeated taps do not stack it.
				if (mAction != null && hit(x, y, true) != null && !getActions().contains(mAction, true))
					addAction(mAction);
			}
		});

	}

	public void setBackground(TextureRegion image) {
		background = new Image(new TextureRegionDrawable(image));
		addActor(background);
		setSize(background.getWidth(), background.getHeight());
		setOrigin(getWidth()/2, getHeight()/2);
	}

	public void setAction(Action action) {
		mAction = action;
	}
	
}
