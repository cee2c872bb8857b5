// Stand-in for libGDX's AndroidApplicationConfiguration (engine not served): settings for the Android backend.
package com.badlogic.gdx.backends.android;

import com.badlogic.gdx.backends.android.surfaceview.ResolutionStrategy;

public class AndroidApplicationConfiguration {
	public ResolutionStrategy resolutionStrategy;
}
