/*
 * Plays rounds against the computer seats by reading what SpriteBatch drew in the last frame and
 * tapping the screen as a player would. The main test first gives up a round through the close
 * dialog and checks the score is unchanged, then plays two rounds, adding each win's totalScore to
 * the expected score, and checks that the menu and the saved config both show the sum. The static
 * helpers are shared with RoundHonorTest; passesSentForTwoTaps wraps the client's mjClient in a
 * proxy to count pass messages.
 */
package com.solvirio.gzmj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Array;
import com.solvirio.device.Device;
import com.solvirio.game.util.GameConfig;
import com.solvirio.gzmj.game.GameStage;
import com.solvirio.gzmj.game.mj.ResultWordDarw;
import com.solvirio.gzmj.game.mj.client.GameClient;
import com.solvirio.gzmj.game.mj.client.GyMaJiangClient;
import com.solvirio.gzmj.game.mj.simulation.Card;
import com.solvirio.gzmj.game.mj.simulation.NPCPlayer;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Rounds against the three computer seats, played by touching what the screen shows. */
@RunWith(RobolectricTestRunner.class)
public class SingleGameTest {
	/**
	 * A tile's sprite name is one of these three suit prefixes followed by one digit.
	 */
	static final List<String> SUITS = Arrays.asList(Card.HEADER_WORDS).subList(0, 3);

	@Test
	public void playsRoundsToTheResultAndBackToTheMenu() throws Exception {
		Device device = Device.launch();
		GameClient.getGameClient().setSpaceTime(20);
		int score = GameConfig.score;

		start(device); // I deal first: 14 tiles. Closing mid-round asks; OK gives the round up.
		assertEquals(14, dealt(device, 14));
		// Two taps on pass must send exactly one pass.
		assertEquals(1, passesSentForTwoTaps(device));
		device.tap("operationButtonCloseBg");
		assertTrue(device.waitFor("您确定要放弃这盘游戏?", 5000));
		// (306, 360) confirms giving the round up.
		device.tap(306, 360);
		assertTrue(device.waitFor("开始游戏", 5000));
		assertTrue(device.texts().contains(String.valueOf(score)));

		start(device);
		// A won round adds the result's totalScore; a draw adds nothing.
		score += playRound(device) ? ResultWordDarw.resultword.totalScore : 0;
		device.tap("gameagain");
		// At least 13, since the hand may already hold the next drawn tile.
		assertTrue(dealt(device, 13) >= 13);
		score += playRound(device) ? ResultWordDarw.resultword.totalScore : 0;
		device.tap("gameclose");
		assertTrue(device.waitFor("开始游戏", 5000));
		assertTrue(device.texts().contains(String.valueOf(score)));
		// Zeroing then reloading shows the sum was written to the config file.
		GameConfig.score = 0;
		GameConfig.loadConfig();
		assertEquals(score, GameConfig.score);
	}

	/** Offers me a peng and taps pass twice, the second time while the panel slides back; the passes sent. */
	static int passesSentForTwoTaps(Device device) throws Exception {
		GameClient client = GameClient.getGameClient();
		// Reflection reaches the private mjClient field so it can be swapped for a wrapper.
		Field field = GameClient.class.getDeclaredField("mjClient");
		field.setAccessible(true);
		GyMaJiangClient host = (GyMaJiangClient) field.get(client);
		int[] passes = { 0 };
		// The proxy forwards every call except SendPlayerState, which it counts when playerState
		// starts with 's' and never forwards.
		field.set(client, Proxy.newProxyInstance(host.getClass().getClassLoader(), new Class<?>[] { GyMaJiangClient.class }, (proxy, method, args) -> {
			if (!method.getName().equals("SendPlayerState"))
				return method.invoke(host, args);
			passes[0] += ((JSONObject) args[0]).getString("playerState").charAt(0) == 's' ? 1 : 0;
			return null; // the round goes on as if no offer had come
		}));
		client.setSpaceTime(60000); // no poll in between to change the turn
		// isNewCard false and the state card W1 set up the peng offer that showGameOptions then
		// displays.
		client.isNewCard = false;
		client.currentStateCard = Card.getCardByLabel("W1");
		GameStage.getInstance().showGameOptions(false, true, false);
		// Waits until the panel stops sliding in so the tap coordinates are stable.
		settle(device, "gameoptionspass");
		float[] pass = device.find("gameoptionspass");
		// Both taps hit the centre of the button's rectangle, given as x, y, width and height; the
		// second lands while the panel slides back.
		device.tap(pass[0] + pass[2] / 2, pass[1] + pass[3] / 2);
		device.tap(pass[0] + pass[2] / 2, pass[1] + pass[3] / 2);
		device.run(400);
		// The real client, isNewCard and the usual space time are put back before the round goes
		// on.
		field.set(client, host);
		client.isNewCard = true;
		client.setSpaceTime(20);
		return passes[0];
	}

