// Stand-in for libGDX's BitmapFont (engine not served): the font file is a TrueType font; text is measured with it and recorded when drawn.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;

import java.awt.Font;
import java.awt.FontFormatException;
import java.awt.font.FontRenderContext;
import java.io.IOException;
import java.io.InputStream;

public class BitmapFont {
	public static class TextBounds {
		public float width, height;
	}

	private static final FontRenderContext CONTEXT = new FontRenderContext(null, true, true);

	private final Font font;
	private final float capHeight;

	public BitmapFont(FileHandle fontFile, FileHandle imageFile, boolean flip) {
		try (InputStream in = fontFile.read()) {
			// imageFile and flip are ignored: where libGDX reads an AngelCode font and its page
			// image, this reads TrueType, 30 when the name contains result, else 24.
			font = Font.createFont(Font.TRUETYPE_FONT, in).deriveFont(fontFile.name().contains("result") ? 30f : 24f);
		} catch (FontFormatException | IOException e) {
			throw new RuntimeException("Error loading font file: " + fontFile.path(), e);
		}
		capHeight = (float) font.createGlyphVector(CONTEXT, "H").getVisualBounds().getHeight();
	}

	/** Width of the text and the font's cap height. */
	public TextBounds getBounds(CharSequence str) {
		TextBounds bounds = new TextBounds();
		bounds.width = (float) font.getStringBounds(str.toString(), CONTEXT).getWidth();
		bounds.height = capHeight;
		return bounds;
	}

	/** Draws with y at the top of the text. */
	public TextBounds draw(SpriteBatch batch, CharSequence str, float x, float y) {
		TextBounds bounds = getBounds(str);
		SpriteBatch.record(str.toString(), null, x, y - bounds.height, bounds.width, bounds.height, true);
		return bounds;
	}

	public void setColor(Color color) {
	}

	public float getScaleX() {
		return 1;
	}

	public void dispose() {
	}
}
