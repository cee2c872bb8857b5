// Stand-in for libGDX's TextureAtlas (engine not served): named regions, read from libGDX's text pack format.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class TextureAtlas {
	private final Map<String, TextureRegion> regions = new HashMap<String, TextureRegion>();

	public TextureAtlas() {
	}

	public TextureAtlas(FileHandle packFile) {
		// A blank line starts a page: its image, its settings, then each region's name and indented properties.
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(packFile.read(), StandardCharsets.UTF_8))) {
			Texture page = null;
			TextureRegion region = null;
			for (String line; (line = reader.readLine()) != null;) {
				if (line.trim().isEmpty()) {
					page = null;
				} else if (page == null) {
					page = new Texture(packFile.parent().child(line.trim()));
				} else if (Character.isWhitespace(line.charAt(0))) {
					String[] entry = line.trim().split(":");
					String[] values = entry[1].split(",");
					// Only xy and size are read; libGDX also reads rotate, orig, offset and index,
					// which are ignored here.
					if (entry[0].trim().equals("xy")) {
						region.regionX = Integer.parseInt(values[0].trim());
						region.regionY = Integer.parseInt(values[1].trim());
					} else if (entry[0].trim().equals("size")) {
						region.regionWidth = Integer.parseInt(values[0].trim());
						region.regionHeight = Integer.parseInt(values[1].trim());
					}
				} else if (line.indexOf(':') < 0) {
					region = new TextureRegion(page, 0, 0, 0, 0);
					addRegion(line.trim(), region);
				}
			}
		} catch (IOException e) {
			throw new RuntimeException("Error reading pack file: " + packFile.path(), e);
		}
	}

	public void addRegion(String name, TextureRegion region) {
		if (!regions.containsKey(name))
			regions.put(name, region);
	}

	/** A sprite of the first region of that name, or null when there is none. */
	public Sprite createSprite(String name) {
		TextureRegion region = regions.get(name);
		if (region == null)
			return null;
		Sprite sprite = new Sprite(region);
		sprite.name = name;
		return sprite;
	}

	/**
	 * Disposes nothing here, while libGDX's disposes each page's texture.
	 */
	public void dispose() {
	}
}
