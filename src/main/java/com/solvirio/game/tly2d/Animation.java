/*
 * Moves x and y from where they stand to a target over a set number of milliseconds, along a
 * Movement curve, and calls the AnimationEvent once when the move ends. moveTo records start,
 * target, duration and start time; onUpdate must then be called every frame, reading the wall
 * clock to place the point, until it snaps to the target and clears isMoveTo. stop halts a move in
 * place without firing the event.
 */
package com.solvirio.game.tly2d;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * 按时间把x、y移到目标位置，移动结束时通知event
 */
public class Animation {
	public float x;
	public float y;
	public float rotation;
	protected boolean isMoveTo = false;
	protected AnimationEvent event;
	private float startX, startY, toX, toY;
	private long startTime, time;
	private int type;

	public Animation(float x, float y, float rotation) {
		this.x = x;
		this.y = y;
		this.rotation = rotation;
	}

	public void moveTo(float tx, float ty, long time) {
		moveTo(tx, ty, time, Movement.LINEAR);
	}

	public void moveTo(float tx, float ty, long time, int type) {
		startX = x;
		startY = y;
		toX = tx;
		toY = ty;
		// A duration of zero or less becomes 1 ms, so onUpdate never divides by zero and such a
		// move ends on the next update.
		this.time = Math.max(time, 1);
		this.type = type;
		startTime = System.currentTimeMillis();
		isMoveTo = true;
	}

	/**
	 * 更新位置，移动结束时置于目标并调用一次beOver
	 */
	public void onUpdate() {
		if (!isMoveTo)
			return;
		// Example: 250 ms into a 1000 ms move gives 0.25, and with LINEAR the point sits a quarter
		// of the way along.
		float timeFactor = (float) (System.currentTimeMillis() - startTime) / time;
		if (timeFactor >= 1) {
			x = toX;
			y = toY;
			isMoveTo = false;
			if (event != null)
				event.beOver();
		} else {
			float factor = Movement.getPosition(timeFactor, type);
			x = startX + (toX - startX) * factor;
			y = startY + (toY - startY) * factor;
		}
	}

	public void stop() {
		isMoveTo = false;
	}

	public boolean isMoveTo() {
		return isMoveTo;
	}

	public void moveY(float dy) {
		y += dy;
	}

	public void setX(float x) {
		this.x = x;
	}

	public void setY(float y) {
		this.y = y;
	}

	public void setRotation(float rotation) {
		this.rotation = rotation;
	}

	public void setEvent(AnimationEvent event) {
		this.event = event;
	}

	public void draw(SpriteBatch batch) {
	}
}
