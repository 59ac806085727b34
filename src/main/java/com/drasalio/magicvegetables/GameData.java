/*
 * Holds one level's play state: counters, flags, and parallel lists of goal types, required counts
 * and progress. initTarget fills those lists from the level map's candy and fruit counts and from
 * the brick, cookie and grass layers found on visible board boxes. It then computes screen
 * positions for the goal icons. Progress is counted twice: addOneTarget bumps finishNumNoAnimList,
 * which drives isFinish, while gotOneTargetForLabel bumps finishNumList, which getTargetLeftCount
 * reads.
 */
package com.drasalio.magicvegetables;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Array;
import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.HashMap;

public class GameData {
	public ArrayList<String>    item_pool = new ArrayList<String>();
	public int[] fruits			 ;  
	public int target;
	public int score;
	public int level;
	public int highScore;
	public int collect_coins;
	public String mode ;
	public int parameter ;
	public int scene;
	long start_time;
	float duration;
	int left_move;

	public int comeOut = 0 ;
	public boolean isFruit = false ;
	public boolean isCandy = false ;
	public boolean hasCookie = false ;
	boolean isBonus = false ;
	boolean isPause = false ;
	boolean isFinish = false ;
	boolean isHelpShow = false ;
	boolean isStart = false ;
	boolean isCanTouch = false ; 
	boolean hasFinalTry = false ;
	
	/**
	 * One image per fruit still to be collected, made during initTarget.
	 */
	Array<Image> allFruits = new Array<Image>();
	
