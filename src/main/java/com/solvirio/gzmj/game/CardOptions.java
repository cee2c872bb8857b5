/*
 * Declares the card actions a mahjong table view must handle: discard, peng, gang, drawing a card,
 * pass and hu.
 */
package com.solvirio.gzmj.game;

import com.solvirio.gzmj.game.mj.simulation.Card;

public interface CardOptions {
	void outCard(int pos,Card card);
	void pengCard(int pos,Card card);
	void gangCard(int pos,Card card,int type);
	void achieveCard(Card card);
	void passCard();
	void huCard();
}
