/*
 * Adds the view calls a game client needs to the card actions: option and discard buttons, the
 * start hand and addHaveOnSize.
 */
package com.solvirio.gzmj.game;

import com.badlogic.gdx.utils.Array;
import com.solvirio.gzmj.game.mj.simulation.Card;

public interface GameStageApi extends CardOptions{

	void showOutCardButton();

	void showGameOptions(boolean gangOptionState,
			boolean pengOptionState, boolean huOptionState);

	void outSelectCard();

	void setStartCards(Array<Card> cards);

	void addHaveOnSize(int pos);

}
