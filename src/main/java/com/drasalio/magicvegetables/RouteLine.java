/*
 * Builds the scrollable level map as one tall scene2d group. It stacks background images first,
 * then places one marker per level from a ten-slot position table that repeats once per screen
 * height. Levels up to the player's active count get an unlocked marker, a three-star row and a
 * listener that opens the start window. Later levels get a locked marker and no listener. The
 * constructor also records currentY, measured from the top of the group, for the requested level
 * or else the current one.
 */
package com.drasalio.magicvegetables;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class RouteLine extends Group {
	/**
	 * Marker offsets within one screen, indexed by level_id % mapCap; level 23 uses slot 3 and
	 * lands at (330, 315 + 2 * HEIGHT) = (330, 1915).
	 */
	int[][] MAP_POS = { { 126, -1 }, { 120, 138 }, { 230, 217 }, { 330, 315 },
			{ 182, 337 }, { 103, 448 }, { 260, 471 }, { 368, 609 },
			{ 207, 640 }, { 53, 688 } };
	final int mapCap = 10;
	float currentY;
	MapScreen mMapScreen ;
	
	public RouteLine(final MapScreen mapScreen,int level) {
		mMapScreen = mapScreen;
		
		// With MAX_LEVEL 80 this is ceil(8.0) + 1 = 9 backgrounds, making the group 7200 pixels
		// tall.
		int mapcount =  MathUtils.ceil((1.0f * Settings.MAX_LEVEL / mapCap))+1;
		setSize(Settings.WIDTH, mapcount * Settings.HEIGHT);
		for (int map = 0; map < mapcount; map++) {
			Image map_bg = new Image(Assets.level_bg);
			map_bg.setPosition(0, map * Settings.HEIGHT);
			addActor(map_bg);
		}
		final int current_level = MyGame.info.x_active_count;

		for (int level_id = Settings.MAX_LEVEL-1; level_id >=0; level_id--) {
			int map = level_id / mapCap;
			map = map%2;
			final int pos = level_id % mapCap;
			final int offset = level_id / mapCap * Settings.HEIGHT;
			final Group torch = new Group();
			addActor(torch);
			torch.setPosition(MAP_POS[pos][0], MAP_POS[pos][1] + offset);
			
			ImageFont levelLabel = new ImageFont(Assets.redHash, 10, 0.8f);
			levelLabel.setText((level_id + 1) + "");
			
			Image huoju;
			// The comparison is inclusive, so the level at index x_active_count is itself
			// playable.
			if(level_id<=current_level){
				huoju = new Image(Assets.map_point[MapScreen.Level_Type[level_id]]);
				
				// stars earned in this level
				int starNum = MyGame.info.getStarsInLevel(level_id);
				for(int i = 0 ; i<3; i++){
					Image star ;
					if(i<starNum){
						star = new Image(Assets.level_star[0]);
					}else{
						star = new Image(Assets.level_star[1]);
					}
					// Stars sit 27 pixels apart, starting 10 pixels right of the marker's left
					// edge.
					star.setPosition(torch.getX()+10+i*27, torch.getY());
					addActor(star);
				}
				final int current = level_id;
				ClickListener clickListener = new ClickListener() {
					@Override
					public void clicked(InputEvent event, float x, float y) {
						super.clicked(event, x, y);
						MyUtils.playSound(Assets.sound_btnDown);
						torch.addAction(MyUtils.getJellyAction());
						PopWindow.showStartWindow(mapScreen, mapScreen.stage.getRoot(), current);
					}
				};
				torch.addListener(clickListener);
				if (level_id == current_level) {
					BubbleGroup pop_window = new BubbleGroup(Assets.map_archor,true);
					pop_window.setPosition(torch.getX() + huoju.getWidth() / 2
							- pop_window.getWidth() / 2, torch.getY() + 70);
					addActor(pop_window);
					pop_window.addListener(clickListener);
					if(level==-1){
						// A level of -1 means none was requested, so the current level is the
						// target; a marker at Y 1915 gives 7200 - 1915 = 5285.
						currentY = mapcount * Settings.HEIGHT - torch.getY();
					}
				}
				/* remember the position of the requested level */
				if (level != -1 && level_id == level) {
					currentY = mapcount * Settings.HEIGHT - torch.getY();
				}
			}else{
				// Locked markers use the same type index shifted by three in map_point.
				huoju = new Image(Assets.map_point[MapScreen.Level_Type[level_id]+3]);
				addActor(huoju);
			}
			torch.addActor(huoju);
			torch.setSize(huoju.getWidth(), huoju.getHeight());
			
			// The bottom-centre origin makes the click's jelly action scale the marker from its
			// base.
			torch.setOrigin(torch.getWidth() / 2, 0);
			levelLabel.setPosition(
					(huoju.getWidth() - levelLabel.getWidth()) / 2 + -6, 40);
			levelLabel.setTouchable(Touchable.disabled);
			torch.addActor(levelLabel);
		}

	}
}
