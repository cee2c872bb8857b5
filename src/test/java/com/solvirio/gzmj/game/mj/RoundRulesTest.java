/*
 * Exercises the round logic directly, without launching the game. hand builds sorted Card arrays
 * from labels, and hu and ready ask Player for a win type or for readiness. The tests also cover
 * the offers on a drawn card, the NPC's discard choice, the local host's option queue and chicken
 * card, and seat mapping. Settlement through ResultWordDarw and label and state parsing come last.
 * Several answers land in shared statics (GameClient's gangState and currentStateCard,
 * LoaclHostClient.chickenCard, GameConfig.score), so a test that changes one resets it where later
 * code depends on it.
 */
package com.solvirio.gzmj.game.mj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Array;
import com.solvirio.game.util.GameConfig;
import com.solvirio.game.util.GameConfigTest;
import com.solvirio.game.util.GameResource;
import com.solvirio.gzmj.game.mj.card.HaveOnCards;
import com.solvirio.gzmj.game.mj.client.GameClient;
import com.solvirio.gzmj.game.mj.client.LoaclHostClient;
import com.solvirio.gzmj.game.mj.simulation.AssembledCard;
import com.solvirio.gzmj.game.mj.simulation.Card;
import com.solvirio.gzmj.game.mj.simulation.GameMjGy;
import com.solvirio.gzmj.game.mj.simulation.IntegralTotalInfo;
import com.solvirio.gzmj.game.mj.simulation.NPCPlayer;
import com.solvirio.gzmj.game.mj.simulation.Options;
import com.solvirio.gzmj.game.mj.simulation.Player;
import com.solvirio.gzmj.game.mj.simulation.PlayerState;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules a round rests on: hands, offers, discards, the local host, seats, settlement, labels. */
@RunWith(RobolectricTestRunner.class)
public class RoundRulesTest {
	/**
	 * The one shared GameClient: getStateByCard reports gang details into it, and the seat test
	 * changes its playIndex.
	 */
	private static final GameClient CLIENT = GameClient.getGameClient();

	/** A sorted hand from labels: W wan, T tong, S tiao. */
	private static Array<Card> hand(String labels) {
		Array<Card> cards = Card.getCardsByString(labels);
		cards.sort();
		return cards;
	}

	private static Card c(String label) {
		return Card.getCardByLabel(label);
	}

	private static int hu(String labels) {
		return Player.hupai(hand(labels), 4);
	}

	private static boolean ready(String labels) {
		// A throwaway Player on a fresh GameMjGy holding 13 cards; getIsCanHu is true when one
		// more card could complete the hand, as W1…S9 waiting on S9 shows.
		Player p = new Player("0", false, 0, new GameMjGy());
		Array<Card> cards = hand(labels);
		for (int i = 0; i < cards.size; i++)
			p.getCards().add(cards.get(i));
		return p.getIsCanHu();
	}

	@Test
	public void winningShapesAndReadiness() {
		// Win types: 1 for sets and a pair, 7 for seven pairs, 10 for seven pairs holding a four,
		// 5 for all triplets, 11 for one suit, 0 for no win.
		assertEquals(1, hu("W1W2W3W4W5W6T2T3T4S5S5S5S9S9"));
		assertEquals(7, hu("W1W1W3W3T2T2T5T5S1S1S7S7S9S9"));
		assertEquals(10, hu("W1W1W1W1W3W3T2T2T5T5S1S1S7S7")); // seven pairs with a four
		assertEquals(10, hu("W1W1W3W3W3W3T2T2T5T5S1S1S7S7")); // the four across two pairs
		assertEquals(5, hu("W1W1W1W9W9T2T2T2S3S3S3S5S5S5"));
		assertEquals(11, hu("W1W1W1W2W3W4W5W6W7W8W8W8W9W9")); // one suit
		// The same eight cards give 11 or 1 depending on the second argument, which stands for the
		// sets already laid down.
		assertEquals(11, Player.hupai(hand("W2W3W4W5W6W7W9W9"), 0)); // sets of wan
		assertEquals(1, Player.hupai(hand("W2W3W4W5W6W7W9W9"), 3)); // sets of mixed suits
		assertEquals(0, hu("W1W2W4W5W6W7T2T3T4S5S5S5S9S9"));
		assertTrue(ready("W1W2W3W4W5W6T2T3T4S5S5S5S9"));
		assertTrue(ready("W1W1W3W3T2T2T5T5S1S1S7S7S9"));
		assertFalse(ready("W1W3W5W7W9T1T3T5T7T9S2S4S6"));
	}

