/*
 * Title bar of the store. It draws the title image and the current gold amount, and offers a
 * score-to-gold exchange. A tap inside a band of the image opens a dialog with this actor as
 * listener. DigOk runs GameConfig.scoreToGold and closes the dialog, while DigCancel only closes
 * it.
 */
package com.solvirio.gzmj.game.business;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.solvirio.game.tly2d.DigEvent;
import com.solvirio.game.util.GameConfig;
import com.solvirio.game.util.GameResource;
import com.solvirio.gzmj.GameManage;

public class GameStoreTitileActor extends Actor implements DigEvent{
	private Sprite gameStoreTitleBg;
	public GameStoreTitileActor() {
		gameStoreTitleBg=GameResource.storeStageAtlas.createSprite("gameStoreTitle");
		gameStoreTitleBg.setScale(GameResource.getAllScale());
		reSize();
	}
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		gameStoreTitleBg.draw(batch);
		// The gold amount is drawn 180*scale from the left and 30*scale below the top edge.
		GameResource.getGameEnFont().draw(batch, GameConfig.sourceToString(GameConfig.goldAmount), GameResource.getAllScale()*180, Gdx.graphics.getHeight()-GameResource.getAllScale()*30);
	}
	public void reSize() {
		// Places the image at the top of the screen, shifted left by getScaleS() times its width.
		// It runs from the constructor and on every resize.
		if(gameStoreTitleBg!=null)
		gameStoreTitleBg.setPosition(-GameResource.getScaleS()*gameStoreTitleBg.getWidth(), Gdx.graphics.getHeight()-GameResource.getScaleSM()*gameStoreTitleBg.getHeight());
	}
	@Override
	public boolean touchDown(float x, float y, int pointer) {
		// Each full 50 points above 3500 is 1 gold, as GameConfig.scoreToGold converts: score 3800
		// offers 300 points for 6 gold. A positive value needs score 3550 or more.
		int gold=(GameConfig.score-3500)/50;
		if(gold>0)
			GameManage.getAppManage().startDig("您确定要将"+String.valueOf(gold*50)+"游戏积分兑换成"+String.valueOf(gold)+"金币.", this);
		else
			GameManage.getAppManage().startDig("游戏金币不足3550.不能兑换!", this);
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
		// The tap band lies between 2/9 and 6/9 of the scaled image height below the top of the
		// screen, and between width/2.3 and width/1.5 across. For a 600-pixel-wide image at scale
		// 1, that is x from about 261 to 400.
		if(y<Gdx.graphics.getHeight()-gameStoreTitleBg.getHeight()*GameResource.getAllScale()*2/9&&y>Gdx.graphics.getHeight()-gameStoreTitleBg.getHeight()*GameResource.getAllScale()*6/9&&x<gameStoreTitleBg.getWidth()*GameResource.getAllScale()/1.5&&x>gameStoreTitleBg.getWidth()*GameResource.getAllScale()/2.3) return this;
		return null;
	}
	@Override
	public void DigCancel() {
		GameManage.getAppManage().DigCancel();
	}
	@Override
	public void DigOk() {
		// The score is converted only here, after the user confirms.
		GameConfig.scoreToGold();
		GameManage.getAppManage().DigCancel();
	}
}
