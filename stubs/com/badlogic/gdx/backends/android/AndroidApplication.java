// Stand-in for libGDX's AndroidApplication (engine not served): the Activity that hosts the game's view and engine modules.
package com.badlogic.gdx.backends.android;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationListener;

public class AndroidApplication extends Activity implements Application {
	protected AndroidGraphics graphics;
	protected AndroidInput input;
	protected AndroidAudio audio;
	protected AndroidFiles files;
	protected ApplicationListener listener;
	protected Handler handler;

	public void initialize(ApplicationListener listener, boolean useGL2) {
		initialize(listener, new AndroidApplicationConfiguration());
	}

	/** GameMain builds the modules and lays out the view itself, in its own override. */
	public void initialize(ApplicationListener listener, AndroidApplicationConfiguration config) {
	}

	protected ViewGroup.LayoutParams createLayoutParams() {
		return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
	}

	protected void createWakeLock(AndroidApplicationConfiguration config) {
	}

	@Override
	public AndroidGraphics getGraphics() {
		return graphics;
	}

	@Override
	public AndroidAudio getAudio() {
		return audio;
	}

	@Override
	public AndroidInput getInput() {
		return input;
	}

	@Override
	public AndroidFiles getFiles() {
		return files;
	}

	@Override
	public void log(String tag, String message, Throwable exception) {
		Log.i(tag, message, exception);
	}

	/** As on the Android this engine was written for, the back key finishes the activity. */
	@Override
	public void onBackPressed() {
		finish();
	}

	@Override
	public void exit() {
		finish();
	}
}
