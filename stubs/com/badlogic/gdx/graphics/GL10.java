// Stand-in for libGDX's GL10 (engine not served): nothing is rendered, so clearing does nothing.
package com.badlogic.gdx.graphics;

public class GL10 {
	public static final int GL_COLOR_BUFFER_BIT = 0x4000;

	/**
	 * Does nothing here, unlike OpenGL's glClear.
	 */
	public void glClear(int mask) {
	}
}
