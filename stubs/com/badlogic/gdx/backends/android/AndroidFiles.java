// Stand-in for libGDX's AndroidFiles (engine not served): internal files are the app's assets.
package com.badlogic.gdx.backends.android;

import android.content.res.AssetManager;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.files.FileHandle;

public class AndroidFiles implements Files {
	private final AssetManager assets;

	public AndroidFiles(AssetManager assets) {
		this.assets = assets;
	}

	@Override
	public FileHandle internal(String path) {
		return new FileHandle(assets, path);
	}
}
