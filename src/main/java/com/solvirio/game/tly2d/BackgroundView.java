/*
 * Draws a background stretched over the whole screen, then, unless drawstate is DRAW_BACKGROUND, a
 * horizontally centred logo at the top or in the middle with logoAlpha, and a "wwwword" sprite
 * centred at the bottom when GameConfig.IsDrawSolvirio is set and setUnDrawSolvirioWord has not
 * been called. Every position is recomputed from the screen size on each draw, so a resize needs
 * no extra call.
 */
package com.solvirio.game.tly2d;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.solvirio.game.util.GameConfig;
import com.solvirio.game.util.GameResource;

/**
 * 界面背景：铺满屏幕的背景图，logo和网址文字
 */
public class BackgroundView extends Actor {
	/** 只画背景 */
	public static final int DRAW_BACKGROUND = 3;
	private Sprite background;
	private Sprite logo;
	private Sprite wwwword;
	/**
	 * Any value other than DRAW_BACKGROUND also draws the logo and word; BaseStage passes 1.
	 */
	private int drawstate;
	private boolean center = false;
	private float logoAlpha = 1f;
	private boolean drawSolvirioWord = true;

	public BackgroundView(Sprite background, Sprite logo, int drawstate) {
		this.background = background;
		this.logo = logo;
		this.drawstate = drawstate;
		wwwword = GameResource.getGameAtlas().createSprite("wwwword");
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		// Bounds are reset on every frame so the background follows the current screen size.
		background.setBounds(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		background.draw(batch);
		if (drawstate == DRAW_BACKGROUND)
			return;
		if (center) {
			logo.setPosition(Gdx.graphics.getWidth() / 2 - logo.getWidth() / 2,
					Gdx.graphics.getHeight() / 2 - logo.getHeight() / 2);
		} else {
			// Logo top meets screen top: on a 480-high screen a 100-high logo gets y 380.
			logo.setPosition(Gdx.graphics.getWidth() / 2 - logo.getWidth() / 2,
					Gdx.graphics.getHeight() - logo.getHeight());
		}
		// logoAlpha is applied to the logo alone; parentAlpha is not used anywhere in this draw.
		logo.draw(batch, logoAlpha);
		if (GameConfig.IsDrawSolvirio && drawSolvirioWord) {
			wwwword.setPosition(Gdx.graphics.getWidth() / 2 - wwwword.getWidth() / 2, 0);
			wwwword.draw(batch);
		}
	}

	public void setCenter(boolean center) {
		this.center = center;
	}

	public void setLogoAlpha(float logoAlpha) {
		this.logoAlpha = logoAlpha;
	}

	public void setUnDrawSolvirioWord() {
		drawSolvirioWord = false;
	}

	public void setDrawstate(int drawstate) {
		this.drawstate = drawstate;
	}
}
