/*
 * Shows a peng, gang or cfj note image at the screen centre that shrinks from double size while
 * fading in, holds, then vanishes. The Animation's x serves as the sprite's scale and its y as the
 * draw alpha. clueToNote starts the note and beOver, called at each animation end, first holds it
 * for 1000 ms and then hides it. It never takes touches, since hit returns null.
 */
package com.solvirio.gzmj.game.mj;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.solvirio.game.tly2d.Animation;
import com.solvirio.game.tly2d.AnimationEvent;
import com.solvirio.game.util.GameResource;

/**
 * 用来提示你所做action的文字
 */
public class OptionsNoteActor extends Actor implements AnimationEvent{

	// 图片组
	private Sprite pengNoteSprite;
	private Sprite gangNoteSprite;
	private Sprite cfjNoteSprite;

	// 动画
	private Animation animation;

	// 控制存在
	private boolean isNote;

	// 控制动画移动
	private boolean notMove;

	// 要画的东西
	private Sprite drawSprite;

	public OptionsNoteActor() {
		pengNoteSprite = GameResource.gameMjImagesAtlas
				.createSprite("pengnote");
		gangNoteSprite = GameResource.gameMjImagesAtlas
				.createSprite("gangnote");
		cfjNoteSprite = GameResource.gameMjImagesAtlas.createSprite("cfjtx");

		// Starts at the resting values, scale 1 and alpha 1.
		animation = new Animation(1, 1, 0);
		animation.setEvent(this);
		isNote = false;
		notMove = true;
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		if (isNote) {
			animation.onUpdate();
			drawSprite.setScale(animation.x);
			drawSprite.setPosition(Gdx.graphics.getWidth() / 2
					- drawSprite.getWidth() / 2, Gdx.graphics.getHeight() / 2
					- drawSprite.getHeight() / 2);
			drawSprite.draw(batch, animation.y);
		}
	}

	@Override
	public boolean touchDown(float x, float y, int pointer) {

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
		return null;
	}

	/**
	 * 提示文字
	 * 
	 * @param name
	 */
	public void clueToNote(String name) {
		// An unknown name returns before any state changes, so a note already showing carries on.
		if (name.equals("peng")) {
			drawSprite = pengNoteSprite;
		} else if (name.equals("gang")) {
			drawSprite = gangNoteSprite;
		} else if (name.equals("cfj")) {
			drawSprite = cfjNoteSprite;
		} else {
			return;
		}
		isNote = true;
		notMove = false;
		// Scale goes from 2 to 1 and alpha from 0.5 to 1 over 500 ms.
		animation.x = 2;
		animation.y = 0.5f;
		animation.moveTo(1, 1, 500);

	}

	@Override
	public void beOver() {
		// After clueToNote notMove is false, so the first end starts a 1000 ms hold at (1, 1) and
		// sets notMove; the second end finds notMove set and hides the note.
		if(isNote && !notMove) animation.moveTo(1, 1, 1000);
		if(notMove) isNote = false;
		notMove = true;
	}

}
