/*
 * Lays out the left opponent's seat. It draws a vertical column for the hand and its melds through
 * HaveOnCards, and a discard pile through OutCards. A discard is never added to the pile directly:
 * outCard starts the shared flight animation and passes this pile as its completion event, so the
 * card joins the pile only when the flight ends. Each meld shortens the column, and reSize then
 * recentres it vertically.
 */
package com.solvirio.gzmj.game.mj.card;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.solvirio.game.tly2d.Point;
import com.solvirio.game.util.GameResource;
import com.solvirio.gzmj.game.mj.simulation.AssembledCard;
import com.solvirio.gzmj.game.mj.simulation.Card;

public class LeftCards {
	
	/**
	 * Height of the hand column: fifteen steps of 24 scaled units at the start, reduced by each
	 * peng or gang.
	 */
	private float drawHeight = 24f * GameResource.MJ_SCALE_S * 15;
	
	private float startX = 40 * GameResource.MJ_SCALE_S;
	/**
	 * Centres the column vertically, e.g. with screen height 720, drawHeight 360 and card height
	 * 40: 720 - (720-360-40)/2 = 560.
	 */
	private float startY = Gdx.graphics.getHeight()	- (Gdx.graphics.getHeight()-drawHeight-CardSprite.getHeightS())/2;

	private HaveOnCards haveOnCards = null;
	private OutCards outCards;
	
	public LeftCards() {
		haveOnCards = new HaveOnCards(startX, startY, HaveOnCards.PLAY_LEFT);
		
		// Cards per discard row: a third of the screen height in card widths, plus one, e.g.
		// 720/3/40 + 1 = 7.
		int maxNum =(int)(Gdx.graphics.getHeight() / 3 / CardSprite.getWidthS())+1;
		// Direction (0, -1): discards run down the screen, and each new row shifts right by one
		// card height.
		outCards = new OutCards(maxNum, 0, -1, CardSprite.getHeightS() * 3, Gdx.graphics.getHeight() * 3 / 4 - CardSprite.getWidthS());
	}
	
	public void init() {
		outCards.clear();
		haveOnCards.clear();
		haveOnCards.setHaveOnSize(13);
		drawHeight = 24f * GameResource.MJ_SCALE_S * 15;
		reSize();
	}
	
	public void reSize() {
		startX = 40 * GameResource.MJ_SCALE_S;
		startY = Gdx.graphics.getHeight() -(Gdx.graphics.getHeight()-drawHeight-CardSprite.getHeightS())/2;
		haveOnCards.setStartXY(startX, startY);
		outCards.setStartXY(CardSprite.getHeightS() * 3, Gdx.graphics.getHeight() * 3 / 4 - CardSprite.getWidthS());
	}
	
	
	public void draw(SpriteBatch batch) {
		haveOnCards.draw(batch);
		outCards.draw(batch);
	}
	
	public void outCard(Card card) {		
		haveOnCards.subtractHaveOnSize();
		Point p = outCards.getNextCardPoint();
		// The flight starts at the left edge, halfway up the screen.
		OutCardAnimation.instance.outCard(card, 0, Gdx.graphics.getHeight() / 2, p.x, p.y, outCards, HaveOnCards.PLAY_LEFT);
	}
	
	public void peng(Card card) {
		haveOnCards.pengCard(card);
		// Shrinks the column by three 24-unit steps minus the height of a three-card group, then
		// recentres it with the new height.
		drawHeight -= 24f * GameResource.MJ_SCALE_S * 3 -AssembledCardsSprite.getAssembledHeight(3);
		reSize();
	}
	
	
	
	public void popOutCard() {
		outCards.pop();
	}
	
	
	public void addHaveOnSize() {
		haveOnCards.addHaveOnSize();
	}
	
	public void gangCard(AssembledCard assembledCard) {
		haveOnCards.gang(assembledCard);
		drawHeight -= 24f * GameResource.MJ_SCALE_S * 3 - AssembledCardsSprite.getAssembledHeight(3);
		reSize();
	}
	
	

}
