/*
 * Keeps one seat's discards and computes where each one is drawn. Cards fill rows of maxNum along
 * the unit direction (ax, ay), and each new row is offset by one card height at right angles to
 * it. getNextCardPoint gives the target for the flight animation. beOver, called when that flight
 * ends, appends the card, so the slot that was aimed at is the one it fills.
 */
package com.solvirio.gzmj.game.mj.card;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Array;
import com.solvirio.game.tly2d.AnimationEvent;
import com.solvirio.game.tly2d.Point;
import com.solvirio.gzmj.game.mj.CardsActor;
import com.solvirio.gzmj.game.mj.simulation.Card;

/**
 *描述:
 * 已出牌类 
 */
public class OutCards implements AnimationEvent {

	/**
	 * Cards per row; getCardPoint divides by it, so it must be positive.
	 */
	private int maxNum;
	
	/**
	 * Row direction: the callers pass (0,-1) for left, (0,1) for right and (-1,0) for top.
	 */
	private int ax;
	
	private int ay;
	
	private float startX;
	
	private float startY;
	

	private Array<Card> cards;

	public OutCards(int maxNum, int ax, int ay, float startX, float startY) {
		this.maxNum = maxNum;
		this.ax = ax;
		this.ay = ay;
		this.startX = startX;
		this.startY = startY;

		this.cards = new Array<Card>();
	}

	public void add(Card card) {
		cards.add(card);
	}

	public Card pop() {
		// Returns null on an empty pile instead of failing.
		return cards.size > 0 ? cards.pop() : null;
	}

	

	// cards are laid out in rows of maxNum along (ax, ay); each new row is offset perpendicular to it
	private Point getCardPoint(int index) {
		// E.g. ax 0, ay -1, maxNum 7, index 9: mod 2 and s 1, so x = startX + heightS and y =
		// startY - 2 * widthS.
		int mod = index % maxNum;
		int s = index / maxNum;
		float x = startX + ax * mod * CardSprite.getWidthS() - ay * s * CardSprite.getHeightS();
		float y = startY + ay * mod * CardSprite.getWidthS() + ax * s * CardSprite.getHeightS();
		return new Point(x, y);
	}
	
	public Point getNextCardPoint() {
		return getCardPoint(cards.size);
	}

	public void draw(SpriteBatch batch) {
		// The order sets which overlapping card is drawn on top: for a positive step it runs from
		// the last card down to 0, otherwise from 0 up.
		int step = ax + ay; 
		if (step > 0 && cards.size > 0) {
			for (int i = cards.size - 1, length = 0; i >= length; i-=step) {
				drawSingleCard(batch, i);
			}
		} else {
			for (int i = 0, length = cards.size - 1; i <= length; i-=step) {
				drawSingleCard(batch, i);
			}
		}
	}


	private void drawSingleCard(SpriteBatch batch, int i) {
		Point p = getCardPoint(i);
		drawSingleCard(batch, cards.get(i), p.x, p.y);
	}

	private void drawSingleCard(SpriteBatch batch, Card card, float x, float y) {
		CardSprite cs = CardsActor.ALL_CARD_SPRITES.get(card.getCardId());
		
		int state = CardsActor.CARD_DRAW_STATE_BOTTOM_S;
		// A vertical pile faces the seat's side; a horizontal one uses the small bottom view.
		if(ay > 0) {
			state = CardsActor.CARD_DRAW_STATE_SIDE_RIGHT;
		}else if(ay < 0) {
			state = CardsActor.CARD_DRAW_STATE_SIDE_LEFT;
		}
		
		cs.setState(state);
		cs.draw(batch, x, y);
	}
	
	public void clear() {
		cards.clear();
	}

	

	@Override
	public void beOver() {
		// Reads the card before clear, because clear drops the sprite that getCard reads.
		add(OutCardAnimation.instance.getCard());
		OutCardAnimation.instance.clear();
	}
	
	public void setStartXY(float x, float y) {
		startX = x;
		startY = y;
		
	}
	

}
