/*
 * Draws an integer as a row of digit images cut from one strip, and sizes the actor to the digit
 * count times the cell width. setNumber and setFontSize both recompute that size, and draw scales
 * each cell to the current font size.
 */
package com.drasalio.magicvegetables;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Draws a number from a strip of ten digit cells, "0" to "9", each at the font size.
 */
public class NumberActor extends Actor {
	TextureRegion[] digits;
	String number = "";
	float fontWidth, fontHeight;

	public NumberActor(TextureRegion digitStrip) {
		// The first row of the split holds the ten cells; a strip 200 wide gives cells 20 wide.
		digits = digitStrip.split(digitStrip.getRegionWidth() / 10, digitStrip.getRegionHeight())[0];
		setFontSize(digits[0].getRegionWidth(), digits[0].getRegionHeight());
	}

	public void setFontSize(float width, float height) {
		fontWidth = width;
		fontHeight = height;
		setSize(fontWidth * number.length(), fontHeight);
	}

	public void setNumber(int value) {
		number = String.valueOf(value);
		setSize(fontWidth * number.length(), fontHeight);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		Color color = getColor();
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		for (int i = 0; i < number.length(); i++) {
			batch.draw(digits[number.charAt(i) - '0'], getX() + i * fontWidth, getY(), fontWidth, fontHeight);
		}
	}
}
