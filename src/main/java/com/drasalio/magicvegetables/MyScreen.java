/*
 * Abstract Screen base that holds the MyStage given to setStage and returns it from getStage.
 */
package com.drasalio.magicvegetables;

import com.badlogic.gdx.Screen;

//自定义屏幕
public abstract class MyScreen implements Screen{

	MyStage mStage;
	
	public void setStage(MyStage stage){
		mStage = stage;
	}
	
	public MyStage getStage(){
		return mStage;
	}
	
}
