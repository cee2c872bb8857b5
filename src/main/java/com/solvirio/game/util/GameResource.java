/*
 * Holds the game's shared textures, fonts and scale factors as static state, and builds the stages
 * the game switches to. load() is called repeatedly and creates one group of assets per call,
 * chosen by the shared counter loadnum. loadNewTheme() reuses that counter for a theme swap, so
 * reSet() must zero it first. resize() sets TO_SCALE, which later picks the font files and the
 * sprite scale, and dispose() releases what the steps created.
 */
package com.solvirio.game.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.solvirio.game.tly2d.BaseStage;
import com.solvirio.gzmj.GameManage;
import com.solvirio.gzmj.game.GameStage;
import com.solvirio.gzmj.game.business.CommodityInfoStage;
import com.solvirio.gzmj.game.business.GameStoreStage;
import com.solvirio.gzmj.game.mj.CardsActor;
import com.solvirio.gzmj.stage.GameInfoStage;
import com.solvirio.gzmj.stage.HonorStage;

public class GameResource {	
	/**普通比例,比较基础的比例*/
	public static float allScale=0.5f;
	/**小比例*/
	public static float allScale_2=0.25f;
	/**麻将大比例*/
	public static float MJ_SCALE_L=1f;
	/**麻将小比例*/
	public static float MJ_SCALE_S=0.7f;
	/**主按钮 缩放 比例*/
	public static float MAIN_BUTTON_S=5f;

	/**
	 * Created empty at load step 0 and filled with one-texture regions through addRegion in steps
	 * 0, 1, 3 and 6; createSprite reads from it.
	 */
	private static TextureAtlas gameAtlas;
	public static TextureAtlas gameMjImagesAtlas;
	public static TextureAtlas gameResultImagesAtlas;
	private static TextureAtlas honorStageAtlas;
	public static TextureAtlas storeStageAtlas;
	private static BitmapFont gameEnFont;
	private static BitmapFont gameZhFont;	
	public static float enWordHeight;
	
	public static TextureAtlas gameThemeAtlas;
	
	/**
	 * Set by resize(). It is read when fonts are built in step 4 and on every createSprite or
	 * getAllScale call, so a later resize leaves fonts already loaded unchanged.
	 */
	public static boolean TO_SCALE=true;
	public static float SCALE_MAX_HEIGHT=420;
	public static float SCALE_MAX_WIDTH=640;
	
	/**
	 * 获取一个匹配的界面
	 * @param type
	 * @param formerStage
	 * @return
	 */
	public static BaseStage getStage(String type,String formerStage){
		// Returns null for "mainMenu" and for any unlisted type. The two game types reuse the
		// single GameStage and set its state, while the honor, info and store types get a new
		// stage holding formerStage.
		BaseStage stage=null;
		if(type == "honorStage"){
			stage= new HonorStage(formerStage);
		}else if(type == GameStage.SINGLE_GAME_STAGE  || type == GameStage.INTNET_GAME_STAGE){
			stage= GameStage.getInstance();
			((GameStage) stage).setGameState(type);
		}else if(type == GameInfoStage.STAGE_NAME){
			stage=new GameInfoStage(formerStage);
		}else if(type == "mainMenu"){
			// 主菜单没有对应的界面
		}
		else if(type == "GameStore"){
			stage=new GameStoreStage(formerStage);
		}else if(type == "GameCommodityInfoStage"){
			// Shared instance whose getRoot is already called during load step 2.
			stage=CommodityInfoStage.instance;
		}
		return stage;
	}

