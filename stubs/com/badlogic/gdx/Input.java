// Stand-in for libGDX's Input (engine not served): who receives the touches.
package com.badlogic.gdx;

public interface Input {
	void setInputProcessor(InputProcessor processor);
}
