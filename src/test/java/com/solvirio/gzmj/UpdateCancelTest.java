/*
 * Starts the shared update server so the launch shows the update dialog (gameDigBg), then taps
 * Cancel at (494, 360). The dialog must be gone with no activity started for a result, which is
 * how UpdateTest detects the installer. Starting a game must still reach the dealt cards
 * (carddowntop) within ten seconds while the activity keeps running.
 */
package com.solvirio.gzmj;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.solvirio.device.Device;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Cancel on the update dialog leaves the menu usable and downloads nothing. */
@RunWith(RobolectricTestRunner.class)
public class UpdateCancelTest {

	@Test
	public void cancelPlaysOn() throws Exception {
		HttpServer server = UpdateTest.serve(null);
		try {
			Device device = Device.launch();
			assertTrue(device.find("gameDigBg") != null);
			device.tap(494, 360);
			device.run(300);
			assertNull(device.find("gameDigBg"));
			assertNull(shadowOf(device.activity).getNextStartedActivityForResult());
			device.tap("开始游戏");
			assertTrue(device.waitFor("carddowntop", 10000));
			assertFalse(device.finished());
		} finally {
			server.stop(0);
		}
	}
}
