// Stand-in for libGDX's Files (engine not served): the app's own files.
package com.badlogic.gdx;

import com.badlogic.gdx.files.FileHandle;

public interface Files {
	FileHandle internal(String path);
}
