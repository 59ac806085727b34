/*
 * Holds texture regions, sounds and background music as public static fields, all taken from one
 * shared libGDX AssetManager. Loading happens in two phases. First, load and its helpers only
 * queue atlas and audio paths on the manager. Then, once the manager has finished reading them,
 * getLoading, getMap, getGamemain and getMusic copy the loaded assets into the fields by region
 * name or file path. The level atlas and the three game atlases can be dropped with
 * unloadMap/unloadGameMain and queued again with loadMap/loadGameMain, after which the matching
 * get method must run again. getMultRegion fills the fixed-size region arrays from names that end
 * in consecutive numbers.
 */
package com.drasalio.magicvegetables;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.teltetec.sdk.util.LogUtil;

import java.util.HashMap;

/**
 * Everything is static, so the fields act as shared state that any code can read directly. Nothing
 * here sets them back to null, so after an unload they keep pointing at the released atlas and its
 * regions until a get method runs again.
 */
public class Assets {
	/**
	 * 玩法帮助
	 */
	public static TextureAtlas helpAtlas;
	/**
	 * Filled by getGamemain with help0 to help9. The length 10 must be at least the count passed
	 * there, or getMultRegion runs past the end of the array.
	 */
	public static TextureAtlas.AtlasRegion[] word_help = new TextureAtlas.AtlasRegion[10];

	/**
	 * 菜单相关资源
	 */
	public static TextureAtlas menuAtlas;
	/**
	 * The menu regions below stay null until getLoading reads them from atlas/menu.pack.
	 */
	public static TextureAtlas.AtlasRegion menu_bg;
	public static TextureAtlas.AtlasRegion word_loading;
	public static TextureAtlas.AtlasRegion zhezhao;
	/**
	 * sound takes btn_sound0 and btn_sound1, and music takes btn_music0 and btn_music1, in that
	 * slot order.
	 */
	public static TextureAtlas.AtlasRegion[] sound = new TextureAtlas.AtlasRegion[2];
	public static TextureAtlas.AtlasRegion[] music = new TextureAtlas.AtlasRegion[2];
	public static TextureAtlas.AtlasRegion title;
	public static TextureAtlas.AtlasRegion rank;
	public static TextureAtlas.AtlasRegion rate;
	public static TextureAtlas.AtlasRegion share;
	public static TextureAtlas.AtlasRegion play;

	/**
	 * 关卡地图和类容相关资源
	 */
	public static TextureAtlas mapAtlas;
	public static TextureAtlas.AtlasRegion level_bg; // 关卡地图背景
	public static TextureAtlas.AtlasRegion map_archor; // 地图大锚点
	/**
	 * Filled by getMap with map_point0 to map_point5.
	 */
	public static TextureAtlas.AtlasRegion[] map_point = new TextureAtlas.AtlasRegion[6]; // 可以选择的小锚点
	public static TextureAtlas.AtlasRegion nolife_bg;
	public static TextureAtlas.AtlasRegion start_bg;
	public static TextureAtlas.AtlasRegion level_top;
	public static TextureAtlas.AtlasRegion upgrade_life; // Upgrade your
															// lives now
	public static TextureAtlas.AtlasRegion[] level_star = new TextureAtlas.AtlasRegion[2];
	public static TextureAtlas.AtlasRegion[] btn_level = new TextureAtlas.AtlasRegion[2];
	public static TextureAtlas.AtlasRegion btn_back;
	public static TextureAtlas.AtlasRegion btn_shop;
	/**
	 * Written twice: getMap takes it from the level atlas, and getGamemain overwrites it with the
	 * dialog atlas region of the same name. The value in use comes from whichever of the two ran
	 * last.
	 */
	public static TextureAtlas.AtlasRegion btn_close;   // Close
	public static TextureAtlas.AtlasRegion btn_play;   // play
	public static TextureAtlas.AtlasRegion btn_plus;   // +
	
	public static TextureAtlas.AtlasRegion btn_buylife;   // upgrade life
															// buy
	public static TextureAtlas.AtlasRegion num_gold;
	public static TextureAtlas.AtlasRegion num_level;
	public static TextureAtlas.AtlasRegion coin_bar;
	public static TextureAtlas.AtlasRegion life_bar;
	public static TextureAtlas.AtlasRegion word_full;
	public static TextureAtlas.AtlasRegion[] indicator = new TextureAtlas.AtlasRegion[2];

	/**
	 * 游戏主界面相关资源
	 */
	public static TextureAtlas gameMainAtlas;
	/**
	 * Both game atlases are set in getGamemain and released by disposeGameMain. helpAtlas is set
	 * there too, but it is released only when unloadGameMain unloads its path, since
	 * disposeGameMain does not touch it.
	 */
	public static TextureAtlas dialogAtlas;
	public static TextureAtlas.AtlasRegion redHash;
	public static TextureAtlas.AtlasRegion targetHash;
	public static TextureAtlas.AtlasRegion timeHash;
	public static TextureAtlas.AtlasRegion dialogScoreHash;
	public static TextureAtlas.AtlasRegion daily_title;
	public static TextureAtlas.AtlasRegion light;
	public static TextureAtlas.AtlasRegion shop_bg;
	public static TextureAtlas.AtlasRegion btn_get;
	public static TextureAtlas.AtlasRegion btn_playon;
	public static TextureAtlas.AtlasRegion btn_know;
	
