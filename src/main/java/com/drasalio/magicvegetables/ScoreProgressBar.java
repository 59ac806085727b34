/*
 * Draws a score bar with three star slots and lights each star once the score reaches a multiple
 * of the level target. setScore updates the fill fraction and star state, and draw reads them each
 * frame, so the bar shows the last score passed in.
 */
package com.drasalio.magicvegetables;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class ScoreProgressBar extends Actor  {
	float width;
	float height;
	float mProgress;
	TextureRegion[] star = new TextureRegion[3];
	int[][] gang_position = { { 131, 24 }, { 203, 36 }, { 303, 21 } };
	int starNum = 0;

	float max_rate = 2.5f;
	int target_score;
	int max_score;

	TextureRegion jindutiao;
	TextureRegion kuang;
	
	public ScoreProgressBar(int score) {
		target_score = score;
		// The bar is full at 2.5 times the target, so a target of 1000 fills it at 2500.
		max_score = (int) (max_rate * target_score);
		star = new TextureRegion[3];
		for (int i = 0; i < star.length; i++) {
			star[i] = new TextureRegion(Assets.gamestar[1]); // 描绘null星
		}
		jindutiao = new TextureRegion(Assets.progress[0]);
		kuang = new TextureRegion(Assets.progress[1]);
		setSize(jindutiao.getRegionWidth(), jindutiao.getRegionHeight());
		setBounds(jindutiao.getRegionWidth(), jindutiao.getRegionHeight());

	}

	@Override
	public void draw(Batch batch, float alpha) {
		// width holds the full region width stored in the constructor, so the fill is recomputed
		// from it each frame rather than from the already shortened region.
		jindutiao.setRegionWidth((int) (width * mProgress));
		batch.draw(kuang, getX(), getY());
		batch.draw(jindutiao, 1 + getX(), getY(), jindutiao.getRegionWidth(),
				jindutiao.getRegionHeight()); // 描绘进度条
		for (int i = 0; i < star.length; i++) {
			batch.draw(star[i], getX() + gang_position[i][0], getY()
					+ gang_position[i][1]);// 描绘星星
		}
	}

	public void setScore(int score) {
		// A score of 1600 against a target of 1000 gives a fill of 1600 / 2500 = 0.64 and a ratio
		// of 1.6, which lights the first two stars of the thresholds 1, 1.5 and 2.2.
		mProgress = (score * 1.0f) / max_score;
		if (mProgress > 1) {
			mProgress = 1;
		}
		float rate = (score * 1.0f) / target_score;
		// The starNum guard plays each star's sound only once, and a lower later score never turns
		// a star back off.
		if (rate >= Settings.starNumRate[0] && starNum < 1) {
			MyUtils.playSound(Assets.sound_reachstar);
			starNum = 1;
			star[0].setRegion(new TextureRegion(Assets.gamestar[0]));
		}
		if (rate >= Settings.starNumRate[1] && starNum < 2) {
			MyUtils.playSound(Assets.sound_reachstar);
			starNum = 2;
			star[1].setRegion(new TextureRegion(Assets.gamestar[0]));
		}

		if (rate >= Settings.starNumRate[2] && starNum < 3) {
			MyUtils.playSound(Assets.sound_reachstar);
			starNum = 3;
			star[2].setRegion(new TextureRegion(Assets.gamestar[0]));
		}
	}


	public void setBounds(float w, float h) {
		width = w;
		height = h;
	}
}
