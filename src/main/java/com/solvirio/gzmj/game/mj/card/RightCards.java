/*
 * Lays out the right opponent's seat in the same way as the left one, mirrored. The hand column is
 * placed near the right edge, and discards rise from a third of the screen height. outCard starts
 * the shared flight animation from the right edge, and the card joins the pile only when that
 * flight ends. peng and gang shorten the column, and reSize recentres it.
 */
package com.solvirio.gzmj.game.mj.card;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.solvirio.game.tly2d.Point;
import com.solvirio.game.util.GameResource;
import com.solvirio.gzmj.game.mj.simulation.AssembledCard;
import com.solvirio.gzmj.game.mj.simulation.Card;

public class RightCards {
	private float drawHeight = 24f * GameResource.MJ_SCALE_S * 15;
	/**
	 * The hand column sits 64 scaled units in from the right edge.
	 */
	private float startX = Gdx.graphics.getWidth() - (64*GameResource.MJ_SCALE_S);
	private float startY = Gdx.graphics.getHeight()	- (Gdx.graphics.getHeight()-drawHeight-CardSprite.getHeightS())/2;

	private HaveOnCards haveOnCards = null;
	private OutCards outCards;
	
	public RightCards() {
		haveOnCards = new HaveOnCards(startX, startY, HaveOnCards.PLAY_RIGHT);
		
		int maxNum =(int)(Gdx.graphics.getHeight() / 3 / CardSprite.getWidthS())+1;
		// Direction (0, 1): discards run up the screen, and each new row shifts left by one card
		// height (x - ay*s*heightS).
		outCards = new OutCards(maxNum, 0, 1, Gdx.graphics.getWidth() - CardSprite.getHeightS() * 4, Gdx.graphics.getHeight() / 3);
	}
	
	public void init() {
		outCards.clear();
		haveOnCards.clear();
		haveOnCards.setHaveOnSize(13);
		drawHeight = 24f * GameResource.MJ_SCALE_S * 15;
		reSize();
	}
	
	public void reSize() {
		startX = Gdx.graphics.getWidth() -( 64*GameResource.MJ_SCALE_S);
		startY = Gdx.graphics.getHeight()	- (Gdx.graphics.getHeight()-drawHeight-CardSprite.getHeightS())/2;
		haveOnCards.setStartXY(startX, startY);
		// Recomputed from the current screen size, as in the constructor, so a resize keeps the
		// pile anchored.
		outCards.setStartXY(Gdx.graphics.getWidth() - CardSprite.getHeightS() * 4, Gdx.graphics.getHeight() / 3);
	}
	
	public void draw(SpriteBatch batch) {
		haveOnCards.draw(batch);
		outCards.draw(batch);
	}

	public void outCard(Card card) {
		haveOnCards.subtractHaveOnSize();
		Point p = outCards.getNextCardPoint();
		// The flight starts at the right edge, halfway up the screen.
		OutCardAnimation.instance.outCard(card, Gdx.graphics.getWidth(), Gdx.graphics.getHeight() / 2, p.x, p.y, outCards, HaveOnCards.PLAY_RIGHT);
	}
	
	public void peng(Card card) {
		haveOnCards.pengCard(card);
		// Same shrink as the left seat: three 24-unit steps minus the height of a three-card
		// group, followed by a vertical recentre.
		drawHeight -= 24f * GameResource.MJ_SCALE_S * 3 - AssembledCardsSprite.getAssembledHeight(3);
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
