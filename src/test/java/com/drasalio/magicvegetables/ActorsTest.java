/*
 * Starts libGDX through GdxTestSupport once for the class and runs MyGame.create with a mocked
 * request handler, so Assets are loaded before any actor is built. Input reaches each actor as
 * InputEvents fired straight at it with stage coordinates. Drawing goes to a mocked Batch, and the
 * tests count its draw calls.
 */
package com.drasalio.magicvegetables;

import static org.junit.Assert.assertEquals;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyFloat;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

/** The game's own actors: buttons, the coin's flight, the masked image and a candy's count. */
public class ActorsTest {

	@BeforeClass
	public static void startGame() {
		GdxTestSupport.start();
		// create() loads Assets and the game info, so regions such as Assets.arrow exist for the
		// tests.
		new MyGame(mock(IActivityRequestHandler.class)).create();
	}

	private static void touch(Actor actor, InputEvent.Type type, float x, float y) {
		InputEvent event = new InputEvent();
		event.setType(type);
		event.setStageX(x);
		event.setStageY(y);
		event.setTouchFocus(false);
		actor.fire(event);
	}

	private static Batch batch() {
		Batch batch = mock(Batch.class);
		// A plain mock would return null here; an identity matrix lets drawing code that reads the
		// transform run.
		when(batch.getTransformMatrix()).thenReturn(new Matrix4());
		return batch;
	}

	@Test
	public void onlyAReleaseOnTheButtonActsAndAPlainAnimationKeepsItsSize() {
		MyTextButton button = new MyTextButton("Save");
		Action action = Actions.delay(1);
		button.setAction(action);
		touch(button, InputEvent.Type.touchDown, 10, 10);
		// Released at (500, 500), far outside the button, so this press must not count as a click.
		touch(button, InputEvent.Type.touchUp, 500, 500);
		assertEquals(0, button.getActions().size);
		for (int i = 0; i < 2; i++) {
			touch(button, InputEvent.Type.touchDown, 10, 10);
			touch(button, InputEvent.Type.touchUp, 10, 10);
		}
		assertEquals(1, button.getActions().size);

		MyAnimation animation = new MyAnimation(0.1f, Assets.arrow);
		for (int i = 0; i < 3; i++) {
			touch(animation, InputEvent.Type.touchDown, 5, 5);
			touch(animation, InputEvent.Type.touchUp, 5, 5);
			animation.act(1);
		}
		assertEquals(1, animation.getScaleX(), 0);
	}

	@Test
	public void restartedCoinFlightStartsAgainFromTheCoin() {
		Actor coin = new Actor();
		BezierMoveAction flight = new BezierMoveAction();
		flight.setBezierPoints(Arrays.asList(new Vector2(100, 0), new Vector2(100, 100)));
		flight.setDuration(1);
		coin.addAction(Actions.repeat(2, flight));
		// The first act(1) ends the first run at (100, 100), and act(0.5) is halfway through the
		// repeat.
		coin.act(1);
		coin.act(0.5f);
		// halfway from (100, 100) by way of (100, 0) back to (100, 100)
		assertEquals(100, coin.getX(), 0.01f);
		// 50 matches a quadratic curve at t = 0.5, which weights start, control and end by 0.25,
		// 0.5 and 0.25: 0.25·100 + 0.5·0 + 0.25·100.
		assertEquals(50, coin.getY(), 0.01f);
	}

	@Test
	public void maskedImageShowsNothingOutsideItsMask() {
		RectMaskedImage image = new RectMaskedImage(Assets.arrow[0], new OrthographicCamera(480, 800));
		Batch batch = batch();
		// no mask rectangle yet: nothing to clip to, so the image draws whole
		image.setMasked(true);
		image.draw(batch, 1);
		// A single draw call means the whole image was drawn without clipping.
		verify(batch).draw(any(TextureRegion.class), anyFloat(), anyFloat(), anyFloat(), anyFloat());
		// no window here, so the clip area is empty
		image.setMask(0, 0, 50, 50);
		batch = batch();
		image.draw(batch, 1);
		verify(batch, never()).draw(any(TextureRegion.class), anyFloat(), anyFloat(), anyFloat(), anyFloat());
	}

	@Test
	public void candyCountDrawsOnceAndGoesAtZero() {
		CandyGroup candy = new CandyGroup("candy1");
		candy.setSize(57.6f, 57.6f);
		candy.setCount(3);
		Batch batch = batch();
		candy.draw(batch, 1);
		// the candy and one digit
		verify(batch, times(2)).draw(any(TextureRegion.class), anyFloat(), anyFloat(), anyFloat(), anyFloat());
		// A count of zero is expected to remove the count display, leaving the candy as the only
		// child.
		candy.setCount(0);
		assertEquals(1, candy.getChildren().size);
	}
}