	@Test
	public void pengGangAndTheDrawnCardsOffer() {
		// A pair of W5 allows a peng but no gang; three S7 allow a gang.
		Array<Card> cards = hand("W5W5T1T2T3S7S7S7S9");
		assertTrue(Player.getPengByCard(c("W5"), cards));
		assertTrue(Player.getGangByCard(c("S7"), cards));
		assertFalse(Player.getGangByCard(c("W5"), cards));

		Array<AssembledCard> sets = new Array<AssembledCard>();
		cards = hand("W1W2W3W4W5W6T2T3T4S5S5S5S9");
		// With this hand waiting on S9, a drawn T1 gives 's', S9 gives 'h', and S5, a fourth copy
		// of a triplet in hand, gives 'g' with gangState 1.
		assertEquals('s', Player.getStateByCard(cards, sets, c("T1"), false));
		assertEquals('h', Player.getStateByCard(cards, sets, c("S9"), false));
		assertEquals('g', Player.getStateByCard(cards, sets, c("S5"), false));
		assertEquals(1, CLIENT.gangState);
		cards = hand("W7W7W7W7W1W2T2T3T4S5S6S8S9"); // a dealt four: a gang on the first draw only
		// The offered gang names W7 in currentStateCard, not the drawn T1.
		assertEquals('g', Player.getStateByCard(cards, sets, c("T1"), true));
		assertEquals(c("W7"), CLIENT.currentStateCard);
		assertEquals('s', Player.getStateByCard(cards, sets, c("T1"), false));
		// With a peng of T3 laid down, drawing T3 gives 'g' and gangState 2, so gangState
		// separates a gang from the hand (1) from one added to a peng (2).
		sets.add(new AssembledCard(Card.CARD_3_TONG, AssembledCard.ASSEMBLED_STATE_PENG));
		assertEquals('g', Player.getStateByCard(hand("W1W2W4W5W6W8T5T6T7S1"), sets, c("T3"), false));
		assertEquals(2, CLIENT.gangState);
	}

	@Test
	public void computerAndIDiscard() {
		// The NPC throws the card that fits no set or pair: S9 here. Between two loose cards it
		// drops a 1 or 9 before a middle card: W1 over W6, W9 over W4.
		assertEquals(c("S9"), NPCPlayer.NpcPlayer.processing(hand("W1W2W3W5W5T2T3T4S1S2S3S9")));
		assertEquals(c("W1"), NPCPlayer.NpcPlayer.processing(hand("W1W6T2T3T4S5S5")));
		assertEquals(c("W9"), NPCPlayer.NpcPlayer.processing(hand("W4W9T2T3T4S5S5")));

		HaveOnCards mine = new HaveOnCards(0, 0, HaveOnCards.PLAY_BOTTOM);
		mine.setCards(hand("W1W2W3W4W5W6T2T3T4S5S5S5S8S9"));
		// Index 3 of the sorted fourteen is W4 (W1, W2, W3, W4); setting it as the out-card takes
		// it from the hand, leaving 13.
		mine.setToOutCard(3);
		assertEquals(c("W4"), mine.getToOutCard());
		assertEquals(13, mine.getCards().size);
		assertFalse(mine.isToOutIsSelect()); // else a pass on a drawn card's offer shows the out-card button
	}

	@Test
	public void aSelfGangOfTiao1TakesNothingFromTheLastDiscarder() {
		LoaclHostClient host = new LoaclHostClient();
		host.NewPlayer();
		Player discarder = host.getPlayer(1), me = host.getPlayer(2);
		for (Player p : new Player[] { discarder, me }) {
			p.init();
			p.setClient(host);
		}
		discarder.OutCard(c("S1")); // the round's first 幺鸡
		for (int i = 0; i < 3; i++)
			me.getCards().add(c("S1"));
		me.setGang(c("S1"), 1); // the fourth drawn and taken out by the caller
		// The gang must leave the discarder's tiao1 count and firstTiao1 flag as the discard set
		// them, and count all four for the gang's owner.
		assertEquals(1, discarder.integralTotalInfo.tiao1Num);
		assertTrue(discarder.integralTotalInfo.firstTiao1);
		assertEquals(4, me.integralTotalInfo.tiao1Num);
	}

	private static Options op(int level, int playerIndex, char state) {
		Options op = new Options();
		op.level = level;
		op.playerIndex = playerIndex;
		op.state = state;
		return op;
	}

	/** The chicken card when the wall holds only copies of the card drawn (none: -1). */
	private static Card chicken(int drawn) throws Exception {
		GameMjGy wall = new GameMjGy();
		wall.init();
		// Ids 0 to 107 are 27 kinds times four copies, and id / 4 is the kind, so the loop leaves
		// only the four copies of drawn; with drawn -1 it removes every card.
		for (int id = 0; id < 108; id++)
			if (id / 4 != drawn)
				wall.delNextCard(new Card(id / 4));
		LoaclHostClient host = new LoaclHostClient();
		// The wall goes into the host's private game field by reflection. chickenCard is static
		// and getChickenCard keeps the card it drew, so it is cleared before each draw.
		Field game = LoaclHostClient.class.getDeclaredField("game");
		game.setAccessible(true);
		game.set(host, wall);
		LoaclHostClient.chickenCard = null;
		Card card = host.getChickenCard();
		assertSame(card, host.getChickenCard()); // drawn once a round
		return card;
	}

