/*
 * Group for one board piece: an image chosen by a kind string, an optional animated prop drawn
 * over it and an optional count label. Props and label are children layered over the image.
 * setSize resizes the image and rescales the props, while setRotation and clearActions act only on
 * the image and leave the props and label as they are.
 */
package com.drasalio.magicvegetables;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Array;

public class CandyGroup extends Group {
	private Image candy;
	private float origin_size;
	private ImageFont numFont = new ImageFont(Assets.num_move, 1f);
	private boolean elimateByProp = false;
	private Array<Image> prop_image = new Array<Image>();
	private int count;

	// The first 6 characters name the image; an optional 7th names the prop.
	public CandyGroup(String tempKind) {
		candy = MyUtils.getGameImage(tempKind.substring(0, 6));
		addActor(candy);
		origin_size = candy.getWidth();
		if (tempKind.length() == 7)
			setProp(tempKind);
	}

	@Override
	public void setSize(float width, float height) {
		super.setSize(width, height);
		candy.setSize(width, height);
		MyUtils.setCenterOrigin(candy);
		// Props keep their own size and are scaled by the new width over the image's first width,
		// e.g. 60 to 90 gives scale 1.5.
		for (int i = 0; i < prop_image.size; i++)
			prop_image.get(i).setScale(width / origin_size);
	}

	public Image getCandy() {
		return candy;
	}

	public void setProp(String tempKind) {
		removeProp();
		// Only one prop is shown at a time, and the kind needs at least 7 characters or substring
		// throws. "a" centers an arrow on the image, "b" centers the same arrow turned 90 degrees,
		// and any other letter puts a bomb at the image's bottom-right corner.
		String prop = tempKind.substring(6, 7);
		if (prop.equals("a")) {
			MyAnimation prop_light = new MyAnimation(0.1f, Assets.arrow);
			MyUtils.setCenterOrigin(prop_light);
			prop_light.setPosition(candy.getX(1)
					- prop_light.getWidth() / 2, candy.getY(1)
					- prop_light.getHeight() / 2);
			addActorAfter(candy, prop_light);
			prop_image.add(prop_light);
			// Disabled so touches reach the candy image instead of the overlay.
			prop_light.setTouchable(Touchable.disabled);
		} else if (prop.equals("b")) {
			MyAnimation prop_light = new MyAnimation(0.1f, Assets.arrow);
			MyUtils.setCenterOrigin(prop_light);
			prop_light.setPosition(candy.getX(1)
					- prop_light.getWidth() / 2, candy.getY(1)
					- prop_light.getHeight() / 2);
			prop_light.setRotation(90);
			addActorAfter(candy, prop_light);
			prop_image.add(prop_light);
			prop_light.setTouchable(Touchable.disabled);
		} else {
			MyAnimation prop_bomb = new MyAnimation(0.1f, Assets.bomb);
			MyUtils.setCenterOrigin(prop_bomb);
			prop_bomb.setPosition(candy.getRight() - prop_bomb.getWidth(),
					candy.getY());
			addActorAfter(candy, prop_bomb);
			prop_image.add(prop_bomb);
			prop_bomb.setTouchable(Touchable.disabled);
		}
	}

	public void removeProp() {
		for (int i = 0; i < prop_image.size; i++)
			prop_image.get(i).remove();
		prop_image.clear();
	}

	public void setCount(int x) {
		count = x;
		// A count of zero or less hides the label, but its text is still updated.
		if (count > 0)
			addActor(numFont);
		else
			numFont.remove();
		numFont.setText("" + count);
		// A child: placed in the group's own coordinates, at its bottom-right corner.
		numFont.setPosition(getWidth() - numFont.getWidth(), 0);
	}

	public int getCount() {
		return count;
	}

	public void setElimateByProp() {
		elimateByProp = true;
	}

	public boolean getElimateByProp() {
		return elimateByProp;
	}
	
	@Override
	public void clearActions() {
		candy.clearActions();
	}
	
	@Override
	public void setRotation(float degrees) {
		candy.setRotation(degrees);
	}
}
