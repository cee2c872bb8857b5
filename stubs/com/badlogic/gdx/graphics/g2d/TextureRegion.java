// Stand-in for libGDX's TextureRegion (engine not served): a rectangle of a texture.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Texture;

public class TextureRegion {
	Texture texture;
	int regionX, regionY, regionWidth, regionHeight;

	public TextureRegion(Texture texture) {
		this(texture, 0, 0, texture.getWidth(), texture.getHeight());
	}

	public TextureRegion(Texture texture, int x, int y, int width, int height) {
		this.texture = texture;
		regionX = x;
		regionY = y;
		regionWidth = width;
		regionHeight = height;
	}

	public Texture getTexture() {
		return texture;
	}

	/**
	 * Sets only the width here; libGDX also recomputes u2.
	 */
	public void setRegionWidth(int width) {
		regionWidth = width;
	}
}
