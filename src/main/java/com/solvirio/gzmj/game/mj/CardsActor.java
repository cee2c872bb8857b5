/*
 * A scene2d actor that draws the mahjong table's four card areas and routes game events to them by
 * a seat index: 0 goes to gameCards, 1 to rightCards, 2 to topCards and 3 to leftCards. The card
 * sprites are static and shared, so building any CardsActor rebuilds them for every instance. For
 * seat 0, outCard, pengCard and gangCard also send a PlayerState through GameClient; for seats 1–3
 * they only change what is drawn. Input reaches only gameCards, through touchDown, and hit limits
 * touches to a low horizontal band.
 */
package com.solvirio.gzmj.game.mj;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.solvirio.game.tly2d.AnimationEvent;
import com.solvirio.game.util.GameResource;
import com.solvirio.gzmj.game.CardOptions;
import com.solvirio.gzmj.game.mj.card.CardSprite;
import com.solvirio.gzmj.game.mj.card.GameCards;
import com.solvirio.gzmj.game.mj.card.LeftCards;
import com.solvirio.gzmj.game.mj.card.OutCardAnimation;
import com.solvirio.gzmj.game.mj.card.RightCards;
import com.solvirio.gzmj.game.mj.card.TopCards;
import com.solvirio.gzmj.game.mj.client.GameClient;
import com.solvirio.gzmj.game.mj.simulation.AssembledCard;
import com.solvirio.gzmj.game.mj.simulation.Card;
import com.solvirio.gzmj.game.mj.simulation.PlayerState;

/**
 * 卡牌渲染
 */
public class CardsActor extends Actor implements AnimationEvent, CardOptions
{
	public static Sprite CARD_BOTTOM;
	public static Sprite CARD_BOTTOM_SIDE;
	public static Sprite CARD_TOP;
	public static int CARD_OVERLAP = 5;
	public static CardSprite CARD_SPRITE_1_TONG;
	public static CardSprite CARD_SPRITE_2_TONG;
	public static CardSprite CARD_SPRITE_3_TONG;
	public static CardSprite CARD_SPRITE_4_TONG;
	public static CardSprite CARD_SPRITE_5_TONG;
	public static CardSprite CARD_SPRITE_6_TONG;
	public static CardSprite CARD_SPRITE_7_TONG;
	public static CardSprite CARD_SPRITE_8_TONG;
	public static CardSprite CARD_SPRITE_9_TONG;

	public static CardSprite CARD_SPRITE_1_TIAO;
	public static CardSprite CARD_SPRITE_2_TIAO;
	public static CardSprite CARD_SPRITE_3_TIAO;
	public static CardSprite CARD_SPRITE_4_TIAO;
	public static CardSprite CARD_SPRITE_5_TIAO;
	public static CardSprite CARD_SPRITE_6_TIAO;
	public static CardSprite CARD_SPRITE_7_TIAO;
	public static CardSprite CARD_SPRITE_8_TIAO;
	public static CardSprite CARD_SPRITE_9_TIAO;

	public static CardSprite CARD_SPRITE_1_WAN;
	public static CardSprite CARD_SPRITE_2_WAN;
	public static CardSprite CARD_SPRITE_3_WAN;
	public static CardSprite CARD_SPRITE_4_WAN;
	public static CardSprite CARD_SPRITE_5_WAN;
	public static CardSprite CARD_SPRITE_6_WAN;
	public static CardSprite CARD_SPRITE_7_WAN;
	public static CardSprite CARD_SPRITE_8_WAN;
	public static CardSprite CARD_SPRITE_9_WAN;

	public static CardSprite CARD_SPRITE_DOWN_TOP;
	public static CardSprite CARD_SPRITE_DOWN_SIDE;
	public static CardSprite CARD_SPRITE_DOWN_SIDE_LEFT;
	public static CardSprite CARD_SPRITE_DOWN_SIDE_RIGHT;
	public static CardSprite CARD_SPRITE_DOWN_BOTTOM_L;
	public static CardSprite CARD_SPRITE_DOWN_BOTTOM_S;

	/**
	 * Static and shared by every CardsActor. Constructing a new actor rebuilds it, so a CardSprite
	 * taken from an earlier build is no longer in the list.
	 */
	public static Array<CardSprite> ALL_CARD_SPRITES = new Array<CardSprite>(32);

