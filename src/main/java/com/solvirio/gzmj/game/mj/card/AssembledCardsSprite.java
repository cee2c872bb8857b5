/*
 * Draws a peng or gang meld as three copies of one tile sprite. For directions 0 and 2 the copies
 * go in a row to the right, and for directions 1 and 3 they go in a column downward. Any state
 * above 0 adds a fourth copy raised over the middle tile. Both constructors use the small scale
 * and pick the side-right or side-left draw state for the side seats, with bottom-small for the
 * others. The static width and height helpers give the meld's footprint, which HaveOnCards and
 * GameCards use to step their layout.
 */
package com.solvirio.gzmj.game.mj.card;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.solvirio.game.util.GameResource;
import com.solvirio.gzmj.game.mj.CardsActor;
import com.solvirio.gzmj.game.mj.simulation.AssembledCard;
import com.solvirio.gzmj.game.mj.simulation.Card;

/**
 * 牌的组合
 *
 */
public class AssembledCardsSprite extends CardSprite {

    /**
     * Only 0 is peng; draw treats every nonzero state alike and stacks a fourth tile.
     */
    public static final int ASSEMBLED_STATE_PENG = 0;

    public static final int ASSEMBLED_STATE_OWN_GANG_A = 1;

    public static final int ASSEMBLED_STATE_OWN_GANG_Z = 2;

    public static final int ASSEMBLED_STATE_OWN_GANG_D = 3;

    private int assembledState;

    public int getAssembledState() {
        return assembledState;
    }

    public void setAssembledState(int assembledState) {
        this.assembledState = assembledState;
    }

    /**
     * Seat direction; it chooses both the draw state and whether the meld runs horizontally or
     * vertically.
     */
    private int index;

    /**
     * 碰、杠的牌组合
     *
     * @param card
     * @param index
     *            方向 0下，1右，2上，3左
     */
    public AssembledCardsSprite(Card card, int index, int assembledstate) {
        this.card = card;
        this.cardSprite = GameResource.getGameMjImagesAtlas().createSprite(this.card.getName());
        this.index = index;
        assembledState = assembledstate;
        scale = GameResource.MJ_SCALE_S;
        // Half of the shrink that scaling applies around the sprite's centre; CardSprite.draw
        // subtracts it so (x, y) stays the visible corner, e.g. scale 0.8 gives 0.1.
        scaleS = (1 - scale) / 2;
        state = CardsActor.CARD_DRAW_STATE_BOTTOM_S;

        // Top and bottom seats keep the upright small state; only the two side seats use the
        // sideways states.
        if (this.index == HaveOnCards.PLAY_RIGHT) {
            state = CardsActor.CARD_DRAW_STATE_SIDE_RIGHT;
        } else if (this.index == HaveOnCards.PLAY_LEFT) {
            state = CardsActor.CARD_DRAW_STATE_SIDE_LEFT;
        }
        cardSprite.setScale(scale);
    }

    /**
     * 碰、杠的牌组合
     *
     * @param card
     * @param index
     *            方向 0下，1右，2上，3左
     */
    public AssembledCardsSprite(AssembledCard card, int index) {
        this.card = card;
        this.cardSprite = GameResource.getGameMjImagesAtlas().createSprite(this.card.getName());
        this.index = index;
        // Same setup as the other constructor, except the meld kind comes from the AssembledCard
        // itself.
        assembledState = card.getAssembledState();
        scale = GameResource.MJ_SCALE_S;
        scaleS = (1 - scale) / 2;
        state = CardsActor.CARD_DRAW_STATE_BOTTOM_S;

        if (this.index == HaveOnCards.PLAY_RIGHT) {
            state = CardsActor.CARD_DRAW_STATE_SIDE_RIGHT;
        } else if (this.index == HaveOnCards.PLAY_LEFT) {
            state = CardsActor.CARD_DRAW_STATE_SIDE_LEFT;
        }
        cardSprite.setScale(scale);
    }

    @Override
    public void draw(SpriteBatch batch, float x, float y) {

        // Any index other than 0 to 3 draws nothing.
        switch (index) {
            case 2:
            case 0:
                super.draw(batch, x, y);
                super.draw(batch, x + getWidthS(), y);
                super.draw(batch, x + getWidthS() * 2, y);

                if (assembledState > 0) {
                    // The fourth tile sits on the middle one, lifted 10 units at this scale so
                    // both stay visible.
                    super.draw(batch, x + getWidthS(), y + 10 * scale);
                }
                break;

            case 1:
            case 3:
                super.draw(batch, x, y);
                // Vertical melds step downward by one small tile width per copy.
                super.draw(batch, x, y - getWidthS());
                super.draw(batch, x, y - getWidthS() * 2);

                if (assembledState > 0) {
                    super.draw(batch, x, y - getWidthS() + 10 * scale);
                }
                break;
        }
    }

    /**
     * Horizontal melds are three small widths wide and vertical ones one small height wide (3 × 40
     * × MJ_SCALE_S versus 59 × MJ_SCALE_S), truncated to int; an unknown index gives 0.
     */
    public static int getAssembledWidth(int index) {
        int w = 0;
        switch (index) {
            case 0:
            case 2:
                w = (int) (3 * getWidthS());
                break;

            case 1:
            case 3:
                w = (int) (getHeightS());
                break;
        }
        return w;
    }

    /**
     * Mirrors getAssembledWidth with the axes swapped, so the two together describe one footprint.
     */
    public static int getAssembledHeight(int index) {
        int h = 0;
        switch (index) {
            case 0:
            case 2:
                h = (int) (getHeightS());
                break;

            case 1:
            case 3:
                h = (int) (3 * getWidthS());
                break;
        }
        return h;
    }
}
