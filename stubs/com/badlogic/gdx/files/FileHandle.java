// Stand-in for libGDX's FileHandle (engine not served): a file among the app's assets.
package com.badlogic.gdx.files;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reaches only the app's assets; libGDX's FileHandle also reads classpath, internal, external,
 * local and absolute files.
 */
public class FileHandle {
	private final AssetManager assets;
	private final String path;

	public FileHandle(AssetManager assets, String path) {
		this.assets = assets;
		this.path = path;
	}

	public String path() {
		return path;
	}

	public String name() {
		return path.substring(path.lastIndexOf('/') + 1);
	}

	public FileHandle parent() {
		int slash = path.lastIndexOf('/');
		return new FileHandle(assets, slash < 0 ? "" : path.substring(0, slash));
	}

	public FileHandle child(String name) {
		return new FileHandle(assets, path.isEmpty() ? name : path + "/" + name);
	}

	public InputStream read() {
		try {
			return assets.open(path);
		} catch (IOException e) {
			throw new RuntimeException("Error reading file: " + path, e);
		}
	}

	public byte[] readBytes() {
		try (InputStream in = read()) {
			return in.readAllBytes();
		} catch (IOException e) {
			throw new RuntimeException("Error reading file: " + path, e);
		}
	}
}
