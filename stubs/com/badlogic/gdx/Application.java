// Stand-in for libGDX's Application (engine not served): what the game asks of the running app.
package com.badlogic.gdx;

public interface Application {
	Graphics getGraphics();

	Audio getAudio();

	Input getInput();

	Files getFiles();

	void log(String tag, String message, Throwable exception);

	void exit();
}
