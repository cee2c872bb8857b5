/*
 * Full-screen viewer that pages through three info images for a store item. The inner actor keeps
 * the page index. Taps in the lower third of the screen go back one page on the left half or
 * forward one page on the right half, fading the new page in. Stepping past the first or last page
 * closes the window. The single instance is created when the class loads and returns to the
 * GameStore stage, and initStage rebuilds its actor list and goes back to the first page.
 */
package com.solvirio.gzmj.game.business;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.solvirio.game.tly2d.Animation;
import com.solvirio.game.tly2d.BaseStage;
import com.solvirio.gzmj.GameManage;

/**
 * 展示商品信息的界面
 */
public class CommodityInfoStage extends BaseStage {
	public static final String STAGE_NAME="GameCommodityInfoStage";
	public static CommodityInfoStage instance=new CommodityInfoStage("GameStore");
	
	
	private CommodityInfoActor cia=new CommodityInfoActor();
	private CommodityInfoStage(String previous) {
		super(previous);
		addActor(cia);
		setOperationButton();

	}
	@Override
	public void reSize() {
		
	}
	@Override
	public String getStageName() {
		return STAGE_NAME;
	}
	public void setCommodity(String commoditySingerName)
	{
	}
		
	private class CommodityInfoActor extends Actor
	{
		private int index=0;
		private Array<Sprite> sprites_pf;
		private Animation animation ;
		public CommodityInfoActor() {
			TextureAtlas atlas_pf=new TextureAtlas(Gdx.files.internal("data/GameStore/GameInfopf"));
			sprites_pf=new Array<Sprite>();
			sprites_pf.add(atlas_pf.createSprite("0"));
			sprites_pf.add(atlas_pf.createSprite("1"));
			sprites_pf.add(atlas_pf.createSprite("2"));
			// animation.x is used as the draw alpha in draw(). Each page turn sets it to 0.3 and
			// moves it to 1 over 700 time units.
			animation= new Animation(1, 0, 0);
		}
		public void init()
		{
			index=0;
		}
		@Override
		public void draw(SpriteBatch batch, float parentAlpha) {
				animation.onUpdate();
				// The current page is stretched to the full screen size every frame.
				sprites_pf.get(index).setSize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
				sprites_pf.get(index).draw(batch,animation.x);
			
		}
		@Override
		public boolean touchDown(float x, float y, int pointer) {
			// A tap exactly at x = width/2 matches neither branch and is ignored.
			if(x>0&&x<Gdx.graphics.getWidth()/2)
			{	index--;
				animation.setX(0.3f);
				animation.moveTo(1, 0, 700);
				if(index<0)
				{
					GameManage.getAppManage().closeCurrentWindow();
				}
				
			}else if(x>Gdx.graphics.getWidth()/2&&x<Gdx.graphics.getWidth())
			{	index++;
				animation.setX(0.3f);
				animation.moveTo(1, 0, 700);
				if(index>=sprites_pf.size)
				{	GameManage.getAppManage().closeCurrentWindow();
				}

			}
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
			// Only touches with y between 0 and a third of the screen height reach this actor; in
			// libGDX's y-up stage coordinates that is the bottom third.
			if(y<Gdx.graphics.getHeight()/3&&y>0) return this;
			return null;
		}
		
	}
	@Override
	public void initStage() {
		// Clearing removes every actor, so the info actor and the operation button are added again
		// and the page is reset to 0.
		clear();
		addActor(cia);
		setOperationButton();
		cia.init();
	}
}
