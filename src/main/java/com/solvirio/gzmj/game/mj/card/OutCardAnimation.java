/*
 * Animates one discarded card from a seat to its place in that seat's discard pile, using a single
 * shared instance. outCard picks the sprite and the side-facing state for the seat, then moves the
 * sprite from start to target. When the move ends, the AnimationEvent (the seat's OutCards) takes
 * the card from getCard and calls clear. Starting a new discard while one is still flying ends the
 * earlier one first.
 */
package com.solvirio.gzmj.game.mj.card;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.solvirio.game.tly2d.Animation;
import com.solvirio.game.tly2d.AnimationEvent;
import com.solvirio.game.util.GameMusicManage;
import com.solvirio.gzmj.game.GameStage;
import com.solvirio.gzmj.game.mj.CardsActor;
import com.solvirio.gzmj.game.mj.simulation.Card;

/**
 *描述:动画效果类
 */
public class OutCardAnimation extends Animation {
	/**
	 * Static, so the one-time clue for the first Tiao1 discard is shown once across the whole
	 * game; nothing here resets it.
	 */
	public static boolean firstTiaoCard = false;
	
	public static OutCardAnimation instance = new OutCardAnimation();
	
	private CardSprite outCard;
	
	private int state;
	
	/**
	 * Seat constant of the latest discard, taken from HaveOnCards.PLAY_*.
	 */
	public int previousOutCard = 0;

	public Card getCard() {
		return outCard.getCard();
	}
	
	public OutCardAnimation() {
		super(0, 0, 0);
	}

	public void outCard(Card card, float sx,float sy, float tx, float ty
			, AnimationEvent event, int index) {
		previousOutCard = index;
		
		// finish the previous card's flight before starting a new one
		if(isMoveTo) {
			// This must run before event is reassigned below, or the earlier card would never
			// reach its own pile.
			this.event.beOver();
		}
		
		if(Card.CardTiao1.equals(card) && !firstTiaoCard) {
			firstTiaoCard = true;
			GameStage.getInstance().clueToNote("cfj");
		}else  {
			GameMusicManage.playMusic(card.getName());
		}
		
		// Sprites are shared with the discard piles, so draw reapplies this state each frame.
		outCard = CardsActor.ALL_CARD_SPRITES.get(card.getCardId());
		
		this.state = CardsActor.CARD_DRAW_STATE_BOTTOM_S;
		if(index == HaveOnCards.PLAY_RIGHT) {
			this.state = CardsActor.CARD_DRAW_STATE_SIDE_RIGHT;
		}else if(index == HaveOnCards.PLAY_LEFT) {
			this.state = CardsActor.CARD_DRAW_STATE_SIDE_LEFT;
		}
		
		setX(sx);
		setY(sy);
		// The position is set first so the 200L move starts from the seat, not from the last
		// card's end point.
		moveTo(tx, ty, 200L);
		this.event = event;
	}
	
	@Override
	public void draw(SpriteBatch batch) {
		if(outCard != null) {
			outCard.setState(state);
			outCard.draw(batch, x, y);
			onUpdate();
		}
	}
	
	public void clear() {
		// With outCard null, draw renders nothing until the next outCard call.
		outCard = null;
	}
	
}
