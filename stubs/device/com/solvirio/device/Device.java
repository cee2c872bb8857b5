// Stands in for the phone's screen and touch: launches GameMain under Robolectric at 800x480,
// runs the game's frames in real time on the main looper, types touches and the back key into it,
// and reads back what the last frame drew.
package com.solvirio.device;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.solvirio.gzmj.GameMain;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class Device {
	public static final int WIDTH = 800;
	public static final int HEIGHT = 480;
	private static final long FRAME = 16;

	public final ActivityController<GameMain> controller;
	public final GameMain activity;

	private Device(ActivityController<GameMain> controller) {
		this.controller = controller;
		this.activity = controller.get();
	}

	/** Starts GameMain and runs frames until the loading bar has given way to the main menu. */
	public static Device launch() {
		Device device = new Device(Robolectric.buildActivity(GameMain.class).setup());
		device.waitFor("开始游戏", 20000);
		return device;
	}

	/** Runs frames in real time for ms milliseconds, or until the activity ends. */
	public void run(long ms) {
		long end = System.currentTimeMillis() + ms;
		do {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(FRAME));
			try {
				Thread.sleep(FRAME);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		} while (System.currentTimeMillis() < end && !finished());
	}

	/** Runs frames until the last frame drew something named name; false when time runs out. */
	public boolean waitFor(String name, long timeoutMs) {
		long end = System.currentTimeMillis() + timeoutMs;
		while (find(name) == null) {
			if (System.currentTimeMillis() > end || finished())
				return false;
			run(FRAME);
		}
		return true;
	}

	public boolean finished() {
		return activity.isFinishing() || activity.isDestroyed();
	}

	public void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		run(60);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	/** Taps the centre of what the last frame drew under that name. */
	public void tap(String name) {
		float[] r = find(name);
		if (r == null)
			throw new IllegalStateException("not on screen: " + name + "\n" + screen());
		tap(r[0] + r[2] / 2, r[1] + r[3] / 2);
	}

	public void drag(float x1, float y1, float x2, float y2) {
		touch(MotionEvent.ACTION_DOWN, x1, y1);
		for (int i = 1; i <= 10; i++) {
			run(FRAME * 2);
			touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 10, y1 + (y2 - y1) * i / 10);
		}
		run(FRAME * 2);
		touch(MotionEvent.ACTION_UP, x2, y2);
	}

	/** Android's back key, pressed and released. */
	public void back() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	private void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		activity.getGraphics().getView().dispatchTouchEvent(event);
		event.recycle();
	}

	/** The texts that the last frame drew, in order. */
	public List<String> texts() {
		List<String> texts = new ArrayList<String>();
		for (SpriteBatch.Drawn d : SpriteBatch.lastFrame()) {
			if (d.text)
				texts.add(d.name);
		}
		return texts;
	}

	/** Left, top, width, height (screen pixels from the top-left) of the topmost thing named name. */
	public float[] find(String name) {
		List<SpriteBatch.Drawn> frame = SpriteBatch.lastFrame();
		for (int i = frame.size() - 1; i >= 0; i--) {
			SpriteBatch.Drawn d = frame.get(i);
			if (d.name.equals(name))
				return new float[] { d.x, HEIGHT - d.y - d.height, d.width, d.height };
		}
		return null;
	}

	/** Everything the last frame drew, one line each: name, left, top, width, height, and an image's file under src/main/assets. */
	public String screen() {
		StringBuilder sb = new StringBuilder();
		for (SpriteBatch.Drawn d : SpriteBatch.lastFrame()) {
			sb.append(String.format("%s %.0f %.0f %.0f %.0f%s%n", d.name, d.x, HEIGHT - d.y - d.height,
					d.width, d.height, d.text ? "" : " " + d.file));
		}
		return sb.toString();
	}
}
