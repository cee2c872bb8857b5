// Stand-in for libGDX's InputProcessor (engine not served): touches in screen pixels, y down.
package com.badlogic.gdx;

public interface InputProcessor {
	boolean touchDown(int screenX, int screenY, int pointer, int button);

	boolean touchUp(int screenX, int screenY, int pointer, int button);

	boolean touchDragged(int screenX, int screenY, int pointer);
}