	public static TextureAtlas.AtlasRegion btn_cancel;
	public static TextureAtlas.AtlasRegion btn_watch;
	public static TextureAtlas.AtlasRegion btn_freecoin;
	
	public static TextureAtlas.AtlasRegion cha;
	public static TextureAtlas.AtlasRegion gou;
	public static TextureAtlas.AtlasRegion laught;
	public static TextureAtlas.AtlasRegion cry;
	public static TextureAtlas.AtlasRegion rewardGold;
	public static TextureAtlas.AtlasRegion btn_next;
	/**
	 * 获得的道具,及道具价格上面显示
	 */
	public static TextureAtlas.AtlasRegion[] received = new TextureAtlas.AtlasRegion[7];
	/**
	 * received and unreceived hold seven regions each, numbered from 0. word_prop and btn_buy hold
	 * four each. All of them come from the dialog atlas.
	 */
	public static TextureAtlas.AtlasRegion[] word_prop = new TextureAtlas.AtlasRegion[4];
	public static TextureAtlas.AtlasRegion[] unreceived = new TextureAtlas.AtlasRegion[7];
	public static TextureAtlas.AtlasRegion[] btn_buy = new TextureAtlas.AtlasRegion[4];
	public static TextureAtlas.AtlasRegion prop_bg; 
	public static TextureAtlas.AtlasRegion tick;
	public static TextureAtlas.AtlasRegion[] dialogstar = new TextureAtlas.AtlasRegion[2];
	public static TextureAtlas.AtlasRegion game_bg;
	public static TextureAtlas.AtlasRegion pause_bg;
	public static TextureAtlas.AtlasRegion revive_bg;
	public static TextureAtlas.AtlasRegion dialog_bg;
	public static TextureAtlas.AtlasRegion dialog_nomoves;
	public static TextureAtlas.AtlasRegion game_bottom;
	public static TextureAtlas.AtlasRegion leftdown;
	public static TextureAtlas.AtlasRegion leftdownding;
	public static TextureAtlas.AtlasRegion leftshu;
	public static TextureAtlas.AtlasRegion leftupding;
	public static TextureAtlas.AtlasRegion leftup;
	public static TextureAtlas.AtlasRegion rightdown;
	public static TextureAtlas.AtlasRegion rightdownding;
	public static TextureAtlas.AtlasRegion rightshu;
	public static TextureAtlas.AtlasRegion rightup;
	public static TextureAtlas.AtlasRegion rightupding;
	public static TextureAtlas.AtlasRegion topheng;
	public static TextureAtlas.AtlasRegion downheng;
	public static TextureAtlas.AtlasRegion youshang;
	public static TextureAtlas.AtlasRegion youxia;
	public static TextureAtlas.AtlasRegion zuoshang;
	public static TextureAtlas.AtlasRegion zuoxia;
	/**
	 * progress, tile and gamestar each take the two regions numbered 0 and 1 from the game-main
	 * atlas.
	 */
	public static TextureAtlas.AtlasRegion[] progress = new TextureAtlas.AtlasRegion[2];
	public static TextureAtlas.AtlasRegion starprogress;
	public static TextureAtlas.AtlasRegion[] tile = new TextureAtlas.AtlasRegion[2];
	public static TextureAtlas.AtlasRegion[] prop = new TextureAtlas.AtlasRegion[4];
	public static TextureAtlas.AtlasRegion[] prop_created = new TextureAtlas.AtlasRegion[6];
	public static TextureAtlas.AtlasRegion[] link = new TextureAtlas.AtlasRegion[3];
	public static TextureAtlas.AtlasRegion[] gamestar = new TextureAtlas.AtlasRegion[2];
	public static TextureAtlas.AtlasRegion bubble;
	public static TextureAtlas.AtlasRegion prop_lock;
	public static TextureAtlas.AtlasRegion target_panel;
	public static TextureAtlas.AtlasRegion prop_null;
	public static TextureAtlas.AtlasRegion prop_plus;
	public static TextureAtlas.AtlasRegion priceBar;
	public static TextureAtlas.AtlasRegion gameGoldBar;
	public static TextureAtlas.AtlasRegion game_box_select;
	
	 
	 public static TextureAtlas.AtlasRegion word_target;
	 public static TextureAtlas.AtlasRegion target_bg;
	 public static TextureAtlas.AtlasRegion word_points;     
	 public static TextureAtlas.AtlasRegion word_nomove;
	 public static TextureAtlas.AtlasRegion word_clear_brick;
	 public static TextureAtlas.AtlasRegion word_collect;
	 public static TextureAtlas.AtlasRegion word_purchase;
	 
