/*
 * Holds one hand, its loose cards and its assembled sets, in static fields and draws it as a
 * centred row: the loose cards side by side, a gap, then each set. init must run first to store
 * the lists and compute the width draw centres on; draw does nothing while either list is null.
 */
package com.solvirio.gzmj.game.mj;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Array;
import com.solvirio.game.util.GameResource;
import com.solvirio.gzmj.game.mj.card.AssembledCardsSprite;
import com.solvirio.gzmj.game.mj.card.CardSprite;
import com.solvirio.gzmj.game.mj.simulation.AssembledCard;
import com.solvirio.gzmj.game.mj.simulation.Card;

public class GetResultFromLoaclHost {

	private static Array<Card> cards;
	private static Array<AssembledCard> assembledCards;
	private static float width = 0;

	public static void init(Array<Card> cards,
			Array<AssembledCard> assembledCards) {
		GetResultFromLoaclHost.cards = cards;
		GetResultFromLoaclHost.assembledCards = assembledCards;
		// Total width used for centring, with the gap before the sets and the space after each, as
		// draw advances. For example, 10 cards 40 wide and one set 120 wide give 520 plus 20 scaled.
		width = cards.size * CardSprite.getWidthL() + 15f * GameResource.MJ_SCALE_S + assembledCards.size
				* (AssembledCardsSprite.getAssembledWidth(0) + 5f * GameResource.MJ_SCALE_S);
	}

	public static void draw(float y, SpriteBatch batch) {
		// Centres the width stored by init, so the lists must not change size between init and
		// draw.
		float x = (Gdx.graphics.getWidth() / 2 - width / 2);
		int i = 0;
		CardSprite card;
		if (cards == null || assembledCards == null) {
			return;
		}
		for (i = 0; i < cards.size; i++) {// 按牌ID取对应的牌图
			card = CardsActor.ALL_CARD_SPRITES.get(cards.get(i).getCardId());
			card.setState(CardsActor.CARD_DRAW_STATE_TOP);
			card.draw(batch, x, y);
			x += CardSprite.getWidthL();

		}
		// 给组合牌画一下
		AssembledCardsSprite aCard;
		// The sets start 15 scaled units right of the last card and are raised by the same amount.
		x += 15f * GameResource.MJ_SCALE_S;
		y += 15f * GameResource.MJ_SCALE_S;
		for (i = 0; i < assembledCards.size; i++) {
			// A new sprite is built for every set on each call.
			aCard = new AssembledCardsSprite(assembledCards.get(i), 0);
			aCard.draw(batch, x, y);
			x += AssembledCardsSprite.getAssembledWidth(0) + 5f
					* GameResource.MJ_SCALE_S;
		}

	}
}