	/**加载步骤*/
	private static int loadnum=0;
	/**重设*/
	public static void reSet(){
		// Zeroing the counter makes the next loadNewTheme call reload the theme atlas. After
		// load() the counter is 7 or more, which would skip that step.
		loadnum=0;
		GameStage.reTheme();
		BaseStage.reSetOperation();
	}
	/**
	 * Call repeatedly; the return value is progress from 0 to 1. The first call reloads the theme
	 * and returns 0, and the next nine return 0.2 through 1.0 (loadnum 1 becomes 2, giving 0.2).
	 * Every call after that starts the game and returns 0, because loadnum stays at 10 until
	 * reSet.
	 */
	public static float loadNewTheme() {
		float per=0;
		if(loadnum == 0){//重新加载主题资源
			gameThemeAtlas.dispose();
			gameThemeAtlas = new TextureAtlas(Gdx.files.internal("data/theme/"+GameConfig.ThemeName+"/ThemeImages"));
			loadnum++;
		}else if(loadnum < 10){
			loadnum++;
			per=loadnum/10f;
		}else{
			GameManage.getAppManage().startGame();
		}
		return per;
	}
	
	/**
	 * 获取 主资源
	 * @return
	 */
	public static TextureAtlas getGameAtlas() {
		return gameAtlas;
	}

	/**
	 * 获取 英文字体
	 * @return
	 */
	public static BitmapFont getGameEnFont() {
		return gameEnFont;
	}
	/**
	 * 获取 中文字体
	 * @return
	 */
	public static BitmapFont getGameZhFont() {
		return gameZhFont;
	}
	/**
	 * 获取 麻将资源
	 * @return
	 */
	public static TextureAtlas getGameMjImagesAtlas() {
		return gameMjImagesAtlas;
	}	
	/**
	 * 获取 荣誉页 资源
	 * @return
	 */
	public static TextureAtlas getHonorStageAtlas() {
		return honorStageAtlas;
	}	


	/**
	 * With TO_SCALE on this is (1 - 0.5) / 2 = 0.25; with it off it is 0.
	 */
	public static float getScaleS() {
		return (1-getAllScale())/2f;
	}
	public static float getScaleSM() {
		return 1-getScaleS();
	}
	public static float getAllScale() {
		return TO_SCALE?allScale:1f;
	}	
	