	/** My tiles: the large faces along the bottom. */
	static List<SpriteBatch.Drawn> hand(Device device) {
		List<SpriteBatch.Drawn> tiles = new ArrayList<SpriteBatch.Drawn>();
		for (SpriteBatch.Drawn d : SpriteBatch.lastFrame())
			if (d.height > 70 && d.y < 60 && SUITS.contains(d.name.replaceAll("\\d", "")))
				tiles.add(d);
		return tiles;
	}

	/** Taps 开始游戏 (again while the menu may still be sliding in) until the table shows. */
	static void start(Device device) {
		// Up to ten taps at (400, 240), each followed by a wait of up to a second for
		// gameoptionsbg.
		for (int i = 0; i < 10 && !device.waitFor("gameoptionsbg", 1000); i++)
			device.tap(400, 240);
	}

	/** Waits for the result to leave and a hand of at least n tiles to be dealt; returns its size. */
	static int dealt(Device device, int n) {
		long end = System.currentTimeMillis() + 10000;
		// Also waits while gameagain is drawn, since the last result panel may still show; after
		// ten seconds it returns whatever size is there.
		while ((hand(device).size() < n || device.find("gameagain") != null) && System.currentTimeMillis() < end)
			device.run(50);
		return hand(device).size();
	}

	/** Runs frames until name is drawn at rest (the same place 200 ms apart). */
	static void settle(Device device, String name) {
		float[] was = null, now = null;
		// Stops when two finds 200 ms apart return equal arrays, or after 50 tries, about ten
		// seconds of frames.
		for (int i = 0; i < 50 && (now == null || !Arrays.equals(was, now)); i++) {
			was = now;
			device.run(200);
			now = device.find(name);
		}
		assertTrue(name + "\n" + device.screen(), now != null && Arrays.equals(was, now));
	}

	/** Plays the dealt hand to the end: true for a win, shown up to its settlement panel; false for a draw. */
	static boolean playRound(Device device) {
		// Two minutes of wall time before the round counts as stuck.
		long end = System.currentTimeMillis() + 120000;
		for (int offers = 0; System.currentTimeMillis() < end;) {
			device.run(50);
			// liujunote marks a draw; gameagain is left to settle before returning.
			if (device.find("liujunote") != null) {
				settle(device, "gameagain");
				return false;
			}
			if (device.find("hunote") != null) {
				// Taps the upper middle of the screen until resultbg appears, up to 20 times.
				for (int i = 0; i < 20 && !device.waitFor("resultbg", 300); i++)
					device.tap(400, 100);
				settle(device, "gameagain");
				// The panel must show the same totalScore the main test adds.
				assertTrue(device.waitFor(String.valueOf(ResultWordDarw.resultword.totalScore), 5000));
				return true;
			}
			if (device.find("gameoptionspass") != null) { // hu or gang when offered; peng every other time
				settle(device, "gameoptionspass");
				// offers counts up from 0: even counts pass and odd counts peng, so the first
				// offer passes and the second pengs.
				String peng = offers++ % 2 == 0 ? "gameoptionspass" : "gameoptionslightpeng";
				// The first choice present is tapped, so hu beats gang, and gang beats the
				// peng-or-pass choice.
				for (String choice : new String[] { "gameoptionshu", "gameoptionslightgang", peng, "gameoptionspass" })
					if (device.find(choice) != null) {
						device.tap(choice);
						break;
					}
				device.run(400);
				continue;
			}
			// My turn when I hold 3n+2 tiles: pick one (unless it is the raised one) and play it.
			List<SpriteBatch.Drawn> tiles = hand(device);
			// Only 3n+2 tiles, e.g. 14 or 11, means a tile must be played; otherwise keep waiting.
			if (tiles.size() % 3 != 2)
				continue;
			Array<Card> cards = new Array<Card>();
			String raised = "";
			for (SpriteBatch.Drawn d : tiles) {
				int last = d.name.length() - 1;
				// Each card is rebuilt from its sprite name: suit index from the prefix, rank from
				// the last digit.
				cards.add(new Card(SUITS.indexOf(d.name.substring(0, last)), d.name.charAt(last) - '0'));
				// A tile drawn above y 10 is the raised one; the last such tile is kept.
				raised = d.y > 10 ? d.name : raised;
			}
			cards.sort();
			// The discard is chosen by NPCPlayer.NpcPlayer.processing on the sorted cards.
			String pick = NPCPlayer.NpcPlayer.processing(cards).getName();
			for (SpriteBatch.Drawn d : tiles)
				if (d.name.equals(pick) && !pick.equals(raised)) {
					// Tap y counts from the top, so 440 on a 480-high screen lands on the bottom
					// row where tiles are drawn.
					device.tap(d.x + d.width / 2, 440);
					break;
				}
			// If the play button does not appear within a second, the loop tries again.
			if (device.waitFor("gameOptionsoutcard", 1000))
				device.tap("gameOptionsoutcard");
			device.run(200);
		}
		// fail throws an AssertionError, so the return is never reached.
		fail("the round did not end\n" + device.screen());
		return false;
	}
}
