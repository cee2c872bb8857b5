/*
 * Drives one launched game through the theme flow: with only the default theme, the theme button
 * answers with a prompt; the store then sells the green skin; and the same button reloads the game
 * (loadbg, then 开始游戏) in the green theme. The exit dialog must then finish the activity. The
 * closing block wipes GameConfig's theme fields in memory and calls loadConfig, so its assertions
 * see only what was saved.
 */
package com.solvirio.gzmj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.solvirio.device.Device;
import com.solvirio.game.util.GameConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The theme button, before and after buying the green skin, and the theme after a restart. */
@RunWith(RobolectricTestRunner.class)
public class ThemeTest {

	@Test
	public void boughtSkinBecomesTheThemeAndStays() {
		Device device = Device.launch();
		device.tap("changeTheme");
		assertTrue(StoreTest.shows(device, "您没有新的皮肤,请到商城购买!"));
		device.tap(306, 360);

		device.tap("gameStoreButton");
		assertTrue(device.waitFor("green_skin.png", 3000));
		device.tap(630, 165);
		assertTrue(StoreTest.shows(device, "您确定要购买此商品!"));
		device.tap(306, 360);
		device.run(300);
		device.tap("operationButtonCloseBg");
		assertTrue(device.waitFor("changeTheme", 3000));
		device.run(600); // the closing animation takes no taps

		device.tap("changeTheme");
		assertTrue(device.waitFor("loadbg", 3000));
		assertTrue(device.waitFor("开始游戏", 5000));
		assertEquals("green", GameConfig.ThemeName);

		device.tap("operationButtonCloseBg");
		assertTrue(StoreTest.shows(device, "您确定要退出游戏?"));
		device.tap(306, 360);
		device.run(300);
		assertTrue(device.finished());

		// What the next start reads back.
		GameConfig.ThemeName = "default";
		GameConfig.themeIndex = 0;
		// Themes is cleared as well, or the green entry the purchase left in memory would satisfy
		// contains even if nothing had been written.
		GameConfig.Themes.clear();
		GameConfig.loadConfig();
		assertEquals("green", GameConfig.ThemeName);
		assertEquals(1, GameConfig.themeIndex);
		assertTrue(GameConfig.Themes.contains("green", false));
	}
}
