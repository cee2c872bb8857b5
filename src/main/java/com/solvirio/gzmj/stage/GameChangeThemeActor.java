/*
 * A theme-switch button that shows a pressed sprite while held, and on release inside its box
 * either loads the next theme or opens a message dialog. hit and touchUp test the same box: x
 * between 128 and 200 times allScale, and y within 64 scaled units below the screen height. The
 * dialog's OK and cancel callbacks both just close the dialog through the app manager.
 */
package com.solvirio.gzmj.stage;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.solvirio.game.tly2d.DigEvent;
import com.solvirio.game.util.GameConfig;
import com.solvirio.game.util.GameResource;
import com.solvirio.gzmj.GameManage;
import com.solvirio.gzmj.game.theme.GameTheme;

public class GameChangeThemeActor extends Actor implements DigEvent{

	private float drawx = 0;
	private Sprite changetheme;
	private Sprite changethemeDown;
	private boolean isDown = false;
	public GameChangeThemeActor() {
		// Draw x is 128 scaled by the gap between two scale factors; for example, allScale 1.5 and
		// scaleS 0.25 give 128 × 1.25 = 160.
		drawx = 128f*(GameResource.getAllScale()-GameResource.getScaleS());
		changetheme = GameResource.createSprite("changeTheme");
		changethemeDown = GameResource.createSprite("changeThemeDown");
	}
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		if(isDown){
			changethemeDown.setPosition(drawx,Gdx.graphics.getHeight()-changethemeDown.getHeight()*GameResource.getScaleSM());
			changethemeDown.draw(batch);
		}else{
			changetheme.setPosition(drawx,Gdx.graphics.getHeight()-changethemeDown.getHeight()*GameResource.getScaleSM());
			changetheme.draw(batch);
		}
	}

	@Override
	public boolean touchDown(float x, float y, int pointer) {
		// Returning true claims the touch, so this actor also receives the matching touchUp.
		isDown = true;
		return true;
	}

	@Override
	public void touchUp(float x, float y, int pointer) {
		// Cleared before the box test, so the normal sprite comes back even when the finger lifts
		// outside the button.
		isDown = false;
		if (x > 128f*(GameResource.getAllScale()) && x < 200f*(GameResource.getAllScale())) {
			if (y < Gdx.graphics.getHeight()) {
				if (y > Gdx.graphics.getHeight() - 64f*(GameResource.getAllScale())) {
					// With one theme or fewer nothing reloads; the message dialog opens instead,
					// with this actor as its callback.
					if(GameConfig.Themes.size > 1){
						GameTheme.replaceGameTheme(GameConfig.getNextTheme());
					}else{
						GameManage.getAppManage().startDig("您没有新的皮肤,请到商城购买!", this);
					}
				}
			}
		}
		
	}

	@Override
	public void touchDragged(float x, float y, int pointer) {
	}
	@Override
	public Actor hit(float x, float y) {
		// Returning null outside the box lets other actors take the touch; with allScale 1 only x
		// in (128, 200) and y within 64 of the screen height hit.
		if (x > 128f*(GameResource.getAllScale())) {
			if (x < 200f*(GameResource.getAllScale())) {
				if (y < Gdx.graphics.getHeight()) {
					if (y > Gdx.graphics.getHeight() - 64f*(GameResource.getAllScale())) {
						return this;
					}
				}
			}
		}
		return null;
	}

	@Override
	public void DigCancel() {
		GameManage.getAppManage().DigCancel();
	}

	@Override
	public void DigOk() {
		GameManage.getAppManage().DigCancel();
	}

}