	 public static TextureAtlas.AtlasRegion moves;
	 /**
	  * These arrays are sized to the counts getGamemain passes: boomcommon 4, boom9 5, thunderball
	  * 7, stoneboom and iceboom 3, boomnum 5, rockey_fire 3. Shrinking one without changing its
	  * count makes getMultRegion overflow it.
	  */
	 public static TextureAtlas.AtlasRegion[] boomcommon = new TextureAtlas.AtlasRegion[4];
	 /**
	  * Filled from the regions boom0 to boom4.
	  */
	 public static TextureAtlas.AtlasRegion[] boom9 = new TextureAtlas.AtlasRegion[5];
	 public static TextureAtlas.AtlasRegion[] thunderball = new TextureAtlas.AtlasRegion[7];
	 public static TextureAtlas.AtlasRegion[] stoneboom = new TextureAtlas.AtlasRegion[3];
	 public static TextureAtlas.AtlasRegion[] iceboom = new TextureAtlas.AtlasRegion[3];
	 public static TextureAtlas.AtlasRegion[] boomnum = new TextureAtlas.AtlasRegion[5];
	 public static TextureAtlas.AtlasRegion[] rockey_fire = new TextureAtlas.AtlasRegion[3];
	 public static TextureAtlas.AtlasRegion word_level;
	 public static TextureAtlas.AtlasRegion word_best;
	 public static TextureAtlas.AtlasRegion word_score;
	 public static TextureAtlas.AtlasRegion word_watch;
	 public static TextureAtlas.AtlasRegion titletime;
	 public static TextureAtlas.AtlasRegion titlemove;
	 public static TextureAtlas.AtlasRegion focus;
	 public static TextureAtlas.AtlasRegion fire;
	 public static TextureAtlas.AtlasRegion btn_exit;
	 public static TextureAtlas.AtlasRegion btn_restart;
	 public static TextureAtlas.AtlasRegion btn_retry;
	 public static TextureAtlas.AtlasRegion word_success;
	 public static TextureAtlas.AtlasRegion word_fail;
	 public static TextureAtlas.AtlasRegion word_final;
	 public static TextureAtlas.AtlasRegion word_no_match;
	 public static TextureAtlas.AtlasRegion btn_menu;
	 public static TextureAtlas.AtlasRegion reward_gold;
	 public static TextureAtlas.AtlasRegion num_score;
	 public static TextureAtlas.AtlasRegion num_bestscore;
	 public static TextureAtlas.AtlasRegion num_gamelevel;
	 public static TextureAtlas.AtlasRegion num_reward;
	 public static TextureAtlas.AtlasRegion btn_pause;
	 public static TextureAtlas.AtlasRegion word_pause;
	 public static TextureAtlas.AtlasRegion num_move;
	 public static TextureAtlas.AtlasRegion num_prop;
	 public static TextureAtlas.AtlasRegion btn_resume;
	 public static TextureAtlas.AtlasRegion word_unlocked;
	 public static TextureAtlas.AtlasRegion word_buy;
	 public static TextureAtlas.AtlasRegion word_buynum;
	 public static TextureAtlas.AtlasRegion num_money;
	 /**
	  * Looked up in getGamemain with index -1, so it matches only a region named hengshu0 that
	  * carries no numeric index in the atlas. lightshu does the same with hengshu1.
	  */
	 public static TextureAtlas.AtlasRegion lightheng;
	 public static TextureAtlas.AtlasRegion lightshu;
	 public static TextureAtlas.AtlasRegion num_paneltarget;
	 public static TextureAtlas.AtlasRegion cube;
	 public static TextureAtlas.AtlasRegion progressgang;
	 public static TextureAtlas.AtlasRegion movebonus;
	 public static TextureAtlas.AtlasRegion nomatch_effect;
	 /**
	  * Set by getMusic together with the Sound fields further down.
	  */
	 public static Sound sound_firework;
	 public static Sound sound_coin_added;
	 public static TextureAtlas.AtlasRegion[] arrow = new TextureAtlas.AtlasRegion[4];
	 public static TextureAtlas.AtlasRegion prop_finger;
	 public static TextureAtlas.AtlasRegion[] bomb = new TextureAtlas.AtlasRegion[4];
	 public static TextureAtlas.AtlasRegion[] lightEffect = new TextureAtlas.AtlasRegion[3];
	 public static TextureAtlas.AtlasRegion[] penEffect = new TextureAtlas.AtlasRegion[5];
	 
	 
	 /**
	 * shader
	 */
	 public static ShaderProgram GrayImageShader;
	 public static ShaderProgram CirclarShader;
	 public static ShaderProgram FlashEffectShader;
	 
	
	/**
	 * 音乐
	 */
	public static Music music_bgmain;
	
	/**
	 * The Sound fields below are set by getMusic from the paths queued in loadMusic. Each path has
	 * to appear with the same string in both methods.
	 */
	public static Sound sound_bombBlast;
	public static Sound sound_shoot;  //子弹发射
	
	public static Sound sound_boomCommon;  // 普通5连消和L型爆炸声  圆圈一些爆炸声


	public static Sound sound_boxMove;   
	public static Sound sound_brickThrow;  
	public static Sound sound_btnDown;  
	public static Sound sound_candyLand;  
	public static Sound sound_coin;  
	public static Sound sound_cookie;  
	public static Sound sound_candyspgrow;
	public static Sound sound_effectHyper; 
	 
	public static Sound sound_fail; 
	public static Sound sound_finalTry;  
	public static Sound sound_fruitArrive;  
	public static Sound sound_great;  
	 
