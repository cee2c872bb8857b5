/*
 * Serves the usual update files but answers the apk path with a 404 and an HTML body, then accepts
 * the update dialog. The device runs in 50 ms steps for at most 20 s, until the activity finishes.
 * After that, no installer may have been started and no update apk may be left in external
 * storage.
 */
package com.solvirio.gzmj;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;

import com.solvirio.device.Device;
import com.sun.net.httpserver.HttpServer;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** An error page where the package should be is not installed; the game ends as on a broken download. */
@RunWith(RobolectricTestRunner.class)
public class UpdateErrorPageTest {

	@Test
	public void anErrorPageOpensNoInstaller() throws Exception {
		HttpServer server = UpdateTest.serve(null);
		// Added after serve: HttpServer picks the longest matching context, so this path bypasses
		// the root handler that reads stubs/updates.
		server.createContext("/getapp/gymj/new_ver_gymj_android.apk", ex -> {
			byte[] body = "<html>404 Not Found</html>".getBytes("UTF-8");
			ex.sendResponseHeaders(404, body.length);
			ex.getResponseBody().write(body);
			ex.close();
		});
		try {
			Device device = Device.launch();
			device.tap(306, 360);
			for (long end = System.currentTimeMillis() + 20000; !device.finished() && System.currentTimeMillis() < end;)
				device.run(50);
			assertTrue(device.finished());
			assertNull(shadowOf(device.activity).getNextStartedActivityForResult());
			assertFalse(new File(Environment.getExternalStorageDirectory(), "new_ver_gymj_android_update.apk").exists());
		} finally {
			server.stop(0);
		}
	}
}
