/*
 * Deals tiles from a 108-tile wall of 27 kinds, four copies each. restCards holds one Card per
 * kind that still has copies, usedCards counts copies dealt per id, and a kind leaves restCards
 * when its count reaches 4. init() must run first to fill both and set restSize. Every draw or
 * delNextCard decrements restSize.
 */
package com.solvirio.gzmj.game.mj.simulation;

import com.badlogic.gdx.utils.Array;

import java.util.Random;

/**
 * 麻将盖余牌
 */
public class GameMjGy {
	private static final int INITIAL_REST_SIZE = 108;

	private Array<Card> restCards;// 记录剩余牌
	/**
	 * Static, so it is shared by all instances and reset by whichever calls init.
	 */
	public static int restSize;
	private int[] usedCards;// 记录已发出的牌
	private Random random;

	private int nanduStart = INITIAL_REST_SIZE;// 难度牌起始点

	public Card getNextCard() {
		Card card;
		if (restSize == 0) {
			return null;
		}

		random.nextLong();
		// Picks uniformly among remaining kinds, not copies, so a kind with one copy left is as
		// likely as one with four.
		int cardindex = random.nextInt(this.restCards.size);
		card = this.restCards.get(cardindex);
		int newUsedSize = this.usedCards[card.getCardId()] + 1;
		this.usedCards[card.getCardId()] = newUsedSize;
		if (newUsedSize == 4) {
			this.restCards.removeIndex(cardindex);
		}
		--restSize;
		return card;
	}

	public GameMjGy() {
		this.restCards = new Array<Card>();
		this.usedCards = new int[27];
		random = new Random();
	}

	public void init() {
		this.nanduStart = INITIAL_REST_SIZE;
		this.restCards.clear();
		for (int i = 0; i < 27; i++) {
			this.restCards.add(new Card(i));
			this.usedCards[i] = 0;
		}
		restSize = INITIAL_REST_SIZE;
	}

	/**
	 * Records a chosen card as dealt without drawing; removeValue matches by equals, i.e. by id.
	 */
	public void delNextCard(Card card) {
		int newUsedSize = this.usedCards[card.getCardId()] + 1;
		this.usedCards[card.getCardId()] = newUsedSize;
		if (newUsedSize == 4) {
			this.restCards.removeValue(card, false);
		}
		--restSize;
	}

	/**
	 * Draws from [nanduStart, nanduStart + size - nandu). When that would run past the list,
	 * nanduStart is reset below nandu, which keeps the index in range. E.g. size 27, nandu 5:
	 * nextInt(22) and a start of at most 4 reach index 25 at most. A nandu of size or more makes
	 * nextInt throw IllegalArgumentException.
	 */
	public Card getNextCard(int nandu) {
		Card card;
		if (restSize == 0) {
			return null;
		}

		random.nextLong();
		int cardindex = random.nextInt(this.restCards.size - nandu);// 根据难度值，提高后拍出牌的机率
		if ((this.nanduStart + cardindex) >= this.restCards.size) {
			if (nandu == 0) {
				this.nanduStart = 0;
			} else {
				this.nanduStart = random.nextInt(nandu);
			}
		}

		card = this.restCards.get(this.nanduStart + cardindex);
		int newUsedSize = this.usedCards[card.getCardId()] + 1;
		this.usedCards[card.getCardId()] = newUsedSize;
		if (newUsedSize == 4) {
			this.restCards.removeIndex(this.nanduStart + cardindex);
		}
		--restSize;
		return card;
	}
}
