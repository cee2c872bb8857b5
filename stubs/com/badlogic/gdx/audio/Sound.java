// Stand-in for libGDX's Sound (engine not served): a short sound read from its file; playing makes no noise.
package com.badlogic.gdx.audio;

import com.badlogic.gdx.files.FileHandle;

public class Sound {
	public Sound(FileHandle file) {
		file.readBytes();
	}

	public void play(float volume) {
	}

	public void dispose() {
	}
}