	/**
	 * Values 0–10 are passed as the second CardSprite argument; of them, this class itself uses
	 * only 0 and 8.
	 */
	public final static int CARD_DRAW_STATE_DOWN_TOP = 0; // 牌背面向上
	public final static int CARD_DRAW_STATE_DOWN_SIDE = 1; // 牌背面向左
	public final static int CARD_DRAW_STATE_DOWN_SIDE_LEFT = 2;// 左边
	public final static int CARD_DRAW_STATE_DOWN_SIDE_RIGHT = 3;
	public final static int CARD_DRAW_STATE_DOWN_BOTTOM_L = 4; // 牌背面向下,长牌
	public final static int CARD_DRAW_STATE_DOWN_BOTTOM_S = 5; // 牌背面向下,短牌
	public final static int CARD_DRAW_STATE_SIDE_LEFT = 6;// 牌向左边 右边品（包含立的和躺下的牌）的牌 翻倒的牌
	public final static int CARD_DRAW_STATE_SIDE_RIGHT = 7;

	public final static int CARD_DRAW_STATE_TOP = 8;// 牌向中间 上方牌堆的牌

	public final static int CARD_DRAW_STATE_BOTTOM_L = 9;// 正在出的牌（外部调用控制的）
	public final static int CARD_DRAW_STATE_BOTTOM_S = 10;// 部分玩家的牌堆
	
