// Stand-in for libGDX's Graphics (engine not served): screen size, density and frame time.
package com.badlogic.gdx;

public interface Graphics {
	int getWidth();

	int getHeight();

	float getDensity();

	float getDeltaTime();
}