	/**
	 * gameMap must map "target_candy" and "fruit" to JSONArrays. allBoxs needs at least 80
	 * entries, and allCandys needs an array for the name of each visible box.
	 */
	public void initTarget(HashMap<String, Object> gameMap , Array<Image> allBoxs , HashMap<String, Array<Actor>> allCandys){
		JSONArray candyArray =  (JSONArray) gameMap.get("target_candy");
		JSONArray fruitArray =  (JSONArray) gameMap.get("fruit");
		int candies[] = new int[5];
		// An entry that cannot be read as an int prints a stack trace and stays 0, so that type
		// becomes no goal.
		for(int i = 0 ; i < candyArray.length(); i++){
			try {
				candies[i] = candyArray.getInt(i) ;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		int fruits[] = new int[3];
		for(int i = 0 ; i< fruitArray.length(); i++){
			try {
				fruits[i] = fruitArray.getInt(i) ;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// Goal order is candy0-4, then fruit0-2, then brick, cookie and grass, and the same index
		// i addresses all three lists. Example: candies [0,12,0,0,0] and fruits [2,0,0] give
		// candy1 needing 12 and fruit0 needing 2.
		for(int i = 0 ; i < candies.length; i++){
			if(candies[i] > 0){
			  targetTypeList.add("candy"+i) ;
			  targetNumList.add(candies[i]) ;
			  finishNumList.add(0) ;
			}
		}
		for(int i = 0 ; i < fruits.length; i++){
			if(fruits[i] > 0){
			  targetTypeList.add("fruit"+i) ;
			  targetNumList.add(fruits[i]) ;
			  finishNumList.add(0) ;
			  // Makes one cube-sized image per fruit required, tagged with its type name.
			  for(int j = 0 ; j < fruits[i]; j++){
				  Image fruit = MyUtils.getGameImage("fruit"+i) ;
				  fruit.setUserObject("fruit"+i);
				  fruit.setSize(GameTool.CUBE_SIZE, GameTool.CUBE_SIZE);
				  MyUtils.setCenterOrigin(fruit);
				  allFruits.add(fruit);
			  }
			}
		}
		int brick_num = 0 ; 
		int cookie_num = 0 ; 
		int grass_num = 0 ; 
		for(int i = 0 ; i < 80 ; i++){
			Image box = allBoxs.get(i) ;
		    if(box.isVisible()){
		    	Array<Actor> arr = allCandys.get(box.getName()) ;
		    	// Each layer actor is classed by its user-object string, checking brick first,
		    	// then cookie, then grass, so it counts toward at most one of them.
		    	for(Actor img : arr){
		    		String type = img.getUserObject().toString() ;
		    		if(GameScreen.isBrick(type)){
		    			brick_num ++ ;
		    			continue ;
		    		}else if(GameScreen.isCookie(type)){
		    			cookie_num ++ ;
		    			continue ;
		    		}else if(GameScreen.isGrass(type)){
		    			grass_num ++  ;
		    			continue ;
		    		}
		    	}
		    }
		}
		// Tile goals use the fixed names brick1, cookie and grass2 whatever variants were counted.
		if(brick_num > 0){
			targetTypeList.add("brick1") ;
			  targetNumList.add(brick_num) ;
			  finishNumList.add(0) ;
		}
		if(cookie_num > 0){
			targetTypeList.add("cookie") ;
			  targetNumList.add(cookie_num) ;
			  finishNumList.add(0) ;
		}
		if(grass_num > 0){
			targetTypeList.add("grass2") ;
			  targetNumList.add(grass_num) ;
			  finishNumList.add(0) ;
		}
		// Only logs; calPosition places icons just for 1 to 4 goals.
		if(targetTypeList.size() > 4){
			MyUtils.log("Target num must below 4.");
		}
		// Starts the no-animation counts as a copy of the zeros, so both progress lists line up by
		// index.
		finishNumNoAnimList.addAll(finishNumList);
		int middle_posX = 532 / 2 ;
		int middle_posY = 710 ;
		int distance = 75 ;
		calPosition(targetTypeList.size() , middle_posX , middle_posY , distance , positionList);
	}
	
	/**
	 * Appends to positionArray without clearing it and uses integer division. Example with middle
	 * 266 and distance 75: two goals give 229 and 303; three give 191, 266 and 341; four give 154,
	 * 229, 303 and 378. Other counts add nothing.
	 */
	public static void calPosition(int count , int middle_posX , int posY, int distance , ArrayList<Vector2> positionArray){
		switch (count) {
		case 1:
			positionArray.add(new Vector2(middle_posX, posY));
			break;
		case 2:
			positionArray.add(new Vector2(middle_posX - distance/2, posY));
			positionArray.add(new Vector2(distance/2 + middle_posX , posY));
			break;
		case 3:
			positionArray.add(new Vector2(middle_posX - distance, posY));
			positionArray.add(new Vector2(middle_posX , posY));
			positionArray.add(new Vector2(middle_posX + distance, posY));
			break;
		case 4:
			positionArray.add(new Vector2(middle_posX - distance*3/2, posY));
			positionArray.add(new Vector2(middle_posX - distance/2, posY));
			positionArray.add(new Vector2(distance/2 + middle_posX , posY));
			positionArray.add(new Vector2(distance*3/2 + middle_posX , posY));
			break;
		default:
			break;
		}
	}
	
	public ArrayList<String>    targetTypeList = new ArrayList<String>();
	public ArrayList<Integer>    targetNumList = new ArrayList<Integer>(); 
	public ArrayList<Integer>    finishNumList = new ArrayList<Integer>();
	public ArrayList<Integer>    finishNumNoAnimList = new ArrayList<Integer>();
	public ArrayList<Vector2>    positionList = new ArrayList<Vector2>();
	
	/**
	 * True once every no-animation count reaches its goal, and also when there are no goals.
	 */
	public boolean isFinish(){
		for(int i = 0 ; i < targetNumList.size(); i++){
			if(finishNumNoAnimList.get(i) < targetNumList.get(i))
				return false;
		}
		return true ;
	}
	
	public boolean containTarget(String target){
		for(int i = 0 ; i < targetTypeList.size() ; i ++){
			if(targetTypeList.get(i).equals(target))
				return true ;
		}
		return false ;
	}
	
	public int getTargetIndex(String target){
		for(int i = 0 ; i < targetTypeList.size() ; i ++){
			if(targetTypeList.get(i).equals(target))
				return i ;
		}
		// -1 means absent; the three methods below index the lists with this result, so their
		// target must be present (containTarget checks).
		return -1 ;
	}
	
	/**
	 * Uses the label count, so the remaining number follows what has been shown rather than
	 * addOneTarget.
	 */
	public int getTargetLeftCount(String target){
		return targetNumList.get(getTargetIndex(target)) - finishNumList.get(getTargetIndex(target)) ;
	}
	
	public void addOneTarget(String target){
		finishNumNoAnimList.set(getTargetIndex(target), finishNumNoAnimList.get(getTargetIndex(target)) + 1) ; 
	}
	
	public void gotOneTargetForLabel(String target){
		finishNumList.set(getTargetIndex(target), finishNumList.get(getTargetIndex(target)) + 1) ; 
	} 
}
