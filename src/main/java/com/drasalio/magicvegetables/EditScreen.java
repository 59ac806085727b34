/*
 * Runs an in-game level editor with save and load: an 8×8 grid of cells, each switched on or off
 * and given a stack of placed items, plus a Swing window for level settings. Cells are boxes and
 * tiles indexed row by row (index = row*8 + column), and that index is stored as each actor's
 * name. A cell counts as on when its box alpha is 1. The selection frame rect carries the chosen
 * cell's index in its name, and every editing action (toolbar, palette, keyboard, right click)
 * reads it to find the target stack in outcandys. Any change to which cells are on is followed by
 * autoCreateEdge, which rebuilds the border pieces, and settings live in the "level_temp"
 * preferences shared by the settings window, load and saveFile.
 */
package com.drasalio.magicvegetables;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Buttons;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.awt.event.ActionEvent;
import java.io.BufferedWriter;
import java.io.FileWriter;
import java.util.HashMap;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;

public class EditScreen extends MyScreen {
	/**
	 * Stage created anew in each show call; everything the editor draws is added to it, and it
	 * receives the input.
	 */
	MyStage mStage;
	/**
	 * Row count used only to size outcandys (10×8 = 80 stacks); the grid itself uses REAL_ROW, so
	 * cell indices stay within 0..63.
	 */
	final int MAX_ROW=10;
	/**
	 * Rows actually drawn; with MAX_COLUMN this gives the 64 cells whose indices run 0..63.
	 */
	static final int REAL_ROW=8;
	/**
	 * Scale applied to every border piece in addEdgeImage.
	 */
	final float scale=0.8f;
	final int MAX_COLUMN=8;
	/**
	 * Side length of a cell and of every placed item, so an item centred on a cell covers it
	 * exactly.
	 */
	final float CUBE_SIZE=51.2f;
	/**
	 * Offset by which border pieces are pushed outward past the left or bottom edge of a cell.
	 */
	final float FRAME_HEIGHT=6.4f;
	/**
	 * Offset used to place the small end pieces (youshang, youxia, zuoshang) of one-cell-wide
	 * strips.
	 */
	final float FRAME_HALF=28.800001f;
	/**
	 * Grid origin: cell (row m, column n) has its lower-left corner at x = MARGIN + n*CUBE_SIZE, y
	 * = TOP - m*CUBE_SIZE; for example, index 19 is row 2, column 3, at (188.8, 397.6).
	 */
	final float MARGIN=35.199997f;
	/**
	 * Row 0 is at the top and rows grow downward, so row 7 sits at y = 500 - 7*51.2 = 141.6.
	 */
	final int TOP=500;
	Button saveLevel;
    Button loadLevel;
	/**
	 * Editor-side level settings (type, parameter, target, hascookie, level, fruits0..2,
	 * candys0..4) kept in the "level_temp" preferences; reStart clears them.
	 */
	Preferences save=Gdx.app.getPreferences("level_temp");
	/**
	 * Cell box under the frame; updateCurrentPos keeps it in step with rect, and the arrow keys,
	 * doNull, doHave and doItemAdd read it.
	 */
	private Image currentBox; 
	/**
	 * Border pieces currently on the stage, so autoCreateEdge can remove them before redrawing.
	 */
	private Array<Image> allEdges = new Array<Image>();
	/**
	 * Cell boxes in index order; position in this array equals the index in the box's name, and
	 * alpha 1 marks the cell as on.
	 */
	private Array<Image> allBoxs = new Array<Image>();
	/**
	 * Checkerboard tiles, parallel to allBoxs; each place that recolours a box recolours the
	 * matching tile with it.
	 */
	private Array<Image> allTiles = new Array<Image>();
	/**
	 * One item stack per cell index, bottom item first; the last element is the top that doItemAdd
	 * checks and the D key removes.
	 */
	private Array<Array<Image>> outcandys;
	/**
	 * Selection frame; its name holds the selected cell index as text, which the item operations
	 * parse.
	 */
	private Image rect;

	/**
	 * Advances actions (such as the button flashes) and draws the stage each frame.
	 */
	@Override
	public void render(float delta) {
		mStage.act();
		mStage.draw();
	}