	//加载进度条
	public static int load() {
		// Step 0 must run first: it creates gameAtlas, which later steps add to, and calls resize
		// so TO_SCALE is known before step 4 picks fonts.
		if(loadnum == 0){
			gameAtlas = new TextureAtlas();
			Texture background = new Texture(Gdx.files.internal("data/theme/"+GameConfig.ThemeName+"/background.png"));
			gameAtlas.addRegion("background", new TextureRegion(background));
			Texture wwwword = new Texture(Gdx.files.internal("data/wwwlinglong.png"));
			gameAtlas.addRegion("wwwword", new TextureRegion(wwwword));
			Texture logo = new Texture(Gdx.files.internal("data/logo.png"));
			gameAtlas.addRegion("logo", new TextureRegion(logo));
			resize(Gdx.graphics.getWidth(),Gdx.graphics.getHeight());
		}
		if(loadnum == 1){
			Texture hg32 = new Texture(Gdx.files.internal("data/hg32x32.png"));
			gameAtlas.addRegion("hg32", new TextureRegion(hg32));
		}
		if(loadnum == 2){
			gameThemeAtlas = new TextureAtlas(Gdx.files.internal("data/theme/"+GameConfig.ThemeName+"/ThemeImages"));
			CommodityInfoStage.instance.getRoot();//提前创建商品信息界面
		}
		if(loadnum == 3){
			Texture scoreBoardBg = new Texture(Gdx.files.internal("data/scoreBoardBg.png"));
			gameAtlas.addRegion("scoreBoardBg", new TextureRegion(scoreBoardBg));
			Texture changeTheme = new Texture(Gdx.files.internal("data/changeTheme.png"));
			gameAtlas.addRegion("changeTheme", new TextureRegion(changeTheme));
			Texture changeThemeDown = new Texture(Gdx.files.internal("data/changeThemeDown.png"));
			gameAtlas.addRegion("changeThemeDown", new TextureRegion(changeThemeDown));
		}
		if(loadnum == 4){
			if(TO_SCALE){
				gameEnFont=new BitmapFont(Gdx.files.internal("data/font/enl.fnt"),Gdx.files.internal("data/font/enl.png"), false);//英文
				enWordHeight=gameEnFont.getBounds("123").height;
				gameZhFont=new BitmapFont(Gdx.files.internal("data/font/zhl.fnt"),Gdx.files.internal("data/font/zhl.png"), false);//中文
			}else{
				gameEnFont=new BitmapFont(Gdx.files.internal("data/font/en.fnt"),Gdx.files.internal("data/font/en.png"), false);//英文
				enWordHeight=gameEnFont.getBounds("123").height;
				gameZhFont=new BitmapFont(Gdx.files.internal("data/font/zh.fnt"),Gdx.files.internal("data/font/zh.png"), false);//中文
			}
		}			
		if(loadnum == 5){
			gameMjImagesAtlas = new TextureAtlas(Gdx.files.internal("data/gameMjImages"));
			gameResultImagesAtlas = new TextureAtlas(Gdx.files.internal("data/ResultImages"));
			CardsActor.CARD_BOTTOM = gameMjImagesAtlas.createSprite("bottom");
			CardsActor.CARD_TOP = gameMjImagesAtlas.createSprite("top");
			CardsActor.CARD_BOTTOM_SIDE = gameMjImagesAtlas.createSprite("bottomside");
			
			//根据屏幕宽度计算麻将的大小
			MJ_SCALE_L=Gdx.graphics.getWidth()/(15*CardsActor.CARD_BOTTOM.getWidth());
			MJ_SCALE_S=MJ_SCALE_L*0.5f;
			CardsActor.CARD_BOTTOM.setScale(MJ_SCALE_L);
			CardsActor.CARD_TOP.setScale(MJ_SCALE_L);
			// The top and bottom sprites were already scaled above, so on desktop this override
			// reaches only the side sprite and later readers of the two fields.
			if(GameDesktop.isDesktop){//桌面版使用固定比例
				MJ_SCALE_L=1f;
				MJ_SCALE_S=0.65f;
			}
			CardsActor.CARD_BOTTOM_SIDE.setScale(MJ_SCALE_S);			
		}
		if(loadnum == 6){
			honorStageAtlas = new TextureAtlas(Gdx.files.internal("data/honorImages"));
			Texture gameInfo = new Texture(Gdx.files.internal("data/gameinfo.png"));
			gameAtlas.addRegion("gameInfo", new TextureRegion(gameInfo));
			storeStageAtlas = new TextureAtlas(Gdx.files.internal("data/GameStore/GameStore"));
		}
		// Every call counts up and returns the new value; calls past step 6 create nothing.
		loadnum++;
		return loadnum;
	}

	/**
	 * 调整分辨率
	 */
	public static void resize(int width, int height) {
		float density=Gdx.graphics.getDensity();
		// Scaling is on when either side times density falls below 720 or 480: a 480x320 screen at
		// density 1.0 gives 480 < 720, so TO_SCALE is true.
		TO_SCALE=
				(width*density<(SCALE_MAX_WIDTH+80)||height*density<(SCALE_MAX_HEIGHT+60));
		if(GameDesktop.isDesktop)TO_SCALE=false;
	}
	public static void dispose() {
		gameAtlas.dispose();
		if(gameMjImagesAtlas != null){
			gameMjImagesAtlas.dispose();
		}
		if(honorStageAtlas != null){
			honorStageAtlas.dispose();
		}
		if(gameResultImagesAtlas != null){
			gameResultImagesAtlas.dispose();
		}
		if(storeStageAtlas != null){
			storeStageAtlas.dispose();
		}
		if(gameThemeAtlas != null){
			gameThemeAtlas.dispose();
		}
		if(gameEnFont != null){
			gameEnFont.dispose();
		}
		if(gameZhFont != null){
			gameZhFont.dispose();
		}
	}
	
		public static Sprite createSprite(String regionName){
			Sprite sprite=gameAtlas.createSprite(regionName);
			if(TO_SCALE)sprite.setScale(allScale);
			return sprite;
		}
}
