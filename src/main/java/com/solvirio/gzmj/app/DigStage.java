/*
 * Shows a confirmation dialog centred on the screen and turns touches on its two buttons into
 * calls on the given DigEvent. The constructor measures the text once. draw and touchDown both
 * recompute the screen centre, so the text and the hit areas follow the current screen size. The
 * hit areas are scaled by the background sprite's scale.
 */
package com.solvirio.gzmj.app;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.solvirio.game.tly2d.DigEvent;
import com.solvirio.game.util.GameResource;

/**
 * 游戏是否退出的对话框
 */
public class DigStage extends InputAdapter{
	private String message;
	private int wordwidth;
	private int wordheight;
	private DigEvent digEvent;
	private Sprite digBg;
	public DigStage(String message, DigEvent digEvent){
		this.message=message;
		this.digEvent=digEvent;
		digBg=GameResource.gameThemeAtlas.createSprite("gameDigBg");
		if(GameResource.TO_SCALE){
			digBg.setScale(GameResource.allScale);
		}
		// Height is measured on at most the first 13 characters, the same split draw uses. The
		// width ignores the text and is the background width minus 120, scaled, so with a 400-wide
		// background at scale 1 the text starts 140 left of centre.
		BitmapFont.TextBounds bounds=GameResource.getGameZhFont().getBounds((message.length()>13)?message.substring(0, 13):message);
		wordheight=(int)bounds.height;
		wordwidth=(int)((digBg.getWidth()-120)*GameResource.getAllScale());
	}

	/***
	 * 画对话框
	 * */
	public void draw(SpriteBatch batch) {
		float ex=Gdx.graphics.getWidth()/2;
		float ey=Gdx.graphics.getHeight()/2;

		digBg.setPosition(ex-digBg.getWidth()/2, ey-digBg.getHeight()/2);

		batch.begin();
		digBg.draw(batch);
		GameResource.getGameZhFont().setColor(Color.WHITE);
		// Longer messages break after 13 characters: the first line's baseline is one text height
		// above centre, the rest sits on the centre.
		if(message.length()>13){
			GameResource.getGameZhFont().draw(batch, message.substring(0, 13), ex-wordwidth/2, ey+wordheight);
			GameResource.getGameZhFont().draw(batch, message.substring(13), ex-wordwidth/2, ey);
		}else{
			GameResource.getGameZhFont().draw(batch, message, ex-wordwidth/2, ey-wordheight/2);
		}
		batch.end();
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		float ex=Gdx.graphics.getWidth()/2;
		float ey=Gdx.graphics.getHeight()/2;
		
		// Button rectangles are in unscaled background pixels from the centre, in y-down touch
		// coordinates. OK spans x from ex-162*s to ex-26*s, Cancel mirrors it on the right, and
		// both span y from ey+80*s to ey+163*s.
		float btnox=26;
		float btnoy=80;
		float btnh=83;
		float btnw=136;
		float scale=digBg.getScaleX();
		
		//确定按钮
		if(screenX<(ex-btnox*scale)&&screenX>(ex-(btnox+btnw)*scale)&&
			screenY>(ey+(btnoy)*scale)&&screenY<(ey+(btnoy+btnh)*scale)){
			digEvent.DigOk();
		}
		//取消按钮
		if(screenX>(ex+btnox*scale)&&screenX<(ex+(btnox+btnw)*scale)&&
			screenY>(ey+(btnoy)*scale)&&screenY<(ey+(btnoy+btnh)*scale)){
			digEvent.DigCancel();
		}
		// Reports the touch as unhandled even when a button was hit.
		return false;
	}
}
