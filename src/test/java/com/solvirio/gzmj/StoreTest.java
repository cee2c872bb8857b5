/*
 * Opens the store from the main menu and checks buying, running short of gold, the info pages and
 * the score exchange, all by tapping fixed screen points and reading drawn texts and sprites. Gold
 * starts at 100 from the first-run grant, so the 50-gold green skin leaves 50.
 */
package com.solvirio.gzmj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.solvirio.device.Device;
import com.solvirio.game.util.GameConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Buying in the store, the three info pages and the score-to-gold exchange. */
@RunWith(RobolectricTestRunner.class)
public class StoreTest {

	/** The dialog wraps its text over several lines, so the lines are joined to look for it. */
	static boolean shows(Device device, String text) {
		// Polls up to 100 frames of 30 ms each.
		for (int i = 0; i < 100 && !String.join("", device.texts()).contains(text); i++)
			device.run(30);
		return String.join("", device.texts()).contains(text);
	}

	private static long count(String name) {
		// Counts sprites of that name in the last frame; each unbought item shows one buy button.
		return SpriteBatch.lastFrame().stream().filter(d -> d.name.equals(name)).count();
	}

	@Test
	public void buyInfoPagesAndExchange() {
		Device device = Device.launch();
		device.tap("gameStoreButton");
		assertTrue(device.waitFor("vip.png", 3000));
		assertTrue(device.find("green_skin.png") != null);
		assertEquals(2, count("goumaiButton"));

		// The green skin's row is the upper one: BUY at (630,165), INFO at (630,235).
		device.tap(630, 165);
		assertTrue(shows(device, "您确定要购买此商品!"));
		device.tap(306, 360);
		device.run(300);
		assertEquals(50, GameConfig.goldAmount);
		// One buy button is gone after the purchase.
		assertEquals(1, count("goumaiButton"));

		// The VIP item (200) in the lower row is more than the 50 left.
		device.tap(630, 360);
		assertTrue(shows(device, "您的金币不足,请您兑换后进行购买!"));
		device.tap(306, 360);
		device.run(300);
		assertEquals(50, GameConfig.goldAmount);
		assertEquals(1, count("goumaiButton"));

		// Info pages take taps in the bottom third of the screen.
		device.tap(630, 235);
		// The pages show 0, 1 and 2 as text: a tap at x 600 goes forward, at x 200 goes back, and
		// back from 0 or forward from 2 closes to the store title.
		assertTrue(device.waitFor("0", 3000));
		device.tap(600, 400);
		assertTrue(device.waitFor("1", 2000));
		device.tap(200, 400);
		assertTrue(device.waitFor("0", 2000));
		device.tap(200, 400);
		assertTrue(device.waitFor("gameStoreTitle", 3000));
		device.run(600); // the closing animation takes no taps
		device.tap(630, 235);
		assertTrue(device.waitFor("0", 3000));
		for (String page : new String[] { "1", "2", "gameStoreTitle" }) {
			device.tap(600, 400);
			assertTrue(page, device.waitFor(page, 3000));
		}
		device.run(600);

		// The exchange is the middle of the title bar.
		device.tap(440, 48);
		// The score is below 3550, so the exchange is refused and gold stays 50.
		assertTrue(shows(device, "游戏金币不足3550.不能兑换!"));
		device.tap(306, 360);
		device.run(300);
		assertEquals(50, GameConfig.goldAmount);
		// 3800 gives up 300 points for 6 gold at 50 points each, leaving 3500 and raising gold
		// from 50 to 56.
		GameConfig.score = 3800;
		device.tap(440, 48);
		assertTrue(shows(device, "您确定要将300游戏积分兑换成6金币."));
		device.tap(306, 360);
		device.run(300);
		assertFalse(String.join("", device.texts()).contains("您确定要将"));
		assertEquals(56, GameConfig.goldAmount);
		assertEquals(3500, GameConfig.score);
	}
}
