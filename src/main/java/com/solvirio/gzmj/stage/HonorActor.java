/*
 * One card of the honor viewer: a background, the current honor's image and a completion badge,
 * all drawn at a position driven by an Animation. HonorStage keeps two cards and alternates them,
 * sliding one out with moveOut while the other slides in through initAnimation; endAnimation makes
 * a bounce when there is no honor to move to. Each layout writes the card's resting corner and
 * width into HonorButtonPN's static fields, where the buttons read them. beOver, registered as the
 * animation's event hook, hides a card that has moved out and finishes the bounce's second leg.
 */
package com.solvirio.gzmj.stage;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.solvirio.game.tly2d.Animation;
import com.solvirio.game.tly2d.AnimationEvent;
import com.solvirio.game.util.GameConfig;
import com.solvirio.game.util.GameResource;
import com.solvirio.gzmj.game.honor.Honor;

public class HonorActor extends Actor implements AnimationEvent {
	private Animation animation;
	private boolean isEndHonor = false;
	private boolean touchIsDown = false;
	private float touchDownX;
	private Sprite background = GameResource.getHonorStageAtlas().createSprite(
			"honorSpriteBg");
	private Sprite honorOkImage = GameResource.getHonorStageAtlas()
			.createSprite("honorOk");
	private Sprite honorImage;
	private boolean honorOk = false;
	private HonorStage honorStage;
	private boolean isMoveOut;

	public HonorActor(HonorStage honorStage) {
		if (GameResource.TO_SCALE) {
			background.setScale(GameResource.allScale);
			honorOkImage.setScale(GameResource.allScale);
		}
		// s is the margin that centre-scaling leaves on each side. For W 800, width 600 and scale
		// 0.8: s = 0.1, x = 400 − 600·0.4 = 160, and the 480-wide visible card spans 160 to 640,
		// centred.
		float s = (1 - background.getScaleX()) / 2;
		HonorButtonPN.setPointHonorActorPos(
				Gdx.graphics.getWidth()
						/ 2
						- background.getWidth() * (0.5f - s),
				Gdx.graphics.getHeight() / 2
						- background.getHeight() * (0.5f - s));
		HonorButtonPN.honorActorWidth = background.getWidth();
		// Nothing is drawn until initAnimation sets display, which is also the point where
		// animation is first created.
		display = false;
		this.honorStage = honorStage;
	}

	public void moveOut(boolean frontOrRear) {
		isMoveOut = true;
		// true slides the card to x = screen width, off the right; false slides it its full scaled
		// width off the left. isMoveOut lets beOver hide it afterwards.
		if (frontOrRear) {
			animation.moveTo(Gdx.graphics.getWidth(), animation.y, 500L);
		} else {
			animation.moveTo(-background.getWidth() * background.getScaleX(),
					animation.y, 500L);
		}
	}

	/**
	 * 初始化动画数据
	 */
	public void initAnimation(boolean frontOrRear) {
		display = true;
		isMoveOut = false;
		// Created once and reused; x, y and rotation are zeroed so the start offsets below are
		// measured from 0.
		if (animation == null) {
			animation = new Animation(0, 0, 0);
		}
		animation.setX(0);
		animation.setY(0);
		animation.setRotation(0);
		float s = (1 - background.getScaleX()) / 2;
		// true starts one scaled width left of 0, false starts at the screen width; both then
		// slide to the centred resting x.
		if (frontOrRear) {
			animation.x = animation.x - background.getWidth()
					* background.getScaleX();
			animation.y = Gdx.graphics.getHeight()
					/ 2
					- background.getHeight() * (0.5f - s);
		} else {
			animation.x = animation.x + Gdx.graphics.getWidth();
			animation.y = Gdx.graphics.getHeight()
					/ 2
					- background.getHeight() * (0.5f - s);
		}
		animation.moveTo(Gdx.graphics.getWidth() / 2 - background.getWidth()
				* (0.5f - s), animation.y, 500L);
		// Publishes the resting corner and width, so a later HonorButtonPN.setButtonPosition lines
		// the buttons up with this card.
		HonorButtonPN.setPointHonorActorPos(
				Gdx.graphics.getWidth() / 2 - background.getWidth()
						* (0.5f - s), Gdx.graphics.getHeight()
						/ 2
						- background.getHeight() * (0.5f - s));
		HonorButtonPN.honorActorWidth = background.getWidth();
		animation.setEvent(this);
		// When honor is null, the previous image and completion flag stay as they were; otherwise
		// the previous image's texture is released.
		Honor honor = GameConfig.Honors.get(GameConfig.honorPosition);
		if (honor != null) {
			if (honorImage != null) honorImage.getTexture().dispose();
			honorImage = new Sprite(new Texture(Gdx.files.internal("honor/"
					+ honor.honorInfoImageFileName)));
			// honorOk controls whether draw adds the completion badge.
			honorOk = honor.isComplete;
			if(honorImage != null){
				honorImage.setScale(GameResource.getAllScale());
			}
		}

	}