	/**
	 * Builds a new stage, routes input to it, lays out the editor via init, and then installs the
	 * keyboard shortcuts; init must run first because the handler reads currentBox and the buttons
	 * it creates.
	 */
	@Override
	public void show() {
		mStage = new MyStage();
		setStage(mStage);
		Gdx.input.setInputProcessor(mStage);
		init();
		mStage.setMyKeyAction(new MyStage.MyKeyAction() {
			@Override
			public void keyDownAction(int keyCode) {
				// The selected index is re-read on every key; arrow keys compute a neighbour from
				// it and move only when the result stays inside 0..63.
				int current_index=Integer.parseInt(currentBox.getName());
		        switch (keyCode) {
		        case (Keys.F):
		        	autoFill();
		        	break;
		        case (Keys.H):
		        	doHave();
		        	break;
		        case (Keys.K):
		        	doItemAdd("candyking");
		        	break;
		        case (Keys.L):
		        	// Flashes the Load button grey for 0.2 s to show the shortcut fired, then
		        	// loads; S does the same with the Save button.
		        	loadLevel.addAction(Actions.sequence(Actions.color(Color.GRAY),Actions.delay(0.2f, Actions.color(Color.WHITE))));
		        	load();
		        	break;
		        case (Keys.M):
		        	doType();
		        	break;
		        case (Keys.N):
		        	reStart();
		        	break;
		        case (Keys.R):
		        	doNull();
		        	break;
		        case (Keys.S):
		        	saveLevel.addAction(Actions.sequence(Actions.color(Color.GRAY),Actions.delay(0.2f, Actions.color(Color.WHITE))));
		         	saveFile();
		        	break;
		        case (Keys.T):
		        	doItemAdd("candy0c");
		        	break;
		        // Moves through the row-major index, so Left from column 0 lands on the last
		        // column of the row above, e.g. from 8 to 7.
		        case (Keys.LEFT):
		        	if(current_index-1>=0){
		        	current_index-=1;
		        	updateCurrentPos(allBoxs.get(current_index));}
		        	break;
		        case (Keys.RIGHT):
		        	if(current_index+1<MAX_COLUMN*REAL_ROW){
		        	current_index+=1;
		        	updateCurrentPos(allBoxs.get(current_index));}
		        	break;
		        // Up and Down step by a whole row (8 indices) and stop at the top and bottom rows.
		        case (Keys.UP):
		        	if(current_index-MAX_COLUMN>=0){
		        	current_index-=MAX_COLUMN;
		        	updateCurrentPos(allBoxs.get(current_index));}
		        	break;
		        case (Keys.DOWN):
		        	if(current_index+MAX_COLUMN<MAX_COLUMN*REAL_ROW){
		        	current_index+=MAX_COLUMN;
		        	updateCurrentPos(allBoxs.get(current_index));}
		        	break;
		        case (Keys.D):
		        	// remove the topmost item of the selected cell
		        	int id=Integer.parseInt(rect.getName()); 
		        	Array<Image> ones=outcandys.get(id);
					if(ones.size>0){
						Image img=ones.get(ones.size-1);
						img.remove();
						ones.removeValue(img, true);
					}
		        	break;
		        case (Keys.NUM_1):
		        	doItemAdd("candy0");
		        	break;
		        case (Keys.NUM_2):
		        	doItemAdd("candy1");
		        	break;
		        case (Keys.NUM_3):
		        	doItemAdd("candy2");
		        	break;
		        case (Keys.NUM_4):
		        	doItemAdd("candy3");
		        	break;
		        case (Keys.NUM_5):
		        	doItemAdd("candy4");
		        	break;
		        case (Keys.NUM_6):
		        	doItemAdd("brick1");
		        	break;
		        case (Keys.NUM_7):
		        	doItemAdd("stone1");
		        	break;
		        case (Keys.NUM_8):
		        	doItemAdd("ice1");
		        	break;
		        case (Keys.NUM_9):
		        	doItemAdd("lock1");
		        	break;
		        case (Keys.NUM_0):
		        	doItemAdd("star");
		        	break;
		        // Leaving for the menu triggers hide, which disposes this stage.
		        case (Keys.BACK):
		        case (Keys.DEL):
		        	MyGame.mGame.setScreen(new MenuScreen());
		        	break;
		        }
			}
		});
	}

 
    /**
     * Builds the whole editor once per show: empty item stacks, background, toolbar, cell grid,
     * the selection frame on cell 0, the first border pass, the item palette, and finally the
     * click-to-select listener.
     */
    public void init(){
         // Sets shared GameTool layout values before anything is built.
         GameTool.TOP=540;
         GameTool.MARGIN=35.199997f;
         outcandys=new Array<Array<Image>>();
 		// Creates MAX_COLUMN*MAX_ROW empty stacks so every cell index 0..63 has a list before any
 		// item is added.
 		for (int i = 0; i < MAX_COLUMN*MAX_ROW; i++) {
 			Array<Image> ones=new Array<Image>();
 			outcandys.add(ones);
 		}
	    mStage.addActor(new Image(Assets.menu_bg));
	    // Top toolbar: each button is placed 5 units right of the previous one along the top edge
	    // and calls the same method as its shortcut key.
	    Button newFile = MyUtils.getRectColorTextButton(40, 20, Color.GRAY, "New[N]");
        newFile.setY(Settings.HEIGHT-newFile.getHeight());
	    mStage.addActor(newFile);
	    
	    newFile.addListener(new ClickListener(){
	    	public void clicked(InputEvent event, float x, float y) {
	    		reStart();
	    	}
	    });
	    Button setNull = MyUtils.getRectColorTextButton(40, 20, Color.GRAY, "Remove[R]");
	    setNull.setPosition(newFile.getRight()+5, Settings.HEIGHT-setNull.getHeight());
	    mStage.addActor(setNull);
	    setNull.addListener(new ClickListener(){
	    	public void clicked(InputEvent event, float x, float y) {
	    		doNull();
	    	}
	    });
	    Button setHave = MyUtils.getRectColorTextButton(40, 20, Color.GRAY, "Fill[H]");
	    setHave.setPosition(setNull.getRight()+5, Settings.HEIGHT-setHave.getHeight());
	    mStage.addActor(setHave);
	    setHave.addListener(new ClickListener(){
	    	public void clicked(InputEvent event, float x, float y) {
				doHave();
	    	}
	    });
	    Button type = MyUtils.getRectColorTextButton(40, 20, Color.GRAY, "Mode[M]");
	    type.setPosition(setHave.getRight()+5, Settings.HEIGHT-type.getHeight());
	    mStage.addActor(type);
	    type.addListener(new ClickListener(){
	    	public void clicked(InputEvent event, float x, float y) {
	    		doType();
	    	}
	    });
	    // saveLevel and loadLevel are kept in fields so the S and L shortcuts can flash them.
	    saveLevel = MyUtils.getRectColorTextButton(40, 20, Color.GRAY, "Save[S]");
	    saveLevel.setPosition(type.getRight()+5, Settings.HEIGHT-saveLevel.getHeight());
	    mStage.addActor(saveLevel);
	    saveLevel.addListener(new ClickListener(){
	    	public void clicked(InputEvent event, float x, float y) {
	    		saveFile();
	    	}
	    });
	    // AutoFill stays at the origin (bottom-left), and Load is placed 10 units to its right.
	    Button autoFill = MyUtils.getRectColorTextButton(40, 20, Color.GRAY, "AutoFill[F]");
	    mStage.addActor(autoFill);
	    autoFill.addListener(new ClickListener(){
	    	public void clicked(InputEvent event, float x, float y) {
	    		autoFill();
	    	}
	    });
	    loadLevel = MyUtils.getRectColorTextButton(40, 20, Color.GRAY, "Load[L]");
	    loadLevel.setPosition(autoFill.getRight()+10, 0);
	    mStage.addActor(loadLevel);
	    loadLevel.addListener(new ClickListener(){
	    	public void clicked(InputEvent event, float x, float y) {
	    		load();
	    	}
	    });
	    // Boxes must exist before rect is positioned on cell 0 and before autoCreateEdge reads
	    // their alpha.
	    createBoxs();
	    rect=MyUtils.getGameImage("sframe");
	    
	    currentBox=allBoxs.get(0);
	    rect.setPosition(currentBox.getX(Align.center)-rect.getWidth()/2, currentBox.getY(Align.center)-rect.getHeight()/2);
	    rect.setName(currentBox.getName());
	    // The frame ignores touches so clicks reach the box beneath it.
	    rect.setTouchable(Touchable.disabled);
	    mStage.addActor(rect);
	    autoCreateEdge();
	    
	    // Palette of 50×50 buttons in three rows below the toolbar; the first argument is the item
	    // name added to the selected cell, and the second is the shortcut label shown on it, empty
	    // when no key exists.
	    TextButton candy0=creatNewButton("candy0","1");
	    candy0.setPosition(0, newFile.getY()-candy0.getHeight());
	    TextButton candy1=creatNewButton("candy1","2");
	    candy1.setPosition(candy0.getRight(), newFile.getY()-candy1.getHeight());
	    TextButton candy2=creatNewButton("candy2","3");
	    candy2.setPosition(candy1.getRight(), newFile.getY()-candy2.getHeight());
	    TextButton candy3=creatNewButton("candy3","4");
	    candy3.setPosition(candy2.getRight(), newFile.getY()-candy3.getHeight());
	    TextButton candy4=creatNewButton("candy4","5");
	    candy4.setPosition(candy3.getRight(), newFile.getY()-candy4.getHeight());
	    
	    TextButton brick1=creatNewButton("brick1","6");
	    brick1.setPosition(candy4.getRight(), newFile.getY()-brick1.getHeight());
	    TextButton brick2=creatNewButton("brick2","");
	    brick2.setPosition(brick1.getRight(), newFile.getY()-candy1.getHeight());
	    TextButton stone1=creatNewButton("stone1","7");
	    stone1.setPosition(brick2.getRight(), newFile.getY()-stone1.getHeight());
	    TextButton stone2=creatNewButton("stone2","");
	    stone2.setPosition(stone1.getRight(), newFile.getY()-stone1.getHeight());
	    
	    TextButton ice1=creatNewButton("ice1","8");
	    ice1.setPosition(0, candy0.getY()-ice1.getHeight());
	    TextButton ice2=creatNewButton("ice2","");
	    ice2.setPosition(ice1.getRight(), candy0.getY()-ice1.getHeight());
	    TextButton lock1=creatNewButton("lock1","9");
	    lock1.setPosition(ice2.getRight(), candy0.getY()-ice1.getHeight());
	    TextButton lock2=creatNewButton("lock2","");
	    lock2.setPosition(lock1.getRight(), candy0.getY()-ice1.getHeight());
	    
	    TextButton candyking=creatNewButton("candyking","k");
	    candyking.setPosition(lock2.getRight(), candy0.getY()-candyking.getHeight());
	    
	    TextButton candy0a=creatNewButton("candy0a","");
	    candy0a.setPosition(candyking.getRight(), candy0.getY()-candy0a.getHeight());
	    TextButton candy0b=creatNewButton("candy0b","");
	    candy0b.setPosition(candy0a.getRight(), candy0.getY()-candy0a.getHeight());
        TextButton candy0c=creatNewButton("candy0c","");
	    candy0c.setPosition(candy0b.getRight(), candy0.getY()-candy0a.getHeight());
	    TextButton fruit0=creatNewButton("fruit0","");
	    fruit0.setPosition(candy0c.getRight(), candy0.getY()-candy0a.getHeight());
		TextButton random=creatNewButton("star","0");
		random.setPosition(0, candy0.getY()-2*candy0a.getHeight());
		TextButton cookie=creatNewButton("cookie","");
		cookie.setPosition(random.getRight(), candy0.getY()-2*candy0a.getHeight());
		TextButton grass1=creatNewButton("grass1","");
		grass1.setPosition(cookie.getRight(), candy0.getY()-2*candy0a.getHeight());
		TextButton grass2=creatNewButton("grass2","");
		grass2.setPosition(grass1.getRight(), candy0.getY()-2*candy0a.getHeight());
		
	    // Clicks bubble up to this stage-level listener, which converts the stage point into each
	    // box's local space and selects the first box containing it; alpha plays no part in the
	    // hit test, so an off cell can still be selected and turned back on.
	    mStage.addListener(new ClickListener(){
	    	public void clicked(InputEvent event, float x,float y) {
	    		for (Image box : allBoxs) {
    				if(box.hit(x-box.getX(), y-box.getY(), true)!=null){
					    	updateCurrentPos(box);
				    		break;
	    				}
				}
	    	}
	    });
 	}
   