	public static Sound sound_iceBoom;  
	public static Sound sound_lockBoom;  
	public static Sound sound_nomatch;  
	public static Sound sound_notswap;  
	public static Sound sound_stoneBreak;  
	public static Sound sound_elimate;  
	 
	
	public static Sound sound_success;  
	public static Sound sound_thunder;  
	public static Sound sound_unswap;  
	public static Sound sound_warningMove; 
	 
	 
	public static Sound sound_warningTime;
	
	public static Sound sound_use_prop;
	public static Sound sound_booster_gain;
	public static Sound sound_booster_unlocked;
	public static Sound sound_rocket;
	public static Sound sound_collected;
	public static Sound sound_power_collect;
	public static Sound sound_shoot_light;
	public static Sound sound_getstar;   
	public static Sound sound_reachstar;

	/**
	 * dispose calls font.dispose without a null check, so this must be assigned before dispose
	 * runs.
	 */
	public static BitmapFont font;

	/**
	 * Created when the class initializes and used by every load, get and unload call in this
	 * class. load also registers it with Texture.
	 */
	public static AssetManager assetManager = new AssetManager();

	/**
	 * Adds num drawables to map under the keys "0" to num-1. Each one wraps the region named
	 * textureRegion followed by the index: with "font_" and 3 it looks up font_0, font_1 and
	 * font_2 and stores them under "0", "1" and "2". Existing entries with those keys are
	 * replaced, and a num of zero or less adds nothing.
	 */
	public static void getMultFontRegion(
			TextureAtlas atlas,
			HashMap<String, TextureRegionDrawable> map,
			String textureRegion,
			int num) {
		for (int i = 0; i < num; i++) {
			// The index is appended without padding, so index 10 gives prefix10, not prefix010.
			String tmpName = textureRegion + i;
			
			LogUtil.i("Loaded :" + tmpName);
			// The key is the index written as text, so callers look entries up by "0", "1" and so
			// on, not by int.
			map.put(String.valueOf(i),
					new TextureRegionDrawable(atlas.findRegion(tmpName)));
		}
	}

	/**
	 * Writes textureRegion[0] to [num-1] with the regions named name plus (i + startIndex). For
	 * example, name "btn", num 2 and startIndex 1 read btn1 and btn2 into slots 0 and 1. The array
	 * needs at least num slots or the loop throws ArrayIndexOutOfBoundsException. A name the atlas
	 * lacks leaves null in its slot, because findRegion returns null when nothing matches.
	 */
	public static void getMultRegion(
			TextureAtlas textureAtlas,
			TextureAtlas.AtlasRegion[] textureRegion,
			String name,
			int num,
			int startIndex) {
		for (int i = 0; i < num; i++) {
			String tmpName = name + (i + startIndex);
			
			// Each name is logged before its lookup, so the log shows the last name tried when a
			// later step fails.
			LogUtil.i("Loaded :" + tmpName);
			textureRegion[i] =  textureAtlas.findRegion(tmpName);
		}
	}

	/**
	 * Shorthand with startIndex 0, which is the form every call in this class uses, so slot i
	 * receives name followed by i.
	 */
	public static void getMultRegion(
			TextureAtlas textureAtlas,
			TextureAtlas.AtlasRegion[] textureRegion,
			String name,
			int num) {
		getMultRegion(textureAtlas, textureRegion, name, num, 0);
	}

	/**
	 * Only queues files: AssetManager.load returns at once, and the files are read when the
	 * manager's update or finishLoading runs. The get methods therefore have to wait until loading
	 * has finished. Queued here are the menu atlas, the level atlas, the three game atlases and
	 * the audio.
	 */
	public static void load() {
		// 资源相对moudle根目录
		assetManager.load("atlas/menu.pack", TextureAtlas.class);
		loadMap();
		loadGameMain();
		loadMusic();
		// Texture.setAssetManager makes libGDX reload managed textures through this manager after
		// the GL context is lost, for example when an Android app is resumed.
		Texture.setAssetManager(assetManager);

	}

	/**
	 * Queues the level atlas on its own so it can be brought back after unloadMap. getMap must run
	 * again once that loading completes.
	 */
	public static void loadMap() {
		
		assetManager.load("atlas/level.pack", TextureAtlas.class);
	}
	/**
	 * Disposes the atlas held in mapAtlas, then asks the manager to unload the same path. The map
	 * fields still point at the released atlas and its regions, so they must not be drawn until
	 * loadMap and getMap refresh them.
	 */
	public static void unloadMap() {
		disposeMap();
		unload("atlas/level.pack");
	}
	
	/**
	 * Queues the three atlases that getGamemain waits for. getGamemain does nothing until all
	 * three report loaded.
	 */
	public static void loadGameMain() {
		assetManager.load("atlas/game_main.pack", TextureAtlas.class);
		assetManager.load("atlas/dialog.pack", TextureAtlas.class);
		assetManager.load("atlas/help.pack", TextureAtlas.class);
	}
	/**
	 * Disposes the game-main and dialog atlases held in the fields, then unloads all three paths.
	 * help.pack is released only through its unload call.
	 */
	public static void unloadGameMain() {
		disposeGameMain();
		unload("atlas/game_main.pack");
		unload("atlas/dialog.pack");
		unload("atlas/help.pack");
	}
	