	private boolean display;

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		if (display) {
			animation.onUpdate();
			float s = (1 - background.getScaleX()) / 2;

			// animation.x/y is the visible corner; subtracting width·s undoes the centre-scale
			// margin to get the sprite's own position.
			background.setPosition(
					animation.x - background.getWidth() * s,
					animation.y - background.getHeight() * s);
			background.draw(batch);
			if (honorImage != null) {
				// The image is offset from the background's unscaled position: 82 in x, and 70
				// plus 15 scaled in y.
				honorImage.setPosition(background.getX() + 82,
						background.getY() + 70 + 15 * GameResource.getAllScale());
				honorImage.draw(batch);

			}
			if (honorOk) {
				// Aligns the badge's visible right and bottom edges with the card's, inset by sb =
				// 60·scale to the left and scale·sb upward; both sprites share the same scale.
				float sb = 60 * background.getScaleX();
				honorOkImage.setPosition((background.getX() + background.getWidth()
						* (1 - s) - honorOkImage.getWidth() * (1 - s))
						- sb,
						(background.getY() + background.getHeight() * s - honorOkImage
								.getHeight() * s + background.getScaleX() * sb));
				honorOkImage.draw(batch);
			}

		}

	}

	@Override
	public boolean touchDown(float x, float y, int pointer) {
		touchIsDown = true;
		touchDownX = x;
		return true;
	}

	@Override
	public void touchUp(float x, float y, int pointer) {
		touchIsDown = false;
	}

	@Override
	public void touchDragged(float x, float y, int pointer) {
		if (touchIsDown) {
			// The swipe threshold is a third of the screen width times density; 480 × 1.5 / 3 =
			// 240. Clearing touchIsDown makes one drag trigger only once.
			if (Math.abs(x - touchDownX) > Gdx.graphics.getWidth()
					* Gdx.graphics.getDensity() / 3f) {
				if (x - touchDownX > 0) {
					honorStage.getHonorPrevious();
				} else {
					honorStage.getHonorNext();
				}
				touchIsDown = false;
			}
		}
	}

	@Override
	public Actor hit(float x, float y) {
		// Always hits, so a swipe anywhere reaches this card.
		return this;
	}

	public Animation getAnimation() {
		return animation;
	}

	public void setAnimation(Animation animation) {
		this.animation = animation;
	}

	public boolean isHonorOk() {
		return honorOk;
	}

	public void setHonorOk(boolean honorOk) {
		this.honorOk = honorOk;
	}

	@Override
	public void beOver() {
		// A finished slide-out hides the card until the next initAnimation.
		if (isMoveOut) {
			display = false;
		}
		// Second leg of the bounce: the flag is cleared, then the card returns to centre, using
		// getScaleS as the margin.
		if (isEndHonor) {
			isEndHonor = !isEndHonor;
			animation
					.moveTo(Gdx.graphics.getWidth()
							/ 2
							- background.getWidth()
							* (0.5f - GameResource.getScaleS()), animation.y, 500L);
		}
	}

	public void endAnimation(boolean frontOrRear) {
		// First leg of the bounce: true moves the card to screen centre, false to centre minus its
		// scaled width; beOver then brings it back.
		isEndHonor = true;
		if (frontOrRear) {
			animation.moveTo(Gdx.graphics.getWidth() / 2, animation.y, 500L);
		} else {
			animation.moveTo(Gdx.graphics.getWidth() / 2 - background.getWidth()
					* background.getScaleX(), animation.y, 500L);
		}

	}
}
