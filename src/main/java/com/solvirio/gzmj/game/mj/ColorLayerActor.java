/*
 * Full-screen actor that, only while GameStage's gameIsOver flag is set, draws the background
 * sprite tinted black at 60% opacity to dim what lies beneath.
 */
package com.solvirio.gzmj.game.mj;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.solvirio.game.util.GameResource;
import com.solvirio.gzmj.game.GameStage;

/**
 * 游戏结束时在结果下面盖一层半透明的暗色
 */
public class ColorLayerActor extends Actor {
	private Sprite layer = GameResource.getGameAtlas().createSprite("background");

	public ColorLayerActor() {
		// Black RGB with alpha 0.6 turns the background image into a dark translucent veil.
		layer.setColor(0f, 0f, 0f, 0.6f);
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		if (GameStage.getInstance().gameIsOver) {
			layer.setBounds(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
			layer.draw(batch);
		}
	}
}