	@Test
	public void localHostQueuesOptionsAndDrawsTheChickenCard() throws Exception {
		LoaclHostClient host = new LoaclHostClient();
		Options[] order = { op(2, 0, 'h'), op(5, 2, 'g'), op(4, 1, 'z'), op(3, 2, 'c'), op(3, 3, 'c'), op(1, 3, 'p') };
		for (int i : new int[] { 3, 5, 2, 4, 1, 0 }) // by weight, equals in turn; my win first
			host.addOptionsState(order[i]);
		for (int i = 0; i < order.length; i++)
			assertSame(order[i], host.getQueueState().get(i));

		// The chicken card is the next card of the drawn card's suit, wrapping 9 to 1: W5 gives
		// W6, W9 gives W1, S9 gives S1; an empty wall gives null.
		assertEquals(c("W6"), chicken(Card.CARD_5_WAN));
		assertEquals(c("W1"), chicken(Card.CARD_9_WAN));
		assertEquals(c("S1"), chicken(Card.CARD_9_TIAO));
		assertNull(chicken(-1));
	}

	@Test
	public void seatsMapBetweenServerAndScreen() {
		CLIENT.playIndex = 2;
		assertEquals(3, CLIENT.getLocalIndex(1)); // seat 1 sits on my left
		assertEquals(1, CLIENT.getServerIndex(3));
		// For every own seat and every seat, getLocalIndex must undo getServerIndex.
		for (int me = 0; me < 4; me++) {
			CLIENT.playIndex = me;
			for (int seat = 0; seat < 4; seat++)
				assertEquals(seat, CLIENT.getLocalIndex(CLIENT.getServerIndex(seat)));
		}
		// playIndex is put back to 0 because CLIENT is shared with the other tests.
		CLIENT.playIndex = 0;
	}

	/**
	 * Four cleared infos indexed by server seat; with playIndex at 0, index 0 is the player's own
	 * seat, which is how both settlement cases below read them.
	 */
	private static Array<IntegralTotalInfo> seats() {
		Array<IntegralTotalInfo> seats = new Array<IntegralTotalInfo>();
		for (int i = 0; i < 4; i++) {
			seats.add(new IntegralTotalInfo());
			seats.get(i).clear();
		}
		return seats;
	}

	@Test
	public void settlementFromMySeat() {
		GameConfigTest.useTheAppsFiles();
		GameResource.gameResultImagesAtlas = new TextureAtlas(Gdx.files.internal("data/ResultImages"));
		GameConfig.loadConfig();
		// ScoreS multiplies every settlement amount; score is noted so the change that init
		// applies to GameConfig.score can be checked.
		int x = GameConfig.ScoreS, score = GameConfig.score;
		ResultWordDarw result = ResultWordDarw.resultword;

		// Seat 1 wins 大对 on my discard with a 幺鸡; seat 2 is ready with a gang of its own.
		Array<IntegralTotalInfo> seats = seats();
		seats.get(1).isCanHu = true;
		seats.get(1).addHu(5, false, false, 0);
		seats.get(1).tiao1Num = 1;
		seats.get(2).isCanHu = true;
		seats.get(2).addGangZ();
		result.init(seats);
		// Trace: -1·x for seat 1's 幺鸡, -2·x for seat 2's own gang and -5·x for feeding seat 1's 大对
		// (win type 5), so the total is -8·x, which init also adds to GameConfig.score.
		assertEquals((-1 - 2 - 5) * x, result.totalScore); // chicken, gang, discard
		assertEquals(score + result.totalScore, GameConfig.score);

		// I win 平胡 on my own draw after a gang, with two chickens; seat 3 fed me a gang.
		seats = seats();
		seats.get(0).isCanHu = true;
		seats.get(0).addHu(1, true, true, 5);
		seats.get(0).chickenNum = 2;
		seats.get(0).addGangD(3);
		result.init(seats);
		// Expected total (6 + 1 + 6)·x, that is 13·x.
		assertEquals((2 * 3 + 1 + (1 + 1) * 3) * x, result.totalScore);
	}

	@Test
	public void labelsParse() {
		assertEquals(Card.CARD_5_TONG, Card.getCardByLabel("T5").getCardId());
		assertEquals("S9", new Card(Card.CARD_9_TIAO).getCardLabel());
		assertEquals("tiao9", Card.getCardsByString("W1T5S9").get(2).getName());
		assertNull(Card.getCardsByString("W1"));
		// stageCard, the seat digit and gameOptionCard are read from cT53pW1, and the letters c
		// and p are kept too, since toString must rebuild the string exactly.
		PlayerState state = PlayerState.parseState(new StringBuilder("cT53pW1"));
		assertEquals("T5", state.stageCard);
		assertEquals(3, state.gameOptionPlayerIndex);
		assertEquals("W1", state.gameOptionCard);
		assertEquals("cT53pW1", state.toString());
	}
}
