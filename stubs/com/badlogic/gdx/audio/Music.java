// Stand-in for libGDX's Music (engine not served): music read from its file, keeping its playing state; it makes no noise.
package com.badlogic.gdx.audio;

import com.badlogic.gdx.files.FileHandle;

public class Music {
	private boolean playing;

	public Music(FileHandle file) {
		file.readBytes();
	}

	public void play() {
		playing = true;
	}

	public void stop() {
		playing = false;
	}

	public boolean isPlaying() {
		return playing;
	}

	/**
	 * Ignores the flag; libGDX Music repeats the track when looping is set.
	 */
	public void setLooping(boolean looping) {
	}

	public void dispose() {
		playing = false;
	}
}