	/**
	 * Each path here is read back by getMusic with the same string. Renaming it on one side alone
	 * makes AssetManager.get fail there, because that path was never loaded.
	 */
	public static void loadMusic() {
		// Music streams from the file, while Sound decodes the whole clip into memory, which suits
		// the short effects queued below.
		assetManager.load("music/bg_music.mp3", Music.class);
		
		assetManager.load("music/bombBlast.mp3", Sound.class);
		
		assetManager.load("music/sound_shoot.mp3", Sound.class);
		
		assetManager.load("music/boomcommon.mp3", Sound.class);
		
	    assetManager.load("music/sound_reachstar.mp3", Sound.class);
	    
	    assetManager.load("music/sound_getstar.mp3", Sound.class);
	    
		assetManager.load("music/boxmove.mp3", Sound.class);
		assetManager.load("music/brickthrow.mp3", Sound.class);
		assetManager.load("music/buttonDown.mp3", Sound.class);
		assetManager.load("music/candyLand.mp3", Sound.class);
		assetManager.load("music/sound_coin.mp3", Sound.class);
		assetManager.load("music/cookie.mp3", Sound.class);
		assetManager.load("music/candyspgrow.mp3", Sound.class);
		assetManager.load("music/effectHyper.mp3", Sound.class);
		
		assetManager.load("music/fail.mp3", Sound.class);
		assetManager.load("music/finaltry.mp3", Sound.class);
		assetManager.load("music/fruitArrive.mp3", Sound.class);
		assetManager.load("music/great.mp3", Sound.class);
		assetManager.load("music/iceboom.mp3", Sound.class);
		assetManager.load("music/lockboom.mp3", Sound.class);
		assetManager.load("music/nomatch.mp3", Sound.class);
		assetManager.load("music/notswap.mp3", Sound.class);
		assetManager.load("music/stonebreak.mp3", Sound.class);
		assetManager.load("music/success.mp3", Sound.class);
		assetManager.load("music/thunder.mp3", Sound.class);
		assetManager.load("music/unswap.mp3", Sound.class);
		assetManager.load("music/warningmove.mp3", Sound.class);
		assetManager.load("music/warningtime.mp3", Sound.class);
		
		assetManager.load("music/sound_use_prop.mp3", Sound.class);
		
		assetManager.load("music/sound_booster_gain.mp3", Sound.class);
		assetManager.load("music/sound_booster_unlocked.mp3", Sound.class);
		assetManager.load("music/sound_coin_added.mp3", Sound.class);
		
		assetManager.load("music/sound_rocket.mp3", Sound.class);
		assetManager.load("music/sound_power_collect.mp3", Sound.class);
		assetManager.load("music/sound_shoot_light.mp3", Sound.class);
		assetManager.load("music/sound_collected.mp3", Sound.class);
		assetManager.load("music/sound_elimate.mp3", Sound.class);
		assetManager.load("music/sound_firework.mp3", Sound.class);
	}

	/**
	 * 表现层资源获取
	 */
	public static void getLoading() {
		// Reads the menu atlas without an isLoaded check. AssetManager.get throws if
		// atlas/menu.pack has not finished loading, so this must run only after it has.
		menuAtlas = assetManager.get("atlas/menu.pack");
		// findRegion returns null for a name missing from the atlas, so a wrong name here shows up
		// only later, as a null region when it is drawn.
		menu_bg = menuAtlas.findRegion("menu_bg");
		word_loading = menuAtlas.findRegion("word_loading");
		zhezhao = menuAtlas.findRegion("zhezhao");

		title = menuAtlas.findRegion("title");
		play = menuAtlas.findRegion("btn_play");
		rank = menuAtlas.findRegion("btn_rank");
		rate = menuAtlas.findRegion("btn_rate");
		share = menuAtlas.findRegion("btn_share");
		// Fills sound[0] and sound[1] from btn_sound0 and btn_sound1, and the music array the same
		// way.
		getMultRegion(menuAtlas, sound, "btn_sound", 2);
		getMultRegion(menuAtlas, music, "btn_music", 2);
	}

