// Stand-in for libGDX's scene2d Stage (engine not served): draws its actors in order and routes touches to them.
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class Stage implements InputProcessor {
	private final Group root = new Group();
	private final SpriteBatch batch = new SpriteBatch();
	private float width, height;

	/**
	 * stretch is ignored here and in setViewport: stage units always map per axis onto the whole
	 * screen, while libGDX's Stage, when stretch is false, lengthens one side to keep the aspect
	 * ratio.
	 */
	public Stage(float width, float height, boolean stretch) {
		this.width = width;
		this.height = height;
	}

	public void setViewport(float width, float height, boolean stretch) {
		this.width = width;
		this.height = height;
	}

	public Group getRoot() {
		return root;
	}

	public void addActor(Actor actor) {
		root.addActor(actor);
	}

	public void clear() {
		root.clear();
	}

	public void act(float delta) {
		for (Actor actor : root.actors.toArray(new Actor[0]))
			actor.act(delta);
	}

	public void draw() {
		batch.begin();
		for (Actor actor : root.actors.toArray(new Actor[0]))
			actor.draw(batch, 1);
		batch.end();
	}

	public void dispose() {
		batch.dispose();
	}

	private float stageX(int screenX) {
		return screenX * width / Gdx.graphics.getWidth();
	}

	private float stageY(int screenY) {
		return (Gdx.graphics.getHeight() - screenY) * height / Gdx.graphics.getHeight();
	}

	/** Offers the touch to the actors hit there, topmost first; the first to take it holds the pointer. */
	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		float x = stageX(screenX), y = stageY(screenY);
		Actor[] actors = root.actors.toArray(new Actor[0]);
		for (int i = actors.length - 1; i >= 0; i--) {
			Actor hit = actors[i].hit(x, y);
			if (hit != null && hit.touchDown(x, y, pointer)) {
				root.focus.put(pointer, hit);
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		Actor actor = root.focus.get(pointer);
		if (actor == null)
			return false;
		actor.touchDragged(stageX(screenX), stageY(screenY), pointer);
		return true;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		Actor actor = root.focus.remove(pointer);
		if (actor == null)
			return false;
		actor.touchUp(stageX(screenX), stageY(screenY), pointer);
		return true;
	}
}
