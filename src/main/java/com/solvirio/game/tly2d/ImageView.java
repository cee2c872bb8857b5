/*
 * Actor that draws a sprite with its top-left corner at fractions of the screen width and height.
 */
package com.solvirio.game.tly2d;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * 把图片的左上角放在屏幕宽高的xRatio、yRatio处
 */
public class ImageView extends Actor {
	private Sprite sprite;
	private float xRatio;
	private float yRatio;

	public ImageView(Sprite sprite, float xRatio, float yRatio) {
		this.sprite = sprite;
		this.xRatio = xRatio;
		this.yRatio = yRatio;
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		// Sprites are placed by their bottom-left corner, so the height is subtracted: yRatio 1 on
		// a 480-high screen with a 100-high sprite gives y 380, touching the top.
		sprite.setPosition(Gdx.graphics.getWidth() * xRatio,
				Gdx.graphics.getHeight() * yRatio - sprite.getHeight());
		sprite.draw(batch);
	}
}