	/**
	 * Builds one shared CardSprite per card id: 0-8 wan, 9-17 tong, 18-26 tiao, then 27-32 for the
	 * face-down backs. Each call replaces every static sprite and the 33 entries of
	 * ALL_CARD_SPRITES, which starts with room for 32 and grows.
	 */
	public static void initAllCardSprite()
	{
		// While the atlas is null nothing is built: the statics keep their earlier sprites, or
		// stay null on the first call, and the list is left as it was.
		if (GameResource.gameMjImagesAtlas != null)
		{
			// Clearing first stops repeated calls from appending a second set of sprites.
			ALL_CARD_SPRITES.clear();
			CARD_SPRITE_1_WAN = new CardSprite(new Card(Card.CARD_1_WAN), CARD_DRAW_STATE_TOP);
			ALL_CARD_SPRITES.add(CARD_SPRITE_1_WAN);
			CARD_SPRITE_2_WAN = new CardSprite(new Card(Card.CARD_2_WAN), CARD_DRAW_STATE_TOP);
			ALL_CARD_SPRITES.add(CARD_SPRITE_2_WAN);
			CARD_SPRITE_3_WAN = new CardSprite(new Card(Card.CARD_3_WAN), CARD_DRAW_STATE_TOP);
			ALL_CARD_SPRITES.add(CARD_SPRITE_3_WAN);
			CARD_SPRITE_4_WAN = new CardSprite(new Card(Card.CARD_4_WAN), CARD_DRAW_STATE_TOP);
			ALL_CARD_SPRITES.add(CARD_SPRITE_4_WAN);
			CARD_SPRITE_5_WAN = new CardSprite(new Card(Card.CARD_5_WAN), CARD_DRAW_STATE_TOP);
			ALL_CARD_SPRITES.add(CARD_SPRITE_5_WAN);
			CARD_SPRITE_6_WAN = new CardSprite(new Card(Card.CARD_6_WAN), CARD_DRAW_STATE_TOP);
			ALL_CARD_SPRITES.add(CARD_SPRITE_6_WAN);
			CARD_SPRITE_7_WAN = new CardSprite(new Card(Card.CARD_7_WAN), CARD_DRAW_STATE_TOP);
			ALL_CARD_SPRITES.add(CARD_SPRITE_7_WAN);
			CARD_SPRITE_8_WAN = new CardSprite(new Card(Card.CARD_8_WAN), CARD_DRAW_STATE_TOP);
			ALL_CARD_SPRITES.add(CARD_SPRITE_8_WAN);
			CARD_SPRITE_9_WAN = new CardSprite(new Card(Card.CARD_9_WAN), CARD_DRAW_STATE_TOP);
			ALL_CARD_SPRITES.add(CARD_SPRITE_9_WAN);

			// 筒
			CARD_SPRITE_1_TONG = new CardSprite(new Card(Card.CARD_1_TONG), CARD_DRAW_STATE_TOP);
			ALL_CARD_SPRITES.add(CARD_SPRITE_1_TONG);
			CARD_SPRITE_2_TONG = new CardSprite(new Card(Card.CARD_2_TONG), CARD_DRAW_STATE_TOP);
			ALL_CARD_SPRITES.add(CARD_SPRITE_2_TONG);
			CARD_SPRITE_3_TONG = new CardSprite(new Card(Card.CARD_3_TONG), CARD_DRAW_STATE_TOP);
			ALL_CARD_SPRITES.add(CARD_SPRITE_3_TONG);
			CARD_SPRITE_4_TONG = new CardSprite(new Card(Card.CARD_4_TONG), CARD_DRAW_STATE_TOP);
			ALL_CARD_SPRITES.add(CARD_SPRITE_4_TONG);
			CARD_SPRITE_5_TONG = new CardSprite(new Card(Card.CARD_5_TONG), CARD_DRAW_STATE_TOP);
			ALL_CARD_SPRITES.add(CARD_SPRITE_5_TONG);
			CARD_SPRITE_6_TONG = new CardSprite(new Card(Card.CARD_6_TONG), CARD_DRAW_STATE_TOP);
			ALL_CARD_SPRITES.add(CARD_SPRITE_6_TONG);
			CARD_SPRITE_7_TONG = new CardSprite(new Card(Card.CARD_7_TONG), CARD_DRAW_STATE_TOP);
			ALL_CARD_SPRITES.add(CARD_SPRITE_7_TONG);
			CARD_SPRITE_8_TONG = new CardSprite(new Card(Card.CARD_8_TONG), CARD_DRAW_STATE_TOP);
			ALL_CARD_SPRITES.add(CARD_SPRITE_8_TONG);
			CARD_SPRITE_9_TONG = new CardSprite(new Card(Card.CARD_9_TONG), CARD_DRAW_STATE_TOP);
			ALL_CARD_SPRITES.add(CARD_SPRITE_9_TONG);

			// 条
			CARD_SPRITE_1_TIAO = new CardSprite(new Card(Card.CARD_1_TIAO), CARD_DRAW_STATE_TOP);
			ALL_CARD_SPRITES.add(CARD_SPRITE_1_TIAO);
			CARD_SPRITE_2_TIAO = new CardSprite(new Card(Card.CARD_2_TIAO), CARD_DRAW_STATE_TOP);
			ALL_CARD_SPRITES.add(CARD_SPRITE_2_TIAO);
			CARD_SPRITE_3_TIAO = new CardSprite(new Card(Card.CARD_3_TIAO), CARD_DRAW_STATE_TOP);
			ALL_CARD_SPRITES.add(CARD_SPRITE_3_TIAO);
			CARD_SPRITE_4_TIAO = new CardSprite(new Card(Card.CARD_4_TIAO), CARD_DRAW_STATE_TOP);
			ALL_CARD_SPRITES.add(CARD_SPRITE_4_TIAO);
			CARD_SPRITE_5_TIAO = new CardSprite(new Card(Card.CARD_5_TIAO), CARD_DRAW_STATE_TOP);
			ALL_CARD_SPRITES.add(CARD_SPRITE_5_TIAO);
			CARD_SPRITE_6_TIAO = new CardSprite(new Card(Card.CARD_6_TIAO), CARD_DRAW_STATE_TOP);
			ALL_CARD_SPRITES.add(CARD_SPRITE_6_TIAO);
			CARD_SPRITE_7_TIAO = new CardSprite(new Card(Card.CARD_7_TIAO), CARD_DRAW_STATE_TOP);
			ALL_CARD_SPRITES.add(CARD_SPRITE_7_TIAO);
			CARD_SPRITE_8_TIAO = new CardSprite(new Card(Card.CARD_8_TIAO), CARD_DRAW_STATE_TOP);
			ALL_CARD_SPRITES.add(CARD_SPRITE_8_TIAO);
			CARD_SPRITE_9_TIAO = new CardSprite(new Card(Card.CARD_9_TIAO), CARD_DRAW_STATE_TOP);
			ALL_CARD_SPRITES.add(CARD_SPRITE_9_TIAO);

			// All six back sprites use draw state CARD_DRAW_STATE_DOWN_TOP, whatever their names say.
			CARD_SPRITE_DOWN_TOP = new CardSprite(new Card(Card.CARD_DOWN_TOP), CARD_DRAW_STATE_DOWN_TOP);
			ALL_CARD_SPRITES.add(CARD_SPRITE_DOWN_TOP);
			CARD_SPRITE_DOWN_SIDE = new CardSprite(new Card(Card.CARD_DOWN_SIDE), CARD_DRAW_STATE_DOWN_TOP);
			ALL_CARD_SPRITES.add(CARD_SPRITE_DOWN_SIDE);
			CARD_SPRITE_DOWN_SIDE_LEFT = new CardSprite(new Card(Card.CARD_SIDE_LEFT), CARD_DRAW_STATE_DOWN_TOP);
			ALL_CARD_SPRITES.add(CARD_SPRITE_DOWN_SIDE_LEFT);
			CARD_SPRITE_DOWN_SIDE_RIGHT = new CardSprite(new Card(Card.CARD_SIDE_RIGHT), CARD_DRAW_STATE_DOWN_TOP);
			ALL_CARD_SPRITES.add(CARD_SPRITE_DOWN_SIDE_RIGHT);

			CARD_SPRITE_DOWN_BOTTOM_L = new CardSprite(new Card(Card.CARD_DOWN_BOTTOM_L), CARD_DRAW_STATE_DOWN_TOP);
			ALL_CARD_SPRITES.add(CARD_SPRITE_DOWN_BOTTOM_L);
			CARD_SPRITE_DOWN_BOTTOM_S = new CardSprite(new Card(Card.CARD_DOWN_BOTTOM_S), CARD_DRAW_STATE_DOWN_TOP);
			ALL_CARD_SPRITES.add(CARD_SPRITE_DOWN_BOTTOM_S);
		}
	}

