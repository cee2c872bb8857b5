/*
 * Draws a texture centred on the screen while easing its size and alpha from start values to
 * target values over a set time. startAnimation stamps the start time. Each draw call then runs
 * onUpdate, which turns elapsed time into a fraction, shapes it with Movement.EASE_OUT and
 * recomputes width, height, alpha and the centred position. Once the time is used up, draw stops
 * drawing and calls the event's beOver on every later call. By default it grows from zero to 1.5
 * times the screen, with alpha going from 0.4 to 0.8, in 300 ms; initAnimation replaces these
 * values.
 */
package com.solvirio.game.tly2d;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class WindowAnimation {

	protected float height;
	protected float width;
	protected float x;
	protected float y;
	protected float alpha;
	protected Texture textureToDraw;
	protected int animationTime;
	private long startTime;
	protected float startAlpha;
	protected float toAlpha;
	protected float startHeight;
	protected float startWidth;
	protected float toHeight;
	protected float toWidth;
	protected AnimationEvent event;

	public static final int COLOR_BLACK = 0xFF000000;

	public WindowAnimation(Texture texture) {
		this.textureToDraw = texture;
		this.height = 0;
		this.width = 0;
		this.x = 0;
		this.y = 0;
		this.alpha = 0.4f;
		this.startAlpha = 0.4f;
		this.toAlpha = 0.8f;
		this.startHeight = 0;
		this.startWidth = 0;
		// Screen sizes are ints, so this is integer division: a height of 801 gives 1201.
		this.toHeight = Gdx.graphics.getHeight() * 3 / 2;
		this.toWidth = Gdx.graphics.getWidth() * 3 / 2;
		this.animationTime = 300;
	}

	public void draw(SpriteBatch batch) {
		if (onUpdate()) {
			if (event != null)
				this.event.beOver();
		} else {
			batch.begin();

			batch.setColor(new Color(0.7f, 0.7f, 0.7f, this.alpha));
			batch.draw(textureToDraw, x, y, width, height, 0, 0,
					textureToDraw.getWidth(), textureToDraw.getHeight(), false,
					false);
			batch.end();
		}
	}

	public float getAlpha() {
		return alpha;
	}

	public void dispose() {
		this.textureToDraw.dispose();
	}

	public float getHeight() {
		return height;
	}

	public float getWidth() {
		return width;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public void initAnimation(float startAlpha, float startHeight,
			float startWidth, float toAlpha, float toHeight, float toWidth,
			int time) {
		this.startAlpha = startAlpha;
		this.toAlpha = toAlpha;
		this.startHeight = startHeight;
		this.startWidth = startWidth;
		this.toHeight = toHeight;
		this.toWidth = toWidth;
		this.animationTime = time;
	}

	/**
	 * onUpdate recomputes x on every unfinished frame, replacing this offset.
	 */
	public void moveX(float x) {
		this.x += x;
	}

	public void moveY(float y) {
		this.y += y;
	}

	/*
	 * 按时间插值缩放图层并居中显示，动画结束时返回true
	 */
	public boolean onUpdate() {
		boolean isDone = false;
		// Needs startAnimation first: with startTime still 0 the elapsed fraction is far above 1
		// and the animation counts as finished at once.
		float timeFactor = (float) (System.currentTimeMillis() - startTime)
				/ animationTime;
		float factor = Movement.getPosition(timeFactor, Movement.EASE_OUT);
		// The last frame before completion keeps its values, so the fields stop near the targets
		// rather than exactly on them.
		if (timeFactor >= 1) {
			isDone = true;
		} else {

			width = startWidth + (toWidth - startWidth) * factor;
			height = startHeight + (toHeight - startHeight) * factor;

			alpha = startAlpha + (toAlpha - startAlpha) * factor;

			// Centres the rectangle: on an 800-wide screen a 600-wide image gets x = 100.
			x = (Gdx.graphics.getWidth() - width) / 2;
			y = (Gdx.graphics.getHeight() - height) / 2;

		}
		return isDone;
	}

	public void setAlpha(float alpha) {
		this.alpha = alpha;
	}

	public void setEvent(AnimationEvent event) {
		this.event = event;
	}

	public void setHeight(float height) {
		this.height = height;
	}

	public void setWidth(float width) {
		this.width = width;
	}

	public void setX(float x) {
		this.x = x;
	}

	public void setY(float y) {
		this.y = y;
	}

	public void startAnimation() {
		startTime = System.currentTimeMillis();
	}

}
