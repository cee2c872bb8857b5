// Stand-in for libGDX's Color (engine not served): red, green, blue and alpha from 0 to 1.
package com.badlogic.gdx.graphics;

public class Color {
	public static final Color WHITE = new Color(1, 1, 1, 1);
	public static final Color BLACK = new Color(0, 0, 0, 1);
	public static final Color RED = new Color(1, 0, 0, 1);

	public float r, g, b, a;

	/**
	 * Not clamped to 0..1 here, unlike libGDX.
	 */
	public Color(float r, float g, float b, float a) {
		this.r = r;
		this.g = g;
		this.b = b;
		this.a = a;
	}
}
