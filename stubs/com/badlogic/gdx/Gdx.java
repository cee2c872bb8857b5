// Stand-in for libGDX's Gdx (engine not served): the engine's modules, set by the Android backend.
package com.badlogic.gdx;

import com.badlogic.gdx.graphics.GL10;

public class Gdx {
	public static Application app;
	public static Graphics graphics;
	public static Audio audio;
	public static Input input;
	public static Files files;
	public static GL10 gl;
}
