// Stand-in for libGDX's ResolutionStrategy (engine not served): how the game view is sized; the stand-in's view always fills its parent.
package com.badlogic.gdx.backends.android.surfaceview;

/**
 * No calcMeasures method here, unlike libGDX's interface.
 */
public interface ResolutionStrategy {
}