	public static void getMap() {
		// Unlike getLoading, this returns without doing anything while level.pack is still queued
		// or has been unloaded. The fields then stay as they were: null before the first
		// successful call, or the released regions after unloadMap.
		if(assetManager.isLoaded("atlas/level.pack")){
		mapAtlas = assetManager.get("atlas/level.pack");
		level_bg = mapAtlas.findRegion("level_bg");
		nolife_bg = mapAtlas.findRegion("nolife_bg");
		start_bg = mapAtlas.findRegion("start_bg");
		level_top = mapAtlas.findRegion("level_top");
		upgrade_life = mapAtlas.findRegion("upgrade_life");
		btn_back = mapAtlas.findRegion("btn_back");
		btn_shop = mapAtlas.findRegion("btn_shop");
		// getGamemain later overwrites this with the dialog atlas version of btn_close.
		btn_close = mapAtlas.findRegion("btn_close");
		btn_buylife = mapAtlas.findRegion("btn_buylife");
		btn_plus = mapAtlas.findRegion("btn_plus");
		coin_bar = mapAtlas.findRegion("coin_bar");
		life_bar = mapAtlas.findRegion("life_bar");
		word_full = mapAtlas.findRegion("word_full");
		map_archor = mapAtlas.findRegion("map_archor");
		btn_play = mapAtlas.findRegion("btn_play");
		num_gold = mapAtlas.findRegion("num_gold");
		num_level = mapAtlas.findRegion("num_level");
		// map_point has six slots, and level_star, btn_level and indicator have two each, matching
		// these counts.
		getMultRegion(mapAtlas, map_point, "map_point", 6);
		getMultRegion(mapAtlas, level_star, "level_star", 2);
		getMultRegion(mapAtlas, btn_level, "btn_level", 2);
		getMultRegion(mapAtlas, indicator, "indicator", 2);
		}
	}

