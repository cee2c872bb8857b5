/*
 * Draws a panel sprite with GameConfig.score right-aligned in white inside it. The layout is
 * recomputed on every draw, so a new drawPosition shows on the next frame. Since hit returns null,
 * the widget never takes touches.
 */
package com.solvirio.gzmj.stage;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.solvirio.game.util.GameConfig;
import com.solvirio.game.util.GameResource;
import com.solvirio.gzmj.game.mj.card.CardSprite;

public class ScoreboardWidget extends Actor{

	private float localX=0,localY=0;
	private Sprite scoreboardBg;
	private int drawPosition;
	public ScoreboardWidget(int drawPosition)
	{
		this.drawPosition=drawPosition;
		scoreboardBg=GameResource.getGameAtlas().createSprite("scoreBoardBg");	
		if(GameResource.TO_SCALE)
			scoreboardBg.setScale(GameResource.allScale);
	}
	
	public void setDrawPosition(int drawPosition) {
		this.drawPosition = drawPosition;
	}


	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		setPosition(drawPosition, scoreboardBg.getScaleX());
		scoreboardBg.draw(batch);
		
		GameResource.getGameEnFont().setColor(Color.WHITE);
		GameResource.getGameEnFont().draw(batch, GameConfig.sourceToString(GameConfig.score), localX, localY);
	}
	@Override
	public Actor hit(float x, float y) {
		return null;
	}
	private void setPosition(int drawPosition,float allScale)
	{
		// Position 0 puts the panel at the top left; 1 puts it three card widths in, on the row
		// above the cards; any other value keeps x at 0 on that row.
		float x=0,y=CardSprite.getHeightL()+GameResource.MJ_SCALE_L*15;
		int addY=1;
		if(drawPosition==0)
		{
			x=0;
			y=Gdx.graphics.getHeight()-scoreboardBg.getHeight();
			localY=Gdx.graphics.getHeight()-GameResource.MAIN_BUTTON_S*allScale*4;
		}
		else if(drawPosition==1)
		{
			x=CardSprite.getWidthL()*3;
			localY=scoreboardBg.getHeight()*allScale-GameResource.MAIN_BUTTON_S*allScale*4+y;
			addY=-1;
		}
		BitmapFont.TextBounds textBounds=GameResource.getGameEnFont().getBounds("00000");
		// The text is right-aligned to the panel's right edge less 19 scaled px, with the width of
		// "00000" as its extent.
		this.localX=(scoreboardBg.getWidth()-19)*allScale-textBounds.width+x;
		// Offsets the centre scaling: at height 100 and scale 0.8, position 0 gains 10 in y so the
		// scaled top meets the screen top, while addY of -1 keeps position 1's scaled bottom on
		// its row.
		y+=scoreboardBg.getHeight()*(1-allScale)/2*addY;
		x-=scoreboardBg.getWidth()*(1-allScale)/2;
		scoreboardBg.setPosition(x, y);
	}

	@Override
	public boolean touchDown(float x, float y, int pointer) {
		return false;
	}

	@Override
	public void touchDragged(float x, float y, int pointer) {

	}

	@Override
	public void touchUp(float x, float y, int pointer) {

	}

}