	/**
	 * The four card areas, one per seat; each is reset by init, redrawn by draw and rescaled by
	 * reSize.
	 */
	private LeftCards leftCards;
	private TopCards topCards;
	private GameCards gameCards;
	private RightCards rightCards;

	/**
	 * The shared sprites are rebuilt before the areas are created, which also resets the statics
	 * seen by any CardsActor that already exists.
	 */
	public CardsActor()
	{
		initAllCardSprite();
		leftCards = new LeftCards();
		topCards = new TopCards();
		gameCards = new GameCards();
		rightCards = new RightCards();
	}

	/**
	 * Resets all four areas; setStartCards relies on this to clear the previous deal before cards
	 * are handed out.
	 */
	public void init()
	{
		leftCards.init();
		topCards.init();
		gameCards.init();
		rightCards.init();
	}

	/**
	 * Areas are drawn in this order, so later ones paint over earlier ones. The out-card animation
	 * goes last, on top, and only while isMoveTo is true. parentAlpha is not used.
	 */
	@Override
	public void draw(SpriteBatch batch, float parentAlpha)
	{
		gameCards.draw(batch);
		topCards.draw(batch);
		leftCards.draw(batch);
		rightCards.draw(batch);
		if (OutCardAnimation.instance.isMoveTo())
		{
			OutCardAnimation.instance.draw(batch);
		}
	}

	/**
	 * Only gameCards gets the touch position. Returning false leaves the event unclaimed; touchUp
	 * and touchDragged do nothing either way.
	 */
	@Override
	public boolean touchDown(float x, float y, int pointer)
	{
		gameCards.touchDown(x, y);
		return false;
	}

	@Override
	public void touchUp(float x, float y, int pointer)
	{
	}

	@Override
	public void touchDragged(float x, float y, int pointer)
	{
	}

	/**
	 * 仅手牌区域高度范围内响应触摸
	 */
	@Override
	public Actor hit(float x, float y)
	{
		// x is not checked. With getAllScale() at 1 and getHeightL() at 100, any y strictly
		// between 5 and 115 hits this actor, and y of exactly 5 or 115 does not.
		if (y > 5 && y < 15 * GameResource.getAllScale() + CardSprite.getHeightL())
		{
			return this;
		}
		else
		{
			return null;
		}
	}

	/**
	 * Each area recomputes its own layout; call this after the screen scale changes.
	 */
	public void reSize()
	{
		leftCards.reSize();
		topCards.reSize();
		gameCards.reSize();
		rightCards.reSize();
	}

