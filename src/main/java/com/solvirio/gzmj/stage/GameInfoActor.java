/*
 * Shows one info image scaled to the screen width and lets the user scroll it vertically by
 * dragging. The Animation holds the current position; draw advances it, drags shift it, and
 * release pulls it back when it has gone past either limit.
 */
package com.solvirio.gzmj.stage;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.solvirio.game.tly2d.Animation;
import com.solvirio.game.util.GameResource;

public class GameInfoActor extends Actor {
	private Sprite gameinfo = GameResource.getGameAtlas().createSprite(
			"gameInfo");
	/**
	 * Fits the image to the screen width; for example, a 480-wide screen and a 960-wide image give
	 * 0.5.
	 */
	private float scale = Gdx.graphics.getWidth() / gameinfo.getWidth();
	private Animation animation;
	private boolean touchIsDown = false;
	private float touchDownY;

	public GameInfoActor() {
		gameinfo.setScale(scale);
		// Scaling is about the sprite's centre, so y = H − h·(1 − (1 − scale)/2) puts the scaled
		// top edge at the screen top; h = 800 and scale 0.5 give H − 600.
		animation = new Animation(
				Gdx.graphics.getWidth() / 2 - gameinfo.getWidth() / 2f,
				Gdx.graphics.getHeight() - gameinfo.getHeight()
						* (1 - (1f - scale) / 2f), 0f);
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		animation.onUpdate();
		gameinfo.setPosition(animation.x, animation.y);
		gameinfo.draw(batch);
	}

	@Override
	public boolean touchDown(float x, float y, int pointer) {
		touchIsDown = true;
		touchDownY = y;
		return true;
	}

	@Override
	public void touchUp(float x, float y, int pointer) {
		touchIsDown = false;
		// Dragged more than 50·scale below the resting y, the image animates back to rest with
		// duration 200.
		if (animation.y <= Gdx.graphics.getHeight() - gameinfo.getHeight()
				* (1 - (1f - scale) / 2f) - 50f * scale) {
			animation.moveTo(
					animation.x,
					Gdx.graphics.getHeight() - gameinfo.getHeight()
							* (1 - (1f - scale) / 2f), 200L);
		}
		// Dragged above rest + 1600·scale, the image is pulled back to rest + 1550·scale;
		// positions between the two limits are left as they are.
		if (animation.y >= Gdx.graphics.getHeight() - gameinfo.getHeight()
				* (1 - (1f - scale) / 2f) + 1600f * scale) {
			animation.moveTo(
					animation.x,
					Gdx.graphics.getHeight() - gameinfo.getHeight()
							* (1 - (1f - scale) / 2f) + 1550 * scale, 200L);
		}
	}

	@Override
	public void touchDragged(float x, float y, int pointer) {
		if (touchIsDown) {
			// Applies only the change since the last event, then updates the anchor, so each drag
			// event moves the image by its own increment.
			animation.moveY(y - touchDownY);
			touchDownY = y;
		}
	}

	@Override
	public Actor hit(float x, float y) {
		// Always hits, so a drag anywhere on the stage scrolls the image.
		return this;
	}
}
