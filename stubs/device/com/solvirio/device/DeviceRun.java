// Stands in for a person at the phone: reads typed commands (tap X Y, drag X1 Y1 X2 Y2, back,
// wait MS, screen, quit) from standard input and plays them into GameMain through Device. The
// game's files are kept in target/phone/files/ between starts, as a phone keeps them.
package com.solvirio.device;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

@RunWith(RobolectricTestRunner.class)
public class DeviceRun {

	public static void main(String[] args) {
		System.exit(JUnitCore.runClasses(DeviceRun.class).wasSuccessful() ? 0 : 1);
	}

	private static final File PHONE_FILES = new File("target/phone/files");

	/** Copies each file of one folder into another, replacing what is there. */
	private static void copyFiles(File from, File to) throws IOException {
		File[] files = from.listFiles();
		if (files == null)
			return;
		to.mkdirs();
		for (File file : files)
			Files.copy(file.toPath(), new File(to, file.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
	}

	@Test
	public void play() throws Exception {
		File appFiles = RuntimeEnvironment.getApplication().getFilesDir();
		copyFiles(PHONE_FILES, appFiles);
		Device device = Device.launch();
		IntentForResult opened = null;
		System.out.println(String.join(" | ", device.texts()));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		String line;
		while (!device.finished() && (line = in.readLine()) != null) {
			String[] w = line.trim().split("\\s+");
			if (w[0].equals("quit"))
				break;
			if (w[0].equals("tap")) {
				device.tap(Float.parseFloat(w[1]), Float.parseFloat(w[2]));
			} else if (w[0].equals("drag")) {
				device.drag(Float.parseFloat(w[1]), Float.parseFloat(w[2]), Float.parseFloat(w[3]),
						Float.parseFloat(w[4]));
			} else if (w[0].equals("back") && opened != null) {
				// Leaving the installer: GameMain gets the cancelled result, as on the phone.
				shadowOf(device.activity).receiveResult(opened.intent, Activity.RESULT_CANCELED, null);
				opened = null;
			} else if (w[0].equals("back")) {
				device.back();
			} else if (w[0].equals("wait")) {
				device.run(Long.parseLong(w[1]));
			} else if (w[0].equals("screen")) {
				System.out.print(device.screen());
			} else if (!w[0].isEmpty()) {
				System.out.println("unknown command: " + line);
			}
			device.run(300);
			IntentForResult started = shadowOf(device.activity).getNextStartedActivityForResult();
			if (started != null) {
				opened = started;
				Intent intent = started.intent;
				System.out.println("opened: " + intent.getAction() + " " + intent.getData() + " " + intent.getType());
			}
			System.out.println(String.join(" | ", device.texts()));
		}
		if (device.finished())
			System.out.println("the game has ended");
		copyFiles(appFiles, PHONE_FILES);
	}
}
