// Stand-in for libGDX's AndroidAudio (engine not served): sounds and music that read their files and make no noise.
package com.badlogic.gdx.backends.android;

import android.app.Activity;

import com.badlogic.gdx.Audio;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;

public class AndroidAudio implements Audio {
	public AndroidAudio(Activity activity) {
	}

	@Override
	public Sound newSound(FileHandle file) {
		return new Sound(file);
	}

	@Override
	public Music newMusic(FileHandle file) {
		return new Music(file);
	}
}
