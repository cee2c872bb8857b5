/*
 * Draws three buttons in a row, running leftward from the top-right screen corner: exit, then two
 * toggles. The bar handles their touches itself rather than through child actors. Each draw first
 * syncs the toggle sprites with the sound flag and the app music state, then lays out every
 * button, which refreshes its hit box. A touch only changes state, and the new sprite shows on the
 * next draw.
 */
package com.solvirio.gzmj.stage;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.solvirio.game.util.GameConfig;
import com.solvirio.game.util.GameResource;
import com.solvirio.gzmj.GameManage;

import java.util.ArrayList;

public class OperationButtonBar extends Actor{

	private boolean musicPlay=false;
	private ArrayList<operationButton> buttons=new ArrayList<OperationButtonBar.operationButton>(3);
	/**
	 * Holds one button's sprite, its slot index counted leftward from the right edge, and the
	 * rectangle last drawn, which is used for touch tests.
	 */
	class operationButton
	{
		float x,y,width,wordWidth,height,wordHeight;
		public  int index;
		public String name;
		Sprite buttonBackground;
		public operationButton(String name,int index,Sprite background)
		{
			this.name=name;
			this.index=index;
			buttonBackground=background;
			if(GameResource.TO_SCALE)
				buttonBackground.setScale(GameResource.allScale);
		}
		public void draw(SpriteBatch batch)
		{
			float backgroundWidth=buttonBackground.getWidth()*buttonBackground.getScaleX();
			// Sprites scale around their centre, so scaledEdge is (1+s)/2. For a 100 px sprite at
			// scale 0.8 it is 0.9, so backgroundX is the screen width minus 93 and the scaled
			// right edge sits 3 px from the edge. Each higher index moves the button 80 px further
			// left.
			float scaledEdge=1-((1-buttonBackground.getScaleX())/2);			
			float backgroundY=Gdx.graphics.getHeight()-buttonBackground.getHeight()*scaledEdge-3;
			float backgroundX=Gdx.graphics.getWidth()-buttonBackground.getWidth()*scaledEdge-3;
			
			buttonBackground.setPosition(backgroundX-(index*backgroundWidth), backgroundY);
			buttonBackground.draw(batch);
			// The hit box is rebuilt on every draw from the visible scaled rectangle;
			// (1-scaledEdge) equals (1-s)/2, the inset of the scaled edge. Until the first draw
			// the box has zero size and catches no touch.
			x=buttonBackground.getX()+buttonBackground.getWidth()*(1-scaledEdge);
			y=buttonBackground.getY()+buttonBackground.getHeight()*(1-scaledEdge);
			width=buttonBackground.getWidth()*buttonBackground.getScaleX();
			height=buttonBackground.getHeight()*buttonBackground.getScaleY();
		}
		/**
		 * A swapped-in sprite gets the global scale here, because the constructor scaled only the
		 * sprites passed to it.
		 */
		public void setBackground(Sprite background)
		{
			buttonBackground=background;
			if(GameResource.TO_SCALE)
				buttonBackground.setScale(GameResource.allScale);
		}
		public boolean touchCheck(float tx,float ty)
		{
			if(tx>x&&ty>y&&tx<x+width&&ty<y+height)
				return true;
			else 
				return false;
		}
	}
	private Sprite musicButtonOpenBg,musicButtonCloseBg,soundButtonCloseBg,soundButtonOpenBg;
	public OperationButtonBar()
	{
		musicButtonOpenBg=GameResource.gameThemeAtlas.createSprite("musicButtonOpenBg");
		musicButtonCloseBg=GameResource.gameThemeAtlas.createSprite("musicButtonCloseBg");
		soundButtonCloseBg=GameResource.gameThemeAtlas.createSprite("SoundButtonClose");
		soundButtonOpenBg=GameResource.gameThemeAtlas.createSprite("SoundButtonOpen");
		
		buttons.add(new operationButton("退出",0,GameResource.gameThemeAtlas.createSprite("operationButtonCloseBg")));
		buttons.add(new operationButton("声音",1,musicButtonCloseBg));
		buttons.add(new operationButton("音乐",2,soundButtonOpenBg));
	}
	private void backCurrentWindow()
	{
		GameManage.getAppManage().closeCurrentWindow();
	}
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		for(operationButton button:buttons)
		{
			// This sprite is swapped only when the app's music state differs from the last value
			// seen; musicPlay starts false.
			if(button.index==2&&musicPlay!=GameManage.getAppManage().getMusicIsPlay())
			{
				musicPlay=GameManage.getAppManage().getMusicIsPlay();
				button.setBackground(musicPlay?soundButtonCloseBg:soundButtonOpenBg);
			}				
			// The index 1 sprite is reset on every frame from GameConfig.soundIsPlay, so it
			// follows that flag without change tracking.
			if(button.index==1)
				button.setBackground(GameConfig.soundIsPlay?musicButtonCloseBg:musicButtonOpenBg);
			button.draw(batch);
		}
	}
	@Override
	public Actor hit(float x, float y) {
		for(operationButton button:buttons)
		{
			if(button.touchCheck(x, y))
				return this;
		}
		return null;
	}
	@Override
	public boolean touchDown(float x, float y, int pointer) {
		for(operationButton button:buttons)
		{
			if(button.touchCheck(x, y))
			{
				// Only the first button containing the point acts, because of the break after the
				// switch.
				switch (button.index) {
				case 0:
					backCurrentWindow();
					break;
				case 1:
					GameConfig.soundIsPlay=!GameConfig.soundIsPlay;
					break;
				case 2:
					setAppMusic();
					break;
				default:
					break;
				}
				break;
			}
		}
		return false;
	}
	/**
	 * Calls the opposite of the current music state; draw then sees the change and swaps the index
	 * 2 sprite.
	 */
	private void setAppMusic()
	{
		boolean musicState=GameManage.getAppManage().getMusicIsPlay();
		if(musicState)
		{
			GameManage.getAppManage().closeMusic();
		}else{
			GameManage.getAppManage().openMusic();
		}
	}
	@Override
	public void touchDragged(float x, float y, int pointer) {

	}
	@Override
	public void touchUp(float x, float y, int pointer) {

	}

}
