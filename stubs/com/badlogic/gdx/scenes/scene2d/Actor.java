// Stand-in for libGDX's scene2d Actor (engine not served): something on a stage that draws itself and takes touches in stage coordinates.
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public abstract class Actor {
	public abstract void draw(SpriteBatch batch, float parentAlpha);

	/** Returns true to take the pointer: its drags and its lift then come to this actor. */
	public boolean touchDown(float x, float y, int pointer) {
		return false;
	}

	public void touchUp(float x, float y, int pointer) {
	}

	public void touchDragged(float x, float y, int pointer) {
	}

	/** The actor at that point, or null (the default) to let touches there pass. */
	public Actor hit(float x, float y) {
		return null;
	}

	/**
	 * Runs no actions here, unlike libGDX's Actor.
	 */
	public void act(float delta) {
	}
}
