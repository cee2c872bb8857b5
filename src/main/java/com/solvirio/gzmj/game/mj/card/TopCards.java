/*
 * Lays out the opposite seat at the top of the screen. The hand row is centred horizontally, just
 * below the top edge. Discards run leftward from two thirds of the screen width and start new rows
 * lower down. outCard animates from the top centre into the next discard slot. Unlike the side
 * seats, peng and gang here do not change drawWidth or call reSize.
 */
package com.solvirio.gzmj.game.mj.card;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.solvirio.game.tly2d.Point;
import com.solvirio.game.util.GameResource;
import com.solvirio.gzmj.game.mj.simulation.AssembledCard;
import com.solvirio.gzmj.game.mj.simulation.Card;

public class TopCards {
	/**
	 * Width of the hand row: thirteen steps of 40 scaled units, used only to centre it.
	 */
	private float drawWidth = 40f * GameResource.MJ_SCALE_S * 13;

	private HaveOnCards haveOnCards = null;
	private OutCards outCards;
	
	public TopCards() {
		// E.g. width 1280 and drawWidth 520 give x = (1280-520)/2 = 380; y sits 10 units below a
		// card height from the top.
		haveOnCards = new HaveOnCards((Gdx.graphics.getWidth() - drawWidth)/ 2, Gdx.graphics.getHeight() 
				- CardSprite.getHeightS() - 10 , HaveOnCards.PLAY_TOP);
		
		// Row length uses a third of the screen width, because this pile runs horizontally.
		int maxNum =(int)(Gdx.graphics.getWidth() / 3 / CardSprite.getWidthS())+1;
		// Direction (-1, 0): cards step left, and each new row moves down one card height (y +
		// ax*s*heightS).
		outCards = new OutCards(maxNum, -1, 0, Gdx.graphics.getWidth() * 2 / 3, Gdx.graphics.getHeight() - CardSprite.getHeightS() * 3);
	}
	
	public void init() {
		outCards.clear();
		haveOnCards.clear();
		drawWidth = 40f * GameResource.MJ_SCALE_S * 13;
		haveOnCards.setHaveOnSize(13);
		reSize();
	}
	
	public void reSize() {
		haveOnCards.setStartXY((Gdx.graphics.getWidth() - drawWidth)/ 2, Gdx.graphics.getHeight() 
				- CardSprite.getHeightS() - 10);
		outCards.setStartXY(Gdx.graphics.getWidth() * 2 / 3, Gdx.graphics.getHeight() - 
				CardSprite.getHeightS() * 3);
	}
	
	public void draw(SpriteBatch batch) {
		haveOnCards.draw(batch);
		outCards.draw(batch);
	}
	
	public void outCard(Card card) {		
		haveOnCards.subtractHaveOnSize();
		Point p = outCards.getNextCardPoint();
		// The flight starts at the top edge, centred horizontally.
		OutCardAnimation.instance.outCard(card, Gdx.graphics.getWidth() / 2,  Gdx.graphics.getHeight(), p.x, p.y, outCards, HaveOnCards.PLAY_TOP);
	}
	
	public void peng(Card card) {
		// The row keeps its position after a meld, since drawWidth is left unchanged.
		haveOnCards.pengCard(card);
	}
	
	public void popOutCard() {
		outCards.pop();
	}
	
	public void addHaveOnSize() {
		haveOnCards.addHaveOnSize();
	}
	
	public void gangCard(AssembledCard assembledCard) {
		haveOnCards.gang(assembledCard);
	}

}
