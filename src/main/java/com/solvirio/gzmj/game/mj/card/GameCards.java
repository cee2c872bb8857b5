/*
 * Holds the local player's hand, a bottom-seat HaveOnCards, and that player's discard area, an
 * OutCards, both laid out from the screen width. The hand is drawn right to left from startX, the
 * right edge of a drawWidth-wide strip centred on screen. An Animation slides the hand down from y
 * 100 to 5. While it moves, draw feeds its position into the hand. Peng and gang shrink drawWidth,
 * and reSize re-centres both areas. The discard area starts at a third of the screen width, two
 * large tiles above the hand.
 */
package com.solvirio.gzmj.game.mj.card;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Array;
import com.solvirio.game.tly2d.Animation;
import com.solvirio.game.tly2d.Movement;
import com.solvirio.game.tly2d.Point;
import com.solvirio.gzmj.game.mj.simulation.AssembledCard;
import com.solvirio.gzmj.game.mj.simulation.Card;

/**
 * 玩家自己的手牌和出过的牌
 *
 */
public class GameCards {

    /**
     * Start width of 13 large tiles; peng and gang shrink it and init restores it.
     */
    private float drawWidth = CardSprite.getWidthL() * 13;

    // 手牌绘制的起始坐标
    private float startX = Gdx.graphics.getWidth() - (Gdx.graphics.getWidth() - drawWidth) / 2;
    private float startY = 5;
    private Animation animation;
    // 自己手牌
    private HaveOnCards haveOnCards;
    // 已经出过的牌
    private OutCards outCards;

    public GameCards() {
        haveOnCards = new HaveOnCards(startX, startY, HaveOnCards.PLAY_BOTTOM);

        // ani画面只从上往下移动
        float animationX = Gdx.graphics.getWidth() - (Gdx.graphics.getWidth() - drawWidth) / 2;
        // The slide starts 100 units up and ends at y 5 after 400 ms using BACK_OUT easing.
        animation = new Animation(animationX, 100f, 0f);
        animation.moveTo(animation.x, 5, 400, Movement.BACK_OUT);


        // How many small tiles fit in a third of the screen width, plus one; handed to OutCards
        // with its other settings.
        int maxNum = (int) ((Gdx.graphics.getWidth() / 3) / CardSprite.getWidthS()) + 1;
        // 出牌区域的x和y坐标
        float outX = Gdx.graphics.getWidth() / 3;
        float outY = startY + (CardSprite.getHeightL() * 2);
        outCards = new OutCards(maxNum, 1, 0, outX, outY);
    }

    public void draw(SpriteBatch batch) {
        // Once the slide stops, the hand keeps whatever start point was set last, including any
        // later from reSize.
        if (animation.isMoveTo()) {
            animation.onUpdate();
            haveOnCards.setStartXY(animation.x, animation.y);
        }
        haveOnCards.draw(batch);
        outCards.draw(batch);
    }

    public void init() {
        outCards.clear();
        haveOnCards.clear();

        // Undoes the shrinking from earlier pengs and gangs before re-centring and replaying the
        // slide-in.
        drawWidth = CardSprite.getWidthL() * 13;
        reSize();
        animation.setX(startX);
        animation.setY(100f);
        animation.moveTo(startX, startY, 400, Movement.BACK_OUT);
    }

    public void setStartCards(Array<Card> cards) {
        haveOnCards.setCards(cards);
    }

    public void newCardFromLast(Card card) {
        haveOnCards.newCardFromLast(card);
    }

    public void reSize() {
        // Re-centres using the current drawWidth, so calling it after a shrink moves the hand
        // right by half the change.
        startX = Gdx.graphics.getWidth() - (Gdx.graphics.getWidth() - drawWidth) / 2;
        startY = 5;
        haveOnCards.setStartXY(startX, startY);
        outCards.setStartXY(Gdx.graphics.getWidth() / 3, startY
                + (CardSprite.getHeightL() * 2));
    }

    public void touchDown(float x, float y) {
        // Only x matters; a hit on an already selected index toggles the selection off inside
        // setToOutCard.
        int card = haveOnCards.touchDown(x);

        if (card >= 0) {
            haveOnCards.setToOutCard(card);
        }
    }

    public Card getSelectCardAndOut() {
        // May be null when nothing was selected; the discard animation is still started, from
        // bottom centre to the next discard slot.
        Card card = haveOnCards.getToOutCard();

        Point p = outCards.getNextCardPoint();

        OutCardAnimation.instance.outCard(card, Gdx.graphics.getWidth() / 2, 0, p.x, p.y,
                outCards,
                HaveOnCards.PLAY_BOTTOM);
        return card;
    }

    /**
     * 碰牌将剩余2张牌从身移除
     */
    public void pengCard(Card card) {
        haveOnCards.pengCard(card);
        // A meld replaces three large hand tiles with one small-scale footprint of 3 × 40 ×
        // MJ_SCALE_S, so the strip shrinks by the difference.
        drawWidth -= (CardSprite.getWidthL() * 3)
                - AssembledCardsSprite.getAssembledWidth(0);
        reSize();
    }

    /**
     * 杠牌将剩余3张牌从身移除
     */
    public void gangCard(AssembledCard card) {
        haveOnCards.gang(card);
        // A gang uses the same shrink as a peng because its sprite has the same footprint with the
        // fourth tile stacked.
        drawWidth -= (CardSprite.getWidthL() * 3)
                - AssembledCardsSprite.getAssembledWidth(0);
        reSize();
    }

    public void popOutCard() {
        outCards.pop();
    }

    public boolean isOutCardSelect() {
        return haveOnCards.isToOutIsSelect();
    }

    public String getNewCard() {
        return haveOnCards.getNewCard();
    }
}