	/**
	 * Seat 0 ignores the outCard argument and sends the label of the card gameCards currently has
	 * selected and plays out. Seats 1–3 take the given card. Any other index does nothing.
	 */
	@Override
	public void outCard(int index, Card outCard)
	{
		switch (index)
		{
		case 0:
			GameClient.getGameClient().sendPlayerState(new PlayerState('c', gameCards.getSelectCardAndOut().getCardLabel(), 5, 'c', "NN"));
			break;

		case 1:
			rightCards.outCard(outCard);
			break;

		case 2:
			topCards.outCard(outCard);
			break;

		case 3:
			leftCards.outCard(outCard);
			break;

		}
	}

	/**
	 * For seat 0 the local area is updated before the state is sent; seats 1–3 are only redrawn.
	 * Unknown indices are ignored.
	 */
	@Override
	public void pengCard(int index, Card outCard)
	{
		switch (index)
		{
		case 0:
			gameCards.pengCard(outCard);
			GameClient.getGameClient().sendPlayerState(new PlayerState('p', outCard.getCardLabel(), 5, 'z', "NN"));
			break;

		case 1:
			rightCards.peng(outCard);
			break;

		case 2:
			topCards.peng(outCard);
			break;

		case 3:
			leftCards.peng(outCard);
			break;

		}
	}

	/**
	 * Every seat gets a fresh AssembledCard built from the card id and assembledState, so no area
	 * shares an instance with another.
	 */
	@Override
	public void gangCard(int index, Card outCard, int assembledState)
	{
		switch (index)
		{
		case 0:
			gameCards.gangCard(new AssembledCard(outCard.getCardId(), assembledState));
			// The sent code starts as 'g' and is replaced only for the two own-gang states. For
			// example, ASSEMBLED_STATE_OWN_GANG_Z gives 'j', while any other state keeps 'g'. If
			// the two constants were ever equal, the second check would win.
			char state = 'g';
			if (assembledState == AssembledCard.ASSEMBLED_STATE_OWN_GANG_A)
				state = 'f'; // 暗杠
			if (assembledState == AssembledCard.ASSEMBLED_STATE_OWN_GANG_Z)
				state = 'j';// 补杠
			GameClient.getGameClient().sendPlayerState(new PlayerState(state, outCard.getCardLabel(), 5, 'z', "NN"));

			break;

		case 1:
			rightCards.gangCard(new AssembledCard(outCard.getCardId(), assembledState));
			break;

		case 2:
			topCards.gangCard(new AssembledCard(outCard.getCardId(), assembledState));
			break;

		case 3:
			leftCards.gangCard(new AssembledCard(outCard.getCardId(), assembledState));
			break;

		}
	}

	@Override
	public void passCard()
	{

	}

	@Override
	public void beOver()
	{
	}

	@Override
	public void huCard()
	{
	}

	/**
	 * 发牌
	 * 
	 * @param cardStartVector
	 */
	public void setStartCards(Array<Card> cardStartVector)
	{
		// init clears every area before the new hand is given to gameCards.
		init();
		gameCards.setStartCards(cardStartVector);
	}

	@Override
	public void achieveCard(Card c)
	{
		// Only the seat-0 area receives drawn cards; the other seats get no card value here.
		gameCards.newCardFromLast(c);
	}

	/**
	 * The seat comes from OutCardAnimation.instance.previousOutCard rather than a parameter, so it
	 * uses whatever seat that shared animation last recorded. The 0–3 mapping matches outCard, and
	 * values outside 0–3 do nothing.
	 */
	public void popOutCard()
	{
		switch (OutCardAnimation.instance.previousOutCard)
		{
		case 0:
			gameCards.popOutCard();
			break;

		case 1:
			rightCards.popOutCard();
			break;

		case 2:
			topCards.popOutCard();
			break;

		case 3:
			leftCards.popOutCard();
			break;

		}
	}

	/**
	 * Has cases only for 1, 2 and 3, so state 0 or any other value does nothing and gameCards is
	 * never touched here.
	 */
	public void addHaveOnSize(int state)
	{
		switch (state)
		{
		case 1:
			rightCards.addHaveOnSize();
			break;

		case 2:
			topCards.addHaveOnSize();
			break;

		case 3:
			leftCards.addHaveOnSize();
			break;

		}
	}

	/**
	 * Both remaining queries read only the seat-0 area.
	 */
	public boolean isOutCardSelect()
	{
		return gameCards.isOutCardSelect();
	}

	public String getNewCard()
	{
		return gameCards.getNewCard();

	}

}
