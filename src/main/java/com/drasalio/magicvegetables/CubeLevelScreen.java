/*
 * Builds the level-select screen: a background, a horizontally paged scroll pane of level buttons,
 * a dot indicator for the current page, a back button and a coin counter. show() assembles a new
 * MyStage and routes input to it, and render() acts and draws that stage each frame and steps the
 * shown gold toward MyGame.info.x_gold. PagedScrollPane passes its page index to the Indicator on
 * every act and snaps to the nearest page once a drag, pan or fling ends. Clicking an unlocked
 * LevelButton plays a short scale pulse and then switches to GameScreen for that level. hide()
 * disposes the stage.
 */
package com.drasalio.magicvegetables;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;

import java.util.ArrayList;

public class CubeLevelScreen extends MyScreen {
	/**
	 * Zero-based level to scroll to when the screen opens; -1 leaves the pane on the first page.
	 */
	int lastLevel = -1;
	MyStage mStage;
	ImageFont coin_num;
	/**
	 * Gold amount currently shown; it starts at 0 and is stepped toward the real amount by
	 * updateCoinNum.
	 */
	int display_gold;
	boolean isShowStart = false;
	
	public CubeLevelScreen(int lastLev , boolean showStart){
		lastLevel = lastLev ;
		isShowStart = showStart ;
	}
	
	public CubeLevelScreen(){
		this(-1 , false) ;
	}
	
	public CubeLevelScreen(int lastLev){
		this(lastLev , false) ;
	}
	
