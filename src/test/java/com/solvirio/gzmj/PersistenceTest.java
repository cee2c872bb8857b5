/*
 * Changes score, gold and both sound switches in one run, exits through the confirm dialog, then
 * sets the fields in memory to other values and reloads, expecting the saved values back.
 */
package com.solvirio.gzmj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.solvirio.device.Device;
import com.solvirio.game.util.GameConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** What one run changed is what the next start reads back from the files it left. */
@RunWith(RobolectricTestRunner.class)
public class PersistenceTest {

	@Test
	public void settingsSurviveARestart() {
		Device device = Device.launch();
		GameConfig.score = 1234;
		GameConfig.goldAmount = 77;
		// Each button turns one switch off, so both are saved as false.
		device.tap("musicButtonCloseBg");
		device.tap("SoundButtonClose");
		device.tap("operationButtonCloseBg");
		assertTrue(device.waitFor("您确定要退出游戏?", 2000));
		// (306, 360) confirms the exit.
		device.tap(306, 360);
		device.run(300);
		assertTrue(device.finished());

		// The opposites of the saved values go in first so the assertions prove loadConfig read
		// the files.
		GameConfig.score = 0;
		GameConfig.goldAmount = 0;
		GameConfig.soundIsPlay = true;
		GameConfig.musicIsPlay = true;
		GameConfig.loadConfig();
		assertEquals(1234, GameConfig.score);
		assertEquals(77, GameConfig.goldAmount);
		assertFalse(GameConfig.soundIsPlay);
		assertFalse(GameConfig.musicIsPlay);
	}
}
