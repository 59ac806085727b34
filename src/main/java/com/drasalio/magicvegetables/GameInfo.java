/*
 * Holds the player's saved progress: resource counters and one LevInfo record per level. Records
 * are found by their level field. saveScore updates a record's finish flag, best score and stars,
 * and the total methods sum records for levels 0 to MAX_LEVEL - 1.
 */
package com.drasalio.magicvegetables;

public class GameInfo {
	public int x_HP ;
	public long x_HP_second ;
	public int x_gold ;
	public int x_active_count ;
	public int x_bomb_count ;
	public int x_rocket_count ;
	public int x_shovel_count;
	public int x_colorpen_count;
	public int x_shovel_active ;
	public int x_bomb_active ;
	public int x_rocket_active ;
	public int x_colorpen_active ;
	
	LevInfo[] levs ;
	
	
	public static class LevInfo {
		public int level ;
		public int finishInfo ;
		public int maxScore ;
		public int starNum ;
		
		public LevInfo(int lev){
			level = lev ;
			finishInfo = 0 ;
			maxScore = 0 ;
			starNum = 0 ;
		}
		
		public LevInfo(){
			
		}
		
		/**
		 * Keeps the higher value of score and stars separately, so neither can go down.
		 */
		public void updateMaxScore(int score , int stars){
			if(score > maxScore){
				maxScore = score ;
			}
			if(stars > starNum){
				starNum = stars ;
			}
		}
	}
	
	/**
	 * Marks the level finished on success. Stars are recomputed only when the score beats the
	 * stored best, and true is returned only then. Example: best 1000, score 900 sets at most the
	 * finish flag and returns false.
	 */
	public boolean saveScore(int targetScore ,int level , int score , boolean success){
		boolean new_record = false ;
		if(getLevInfo(level).finishInfo != 1 && success){
			getLevInfo(level).finishInfo = 1 ;
		}
		if(score > getLevInfo(level).maxScore){
			getLevInfo(level).updateMaxScore(score , MyUtils.ScoreToStars(targetScore ,level, score, success));
			new_record = true ;
		}
		return new_record ;
	}
	
	/**
	 * Linear search by the level field, not by array position; null when no record matches, so
	 * every getter below needs the level to exist.
	 */
	public LevInfo getLevInfo(int lev){
		for(int i=0 ; i<levs.length ;i++){
			if(lev == levs[i].level){
				return levs[i] ;
			}
		}
		return null ;
	}
	
	public int getScoreInLevel(int level){
		return getLevInfo(level).maxScore ;
	}
	
	public int getStarsInLevel(int level){
		return getLevInfo(level).starNum ;
	}
	
	public boolean getFinishInfo(int level){
		return getLevInfo(level).finishInfo == 1 ;
	}
	
	/**
	 * Needs a record for every level from 0 to MAX_LEVEL - 1.
	 */
	public int getTotalStar(){
		int starnum = 0 ;
		for(int i = 0 ; i < Settings.MAX_LEVEL ; i++){
			starnum += getLevInfo(i).starNum ;
		}
		return starnum ;
	}
	
	public int getTotalScore(){
		int score = 0 ;
		for(int i = 0 ; i < Settings.MAX_LEVEL ; i++){
			score += getLevInfo(i).maxScore ;
		}
		return score ;
	}
}
