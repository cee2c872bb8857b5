/*
 * Draws a store button near the bottom-right corner and opens the "GameStore" window when a touch
 * on it is released. touchDown sets the pressed flag so draw shows the pressed sprite; touchUp
 * opens the store and clears the flag.
 */
package com.solvirio.gzmj.stage;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.solvirio.game.util.GameResource;
import com.solvirio.gzmj.GameManage;

public class StoreButtonWidget extends Actor{

	/**
	 * These are margins from the right and bottom edges in unscaled pixels, and they are
	 * multiplied by the global scale wherever used.
	 */
	private float localX=0,localY=0;
	private Sprite storebuttonBg,storebuttonDownBg;
	private boolean isDown;
	public StoreButtonWidget()
	{
		storebuttonBg=GameResource.storeStageAtlas.createSprite("gameStoreButton");
		storebuttonBg.setScale(GameResource.getAllScale());
		storebuttonDownBg=GameResource.storeStageAtlas.createSprite("gameStoreButtonDown");
		storebuttonDownBg.setScale(GameResource.getAllScale());
		isDown=false;
		localX=20;
		localY=10;
	}
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		if(isDown)
		{
			storebuttonDownBg.setPosition(Gdx.graphics.getWidth()-storebuttonBg.getWidth()*(1-GameResource.getScaleS())-localX*GameResource.getAllScale(), localY*GameResource.getAllScale()-storebuttonBg.getHeight()*GameResource.getScaleS());
			storebuttonDownBg.draw(batch);
		}
		else{
			storebuttonBg.setPosition(Gdx.graphics.getWidth()-storebuttonBg.getWidth()*(1-GameResource.getScaleS())-localX*GameResource.getAllScale(), localY*GameResource.getAllScale()-storebuttonBg.getHeight()*GameResource.getScaleS());
			storebuttonBg.draw(batch);
		}	
	}
	@Override
	public Actor hit(float x, float y) {

		// At scale 1 with a 120 px wide sprite, x must lie strictly between width-140 and
		// width-20, and y must lie above 10.
		if(y>localY*GameResource.getAllScale()&&y<localY*GameResource.getAllScale()+storebuttonBg.getHeight()*GameResource.getAllScale()&&x<Gdx.graphics.getWidth()-localX*GameResource.getAllScale()&&x>Gdx.graphics.getWidth()-localX*GameResource.getAllScale()-storebuttonBg.getWidth()*GameResource.getAllScale())
			 return this;
		return null;
	}
	@Override
	public boolean touchDown(float x, float y, int pointer) {
		// Returning true claims the touch, so this actor receives the matching touchUp.
		isDown=true;
		return true;
	}

	@Override
	public void touchDragged(float x, float y, int pointer) {

	}

	@Override
	public void touchUp(float x, float y, int pointer) {
		GameManage.getAppManage().startNewWindow("GameStore");
		isDown=false;
	}

}
