// Stand-in for libGDX's FillResolutionStrategy (engine not served): the game view fills its parent.
package com.badlogic.gdx.backends.android.surfaceview;

/**
 * Empty here; libGDX's version works out measures that fill the parent.
 */
public class FillResolutionStrategy implements ResolutionStrategy {
}
