// Stand-in for libGDX's Audio (engine not served): makes sounds and music from files.
package com.badlogic.gdx;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;

public interface Audio {
	Sound newSound(FileHandle file);

	Music newMusic(FileHandle file);
}
