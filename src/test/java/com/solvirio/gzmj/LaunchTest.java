/*
 * Launches the app once, checks that the main menu's texts, including the default score 500, and
 * its buttons are drawn and that the three config files exist and are non-empty, then reloads the
 * config to see what the next start would read.
 */
package com.solvirio.gzmj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.solvirio.device.Device;
import com.solvirio.game.util.GameConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The loading bar gives way to the main menu, and the first run writes its config files. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@Test
	public void firstStartShowsTheMenuAndWritesDefaults() {
		Device device = Device.launch();
		assertTrue(device.texts().containsAll(java.util.Arrays.asList("开始游戏", "成就", "游戏说明", "500")));
		for (String name : new String[] { "gameStoreButton", "changeTheme", "operationButtonCloseBg" })
			assertTrue(name, device.find(name) != null);
		for (String file : new String[] { "config.gy", "honorinfo.gy", "SecondlyConfigFile.gy" })
			assertTrue(file, device.activity.getFileStreamPath(file).length() > 0);

		// What the next start reads back: gold 100 after the one-off grant, which is not repeated.
		GameConfig.goldAmount = 0;
		GameConfig.score = 0;
		GameConfig.loadConfig();
		assertEquals(100, GameConfig.goldAmount);
		assertEquals(500, GameConfig.score);
	}
}
