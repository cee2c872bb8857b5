/*
 * Displays the loading screen: a centred background with logo and a progress bar actor. Each frame
 * the bar width comes from the LoadProcess set through setLoad. Without one, the actor runs its
 * own timed loading steps for music and resources and calls startGame when both are done.
 */
package com.solvirio.gzmj.app;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.solvirio.game.tly2d.BackgroundView;
import com.solvirio.game.util.GameConfig;
import com.solvirio.game.util.GameMusicManage;
import com.solvirio.game.util.GameResource;
import com.solvirio.gzmj.GameManage;

/**
 * 显示游戏加载界面
 */
public class LoadStage extends Stage {
	/**
	 * Built eagerly when the class is first used, so Gdx.graphics and the game atlas must be ready
	 * by then.
	 */
	public static LoadStage loadStage=new LoadStage();
	protected BackgroundView background;
	private LoadActor loadActor;
	private LoadProcess load;

	private LoadStage(){
		super(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), false);
		setBackground();
		loadActor=new LoadActor();
		addActor(loadActor);
	}
	
	/**
	 * 加载游戏背景到舞台
	 */
	protected void setBackground() {
		background=new BackgroundView(GameResource.getGameAtlas().createSprite("background"),
				GameResource.getGameAtlas().createSprite("logo"),2);
		background.setCenter(true);
		addActor(background);
	}

	public LoadProcess getLoad() {
		return load;
	}

	public void setLoad(LoadProcess load) {
		this.load = load;
	}

	private class LoadActor extends Actor{
		private int loadm=0;
		private int loadt=0;
		/**
		 * Minimum milliseconds between loading steps; ntime holds the time of the last step.
		 */
		private int spacetime=10;
		private long ntime=0;
		private Sprite loadbg;
		private Sprite loadsrc;
		/**
		 * With counters at 10 and 6, the bar is 26.9*16 = 430.4, close to the 431 width given to
		 * an external LoadProcess.
		 */
		public float srcnum;//每个进度条的长度值
		
		public LoadActor(){
			TextureAtlas tatlas=new TextureAtlas(Gdx.files.internal("data/theme/"+GameConfig.ThemeName+"/loadbg"));
			loadbg=tatlas.createSprite("loadbg");
			loadsrc=tatlas.createSprite("loadsrc");
			srcnum=26.9f;
			
			if(GameResource.TO_SCALE){
				loadbg.setScale(GameResource.allScale);
				loadsrc.setScale(GameResource.allScale);
			}
			
			// Subtracting half the height lost to scaling keeps the scaled sprite's bottom near
			// 50*scale, as the sprite scales about its centre.
			loadbg.setPosition(Gdx.graphics.getWidth()/2-loadbg.getWidth()/2,
					(loadbg.getScaleX()*50)-(loadbg.getHeight()*(1-(loadbg.getScaleX()))/2));
			
			loadsrc.setPosition(Gdx.graphics.getWidth()/2-loadsrc.getWidth()/2,
					(loadbg.getScaleX()*50)-(loadsrc.getHeight()*(1-(loadsrc.getScaleX()))/2)
					+(5*loadsrc.getScaleX()));
			ntime=System.currentTimeMillis();
		}

		@Override
		public void draw(SpriteBatch batch, float parentAlpha) {
			loadbg.draw(batch);
			float w=0;
			if(load!=null){
				w=load.getLoadInt(431.0f);
			}else{
				w=getLoadInt();
			}
			// Cropping the region to the same width as the bounds cuts the bar off instead of
			// stretching it.
			loadsrc.setRegionWidth((int)w);
			loadsrc.setBounds(loadsrc.getX(), loadsrc.getY(), w, loadsrc.getHeight());
			loadsrc.draw(batch);
		}

		/**
		 * 获得当前预加载值
		 */
		private float getLoadInt() {
			// At most one step per call: music loads until its counter passes 10, then resources
			// until theirs passes 6, then startGame is called.
			if((System.currentTimeMillis()-ntime)>spacetime){
				ntime=System.currentTimeMillis();
				if(loadm<=10){
					loadm=GameMusicManage.load();
				}else if(loadt<=6){
					loadt=GameResource.load();
				}else{
					GameManage.getAppManage().startGame();
				}
			}
			
			return srcnum*(loadm+loadt);
		}

		@Override
		public boolean touchDown(float x, float y, int pointer) {
			return false;
		}

		@Override
		public void touchUp(float x, float y, int pointer) {
		}

		@Override
		public void touchDragged(float x, float y, int pointer) {
		}

		@Override
		public Actor hit(float x, float y) {
			// Returning null means the actor never receives touches.
			return null;
		}
	}
}
