// Stand-in for libGDX's AndroidInput (engine not served): queues the view's touches and hands them to the input processor at the next frame.
package com.badlogic.gdx.backends.android;

import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;

import java.util.ArrayList;
import java.util.List;

public class AndroidInput implements Input, View.OnTouchListener {
	private static final int DOWN = 0, UP = 1, DRAGGED = 2;

	/** Each touch: kind, x, y (screen pixels, y down), pointer id. */
	private List<int[]> touches = new ArrayList<int[]>();
	private InputProcessor processor;

	/**
	 * Only touches are taken here, and app and config are ignored, while libGDX's AndroidInput
	 * also listens for the view's key events.
	 */
	public AndroidInput(AndroidApplication app, View view, AndroidApplicationConfiguration config) {
		view.setOnTouchListener(this);
	}

	@Override
	public void setInputProcessor(InputProcessor processor) {
		this.processor = processor;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_POINTER_DOWN:
			queue(DOWN, event, event.getActionIndex());
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
			queue(UP, event, event.getActionIndex());
			break;
		case MotionEvent.ACTION_MOVE:
			for (int i = 0; i < event.getPointerCount(); i++)
				queue(DRAGGED, event, i);
			break;
		case MotionEvent.ACTION_CANCEL:
			for (int i = 0; i < event.getPointerCount(); i++)
				queue(UP, event, i);
			break;
		}
		return true;
	}

	private void queue(int kind, MotionEvent event, int index) {
		touches.add(new int[] { kind, (int) event.getX(index), (int) event.getY(index), event.getPointerId(index) });
	}

	/** Hands the queued touches, in order, to whichever processor is set when each is handed on. */
	void processEvents() {
		List<int[]> queued = touches;
		touches = new ArrayList<int[]>();
		for (int[] touch : queued) {
			if (processor == null)
				continue;
			if (touch[0] == DOWN)
				processor.touchDown(touch[1], touch[2], touch[3], 0);
			else if (touch[0] == UP)
				processor.touchUp(touch[1], touch[2], touch[3], 0);
			else
				processor.touchDragged(touch[1], touch[2], touch[3]);
		}
	}
}