	/**
	 * Copies regions from the three atlases that loadGameMain queues, once all three are loaded.
	 */
	public static void getGamemain() {
		// All three checks are needed because regions are read from each atlas. If any one is
		// still loading, the method returns without touching any field, so the fields never end up
		// half updated from a mix of old and new atlases.
		if(assetManager.isLoaded("atlas/game_main.pack") && assetManager.isLoaded("atlas/dialog.pack")
				&& assetManager.isLoaded("atlas/help.pack")){
		helpAtlas = assetManager.get("atlas/help.pack");
		// Reads help0 to help9 into word_help[0] to [9].
		getMultRegion(helpAtlas, word_help, "help", 10);
		
		dialogAtlas = assetManager.get("atlas/dialog.pack");
		prop_bg = dialogAtlas.findRegion("prop_bg");
		tick = dialogAtlas.findRegion("tick");
		daily_title = dialogAtlas.findRegion("daily_title");
		// The field light is read from the region named reveive_light; search by that string, not
		// the field name.
		light = dialogAtlas.findRegion("reveive_light");
		shop_bg = dialogAtlas.findRegion("shop_bg");
		// Replaces the btn_close that getMap set, so code using btn_close after this point gets
		// the dialog atlas region.
		btn_close = dialogAtlas.findRegion("btn_close");

		btn_get = dialogAtlas.findRegion("btn_get");
		btn_playon = dialogAtlas.findRegion("btn_playon");
		btn_know = dialogAtlas.findRegion("btn_know");
		word_buy = dialogAtlas.findRegion("word_buy");
		word_buynum = dialogAtlas.findRegion("word_buynum");
		num_money = dialogAtlas.findRegion("num_money");
		word_target = dialogAtlas.findRegion("word_target");
		word_nomove = dialogAtlas.findRegion("word_nomove");
		word_purchase = dialogAtlas.findRegion("word_purchase");
		getMultRegion(dialogAtlas, received, "received", 7);
		getMultRegion(dialogAtlas, word_prop, "word_prop", 4);
		getMultRegion(dialogAtlas, unreceived, "unreceived", 7);
		getMultRegion(dialogAtlas, btn_buy, "btn_buy", 4);
		pause_bg = dialogAtlas.findRegion("pause_bg");
		dialog_bg = dialogAtlas.findRegion("dialog_bg");
		revive_bg = dialogAtlas.findRegion("revive_bg");
		dialog_nomoves = dialogAtlas.findRegion("dialog_nomoves");
		
		btn_cancel = dialogAtlas.findRegion("btn_cancel");
		btn_watch = dialogAtlas.findRegion("btn_watch");
		btn_freecoin = dialogAtlas.findRegion("btn_freecoin");
		laught = dialogAtlas.findRegion("laught");
		cry = dialogAtlas.findRegion("cry");

		rewardGold = dialogAtlas.findRegion("rewardGold");
		btn_next = dialogAtlas.findRegion("btn_next");
		btn_resume = dialogAtlas.findRegion("btn_resume");
		btn_exit = dialogAtlas.findRegion("btn_exit");
		btn_restart = dialogAtlas.findRegion("btn_restart");
		btn_retry = dialogAtlas.findRegion("btn_retry");
		
		target_bg = dialogAtlas.findRegion("target_bg");
		btn_menu = dialogAtlas.findRegion("btn_menu");
		word_pause = dialogAtlas.findRegion("word_pause");
		word_success = dialogAtlas.findRegion("word_success");
		word_fail= dialogAtlas.findRegion("word_fail");
		word_unlocked= dialogAtlas.findRegion("word_unlocked");
		reward_gold= dialogAtlas.findRegion("reward_gold");
		word_score= dialogAtlas.findRegion("word_score");
		word_best= dialogAtlas.findRegion("word_best");
		word_level= dialogAtlas.findRegion("word_level");
		word_watch= dialogAtlas.findRegion("word_watch");
		num_gamelevel= dialogAtlas.findRegion("num_gamelevel");
		num_score= dialogAtlas.findRegion("num_score");
		
		num_bestscore = dialogAtlas.findRegion("num_bestscore");
		// num_reward comes from num_rewardgold, and cha and gou come from result_cha and
		// result_tick. Field names and region names differ here.
		num_reward= dialogAtlas.findRegion("num_rewardgold");
		cha= dialogAtlas.findRegion("result_cha");
		gou= dialogAtlas.findRegion("result_tick");
		getMultRegion(dialogAtlas, dialogstar, "dialogstar", 2);
		// gameMainAtlas is assigned after the dialog regions. The order between atlases does not
		// matter here, because the guard already ensured all three are loaded.
		gameMainAtlas = assetManager.get("atlas/game_main.pack");
		game_bg = gameMainAtlas.findRegion("game_bg");
		word_points = gameMainAtlas.findRegion("word_points");
		word_clear_brick = gameMainAtlas.findRegion("word_clear_brick");
		word_collect = gameMainAtlas.findRegion("word_collect");
		moves = gameMainAtlas.findRegion("moves");
		game_bottom = gameMainAtlas.findRegion("game_bottom");
		btn_pause = gameMainAtlas.findRegion("btn_pause");
		
		// The frame fields read regions with a frame prefix, for example leftdown from
		// frameleftdown and topheng from frameshangheng.
		leftdown = gameMainAtlas.findRegion("frameleftdown");
		leftdownding = gameMainAtlas.findRegion("frameleftdownding");
		leftshu  = gameMainAtlas.findRegion("frameleftshu");
		leftup  = gameMainAtlas.findRegion("frameleftup");
		
		leftupding = gameMainAtlas.findRegion("frameleftupding");
		rightdown  = gameMainAtlas.findRegion("framerightdown");
		rightdownding  = gameMainAtlas.findRegion("framerightdownding");
		rightshu  = gameMainAtlas.findRegion("framerightshu");
		rightup = gameMainAtlas.findRegion("framerightup");
		
		rightupding  = gameMainAtlas.findRegion("framerightupding");
		topheng = gameMainAtlas.findRegion("frameshangheng");
		downheng  = gameMainAtlas.findRegion("framexiaheng");
		youshang   = gameMainAtlas.findRegion("frameyoushang");
		youxia  = gameMainAtlas.findRegion("frameyouxia");
		
		zuoshang = gameMainAtlas.findRegion("framezuoshang");
		zuoxia = gameMainAtlas.findRegion("framezuoxia");
		starprogress = gameMainAtlas.findRegion("star_progress");
		bubble = gameMainAtlas.findRegion("bubble");
		prop_lock = gameMainAtlas.findRegion("prop_lock");
		target_panel = gameMainAtlas.findRegion("target_panel");
		prop_null = gameMainAtlas.findRegion("prop_null");
		prop_plus = gameMainAtlas.findRegion("prop_plus");
		priceBar = gameMainAtlas.findRegion("price_bar");
		gameGoldBar = gameMainAtlas.findRegion("gold_bar");
		game_box_select = gameMainAtlas.findRegion("game_box_select");
		
		num_move = gameMainAtlas.findRegion("num_move");
		num_prop = gameMainAtlas.findRegion("num_prop");
		num_paneltarget = gameMainAtlas.findRegion("num_paneltarget");
		
	    prop_finger = gameMainAtlas.findRegion("prop_finger");
		getMultRegion(gameMainAtlas, progress, "progress", 2);
		getMultRegion(gameMainAtlas, tile, "tile", 2);
		getMultRegion(gameMainAtlas, prop, "prop", 4);
		getMultRegion(gameMainAtlas, prop_created, "prop_created", 6);
		getMultRegion(gameMainAtlas, boomcommon, "boomcommon", 4);
		getMultRegion(gameMainAtlas, link, "link", 3);
		// boom9 is filled from boom0 to boom4, not from a prefix matching the field name.
		getMultRegion(gameMainAtlas, boom9, "boom", 5);
		getMultRegion(gameMainAtlas, thunderball, "thunderball", 7);
		getMultRegion(gameMainAtlas, stoneboom, "stoneboom", 3);
		getMultRegion(gameMainAtlas, iceboom, "iceboom", 3);
		getMultRegion(gameMainAtlas, gamestar, "gamestar", 2);
		getMultRegion(gameMainAtlas, boomnum, "boomnum", 5);
		getMultRegion(gameMainAtlas, rockey_fire, "rockey_fire", 3);
		
		
		
		// titletime, titlemove and focus read word_time, word_move and sframe.
		titletime = gameMainAtlas.findRegion("word_time");
		titlemove = gameMainAtlas.findRegion("word_move");
		focus = gameMainAtlas.findRegion("sframe");
		fire = gameMainAtlas.findRegion("fire");
		movebonus  = gameMainAtlas.findRegion("final_bonus");
		// The two-argument findRegion matches name and index together. Regions packed without a
		// numeric suffix carry index -1, so only an unindexed hengshu0 or hengshu1 matches.
		lightheng  = gameMainAtlas.findRegion("hengshu0", -1);
		lightshu  = gameMainAtlas.findRegion("hengshu1", -1);
		cube  = gameMainAtlas.findRegion("cube");
		progressgang  = gameMainAtlas.findRegion("progressgang");
		word_final  = gameMainAtlas.findRegion("word_final");
		word_no_match  = gameMainAtlas.findRegion("word_no_match");
		nomatch_effect  = gameMainAtlas.findRegion("nomatch_effect");
		getMultRegion(gameMainAtlas, arrow, "arrow", 4);
		getMultRegion(gameMainAtlas, bomb, "bomb", 4);
		getMultRegion(gameMainAtlas, lightEffect, "lightEffect", 3);
		getMultRegion(gameMainAtlas, penEffect, "penEffect", 5);
		}
	}
	