	@Override
	public void render(float delta) {
		mStage.act();
		mStage.draw();
		// Runs every frame, so the counter animates toward the current gold; it relies on show()
		// having created coin_num.
		updateCoinNum(MyGame.info.x_gold);
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void show() {
		MyGame.myRequestHandler.gameResume();
		MyGame.myRequestHandler.hideAds();
		// A new stage is built on each show(), and hide() disposes it through dispose().
		mStage = new MyStage();
		setStage(mStage);
		//--background
		mStage.addActor(new Image(Assets.level_bg));
		//--scroll panel
		PagedScrollPane scrollPane = new PagedScrollPane();
		scrollPane.setupOverscroll(200 , 2000f, 2000f);
		// Builds pages [0,20), [20,40), [40,60), [60,80). The clamp on _end only matters if
		// MAX_LEVEL were not a multiple of 20.
		for(int i = 0 ; i < Settings.MAX_LEVEL; i += 20){
			int _end = i + 20 > Settings.MAX_LEVEL ? Settings.MAX_LEVEL : i + 20 ;
		    scrollPane.addPage(new Page(i , _end)); 
		} 
		// Installs the group that holds every page as the pane's scrolled widget.
		scrollPane.setup();
		scrollPane.setSize(480, 800);
		scrollPane.setScrollSpeedRate(2);
		scrollPane.setFlingTime(0.2f);
		scrollPane.setFlingStopTime(0.1f);
		scrollPane.setY(30);
		mStage.addActor(scrollPane); 
		//Indicator
		Indicator indicator = new Indicator(scrollPane.childrenCount);
		scrollPane.setIndicator(indicator);
		MyUtils.setScreenCenter(indicator);
		// Centres the dots on the 480-wide layout at y=80, overriding the position set on the line
		// above.
		indicator.setPosition((480 - indicator.getWidth()) / 2f , 80);
		mStage.addActor(indicator);
		//back
		Gdx.input.setInputProcessor(mStage);
		MyImageButton btn_back = new MyImageButton(Assets.btn_back) ;
		btn_back.setAction(new MyAction() {
			@Override
			public void doSomething() {
				MyGame.mGame.setScreen(new MenuScreen());
			}
		});
        mStage.setMyKeyAction(new  MyStage.MyKeyAction() {
			@Override
			public void keyDownAction(int keyCode) {
				// Both BACK and DEL return to the menu, matching the back button.
				if(keyCode == Keys.BACK || keyCode == Keys.DEL){
					MyGame.mGame.setScreen(new MenuScreen());
				}
			}
		});
		btn_back.setPosition(20, 0);
		mStage.addActor(btn_back);
		//--map top
		Image map_top = new Image(Assets.level_top) ;
		map_top.setY(800 - map_top.getHeight());
		mStage.addActor(map_top);
		//--jump last 
		scrollPane.validate();
		if(lastLevel != -1){
			// Example: lastLevel 45 gives page 2 and scrollX 960; updateVisualScroll moves the
			// view there at once instead of letting it glide.
			int pageIndex = lastLevel / 20 ;
			scrollPane.setScrollX(pageIndex * 480);
			scrollPane.updateVisualScroll();
		}
		//--shop button
		MyImageButton btn_shop = new MyImageButton(Assets.btn_shop) ;
		btn_shop.setAction(new MyAction() {
			@Override
			public void doSomething() {
				PopWindow.showShopDialog(mStage.getRoot());
			}
		});
		btn_shop.setPosition(276, 7);
		
		MyImageButton btn_coinbar = new MyImageButton(Assets.coin_bar);
		// Centres the bar on x=240, half of the 480 layout width.
		btn_coinbar.setPosition(240 - btn_coinbar.getWidth()/2 , 666);
		mStage.addActor(btn_coinbar);
		// The text starts at the real gold, but display_gold is still 0, so the first render
		// counts up from zero.
		coin_num = new ImageFont(Assets.num_gold , 0.7f);
		coin_num.setText(MyGame.info.x_gold + "");
		coin_num.setPosition(256 - coin_num.getWidth()/2 , 680);
		mStage.addActor(coin_num);
	}
	
	/**
	 * Moves display_gold toward target_num by adding or subtracting 1, 10, 100 and so on, up to
	 * 100000 per call, stopping at the first step that would overshoot. Example: 0 toward 57 gives
	 * 1 (1+10 would be 11, then 111 overshoots), 11, 22, 33, 44, 55, 56, then 57. The last step of
	 * 1 is always allowed while the values differ, so it ends exactly on the target.
	 */
	public void updateCoinNum(int target_num){
		if(display_gold < target_num){
			for(int i = 0 , num = 1 ; i < 6 && display_gold + num <= target_num ; i ++ , num *= 10){
				display_gold += num ;
			}
		}else if(display_gold > target_num){
			for(int i = 0 , num = 1 ; i < 6 && display_gold - num >= target_num ; i ++ , num *= 10){
				display_gold -= num ;
			}
		}
		coin_num.setText(display_gold + "");
		// Re-centres on x=256 because the width changes with the number of digits.
		coin_num.setPosition(256 - coin_num.getWidth()/2 , 680);
	}
	
	@Override
	public void hide() {
		dispose();
	}

	@Override
	public void pause() {
		MyUtils.stopMusic(Assets.music_bgmain);
	}

	@Override
	public void resume() {
		MyUtils.playBgMusic(Assets.music_bgmain);
	}

	@Override
	public void dispose() {
		mStage.dispose();
	}

	//scroll Panel
	class PagedScrollPane extends MyScrollPane {
		/**
		 * Optional; while it is null, act skips the indicator update.
		 */
		private Indicator mIndicator;
		
		public void setIndicator(Indicator indicator){
			mIndicator = indicator ;
		}
		
	    public PagedScrollPane () {
	        super(null);
	    }
	 
	    /**
	     * Set while the user pans, drags or flings; the first act after all three stop clears it
	     * and snaps once.
	     */
	    private boolean wasPanDragFling = false;
	    /**
	     * Number of pages added; each new page is placed at childrenCount * 480.
	     */
	    private int childrenCount = 0 ;
	 
	    private Group container = new Group() ;
	    
	    public void setup(){
	    	setWidget(container);
	    }
	    
	    public void addPages(Actor... pages){
	    	for(int i = 0 ; i < pages.length ; i ++){
	    		addPage(pages[i]);
	    	}
	    }
	    
	    /**
	     * Pages sit side by side 480 px apart and the container widens to match. Example: the
	     * third page gets x=960 and the container becomes 1440 wide. Its height comes from the
	     * latest page.
	     */
	    public void addPage(Actor page) {
	        page.setX(childrenCount * 480);
	        childrenCount ++ ;
	        container.addActor(page);  
	        container.setSize(childrenCount * 480 , page.getHeight()) ; 
	    }
	 
	    @Override
	    public void act(float delta) {
	        super.act(delta);
	        if(mIndicator != null){
	        	mIndicator.setPosition(getIndex());
	        }
	        
	        if (wasPanDragFling && !isPanning()
	                        && !isDragging() && !isFlinging()) {
	                wasPanDragFling = false;
	                scrollToPage();
	            } else if (isPanning() || isDragging() || isFlinging()) {
	                wasPanDragFling = true;
	            }
	    }
	 
	    /**
	     * Returns the first page whose midpoint (i*480 + 240) lies beyond the clamped scrollX.
	     * Example: scrollX 700 fails page 0 (240) and passes page 1 (720), so the index is 1.
	     */
	    public int getIndex(){
	        float scrollX = getScrollX(); 
	        scrollX = MathUtils.clamp(scrollX, 0, getMaxX());
	        int index = 0 ;
	        if(childrenCount > 0){
	        	for(int i = 0 ; i < childrenCount ; i++){
	        		if(scrollX < i * 480 + 240.0){
	        			index = i ;
	        			break ;
	        		}
	        	} 
	        }
	        return index ;
	    }
	    
	    /**
	     * Does nothing at either end of the range. Otherwise it scrolls to the first page whose
	     * half-width point is past scrollX, or to the last page if none is. Example: scrollX 1000
	     * skips pages at 0 (240) and 480 (720) and stops at 960 (1200).
	     */
	    private void scrollToPage() {
	        // The scroll position that is 1/2 distance to
	        // the next page
	        float scrollX = getScrollX();  
	        float maxX = getMaxX();
	        if (scrollX >= maxX
	                        || scrollX <= 0) {
	                return;
	        }
	        Array<Actor> pages = container.getChildren();
	        if (pages.size > 0) {
	        	float pageX = 0 ;
	                float pageWidth = 0 ;
	                for (Actor a : pages) {
	                	pageX = a.getX() ;
	                	pageWidth = a.getWidth() ;
	                	if (scrollX < pageX + pageWidth * 0.5) {
	                		break ;
	                	}
	                }
	                setScrollX(pageX);
	        }
	    }
	}
	
	//level page
	class Page extends Group {
		final int pageWidth = 480 ;
		final int pageHeight = 550 ;
		final int horizontal_margin = 20;
		final static int xCount = 4 ;
		final static int yCount = 5 ;
		/**
		 * With the values above, each slot is (480 - 40) / 4 = 110 wide and 550 / 5 = 110 high.
		 */
		int slotWidth;
		int slotHeight;
		 
		public Page(int start , int end) {
			setSize(pageWidth, pageHeight);
			slotWidth = (pageWidth - horizontal_margin * 2) / xCount; 
			slotHeight = pageHeight / yCount ; 
			setup(start,end);
		}
		 
		/**
		 * Maps each level to a grid cell from its absolute index. index = row % yCount is the row
		 * within a page, so start must be a multiple of 20 (xCount * yCount) for a page to begin
		 * at its top row. Example: level 27 gives row 6, column 3 and page row 1, so x = 20 + 330
		 * + (110 - w) / 2 and y = 550 - 110 - (110 - h) / 2.
		 */
		public void setup(int start , int end){
		        int row, column, index;
		        for (int i = start; i < end ; i++) {
		                row = i / xCount; // overall row
		                column = i % xCount; //0,1,2,3
		                index = row % yCount; //0,1,2,3,4
		                LevelButton levelButton = new LevelButton(i);
		                levelButton.setPosition(horizontal_margin + slotWidth * column + (slotWidth - levelButton.getWidth()) / 2,
		                			   pageHeight - slotHeight * index - (slotHeight - levelButton.getHeight()) / 2);
		                addActor(levelButton);
		        }
		}
		
		public class LevelButton extends Group{
			int mLevel ;
			/**
			 * level is zero-based and is drawn as level + 1. A level above x_active_count gets the
			 * locked texture btn_level[1] and no click listener.
			 */
			public LevelButton(final int level){
				boolean isLocked = false ;
				if(level > MyGame.info.x_active_count){
					isLocked = true ;
				}
				final Image button = new Image(Assets.btn_level[isLocked ? 1 : 0]) ; 
				setSize(button.getWidth(), button.getHeight()) ;  
				MyUtils.setCenterOrigin(this); 
				addActor(button);
				ImageFont levelFont = new ImageFont(Assets.num_level, 0.8f);
				levelFont.setText((level+1)+"");
				levelFont.setTouchable(Touchable.disabled);
				levelFont.setPosition((getWidth() - levelFont.getWidth())/2f - 5, 25);
				addActor(levelFont);
				// Draws three stars: the first starNum use level_star[0] and the rest use
				// level_star[1]. Each star overlaps the previous one by 10 px.
				int starNum = MyGame.info.levs[level].starNum ;
				for(int i = 0 ; i < 3 ; i ++){
					Image star ;
					if(i < starNum){
						star = new Image(Assets.level_star[0]);
					}else{
						star = new Image(Assets.level_star[1]);
					}
					star.setPosition(i * (star.getWidth() - 10) + 15 , -10); 
					addActor(star);
				}
				if(!isLocked){
					addListener(new ClickListener(){
						@Override
						public void clicked(InputEvent event, float x,
								float y) {
							// Scales up by 0.1 over 0.1 s and back again, then a one-shot action
							// plays the sound and opens the level. Returning true ends that action
							// after one call.
							addAction(Actions.sequence(
									Actions.scaleBy(0.1f, 0.1f,0.1f,Interpolation.sine),
									Actions.scaleBy(-0.1f,-0.1f, 0.1f,Interpolation.sine),
									new Action() {
										
										@Override
										public boolean act(float delta) {
											MyUtils.playSound(Assets.sound_btnDown);
											MyGame.mGame.setScreen(new GameScreen(level));
											return true;
										}
									}
									));
						}
					});
				}
			}
	}
	 
	}
	//indicator
	class Indicator extends Group {
		final int space = 10;
		/**
		 * Index of the highlighted dot; it matches the first dot, which the constructor draws as
		 * active.
		 */
		int current = 0 ;
		ArrayList<Image> dots = new ArrayList<Image>();
		
		TextureRegion inactived = new TextureRegion(Assets.indicator[1]);
		TextureRegion actived = new TextureRegion(Assets.indicator[0]);
		
		public Indicator(int count){
			// The width reserves a 10 px gap after every dot, so count dots span count * (dotWidth
			// + 10).
			setSize((inactived.getRegionWidth() + space) * count, inactived.getRegionHeight());
			for(int i = 0 ; i < count ; i ++){
				Image image ;
				if(i == current){
					image = new Image(actived);
				}else{
					image = new Image(inactived);
				}
				image.setX((inactived.getRegionWidth() + space) * i);
				dots.add(image);
				addActor(image);
			}
		}
		
		/**
		 * A one-int overload, separate from Actor's two-float setPosition. It swaps drawables only
		 * when the index changes, so the per-frame call from act does nothing otherwise. index
		 * must be below the dot count.
		 */
		public void setPosition(int index){
			if(index != current){
				dots.get(current).setDrawable(new TextureRegionDrawable(inactived));
				current = index ;
				dots.get(current).setDrawable(new TextureRegionDrawable(actived));
			}
		}
	}
}
