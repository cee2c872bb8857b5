/*
 * Previous and next buttons placed against the honor card's left and right visible edges. Their
 * layout reads the static corner and width that HonorActor writes, so setButtonPosition must run
 * after the card has published them. A touch in the buttons' vertical band is routed by x to
 * HonorStage navigation.
 */
package com.solvirio.gzmj.stage;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.solvirio.game.tly2d.Point;
import com.solvirio.game.util.GameResource;

public class HonorButtonPN extends Actor {
	/**
	 * Static, so the corner written by any HonorActor is shared by every button bar.
	 */
	private static Point pointHonorActorPos = new Point();
	private Sprite honorButtonN;
	private Sprite honorButtonP;
	/**
	 * 667 is used until a HonorActor writes its background width.
	 */
	public static float honorActorWidth = 667;
	private HonorStage honorStage;

	public static void setPointHonorActorPos(float x, float y) {
		pointHonorActorPos.setLocation(x, y);
	}

	public HonorButtonPN(HonorStage honorStage) {
		this.honorStage = honorStage;
		honorButtonN = GameResource.getHonorStageAtlas().createSprite(
				"honorSpriteButtonN");
		honorButtonP = GameResource.getHonorStageAtlas().createSprite(
				"honorSpriteButtonP");
		if (GameResource.TO_SCALE) {
			honorButtonN.setScale(GameResource.allScale);
			honorButtonP.setScale(GameResource.allScale);
		}
		setButtonPosition();
	}

	public void setButtonPosition() {
		// P's visible left sits at the card's left; N's visible right is x + width·scale, the
		// card's visible right. With x 160, width 600 and scale 0.8 that is 640. Both sit 30·scale
		// above the card's y.
		float s = (1 - honorButtonP.getScaleX()) / 2;
		honorButtonP.setPosition(
				pointHonorActorPos.x - honorButtonP.getWidth() * s,
				pointHonorActorPos.y + 30 * honorButtonN.getScaleX());
		honorButtonN.setPosition(pointHonorActorPos.x + honorActorWidth
				* honorButtonN.getScaleX() - honorButtonN.getWidth()
				* (1 - s), pointHonorActorPos.y + 30
				* honorButtonN.getScaleX());
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		honorButtonP.draw(batch);
		honorButtonN.draw(batch);
	}

	@Override
	public boolean touchDown(float x, float y, int pointer) {
		float s = (1 - honorButtonP.getScaleX()) / 2;
		// N calls getHonorNext and P calls getHonorPrevious. Returning false keeps no hold on the
		// touch.
		if (x > honorButtonN.getX() + honorButtonN.getWidth() * s
				&& x < honorButtonN.getX() + honorButtonN.getWidth() * (1 - s)) {
			honorStage.getHonorNext();
		} else if (x > honorButtonP.getX() + honorButtonP.getWidth() * s
				&& x < honorButtonP.getX() + honorButtonP.getWidth() * (1 - s)) {
			honorStage.getHonorPrevious();
		}
		return false;
	}

	@Override
	public void touchUp(float x, float y, int pointer) {

	}

	@Override
	public void touchDragged(float x, float y, int pointer) {

	}

	@Override
	public Actor hit(float x, float y) {
		float s = (1 - honorButtonP.getScaleX()) / 2;
		// Only the y band of N's visible height is tested, so any x inside that band reaches
		// touchDown, which then filters by x.
		if (y > honorButtonN.getY() + honorButtonN.getHeight() * s) {
			if (y < honorButtonN.getY() + honorButtonN.getHeight() * (1 - s)) {
				return this;
			}
		}
		return null;
	}
}
