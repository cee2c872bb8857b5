// Stand-in for libGDX's Texture (engine not served): a PNG's name, path and size, read from its IHDR header.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.files.FileHandle;

import java.io.DataInputStream;
import java.io.IOException;

public class Texture {
	private final String name;
	private final String path;
	private final int width;
	private final int height;

	public Texture(FileHandle file) {
		name = file.name();
		path = file.path();
		byte[] header = new byte[24];
		try (DataInputStream in = new DataInputStream(file.read())) {
			in.readFully(header);
		} catch (IOException e) {
			throw new RuntimeException("Couldn't load file: " + file.path(), e);
		}
		// Only PNG is read here, and only its size; libGDX's Texture also loads JPEG and BMP and
		// uploads the pixels.
		if (header[12] != 'I' || header[13] != 'H' || header[14] != 'D' || header[15] != 'R')
			throw new RuntimeException("Not a PNG: " + file.path());
		width = readInt(header, 16);
		height = readInt(header, 20);
	}

	private static int readInt(byte[] b, int at) {
		return (b[at] & 0xff) << 24 | (b[at + 1] & 0xff) << 16 | (b[at + 2] & 0xff) << 8 | (b[at + 3] & 0xff);
	}

	public String getName() {
		return name;
	}

	/** The file's path among the assets, for example data/theme/green/ThemeImages.png. */
	public String getPath() {
		return path;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public void dispose() {
	}
}
