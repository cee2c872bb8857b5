/*
 * Chooses a discard for an NPC through one shared instance whose two candidate lists are cleared
 * on every call. processing counts cards per suit and slices the hand by those counts, so the hand
 * must be grouped wan, tong, tiao in that order. findGroupC walks each sorted slice, peeling off
 * pairs, runs and triplets, putting isolated tiles in onlyCards and weaker ones in
 * uncertainOutCards. The result is random from onlyCards, else uncertainOutCards, else the whole
 * hand.
 */
package com.solvirio.gzmj.game.mj.simulation;

import com.badlogic.gdx.utils.Array;

import java.util.Random;

public class NPCPlayer {
	private Random random = new Random();
	public static final NPCPlayer NpcPlayer = new NPCPlayer();
	private Array<Card> uncertainOutCards = new Array<Card>(5);
	private Array<Card> onlyCards = new Array<Card>(5);

	private NPCPlayer() {
	}

	public Card processing(Array<Card> handCards) {
		uncertainOutCards.clear();
		onlyCards.clear();
		if (handCards.size > 2) {
			// Only suits 0–2 are counted; a card with hs 3 throws ArrayIndexOutOfBoundsException
			// here.
			int[] cardNum = new int[3];
			for (int i = 0; i < handCards.size; i++) {
				Card c = handCards.get(i);
				cardNum[c.getHs()]++;
			}

			// Each suit's 5 is the reference for breaking ties by distance from the middle.
			findGroupC(Player.subCards(handCards, 0, cardNum[0]), 0, cardNum[0], new Card(Card.CARD_5_WAN));
			findGroupC(Player.subCards(handCards, cardNum[0], cardNum[1]), 0, cardNum[1], new Card(Card.CARD_5_TONG));
			findGroupC(Player.subCards(handCards, cardNum[0] + cardNum[1], cardNum[2]), 0, cardNum[2], new Card(Card.CARD_5_TIAO));
			return onlyCards.size > 0 ? onlyCards.get(random.nextInt(onlyCards.size)) : uncertainOutCards.size > 0 ? uncertainOutCards.get(random.nextInt(uncertainOutCards.size)) : handCards.get(random
					.nextInt(handCards.size));
		} else {
			return handCards.get(random.nextInt(handCards.size));
		}
	}

	/**
	 * Expects cards sorted ascending with start 0 and length equal to cards.size; it removes
	 * recognised groups from cards and recurses on the remainder.
	 */
	public void findGroupC(Array<Card> cards, int start, int length, Card hs) {

		if (length == 0) {
			return;
		}

		if (length == 1) {
			onlyCards.add(cards.get(0));
		} else {
			Card c1 = cards.get(start);
			Card c2 = cards.get(start + 1);
			int space = c2.compareTo(c1);
			// A gap above 1 isolates c1. With two cards, e.g. 1 wan and 7 wan, 1 wan is 4 from 5
			// wan and 7 wan is 2, so 1 wan stays in onlyCards and 7 wan goes to uncertainOutCards.
			if (space > 1) {// 0,1,n
				onlyCards.add(c1);
				if (length == 2) {
					if (Math.abs(c1.compareTo(hs)) > Math.abs(c2.compareTo(hs))) {
						uncertainOutCards.add(c2);
					} else {
						onlyCards.removeIndex(0);
						onlyCards.add(c2);
						uncertainOutCards.add(c1);
					}
					return;
				} else {
					cards.removeValue(c1, false);
					findGroupC(cards, 0, cards.size, hs);
				}
			}

			if (space == 0) {// 1,1,0
				if (length == 2) {
					return;
				}
				Card c3 = cards.get(start + 2);
				int space1 = c3.compareTo(c1);
				// Pair followed by a gap: the pair is dropped and the rest is scanned.
				if (space1 > 1) {// 0,2
					cards.removeValue(c1, false);
					cards.removeValue(c2, false);
					findGroupC(cards, 0, cards.size, hs);
				}
				if (space1 == 0) {// 1,1
					// Triplet plus one: a fourth card one above the triplet is uncertain, any
					// other fourth card is isolated.
					if (length == 4) {
						if (cards.get(3).compareTo(c1) == 1) {
							uncertainOutCards.add(cards.get(start + 3));
						} else {
							onlyCards.add(cards.get(start + 3));
						}
						return;
					} else {
						cards.removeValue(c1, false);
						cards.removeValue(c2, false);
						cards.removeValue(c3, false);
						findGroupC(cards, 0, cards.size, hs);
					}
				}
				// Pair followed by a neighbour: only the pair is dropped, so c3 can still join a
				// run.
				if (space1 == 1) {// 1,0
					cards.removeValue(c1, false);
					cards.removeValue(c2, false);
					findGroupC(cards, 0, cards.size, hs);
				}
			}

			if (space == 1) {// 0,1,n
				if (length == 2) {
					// A lone adjacent pair such as 3 and 4 leaves both as uncertain candidates.
					uncertainOutCards.add(c1);
					uncertainOutCards.add(c2);
				} else {
					Card c3 = cards.get(start + 2);
					int space1 = c3.compareTo(c2);

					if (space1 > 1) {// 0,1,n
						uncertainOutCards.add(c1);
						uncertainOutCards.add(c2);
						if (length == 3) {
							onlyCards.add(c3);
						} else {
							cards.removeValue(c1, false);
							cards.removeValue(c2, false);
							findGroupC(cards, 0, cards.size, hs);
						}
					} else if (space1 == 1) {// 0,1
						cards.removeValue(c1, false);
						cards.removeValue(c2, false);
						cards.removeValue(c3, false);
						findGroupC(cards, 0, cards.size, hs);
					} else if (space1 == 0) {// 0,0
						if (length == 3) {
							return;
						} else {
							if (cards.get(start + 3).compareTo(c3) == 1) {// 0,0,1
								onlyCards.add(c3);
								cards.removeIndex(start + 3);
								cards.removeValue(c1, false);
								cards.removeValue(c2, false);
								cards.removeValue(c3, false);
								findGroupC(cards, 0, cards.size, hs);
							} else if (cards.get(start + 3).compareTo(c3) == 0) {// 0,0,0
								uncertainOutCards.add(c1);
								cards.removeIndex(start + 3);
								cards.removeValue(c1, false);
								cards.removeValue(c2, false);
								cards.removeValue(c3, false);
								findGroupC(cards, 0, cards.size, hs);
							} else {
								uncertainOutCards.add(c1);
								cards.removeValue(c1, false);
								cards.removeValue(c2, false);
								cards.removeValue(c3, false);
								findGroupC(cards, 0, cards.size, hs);
							}
						}
					}
				}
			}
		}
	}
}
