// Stand-in for libGDX's scene2d Group (engine not served): a stage's actors in drawing order, and which actor holds each pointer.
package com.badlogic.gdx.scenes.scene2d;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Not an Actor here, unlike libGDX's Group.
 */
public class Group {
	final List<Actor> actors = new ArrayList<Actor>();
	final Map<Integer, Actor> focus = new HashMap<Integer, Actor>();

	public void addActor(Actor actor) {
		actors.add(actor);
	}

	public void unfocusAll() {
		focus.clear();
	}

	void clear() {
		actors.clear();
		focus.clear();
	}
}