    /**
     * Centres the frame on the box, then re-adds it; addActor moves an actor to the end of its
     * parent's children, so the frame is drawn above items placed since. Copying the name keeps
     * rect and currentBox on the same index.
     */
    public void updateCurrentPos(Image box){
    	rect.setPosition(box.getX(Align.center)-rect.getWidth()/2, box.getY(Align.center)-rect.getHeight()/2);
    	currentBox=box;
    	mStage.addActor(rect);
    	rect.setName(box.getName());
    }
    
	/**
	 * Creates a 50×50 palette button, adds it to the stage and wires it to doItemAdd with its item
	 * name; the caller only positions it.
	 */
	private TextButton creatNewButton(String name, String text) {
		TextButton btn_candy=MyUtils.getTextButton(name,text, Color.DARK_GRAY);
	    btn_candy.setSize(50, 50);
	    mStage.addActor(btn_candy);
	    addCandyListener(btn_candy,name);
		return btn_candy;
	}

	/**
	 * Turns the selected cell off: box and tile become fully transparent, borders are rebuilt
	 * around the new hole, and all of the cell's items leave both the stage and its stack.
	 */
	private void doNull() {
		currentBox.setColor(0,0,0,0);
		allTiles.get(Integer.parseInt(currentBox.getName())).setColor(0,0,0,0);
		autoCreateEdge();
		Array<Image> ones=outcandys.get(Integer.parseInt(rect.getName()));
		for (Image img : ones) {
			img.remove();
		}
		ones.clear();
	}

	/**
	 * Turns the selected cell on by restoring white (alpha 1) on box and tile and rebuilding the
	 * borders; the cell's stack is left untouched.
	 */
	private void doHave() {
		currentBox.setColor(Color.WHITE);
		allTiles.get(Integer.parseInt(currentBox.getName())).setColor(Color.WHITE);
		autoCreateEdge();
	}

