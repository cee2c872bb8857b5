/*
 * Mutable pair of float coordinates.
 */
package com.solvirio.game.tly2d;

public class Point {
	public float x;
	public float y;

	public Point() {
	}

	public Point(float x, float y) {
		setLocation(x, y);
	}

	public void setLocation(float x, float y) {
		this.x = x;
		this.y = y;
	}
}
