package com.solvirio.gzmj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;

import com.solvirio.device.Device;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** A newer version on the update server is offered; OK downloads it, opens the installer, and coming back ends the game. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

	/** Serves stubs/updates on 127.0.0.1:80, or json alone when given, as the update server would. */
	static HttpServer serve(String json) throws IOException {
		// A backlog of 0 leaves the connection queue length to the system default.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		server.createContext("/", ex -> {
			// The request path is appended to the folder, so /a/b.json reads
			// stubs/updates/a/b.json; a missing file makes readAllBytes throw before any headers
			// are sent.
			byte[] body = json != null ? json.getBytes("UTF-8")
					: Files.readAllBytes(Paths.get("stubs/updates" + ex.getRequestURI().getPath()));
			ex.sendResponseHeaders(200, body.length);
			ex.getResponseBody().write(body);
			ex.close();
		});
		server.start();
		return server;
	}

	@Test
	public void okDownloadsTheApkAndOpensTheInstaller() throws Exception {
		HttpServer server = serve(null);
		try {
			Device device = Device.launch();
			assertTrue(device.texts().toString(), String.join("", device.texts()).contains("发现新版本1.1.是否更新?"));
			device.tap(306, 360);
			ShadowActivity shadow = shadowOf(device.activity);
			ShadowActivity.IntentForResult started = null;
			for (long end = System.currentTimeMillis() + 20000; started == null && System.currentTimeMillis() < end;) {
				device.run(50);
				started = shadow.getNextStartedActivityForResult();
			}
			assertNotNull("no installer started", started);
			// find gives a float array for the loadsrc image; its third entry must be 431 within
			// half a unit once the download has finished.
			assertEquals(431f, device.find("loadsrc")[2], 0.5f);
			assertEquals(Intent.ACTION_VIEW, started.intent.getAction());
			assertEquals("application/vnd.android.package-archive", started.intent.getType());
			File apk = new File(started.intent.getData().getPath());
			assertEquals(Environment.getExternalStorageDirectory(), apk.getParentFile());
			assertEquals(4096, apk.length());
			assertFalse(device.finished());

			// Up to here the game must keep running; returning RESULT_CANCELED from the installer
			// is what must finish it.
			shadow.receiveResult(started.intent, Activity.RESULT_CANCELED, null);
			assertTrue(device.finished());
		} finally {
			server.stop(0);
		}
	}
}
