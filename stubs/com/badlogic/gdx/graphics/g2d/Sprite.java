// Stand-in for libGDX's Sprite (engine not served): a placed, scaled, rotated region; drawing records its on-screen rectangle.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Texture;

public class Sprite extends TextureRegion {
	String name;
	private float x, y, width, height;
	/** Scaling and rotation are about the origin: the centre of the sprite as made; setSize and setBounds keep it. */
	private float originX, originY;
	private float rotation;
	private float scaleX = 1, scaleY = 1;

	public Sprite(Texture texture) {
		this(new TextureRegion(texture));
	}

	public Sprite(TextureRegion region) {
		super(region.texture, region.regionX, region.regionY, region.regionWidth, region.regionHeight);
		name = region.texture.getName();
		width = regionWidth;
		height = regionHeight;
		originX = width / 2;
		originY = height / 2;
	}

	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public void setSize(float width, float height) {
		this.width = width;
		this.height = height;
	}

	public void setBounds(float x, float y, float width, float height) {
		setPosition(x, y);
		setSize(width, height);
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	public void setScale(float scale) {
		scaleX = scale;
		scaleY = scale;
	}

	public float getScaleX() {
		return scaleX;
	}

	public float getScaleY() {
		return scaleY;
	}

	public void setRotation(float degrees) {
		rotation = degrees;
	}

	/**
	 * The tint is ignored here; libGDX's Sprite draws with it.
	 */
	public void setColor(float r, float g, float b, float a) {
	}

	public void draw(SpriteBatch batch) {
		// The corners, scaled and rotated about the origin; what shows is their bounding box.
		double radians = Math.toRadians(rotation);
		float cos = (float) Math.cos(radians), sin = (float) Math.sin(radians);
		float minX = Float.MAX_VALUE, minY = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
		for (int corner = 0; corner < 4; corner++) {
			float cx = ((corner == 1 || corner == 2) ? width - originX : -originX) * scaleX;
			float cy = (corner >= 2 ? height - originY : -originY) * scaleY;
			float rx = cx * cos - cy * sin;
			float ry = cx * sin + cy * cos;
			minX = Math.min(minX, rx);
			minY = Math.min(minY, ry);
			maxX = Math.max(maxX, rx);
			maxY = Math.max(maxY, ry);
		}
		SpriteBatch.record(name, texture.getPath(), x + originX + minX, y + originY + minY, maxX - minX, maxY - minY, false);
	}

	/**
	 * alpha is ignored here; libGDX's Sprite scales its own alpha by it.
	 */
	public void draw(SpriteBatch batch, float alpha) {
		draw(batch);
	}
}
