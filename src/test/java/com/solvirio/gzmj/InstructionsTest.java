/*
 * Opens the instructions screen and checks the image's top, index 1 of find, and width, index 2,
 * as drags move it and it springs back within its limits, then closes back to the main menu.
 */
package com.solvirio.gzmj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.solvirio.device.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 游戏说明 shows the instructions image; drags move it, it springs back at both ends, close returns. */
@RunWith(RobolectricTestRunner.class)
public class InstructionsTest {
	private Device device;

	/** Waits until the image's top edge is at top (screen pixels), and says whether it got there. */
	private boolean topAt(float top) {
		long end = System.currentTimeMillis() + 10000;
		// Steps 16 ms frames until within a pixel or until ten seconds pass.
		while (Math.abs(device.find("gameInfo")[1] - top) > 1 && System.currentTimeMillis() < end)
			device.run(16);
		return Math.abs(device.find("gameInfo")[1] - top) <= 1;
	}

	@Test
	public void dragsMoveTheImageAndItSpringsBack() {
		device = Device.launch();
		device.tap("游戏说明");
		assertTrue(device.waitFor("gameInfo", 10000));
		assertTrue(topAt(0));
		assertEquals(800, device.find("gameInfo")[2], 1); // 400 wide, scaled to the screen

		device.drag(400, 100, 400, 400); // pulled down past the top
		// Right after a 300-pixel downward drag the top sits at 300, so the image follows the
		// finger one to one before springing back.
		assertEquals(300, device.find("gameInfo")[1], 1);
		assertTrue("springs back to the top", topAt(0));

		for (int i = 0; i < 7; i++) // pushed up 3220 pixels, past the bottom (3580 - 480 = 3100)
			device.drag(400, 470, 400, 10);
		// Seven drags of 460 pixels each make the 3220.
		assertEquals(-3220, device.find("gameInfo")[1], 1);
		assertTrue("springs back to the bottom", topAt(-3100));

		device.tap("operationButtonCloseBg");
		assertTrue(device.waitFor("开始游戏", 10000));
	}
}
