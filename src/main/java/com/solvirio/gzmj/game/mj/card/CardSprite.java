/*
 * Pairs a Card with its atlas sprite and a draw state that sets both scale and layout. States 0–5
 * draw the tile upright, 6 and 7 rotate it −90 or 90 degrees with a side edge below it, 8 adds a
 * top cap above, and 9 and 10 add a bottom edge below. setState uses the large scale for 4, 8 and
 * 9 and the small scale for the rest. It also derives scaleS, which draw uses so the point passed
 * in is the visible lower-left corner. The edge pieces are shared static sprites in CardsActor
 * that are repositioned on every draw. Static getters give the 40×59 base tile and its small and
 * large scaled sizes for layout.
 */
package com.solvirio.gzmj.game.mj.card;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.solvirio.game.util.GameResource;
import com.solvirio.gzmj.game.mj.CardsActor;
import com.solvirio.gzmj.game.mj.simulation.Card;

/**
 * 手牌类CardSprite简单封装了基本的card信息，包括：当前手牌，当前牌的位置状态；
 * 重写了draw方法按当前牌的状态绘制
 *
 */
public class CardSprite implements Comparable<CardSprite> {

    protected Card card;

    public static final float width = 40;

    public static final float height = 59;

    protected Sprite cardSprite;

    /**
     * Draw state 0–10; setState must be used to change it so scale and scaleS stay in step.
     */
    protected int state;

    protected float scale;

    /**
     * Fraction of the sprite's size to offset by, (1 − scale) / 2, so scaling about the centre
     * doesn't move the corner.
     */
    protected float scaleS;

    public int getState() {
        return state;
    }

    /**
     * State 10 draws with a bottom edge like 9 but keeps the small scale, because only 4, 8 and 9
     * get the large one.
     */
    public void setState(int state) {
        this.state = state;
        switch (this.state) {
            case 4:
            case 9:
            case 8:
                scale = GameResource.MJ_SCALE_L;
                break;

            default:
                scale = GameResource.MJ_SCALE_S;
                break;
        }
        // Must follow the scale choice, since draw reads scaleS and the sprite's own scale
        // together.
        scaleS = (1 - scale) / 2;
        cardSprite.setScale(scale);
    }

    public Card getCard() {
        return card;
    }

    public static float getWidth() {
        return width;
    }

    public static float getHeight() {
        return height;
    }

    /**
     * For card ids above 27 the requested state is ignored and replaced by id − 28, e.g. id 30
     * draws in state 2.
     */
    public CardSprite(Card card, int state) {
        this.card = card;
        this.cardSprite = GameResource.getGameMjImagesAtlas().createSprite(this.card.getName());
        setState(card.getCardId() > 27 ? card.getCardId() - 28 : state);
    }

    /**
     * Leaves card and sprite null; AssembledCardsSprite fills card, cardSprite, state and scale
     * itself before draw can run.
     */
    public CardSprite() {
    }

    public void draw(SpriteBatch batch, float x, float y) {
        // The sprite scales about its centre, so shifting by size × scaleS puts the scaled image's
        // corner at (x, y).
        cardSprite.setPosition(
                x - cardSprite.getWidth() * scaleS,
                y - cardSprite.getHeight() * scaleS);
        // Any state outside 0–10 draws nothing.
        switch (state) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                cardSprite.setRotation(0);
                cardSprite.draw(batch);
                break;

            case 6:
                // Rotating swaps the tile's extent, so the position is nudged by half the
                // height–width difference, e.g. (59 − 40) / 2 × scale = 9.5 at scale 1.
                cardSprite.setRotation(-90);

                cardSprite.setPosition(
                        cardSprite.getX() + (cardSprite.getHeight() - cardSprite.getWidth()) / 2 * scale,
                        cardSprite.getY() - (cardSprite.getHeight() - cardSprite.getWidth()) / 2 * scale);
                // The side edge piece is placed under the tile, overlapping it by CARD_OVERLAP at
                // this scale.
                CardsActor.CARD_BOTTOM_SIDE.setPosition(
                        x - CardsActor.CARD_BOTTOM_SIDE.getWidth() * scaleS,
                        y - CardsActor.CARD_BOTTOM_SIDE.getHeight() * (1 - scaleS)
                                + CardsActor.CARD_OVERLAP * scale);

                // The tile is drawn before the edge piece, so the piece appears over the overlap.
                cardSprite.draw(batch);

                CardsActor.CARD_BOTTOM_SIDE.draw(batch);
                break;

            case 7:
                // Same placement as state 6, only turned the other way.
                cardSprite.setRotation(90);

                cardSprite.setPosition(
                        cardSprite.getX() + (cardSprite.getHeight() - cardSprite.getWidth()) / 2 * scale,
                        cardSprite.getY() - (cardSprite.getHeight() - cardSprite.getWidth()) / 2 * scale);

                CardsActor.CARD_BOTTOM_SIDE.setPosition(
                        x - CardsActor.CARD_BOTTOM_SIDE.getWidth() * scaleS,
                        y - CardsActor.CARD_BOTTOM_SIDE.getHeight() * (1 - scaleS)
                                + CardsActor.CARD_OVERLAP * scale);

                cardSprite.draw(batch);

                CardsActor.CARD_BOTTOM_SIDE.draw(batch);
                break;

            case 8:
                cardSprite.setRotation(0);
                // CARD_TOP is shared by every sprite, so it is rescaled here to match this tile
                // before positioning.
                CardsActor.CARD_TOP.setScale(scale);
                CardsActor.CARD_TOP.setPosition(
                        cardSprite.getX(),
                        y + (cardSprite.getHeight() - CardsActor.CARD_OVERLAP) * scale
                                - CardsActor.CARD_TOP.getHeight() * scaleS);
                cardSprite.draw(batch);
                CardsActor.CARD_TOP.draw(batch);
                break;

            case 9:
            case 10:
                cardSprite.setRotation(0);
                CardsActor.CARD_BOTTOM.setScale(scale);
                CardsActor.CARD_BOTTOM.setPosition(
                        cardSprite.getX(),
                        y - CardsActor.CARD_BOTTOM.getHeight() * (1 - scaleS)
                                + CardsActor.CARD_OVERLAP * scale);
                // Here the edge goes first so the tile covers the overlapping strip.
                CardsActor.CARD_BOTTOM.draw(batch);
                cardSprite.draw(batch);
                break;
        }
    }

    @Override
    public int compareTo(CardSprite other) {
        // Ordering comes entirely from Card, which is what Array.sort uses for the hand.
        return card.compareTo(other.getCard());
    }

    /**
     * Size helpers use the shared scale constants, not an instance's current scale.
     */
    public static float getHeightL() {
        return height * GameResource.MJ_SCALE_L;
    }

    public static float getWidthL() {
        return width * GameResource.MJ_SCALE_L;
    }

    public static float getHeightS() {
        return height * GameResource.MJ_SCALE_S;
    }

    public static float getWidthS() {
        return width * GameResource.MJ_SCALE_S;
    }
}