	/**
	 * Has no isLoaded guard, so any path still loading makes AssetManager.get throw; call it only
	 * after the audio has finished loading. The Sound lookups call get without a type, and the
	 * generic result is cast when assigned. A path loaded as another type would therefore fail
	 * with a ClassCastException on that line.
	 */
	public static void getMusic(){
		// The background track is fetched with Music.class, the type it was queued with in
		// loadMusic.
		music_bgmain = assetManager.get("music/bg_music.mp3", Music.class);
		sound_bombBlast = assetManager.get("music/bombBlast.mp3");
		sound_shoot = assetManager.get("music/sound_shoot.mp3");
		sound_boomCommon = assetManager.get("music/boomcommon.mp3");
		
		sound_reachstar = assetManager.get("music/sound_reachstar.mp3");
		sound_getstar = assetManager.get("music/sound_getstar.mp3");
		
		sound_boxMove = assetManager.get("music/boxmove.mp3");
		sound_brickThrow = assetManager.get("music/brickthrow.mp3");
		sound_btnDown = assetManager.get("music/buttonDown.mp3");
		sound_candyLand = assetManager.get("music/candyLand.mp3");
		sound_coin = assetManager.get("music/sound_coin.mp3");
		sound_cookie = assetManager.get("music/cookie.mp3");
		sound_candyspgrow = assetManager.get("music/candyspgrow.mp3");
		sound_effectHyper= assetManager.get("music/effectHyper.mp3");
		
		sound_fail = assetManager.get("music/fail.mp3");
		sound_finalTry = assetManager.get("music/finaltry.mp3");
		sound_fruitArrive = assetManager.get("music/fruitArrive.mp3");
		sound_great = assetManager.get("music/great.mp3");
		sound_iceBoom = assetManager.get("music/iceboom.mp3");
		sound_lockBoom = assetManager.get("music/lockboom.mp3");
		sound_nomatch = assetManager.get("music/nomatch.mp3");
		sound_notswap = assetManager.get("music/notswap.mp3");
		sound_stoneBreak = assetManager.get("music/stonebreak.mp3");
		sound_success= assetManager.get("music/success.mp3");
		sound_thunder = assetManager.get("music/thunder.mp3");
		sound_unswap = assetManager.get("music/unswap.mp3");
		sound_warningMove = assetManager.get("music/warningmove.mp3");
		sound_warningTime = assetManager.get("music/warningtime.mp3");
		
		sound_use_prop = assetManager.get("music/sound_use_prop.mp3");
		sound_booster_gain = assetManager.get("music/sound_booster_gain.mp3");
		sound_booster_unlocked = assetManager.get("music/sound_booster_unlocked.mp3");
		sound_coin_added = assetManager.get("music/sound_coin_added.mp3");
		sound_rocket = assetManager.get("music/sound_rocket.mp3");
		
		sound_power_collect = assetManager.get("music/sound_power_collect.mp3");
		sound_shoot_light = assetManager.get("music/sound_shoot_light.mp3");
		
		sound_collected = assetManager.get("music/sound_collected.mp3");
		sound_elimate = assetManager.get("music/sound_elimate.mp3");
		sound_firework = assetManager.get("music/sound_firework.mp3");
	}

	/**
	 * assetManager.dispose releases what the manager holds. The calls after it then dispose
	 * menuAtlas, the map and game atlases and the background music through the fields. menuAtlas,
	 * music_bgmain and font are used without null checks, so getLoading and getMusic must have
	 * run, and font must be set, before this is called.
	 */
	public static void dispose() {
		assetManager.dispose();
		menuAtlas.dispose();
		// disposeMap and disposeGameMain skip atlases that were never fetched, because
		// disposeAtlas ignores null.
		disposeMap();
		disposeGameMain();
		music_bgmain.dispose();
		font.dispose();
	}

	/**
	 * Releases only the atlas object in mapAtlas and leaves the manager's entry alone. unloadMap
	 * pairs this with unload to drop that entry as well.
	 */
	public static void disposeMap() {
		disposeAtlas(mapAtlas);
	}
	public static void disposeGameMain() {
		disposeAtlas(gameMainAtlas);
		disposeAtlas(dialogAtlas);
	}

	/**
	 * isLoaded is false both for unknown paths and for paths still queued. In either case this
	 * returns without calling the manager's unload, and a queued atlas stays in the queue.
	 */
	public static void unload(String atlas) {
		if(assetManager.isLoaded(atlas))
		assetManager.unload(atlas);
	}

	/**
	 * A null atlas means the get method for it has not yet found it loaded, so there is nothing to
	 * release.
	 */
	public static void disposeAtlas(TextureAtlas atlas) {
		if (atlas != null) {
			atlas.dispose();
		}
	}
	

}
