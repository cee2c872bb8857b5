/*
 * Checks that no update dialog, the gameDigBg sprite, appears when no update server answers at
 * launch, nor when a served versionCode equals the installed one, and that a game still starts
 * afterwards.
 */
package com.solvirio.gzmj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.solvirio.device.Device;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** No update server, or a versionCode not above the manifest's, shows no dialog. */
@RunWith(RobolectricTestRunner.class)
public class NoUpdateTest {

	@Test
	public void noServerOrNoNewerVersionShowsNoDialog() throws Exception {
		Device device = Device.launch();
		assertNull(device.find("gameDigBg"));

		// The same check against a server whose version equals the installed one.
		HttpServer server = UpdateTest.serve("{\"versionCode\":1,\"versionName\":\"1.0\",\"fileLength\":4096}");
		try {
			// gameStart runs again while the stub server is up so the version check reads it; the
			// server is stopped even if the call throws.
			device.activity.gameStart();
		} finally {
			server.stop(0);
		}
		// newVerName holding the served name shows the response was read, so the missing dialog
		// comes from the equal version.
		assertEquals("1.0", device.activity.newVerName);
		device.run(100);
		assertNull(device.find("gameDigBg"));

		device.tap("开始游戏");
		assertTrue(device.waitFor("carddowntop", 10000));
	}
}
