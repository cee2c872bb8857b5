// Stand-in for libGDX's Matrix4 (engine not served): a projection; nothing is rendered, so it keeps nothing.
package com.badlogic.gdx.math;

public class Matrix4 {
	/**
	 * Does nothing here; libGDX's sets an orthographic projection.
	 */
	public Matrix4 setToOrtho2D(float x, float y, float width, float height) {
		return this;
	}
}
