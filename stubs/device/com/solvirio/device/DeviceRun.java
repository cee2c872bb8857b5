// Stands in for a person at the phone: reads typed commands (tap X Y, drag X1 Y1 X2 Y2, back,
// wait MS, screen, quit) from standard input and plays them into GameMain through Device.
package com.solvirio.device;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeviceRun {

	public static void main(String[] args) {
		System.exit(JUnitCore.runClasses(DeviceRun.class).wasSuccessful() ? 0 : 1);
	}

	@Test
	public void play() throws Exception {
		Device device = Device.launch();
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
			System.out.println(String.join(" | ", device.texts()));
		}
		if (device.finished())
			System.out.println("the game has ended");
	}
}
