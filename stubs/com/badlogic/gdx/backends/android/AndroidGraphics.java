// Stand-in for libGDX's AndroidGraphics (engine not served): a plain view; once laid out it creates the game and runs its frames on the main looper.
package com.badlogic.gdx.backends.android;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.backends.android.surfaceview.ResolutionStrategy;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class AndroidGraphics implements Graphics {
	private static final long FRAME_MS = 16;

	private final AndroidApplication app;
	private final View view;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private boolean created;
	private long lastFrameNanos;
	private float deltaTime;

	private final Runnable frame = new Runnable() {
		@Override
		public void run() {
			if (app.isFinishing() || app.isDestroyed())
				return;
			long now = System.nanoTime();
			deltaTime = (now - lastFrameNanos) / 1e9f;
			lastFrameNanos = now;
			SpriteBatch.newFrame();
			app.input.processEvents();
			app.listener.render();
			// Reposts itself every 16 ms on the main looper; libGDX renders on its own GL thread
			// instead.
			handler.postDelayed(this, FRAME_MS);
		}
	};

	public AndroidGraphics(AndroidApplication app, AndroidApplicationConfiguration config, ResolutionStrategy strategy) {
		this.app = app;
		view = new View(app) {
			@Override
			protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
				super.onSizeChanged(width, height, oldWidth, oldHeight);
				sizeChanged(width, height);
			}
		};
	}

	/** The first non-zero size creates the game and starts the frames; later sizes resize it. */
	private void sizeChanged(int width, int height) {
		if (width == 0 || height == 0)
			return;
		if (!created) {
			created = true;
			Gdx.gl = new GL10();
			app.listener.create();
			app.listener.resize(width, height);
			lastFrameNanos = System.nanoTime();
			handler.postDelayed(frame, FRAME_MS);
		} else {
			app.listener.resize(width, height);
		}
	}

	public View getView() {
		return view;
	}

	@Override
	public int getWidth() {
		return view.getWidth();
	}

	@Override
	public int getHeight() {
		return view.getHeight();
	}

	@Override
	public float getDensity() {
		return app.getResources().getDisplayMetrics().density;
	}

	@Override
	public float getDeltaTime() {
		return deltaTime;
	}
}
