/*
 * Plays single rounds until one is won, then checks that the settlement panel shows the 1000-point
 * honor and that tapping it opens the honors screen on that honor with its tick.
 */
package com.solvirio.gzmj;

import static org.junit.Assert.assertTrue;

import com.solvirio.device.Device;
import com.solvirio.game.util.GameConfig;
import com.solvirio.gzmj.game.mj.client.GameClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The honor a played round completes shows on the settlement panel and opens the honors. */
@RunWith(RobolectricTestRunner.class)
public class RoundHonorTest {

	@Test
	public void aWonRoundShowsTheHonorAndTappingItOpensTheHonors() {
		Device device = Device.launch();
		GameClient.getGameClient().setSpaceTime(20);
		GameConfig.score = 1000; // a saved score that meets 千分高手, counted when a round is settled
		SingleGameTest.start(device);
		// At most five rounds are tried; playRound returns false on a draw.
		for (int i = 0; i < 5 && !SingleGameTest.playRound(device); i++) {
			device.tap("gameagain"); // a draw settles nothing: play again
			SingleGameTest.dealt(device, 13);
		}
		// The screen dump is the failure message, showing what was drawn.
		assertTrue(device.screen(), device.waitFor("t_score1000.png", 1000));
		device.tap("t_score1000.png");
		assertTrue(device.waitFor("i_score1000.png", 5000));
		assertTrue(device.waitFor("honorOk", 5000));
	}
}
