/*
 * Uses the app's real config: setUp points GameConfig at the app's files, loads them, and cuts
 * Themes back to just default, so every test starts with one theme. paid builds a Commodity
 * through parseJSON with a chosen type and payment date. The tests check that parsing decides
 * isHave from that date and registers an owned skin's comName as a theme, that toJson round-trips
 * every field, and that consumeGold charges gold.
 */
package com.solvirio.gzmj.game.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.solvirio.game.util.GameConfig;
import com.solvirio.game.util.GameConfigTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules under the store and the theme change: ownership, its file form, buying, next theme. */
@RunWith(RobolectricTestRunner.class)
public class CommodityTest {
	/**
	 * One day in milliseconds: 24 × 60 × 60 × 1000.
	 */
	private static final long DAY = 86400000L;

	@Before
	public void setUp() {
		GameConfigTest.useTheAppsFiles();
		GameConfig.loadConfig();
		GameConfig.Themes.clear();
		GameConfig.Themes.add("default");
	}

	private static Commodity paid(int type, long paymentDate) {
		return Commodity.parseJSON("{\"id\":1,\"comName\":\"green\",\"name\":\"green_skin\",\"gold\":50,\"type\":" + type
				+ ",\"paymentDate\":" + paymentDate + "}");
	}

	@Test
	public void ownedFor31DaysAndKeptInItsJson() {
		long now = System.currentTimeMillis();
		// Owned only within 31 days of payment: 32 days back or one day ahead is not, and such
		// parses leave Themes at one entry, while 30 days back is owned and adds green.
		assertFalse(paid(0, now - 32 * DAY).isHave);
		assertFalse(paid(0, now + DAY).isHave);
		assertEquals(1, GameConfig.Themes.size);
		Commodity skin = paid(0, now - 30 * DAY);
		assertTrue(skin.isHave);
		assertTrue(GameConfig.Themes.contains("green", false));

		Commodity back = Commodity.parseJSON(skin.toJson().toString());
		assertEquals(1, back.id);
		assertEquals("green", back.comName);
		assertEquals("green_skin", back.name);
		assertEquals(50, back.gold);
		assertEquals(0, back.type);
		assertEquals(skin.paymentDate, back.paymentDate);
		assertTrue(back.isHave);
	}

	@Test
	public void buyingTakesTheGoldAndOnlyASkinAddsATheme() {
		GameConfig.goldAmount = 300;
		// Date 0 makes a VIP that is not owned; consumeGold takes its 50 gold (300 to 250) and
		// marks it owned, without adding a theme.
		Commodity vip = paid(Commodity.COMMODITY_TYPE_VIP, 0);
		GameConfig.consumeGold(vip);
		assertEquals(250, GameConfig.goldAmount);
		assertTrue(vip.isHave);
		assertEquals(1, GameConfig.Themes.size);

		// The first loaded commodity must be the green skin at 50 gold; buying it stamps
		// paymentDate with the current time, and getNextTheme then cycles green, default, green.
		Commodity skin = GameConfig.commoditys.get(0);
		GameConfig.consumeGold(skin);
		assertEquals(200, GameConfig.goldAmount);
		assertTrue(skin.isHave);
		assertTrue(System.currentTimeMillis() - skin.paymentDate < DAY);
		assertEquals("green", GameConfig.getNextTheme());
		assertEquals("default", GameConfig.getNextTheme());
		assertEquals("green", GameConfig.getNextTheme());
	}
}
