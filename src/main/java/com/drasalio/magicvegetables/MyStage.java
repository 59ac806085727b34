/*
 * A Stage whose StretchViewport has the Settings.WIDTH by Settings.HEIGHT size. Every key press
 * goes through normal stage handling and then to an optional MyKeyAction. Touch input can be
 * limited to chosen actors.
 */
package com.drasalio.magicvegetables;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.viewport.StretchViewport;

public class MyStage extends Stage {

	private MyKeyAction myKeyAction;

	// 接口，用来处理按了按键之后的动作
	public interface MyKeyAction {
		public void keyDownAction(int keyCode);
	}
	
	public MyStage(){
		super(new StretchViewport(Settings.WIDTH, Settings.HEIGHT));
	}

	public void setMyKeyAction(MyKeyAction action) {
		myKeyAction = action;
	}
	
	// Input：输入接口
	@Override
	public boolean keyDown(int keyCode) {
		// The stage's own dispatch runs first, and the callback runs whether or not it handled the
		// key.
		boolean processed = super.keyDown(keyCode);
		if (myKeyAction != null) {
			myKeyAction.keyDownAction(keyCode);
		}
		return processed;
	}

	// 使得之前的actor都不可触摸，同时填进的actor可触摸并置于最上层
	public void setFocus(final Actor... focusActor) {
		// 首先disable之前所有的actor
		for (Actor actor : this.getActors()) {
			// Every actor already on the stage is disabled, including the ones about to be
			// focused.
			actor.setTouchable(Touchable.disabled);
		}
		for (int i = 0; i < focusActor.length; i++) {
			if (focusActor[i] != null) {
				focusActor[i].setTouchable(Touchable.enabled);
				// addActor on an actor already on the stage moves it to the end of the list, so it
				// draws on top.
				this.addActor(focusActor[i]);
			}
		}
	}

	// 将actor添加到舞台最上层
	public void pop(Actor actor) {
		this.addActor(actor);
	}

	// 删除所有焦点，即实所有可触
	public void removeFocus() {
		for (Actor actor : this.getActors()) {
			// Enables every actor, including any that were disabled before setFocus.
			actor.setTouchable(Touchable.enabled);
		}
	}
}
