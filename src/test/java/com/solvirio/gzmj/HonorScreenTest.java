/*
 * Opens the honors screen and walks the four honor cards with the previous and next buttons and
 * horizontal drags, checking after each step that the right card has come to rest, that the end
 * cards go no further, and that the tick shows only on the honor marked complete.
 */
package com.solvirio.gzmj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.solvirio.device.Device;
import com.solvirio.game.util.GameConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 成就 shows the current honor's card; buttons and swipes move between honors and stop at the ends. */
@RunWith(RobolectricTestRunner.class)
public class HonorScreenTest {
	private Device device;

	/** Waits until one card rests in the middle showing info, with the tick or without it. */
	private void shows(String info, boolean tick) {
		// Polls in 16 ms frames for up to ten seconds of wall time so slide animations can finish.
		long end = System.currentTimeMillis() + 10000;
		boolean rests;
		do {
			device.run(16);
			float[] card = device.find("honorSpriteBg");
			// A resting card has its x within one pixel of 66.5, so a frame caught mid-slide never
			// passes.
			rests = card != null && device.find(info) != null && Math.abs(card[0] - 66.5f) <= 1
					&& tick == (device.find("honorOk") != null);
		} while (!rests && System.currentTimeMillis() < end);
		assertTrue(info + (tick ? " with" : " without") + " the tick\n" + device.screen(), rests);
	}

	@Test
	public void buttonsAndSwipesMoveBetweenHonors() {
		device = Device.launch();
		GameConfig.Honors.get(1).isComplete = true; // as a round reaching 3000 points would have
		device.tap("成就");
		shows("i_score1000.png", false);
		// Previous on the first card leaves it in place.
		device.tap("honorSpriteButtonP");
		shows("i_score1000.png", false);
		device.tap("honorSpriteButtonN");
		shows("i_score3000.png", true);
		// A right-to-left drag moves on to the next honor.
		device.drag(600, 200, 100, 200);
		shows("i_result66.png", false);
		device.drag(600, 200, 100, 200);
		shows("i_zimo.png", false);
		// Next on the last card stays on it.
		device.tap("honorSpriteButtonN");
		shows("i_zimo.png", false);
		device.drag(100, 200, 600, 200);
		shows("i_result66.png", false);
		device.tap("honorSpriteButtonP");
		shows("i_score3000.png", true);
		// The position ends at index 1, the honor marked complete.
		assertEquals(1, GameConfig.honorPosition);
	}
}