	/**
	 * Opens the Swing settings window, whose OK button writes the values to save.
	 */
	private void doType() {
		new showSetting().setVisible(true);
	}

	/**
	 * Writes the level as one JSON object to "level<level>.txt" under the local storage path;
	 * level "3" gives level3.txt. Settings come from save with defaults, on/off flags from box
	 * alpha, and items from outcandys. Any failure is only printed.
	 */
	private void saveFile() {
		try {
				JSONObject jsonObjAll=new JSONObject();
				// Scalar settings are written as strings, matching how the settings window stores
				// them.
				jsonObjAll.put("type", save.getString("type", "move"));
				jsonObjAll.put("parameter", save.getString("parameter", "100"));
				jsonObjAll.put("target", save.getString("target", "3600"));
				jsonObjAll.put("hascookie", save.getString("hascookie", "0"));
				jsonObjAll.put("cookie", save.getString("cookie", "0"));
				jsonObjAll.put("grass", save.getString("grass", "0"));
				
				// fruit holds 3 integers and target_candy holds 5, read from fruits0..2 and
				// candys0..4, with 0 when unset.
				JSONArray jsonObjFruit = new JSONArray();
				int i;
				for (i = 0 ; i < 3; i++) {
					jsonObjFruit.put(save.getInteger("fruits"+i, 0));
				}
				jsonObjAll.put("fruit", jsonObjFruit);
				
				JSONArray jsonObjCandy = new JSONArray();
				for (i = 0 ; i < 5; i++) {
					jsonObjCandy.put(save.getInteger("candys"+i, 0));
				}
				jsonObjAll.put("target_candy", jsonObjCandy);
				
				// box maps each cell index to its alpha, so 1.0 marks an on cell and 0.0 a hole.
				JSONObject jsonObj = new JSONObject();
				for (Image img:allBoxs) {
					jsonObj.put(img.getName(),img.getColor().a);
				}
				jsonObjAll.put("box", jsonObj);

				// candy maps each non-empty cell to its item names, bottom first, e.g. "19":
				// ["candy0", "ice1"]; the key comes from the items' names, which all hold the cell
				// index.
				JSONObject jsonObjs = new JSONObject();
				for (Array<Image> arr:outcandys) {
					if(arr.size>0){
					JSONArray jsonObj2 = new JSONArray();
					String key="";
					for (Image img:arr) {
						jsonObj2.put(img.getUserObject().toString());
						key=img.getName();
					}
					jsonObjs.put(key, jsonObj2);}
				}
				jsonObjAll.put("candy", jsonObjs);
				// The file is opened only once the level is built, so a bad setting leaves it as it was.
				BufferedWriter buf = new BufferedWriter(new FileWriter(
						Gdx.files.getLocalStoragePath()+"level" + save.getString("level", "") + ".txt"));
				buf.write(jsonObjAll.toString());
				buf.flush();
				buf.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	/**
	 * Shared click hookup for palette buttons; name is captured so each button adds its own item.
	 */
	private void addCandyListener(Actor image,final String name) {
		image.addListener(new ClickListener(){
	    	public void clicked(InputEvent event, float x,float y) {
	    		doItemAdd(name);
	    	}
	    });
	}

	/**
	 * Puts item name on top of the selected cell's stack only if the cell is on, the name is not
	 * already in the stack, and the stacking rules below allow it; otherwise it returns without
	 * change.
	 */
	private void doItemAdd(String name) {
		int id=Integer.parseInt(rect.getName());
		// Off cells (alpha not 1) take no items.
		if(allBoxs.get(id).getColor().a!=1){
			return;
		}
		Array<Image> ones=outcandys.get(id);
		// Exact-name match, so the same item can appear at most once per cell.
		for (Image o:ones) {
			if(o.getUserObject().equals(name)){
				return;
			}
		}
		// At the bottom of a stack, candy, cookie, brick, star, fruit, stone and grass names are
		// allowed; ice, lock and any other name need something beneath.
		if(ones.size==0){
			if(name.startsWith("candy")||name.startsWith("cookie")||name.startsWith("brick")||name.startsWith("star")||name.startsWith("fruit")||name.startsWith("stone")||name.startsWith("grass")){
				
			}else{
				return;
			}
		}
		else{
			// Brick and grass are bottom-only and never go on top of another item.
			if(name.startsWith("brick")||name.startsWith("grass")){
				return;
			}
			// The rest depends on the current top: on candy, cookie or star only stone, ice or
			// lock may follow; on brick only candy, star or cookie; on stone, lock, ice, fruit or
			// grass nothing; any other top accepts whatever passed the brick/grass check. For
			// example, ice1 on candy0 is accepted, but lock1 on that ice1 is refused.
			String type=ones.get(ones.size-1).getUserObject().toString();
			if(type.startsWith("candy")||type.startsWith("cookie")||type.startsWith("star")){
				if(name.startsWith("stone")||name.startsWith("ice")||name.startsWith("lock")){
							
				}else{
					return;
				}
			}else if(type.startsWith("brick")){
				if(name.startsWith("candy")||name.startsWith("star")||name.startsWith("cookie")){
					
				}else{
					return;
				}
			}else{
				if(type.startsWith("stone")||type.startsWith("lock")||type.startsWith("ice")||type.startsWith("fruit")||type.startsWith("grass")){
					return;
				}
			}
		}
		// The image carries its item name as user object, which saveFile, this method and reStart
		// read. It carries the cell index as name, which is used as the save key. It is sized like
		// a cell and centred on it.
		Image img = MyUtils.getGameImage(name);
		img.setUserObject(name);
        img.setName(rect.getName());
		img.setSize(CUBE_SIZE, CUBE_SIZE);
		img.setPosition(currentBox.getX(Align.center)-img.getWidth()/2, currentBox.getY(Align.center)-img.getHeight()/2);
		mStage.getRoot().addActor(img);
	    ones.add(img);
	    // Lets a right click remove the item again.
	    addDelListener(img,ones);
	}
	/**
	 * touchDown must return true for this listener to receive the matching touchUp; on a
	 * right-button release the image leaves the stage and its stack, matched by identity.
	 */
	private void addDelListener(final Image img, final Array<Image> all) {
		img.addListener(new InputListener() {
			public boolean touchDown(InputEvent event, float px, float py,
					int pointer, int but) {
				return true;
			}

			public void touchUp(InputEvent event, float px, float py, int pointer, int but) {
				  if (but==Buttons.RIGHT)
					{
					 	img.remove();
						all.removeValue(img, true);
					}
			}
		});
	}
	/**
	 * Creates the grid row by row: for index m*8+n, a box and a tile at the same spot. Tiles
	 * alternate between Assets.tile[0] and [1] by (m+n)%2, so side neighbours differ, and each
	 * tile is added after its box and so draws over it.
	 */
	private void createBoxs() {
		for (int m = 0; m < REAL_ROW; m++) {
	 		for (int n = 0; n < MAX_COLUMN; n++) {
	 			Image box=new Image(Assets.cube);
	 			// The index is stored as the actor name; every other method recovers it with
	 			// Integer.parseInt.
	 			box.setName(""+(m*MAX_COLUMN+n));
	 			allBoxs.add(box);
	 			box.setSize(CUBE_SIZE, CUBE_SIZE);
	 			box.setPosition(MARGIN+(n)*box.getWidth(), TOP-(m)*box.getHeight());
	 			mStage.addActor(box);
	 			Image tile=new Image(Assets.tile[(m+n)%2]);
	 			tile.setName(""+(m*MAX_COLUMN+n));
	 			tile.setSize(CUBE_SIZE, CUBE_SIZE);
	 			allTiles.add(tile);
	 			tile.setPosition(MARGIN+(n)*box.getWidth(), TOP-(m)*box.getHeight());
	 			mStage.addActor(tile);
	 		}
	 	}
	}
	//自动生成黑色外框
		private void autoCreateEdge(){
			// Rebuilds every border piece from scratch, so it must run after any change to which
			// cells are on; old pieces are removed first, then an on/off map is taken from box
			// alpha (1 = on).
			for (Image img : allEdges) {
				img.remove();
			}
			allEdges.clear();
			// Every entry is filled in the loop below, so isExist never unboxes a null.
			Boolean[][] maps=new Boolean[REAL_ROW][MAX_COLUMN];
			for (int i = 0; i < MAX_COLUMN*REAL_ROW; i++) {
					Image box=allBoxs.get(i);
					if (box.getColor().a==1){
						maps[i/MAX_COLUMN][i%MAX_COLUMN]=true;
					}else{
						maps[i/MAX_COLUMN][i%MAX_COLUMN]=false;
					}

			}
			// First pass, on cells: the four side neighbours pick pieces for the exposed sides. A
			// diagonal neighbour that is on replaces an outer corner piece with straight pieces. A
			// cell whose four sides are all on gets nothing.
			for (int m = 0; m < REAL_ROW; m++) {
		 		for (int n = 0; n < MAX_COLUMN; n++) {
		 			if(maps[m][n]){
		 			boolean left=isExist(maps,m,n-1);
		 			boolean right=isExist(maps,m,n+1);
		 			boolean up=isExist(maps,m-1,n);
		 			boolean down=isExist(maps,m+1,n);
		 			boolean leftup=isExist(maps,m-1,n-1);
		 			boolean rightup=isExist(maps,m-1,n+1);
		 			boolean leftdown=isExist(maps,m+1,n-1);
		 			boolean rightdown=isExist(maps,m+1,n+1);
		 			// Top-left outer corner (no left or up neighbour; right and down on). For cell
		 			// 0 with cells 1 and 8 on, leftup is out of range and so false, giving the
		 			// single leftup piece moved FRAME_HEIGHT left.
		 			if (!left&&right&&!up&&down) {
		 				if(leftup){
		 					Image img1=addEdgeImage(Assets.leftshu,m,n);
		 					img1.moveBy(-FRAME_HEIGHT, 0);
		 					addEdgeImage(Assets.topheng,m,n);
		 				}else{
		 					Image img=addEdgeImage(Assets.leftup,m,n);
		 					img.moveBy(-FRAME_HEIGHT, 0);
		 				}
		 			}else if (left&&right&&!up&&down) {
		 				addEdgeImage(Assets.topheng,m,n);
		 			}else if (left&&!right&&!up&&down) {
		 				if(rightup){
		 					addEdgeImage(Assets.rightshu,m,n);
		 					addEdgeImage(Assets.topheng,m,n);
		 				}else{
		 					addEdgeImage(Assets.rightup,m,n);
		 				}
		 			}else if (!left&&right&&up&&down) {
		 					Image img=addEdgeImage(Assets.leftshu,m,n);
		 					img.moveBy(-FRAME_HEIGHT, 0);
		 			}else if (left&&!right&&up&&down) {
		 					addEdgeImage(Assets.rightshu,m,n);
		 			} else if (!left&&right&&up&&!down) {
		 				if(leftdown){
		 					Image img=addEdgeImage(Assets.leftshu,m,n);
		 					img.moveBy(-FRAME_HEIGHT, 0);
		 					Image img1=addEdgeImage(Assets.downheng,m,n);
		 					img1.moveBy(0, -FRAME_HEIGHT);
		 				}else{
		 					Image img=addEdgeImage(Assets.leftdown,m,n);
		 					img.moveBy(-FRAME_HEIGHT, -FRAME_HEIGHT);
		 				}
		 			}else if (left&&!right&&up&&!down) {
		 				if(rightdown){
		 					addEdgeImage(Assets.rightshu,m,n);
		 					Image img=addEdgeImage(Assets.downheng,m,n);
		 					img.moveBy(0, -FRAME_HEIGHT);
		 				}else{
		 					Image img=addEdgeImage(Assets.rightdown,m,n);
		 					img.moveBy(0, -FRAME_HEIGHT);
		 				}
		 			}else if (left&&right&&up&&!down) {
		 					Image img=addEdgeImage(Assets.downheng,m,n);
		 					img.moveBy(0, -FRAME_HEIGHT);
			 		}else if (!left&&!right&&up&&down) {
		 				Image img1=addEdgeImage(Assets.leftshu,m,n);
		 				img1.moveBy(-FRAME_HEIGHT, 0);
		 				addEdgeImage(Assets.rightshu,m,n);
		 			}else if (left&&right&&!up&&!down) {
		 				addEdgeImage(Assets.topheng,m,n);
		 				Image img2=addEdgeImage(Assets.downheng,m,n);
		 				img2.moveBy(0, -FRAME_HEIGHT);
		 			}else if (!left&&!right&&!up&&down) {
		 				addEdgeImage(Assets.rightshu,m,n);
		 				Image img2=addEdgeImage(Assets.leftup,m,n);
		 				img2.moveBy(-FRAME_HEIGHT, 0);
		 				Image img3=addEdgeImage(Assets.youshang,m,n);
		 				img3.moveBy(FRAME_HALF, FRAME_HALF);
		 			}else if (!left&&!right&&up&&!down) {
		 				addEdgeImage(Assets.rightshu,m,n);
		 				Image img2=addEdgeImage(Assets.leftdown,m,n);
		 				img2.moveBy(-FRAME_HEIGHT, -FRAME_HEIGHT);
		 				Image img3=addEdgeImage(Assets.youxia,m,n);
		 				img3.moveBy(FRAME_HALF, -FRAME_HEIGHT);
		 			}else if (!left&&right&&!up&&!down) {
		 				addEdgeImage(Assets.topheng,m,n);
		 				Image img2=addEdgeImage(Assets.leftdown,m,n);
		 				img2.moveBy(-FRAME_HEIGHT, -FRAME_HEIGHT);
		 				Image img3=addEdgeImage(Assets.zuoshang,m,n);
		 				img3.moveBy(-FRAME_HEIGHT, FRAME_HALF);
		 			}else if (left&&!right&&!up&&!down) {
		 				addEdgeImage(Assets.topheng,m,n);
		 				Image img2=addEdgeImage(Assets.rightdown,m,n);
		 				img2.moveBy(0, -FRAME_HEIGHT);
		 				Image img3=addEdgeImage(Assets.youshang,m,n);
		 				img3.moveBy(FRAME_HALF, FRAME_HALF);
		 			}else if (!left&&!right&&!up&&!down) {
		 				addEdgeImage(Assets.leftup,m,n).moveBy(-FRAME_HEIGHT, 0);
		 				addEdgeImage(Assets.rightup,m,n);
		 				addEdgeImage(Assets.leftdown,m,n).moveBy(-FRAME_HEIGHT, -FRAME_HEIGHT);
		 				addEdgeImage(Assets.rightdown,m,n).moveBy(0, -FRAME_HEIGHT);
		 			}
		 			}
		 		}
		 	}
			// Second pass, off cells: where two on side neighbours meet at a corner of the hole, a
			// ding piece fills that inner corner. An off cell with on cells left, right and below
			// but not above gets leftdownding and rightdownding; one with a single on side
			// neighbour, or only left and right, gets none.
			for (int m = 0; m < REAL_ROW; m++) {
		 		for (int n = 0; n < MAX_COLUMN; n++) {
		 			if(!maps[m][n]){
		 			boolean left=isExist(maps,m,n-1);
		 			boolean right=isExist(maps,m,n+1);
		 			boolean up=isExist(maps,m-1,n);
		 			boolean down=isExist(maps,m+1,n);
		 			
		 			if (!left&&right&&!up&&down) {
		 				Image img=addEdgeImage(Assets.rightdownding,m,n);
		 				img.moveBy(-FRAME_HEIGHT, 0);
		 			}else if (left&&!right&&!up&&down) {
		 				addEdgeImage(Assets.leftdownding,m,n);
		 			}else if (!left&&right&&up&&!down) {
		 				Image img=addEdgeImage(Assets.rightupding,m,n);
		 				img.moveBy(-FRAME_HEIGHT, -FRAME_HEIGHT);
		 			}else if (left&&!right&&up&&!down) {
		 				Image img=addEdgeImage(Assets.leftupding,m,n);
		 				img.moveBy(0, -FRAME_HEIGHT);
		 			}else if (left&&right&&!up&&down) {
		 				Image img1=addEdgeImage(Assets.rightdownding,m,n);
		 				img1.moveBy(-FRAME_HEIGHT, 0);
		 				addEdgeImage(Assets.leftdownding,m,n);
		 			}else if (left&&right&&up&&!down) {
		 				Image img1=addEdgeImage(Assets.leftupding,m,n);
		 				img1.moveBy(0, -FRAME_HEIGHT);
		 				Image img2=addEdgeImage(Assets.rightupding,m,n);
		 				img2.moveBy(-FRAME_HEIGHT, -FRAME_HEIGHT);
		 			}else if (!left&&right&&up&&down) {
		 				Image img1=addEdgeImage(Assets.rightupding,m,n);
		 				img1.moveBy(-FRAME_HEIGHT, -FRAME_HEIGHT);
		 				Image img2=addEdgeImage(Assets.rightdownding,m,n);
		 				img2.moveBy(-FRAME_HEIGHT, 0);
		 			}else if (left&&!right&&up&&down) {
		 				Image img1=addEdgeImage(Assets.leftupding,m,n);
		 				img1.moveBy(0, -FRAME_HEIGHT);
		 				addEdgeImage(Assets.leftdownding,m,n);
		 			}else if (left&&right&&up&&down) {
		 				Image img1=addEdgeImage(Assets.leftupding,m,n);
		 				img1.moveBy(0, -FRAME_HEIGHT);
		 				addEdgeImage(Assets.leftdownding,m,n);
		 				Image img3=addEdgeImage(Assets.rightupding,m,n);
		 				img3.moveBy(-FRAME_HEIGHT, -FRAME_HEIGHT);
		 				Image img4=addEdgeImage(Assets.rightdownding,m,n);
		 				img4.moveBy(-FRAME_HEIGHT, 0);
		 			}
		 			}
		 		}
		 	}
		}
		/**
		 * Creates one untouchable border piece at the lower-left corner of cell (m, n), scaled by
		 * scale, and records it in allEdges; callers shift it with moveBy afterwards.
		 */
		private Image addEdgeImage(TextureAtlas.AtlasRegion region,int m,int n) {
			Image img=new Image(region);
			img.setTouchable(Touchable.disabled);
			img.setScale(scale);
			img.setPosition(MARGIN+n*CUBE_SIZE, TOP-m*CUBE_SIZE);
			mStage.addActor(img);
			allEdges.add(img);
			return img;
		}
		/**
		 * Neighbour lookup that treats positions outside the 8×8 grid as off, so cells on the grid
		 * edge get outer borders.
		 */
		private boolean isExist(Boolean[][] maps,int m,int n){
			if (m<0||m>REAL_ROW-1||n<0||n>MAX_COLUMN-1) {
				return false;
			}
			return maps[m][n];
		}
		/**
		 * Resets to a blank level: clears the stored settings, removes every stage actor that has
		 * a user object (placed items carry their name there), gives each cell a new empty stack,
		 * turns all 64 cells on, and rebuilds the borders.
		 */
		public void reStart(){
			save.clear();
			//移除所有已放置的元素
			for (int i = mStage.getActors().size - 1; i > -1; i--) {
				// The loop runs backwards so removing an actor does not shift the children still
				// to be visited.
				Actor img=mStage.getActors().get(i); 
				if(img.getUserObject()!=null){
					img.remove();
				}
			}
			// Rebuilt to the same 80 empty stacks that init creates.
			outcandys.clear();
			for (int i = 0; i < MAX_COLUMN*MAX_ROW; i++) {
				Array<Image> ones=new Array<Image>();
				outcandys.add(ones);
			}
			for (int m = 0; m < REAL_ROW; m++) {
		 		for (int n = 0; n < MAX_COLUMN; n++) {
		 			Image box=allBoxs.get(m*MAX_COLUMN+n);
		 			box.setColor(Color.WHITE);
		 			allTiles.get(m*MAX_COLUMN+n).setColor(Color.WHITE);
		 		}
		 	}
			autoCreateEdge();
		}
		/**
		 * Puts a star on every on cell that is empty or holds only bricks, via addRandomCandy;
		 * running it again adds nothing, because the star then blocks the cell.
		 */
		private void autoFill(){
			for (int i = 0; i < MAX_COLUMN*REAL_ROW; i++) {
				Image box=allBoxs.get(i);
				if(box.getColor().a==1){
					addRandomCandy(box);
				}
			}
		}
		/**
		 * Reads "level<level>.txt" from internal files and returns quietly when that file does not
		 * exist. Settings are copied into save and flushed first. Then cell on/off state is
		 * applied, borders are rebuilt, and each cell's items are replaced from the file.
		 */
		private void load() {
			FileHandle file = Gdx.files.internal("level" + save.getString("level", "") + ".txt");

			if (!file.exists())
				return;
			// The casts below need the parser to return nested arrays and objects as org.json
			// types.
			HashMap<String, Object> gameMap=GameTool.parseJSONString(file.readString());
			save.putString("type", gameMap.get("type").toString());
			save.putString("parameter", gameMap.get("parameter").toString());
			save.putString("target", gameMap.get("target").toString());
			save.putString("hascookie", gameMap.get("hascookie").toString());
			// fruit and target_candy are copied element by element as strings, and the first
			// element that cannot be read as an int ends the copy; a two-element fruit array sets
			// fruits0 and fruits1 and leaves fruits2 as it was.
			JSONArray arr=(JSONArray) gameMap.get("fruit");
			int i;
			if(arr!=null){
				for (i = 0 ; i < 3; i++) {
					try {
						save.putString("fruits"+i, arr.getInt(i)+"");
					} catch (JSONException e) {
						e.printStackTrace();   
						break;
					}
				}
			}
			JSONArray candyArr=(JSONArray) gameMap.get("target_candy");
			if(candyArr!=null){
				for (i = 0 ; i < 5; i++) {
					try {
						save.putString("candys"+i, candyArr.getInt(i)+"");
					} catch (JSONException e) {
						e.printStackTrace();   
						break;
					}
				}
			}
			save.flush();
			JSONObject boxObject=(JSONObject) gameMap.get("box");
			for (i = 0; i < MAX_COLUMN*REAL_ROW; i++) {
				Image box=allBoxs.get(i);
				Image tile=allTiles.get(i);
				try {
					// A cell is on only when its value reads as an int of at least 1, so a saved
					// 1.0 turns it on, while 0 or a missing key turns it off.
					if (boxObject.getInt(i+"")<1) {
						box.setColor(0,0,0,0);
						tile.setColor(0,0,0,0);
					}else{
						box.setColor(Color.WHITE);
						tile.setColor(Color.WHITE);
					}
				} catch (JSONException e) {	
					box.setColor(0,0,0,0);
					tile.setColor(0,0,0,0);
					e.printStackTrace();  
				}
			}
			// Borders follow the new on/off state before any items are placed.
			autoCreateEdge();
			JSONObject candyObject=(JSONObject) gameMap.get("candy");
			for (i = 0; i < MAX_COLUMN*REAL_ROW; i++) {
					// Each cell's existing items are cleared whether or not the file lists any for
					// it.
					Array<Image> ones=outcandys.get(i);
					for (Image img : ones) {
						img.remove();
					}
					ones.clear();
					Image box=allBoxs.get(i);
					if(box.isVisible()){
						JSONArray candyArray;
						try {
							candyArray = candyObject.getJSONArray(i+"");
							int m=i/MAX_COLUMN;
							int n=i%MAX_COLUMN;
							// Items go to the cell's lower-left corner; since they are CUBE_SIZE
							// like the box, this is the same spot doItemAdd reaches by centring.
							float x=MARGIN+n*CUBE_SIZE;
							float y=TOP-m*CUBE_SIZE;
							// Entries are added in file order, so the first ends up at the bottom
							// of the stack, matching saveFile; stacking rules are not applied
							// here.
							for (int p = 0; p < candyArray.length(); p++) {
								String type=candyArray.getString(p);
								final Image candy = MyUtils.getGameImage(type);
								candy.setUserObject(type);
								candy.setSize(CUBE_SIZE, CUBE_SIZE);
								candy.setOrigin(candy.getWidth()/2,candy.getHeight()/2);
								candy.setPosition(x,y);
								candy.setName(i+"");
								mStage.addActor(candy);
								ones.add(candy);
								addDelListener(candy,ones);
							}
						} catch (JSONException e) {
							// cell has no items
						}
					}
					
				}
		}
		/**
		 * Adds a star on top of the box's stack unless the stack holds anything other than bricks:
		 * [brick1] becomes [brick1, star], [candy0] stays as it is, and an empty stack gets just
		 * the star.
		 */
		private void addRandomCandy(Image box) {
			int id=Integer.parseInt(box.getName());
			Array<Image> ones=outcandys.get(id);
				for (Image o:ones) {
					if(!o.getUserObject().toString().startsWith("brick")){
						return;
					}
				}
				Image img = MyUtils.getGameImage("star");
				img.setUserObject("star");
		        img.setName(box.getName());
				img.setSize(CUBE_SIZE, CUBE_SIZE);
				img.setPosition(box.getX(Align.center)-img.getWidth()/2, box.getY(Align.center)-img.getHeight()/2);
				mStage.getRoot().addActor(img);
			    ones.add(img);
			    addDelListener(img,ones);
		}
		/**
		 * Swing window for level settings; it reads save when built and writes back only when OK
		 * is pressed.
		 */
		public class showSetting extends JFrame{

		    /**
		     * Lays out label, field and hint rows at fixed 40-unit steps with no layout manager,
		     * fills each field from save with a default, then wires OK; closing without OK leaves
		     * save unchanged.
		     */
		    public  showSetting(){
		        super("游戏模式设置");
		        setBounds(10,10,380, 600);
		        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		        getContentPane().setLayout(null);
		         
		        JLabel label = new JLabel("游戏模式");
		        label.setBounds(20,0,80,40);
		        getContentPane().add(label);
		        
		        JLabel label3 = new JLabel("(time/move)");
		        label3.setBounds(200,0,80,40);
		        
		        getContentPane().add(label3);
		        final JTextField moshi =new JTextField("move");
				moshi.setBounds(100, 0, 80, 40);
		        moshi.setText(save.getString("type", "move"));
		        getContentPane().add(moshi);
		        
		        final JCheckBox cookie=new JCheckBox("cookie");
		        cookie.setBounds(280, 0, 80, 40);
		        // The checkbox is checked only when hascookie is "1".
		        cookie.setSelected(save.getString("hascookie", "0").equals("1"));
		        getContentPane().add(cookie);

		        
		        JLabel label2 = new JLabel("模式参数" ); 
		        label2.setBounds(20,40,80,40);
		        getContentPane().add(label2);
		        JLabel label4 = new JLabel("(秒/步数)");
		        label4.setBounds(200,40,80,40);
		        getContentPane().add(label4);
		        final JTextField canshu =new JTextField("50");
		        canshu.setBounds(100, 40, 80, 40);
		        canshu.setText(save.getString("parameter", "50"));
		        getContentPane().add(canshu);
		        
		        JLabel label_level = new JLabel("关卡");
		        label_level.setBounds(280,40,40,40);
		        getContentPane().add(label_level);
		        // This value names the file that saveFile and load use.
		        final JTextField level =new JTextField(save.getString("level", ""));
		        level.setBounds(320, 40, 40, 40);
		        getContentPane().add(level);
		        
		        JLabel label5 = new JLabel("目标分数");
		        label5.setBounds(20,80,80,40);
		        getContentPane().add(label5);
		        JLabel label6 = new JLabel("整数");
		        label6.setBounds(200, 80, 80, 40);
		        getContentPane().add(label6);
		        final JTextField mubiao =new JTextField("3600");
		        mubiao.setBounds(100, 80, 80, 40);
		        mubiao.setText(save.getString("target", "3600"));
		        getContentPane().add(mubiao);
		        
		        // Three fruit fields at y 120..200 and five candy fields at y 240..400, stored
		        // under fruits0..2 and candys0..4.
		        final JTextField fruitFields[]=new JTextField[3];
		        for (int i = 0; i < 3; i++) {
			        JLabel preLabel = new JLabel("水果"+i);
			        preLabel.setBounds(20,i*40+120,80,40);
			        getContentPane().add(preLabel);
			        JLabel aftLabel = new JLabel("整数");
			        aftLabel.setBounds(200, i*40+120, 80, 40);
			        getContentPane().add(aftLabel);
			       
			         
					fruitFields[i] =new JTextField("0");
					fruitFields[i].setBounds(100, i*40+120, 80, 40);
					fruitFields[i].setText(save.getString("fruits"+i, "0"));
			        getContentPane().add(fruitFields[i]);
		        }
		        
		        final JTextField candyFields[]=new JTextField[5];
		        for (int i = 0; i < 5; i++) {
			        JLabel preLabel = new JLabel("糖果"+i);
			        preLabel.setBounds(20,i*40+240,80,40);
			        getContentPane().add(preLabel);
			        JLabel aftLabel = new JLabel("整数");
			        aftLabel.setBounds(200, i*40+240, 80, 40);
			        getContentPane().add(aftLabel);
			       
			         
					candyFields[i] =new JTextField("0");
					candyFields[i].setBounds(100, i*40+240, 80, 40);
					candyFields[i].setText(save.getString("candys"+i, "0"));
			        getContentPane().add(candyFields[i]);
		        }
		        JButton ok = new JButton("确定");
		        ok.setBounds(100,520,80,40);
		        getContentPane().add(ok);
		        ok.addActionListener(new AbstractAction() {
					
					@Override
					public void actionPerformed(ActionEvent e) {
						// Every field is stored as its entered text, and save is flushed so load
						// and saveFile see the values; the window then closes.
						save.putString("type", moshi.getText().toString());
		        	    save.putString("parameter", canshu.getText().toString());
		        	    save.putString("target", mubiao.getText().toString());
		        	    save.putString("hascookie", cookie.isSelected()?"1":"0");
		        	    save.putString("level", level.getText().toString());
		        	    for (int i = 0; i < fruitFields.length; i++) {
							save.putString("fruits"+i, fruitFields[i].getText().toString());
						}
		        	    for (int i = 0; i < candyFields.length; i++) {
							save.putString("candys"+i, candyFields[i].getText().toString());
						}
		        	   save.flush();
		        	   dispose();
					}
				});
		    }
		}

		/**
		 * Leaving the screen disposes its stage; show builds a new one if the screen is shown
		 * again.
		 */
		@Override
		public void hide() {
			dispose();
		}

		@Override
		public void resize(int width, int height) {
			
		}

		@Override
		public void pause() {
			
		}

		@Override
		public void resume() {
			
		}
		/**
		 * Releases the stage created in show.
		 */
		@Override
		public void dispose() {
			mStage.dispose();
		}

}
