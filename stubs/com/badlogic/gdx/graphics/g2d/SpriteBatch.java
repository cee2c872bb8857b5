// Stand-in for libGDX's SpriteBatch (engine not served): renders nothing, records what each frame drew.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Matrix4;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SpriteBatch {
	/** One thing drawn: a sprite's region name, a texture's file name or a text, its image's path (null for a text), and its visible rectangle (y up). */
	public static final class Drawn {
		public final String name;
		public final String file;
		public final float x, y, width, height;
		public final boolean text;

		Drawn(String name, String file, float x, float y, float width, float height, boolean text) {
			this.name = name;
			this.file = file;
			this.x = x;
			this.y = y;
			this.width = width;
			this.height = height;
			this.text = text;
		}
	}

	private static List<Drawn> frame = new ArrayList<Drawn>();
	private static List<Drawn> lastFrame = Collections.emptyList();

	/** Ends the frame being recorded, which becomes lastFrame(), and starts an empty one. */
	public static void newFrame() {
		lastFrame = Collections.unmodifiableList(frame);
		frame = new ArrayList<Drawn>();
	}

	/** What the last completed frame drew, in draw order. */
	public static List<Drawn> lastFrame() {
		return lastFrame;
	}

	static void record(String name, String file, float x, float y, float width, float height, boolean text) {
		frame.add(new Drawn(name, file, x, y, width, height, text));
	}

	private final Matrix4 projection = new Matrix4();

	public void begin() {
	}

	public void end() {
	}

	/**
	 * The tint is ignored, unlike libGDX.
	 */
	public void setColor(Color tint) {
	}

	public Matrix4 getProjectionMatrix() {
		return projection;
	}

	/**
	 * There is no begin check and no drawing here; libGDX's SpriteBatch throws
	 * IllegalStateException when draw comes before begin. The source rectangle and flips are
	 * ignored.
	 */
	public void draw(Texture texture, float x, float y, float width, float height, int srcX, int srcY, int srcWidth,
			int srcHeight, boolean flipX, boolean flipY) {
		record(texture.getName(), texture.getPath(), x, y, width, height, false);
	}

	public void dispose() {
	}
}
