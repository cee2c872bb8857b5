/*
 * Tracks one seat's hand and melds and draws them. The bottom seat keeps a sorted list of Cards
 * plus the just-drawn tile, draws them right to left from startX, and records each card's drawX
 * for hit testing. Other seats keep only a count, haveOnSize, drawn as face-down backs, and show
 * real tiles from GameClient once the game is over. touchDown maps a touch x to an index and
 * setToOutCard selects it and starts a raise animation. When that animation ends, beOver shows the
 * out button, and getToOutCard then removes the chosen card. addAssembledCard updates the count,
 * the hand, the meld sprites and the simulation meld list that newCardFromLast passes to
 * Player.getStateByCard.
 */
package com.solvirio.gzmj.game.mj.card;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Array;
import com.solvirio.game.tly2d.Animation;
import com.solvirio.game.tly2d.AnimationEvent;
import com.solvirio.game.util.GameResource;
import com.solvirio.gzmj.game.GameStage;
import com.solvirio.gzmj.game.mj.CardsActor;
import com.solvirio.gzmj.game.mj.client.GameClient;
import com.solvirio.gzmj.game.mj.simulation.AssembledCard;
import com.solvirio.gzmj.game.mj.simulation.Card;
import com.solvirio.gzmj.game.mj.simulation.Player;

/**
 * 某个方向上对应的牌。当前玩家的牌需要drawX，因为需要根据触摸位置选择自己打哪张牌；
 * touchDown返回点中的牌，setToOutCard选中将要打出的牌，cancelOutCard取消该选择，
 * getToOutCard取出要打的牌，pengCard和gang加入牌组。
 *
 */
public class HaveOnCards implements AnimationEvent {

    /**
     * 方向：0下，1右，2上，3左
     */
    public static final int PLAY_TOP = 2;

    public static final int PLAY_BOTTOM = 0;

    public static final int PLAY_LEFT = 3;

    public static final int PLAY_RIGHT = 1;

    // 刚摸到的牌
    private CardSprite currentCard;

    // 待出的牌的编号
    private int toOutCard = -1;

    // 待出的牌选择狀態
    private boolean toOutIsSelect = false;

    // 玩家手上尚有的牌的数目
    private int haveOnSize = 0;

    // 手上的牌
    private Array<Card> cards = new Array<Card>();

    // 每个绘制区域的初始坐标
    private float startX, startY;

    // 该绘制区域的位置
    private int playIndex;

    /**
     * Meld sprites in draw order; a gang built on an earlier peng is moved to the end.
     */
    private Array<AssembledCardsSprite> assembledCardsSprite;

    /**
     * Meld data for the bottom seat's rule checks; pengs add to it only for the bottom seat, while
     * gang updates it for any seat.
     */
    private Array<AssembledCard> simulationAssembledCards;

    /**
     * Only its y is animated; it raises the selected card while the horizontal position comes from
     * the layout.
     */
    private Animation outCardAnimation;

    /**
     * x、y为起始坐标，playindex为方向
     */
    public HaveOnCards(float x, float y, int playindex) {
        startX = x;
        startY = y;
        playIndex = playindex;
        haveOnSize = 0;

        assembledCardsSprite = new Array<AssembledCardsSprite>();
        simulationAssembledCards = new Array<AssembledCard>();

        outCardAnimation = new Animation(x, y, 0f);
        // Registers this object so beOver runs when the raise animation ends.
        outCardAnimation.setEvent(this);
    }

    public void newCardFromLast(Card card) {
        // ALL_CARD_SPRITES holds one shared sprite per card id; the drawn tile stays outside cards
        // until it is played or merged.
        currentCard = CardsActor.ALL_CARD_SPRITES.get(card.getCardId());
        haveOnSize++;

        // 's' auto-selects the drawn tile (index cards.size), while 'g', 'h' and 'x' show option
        // buttons with different flags; any other result leaves the hand alone.
        switch (Player.getStateByCard(cards, simulationAssembledCards, card, GameClient.getGameClient().isFirstCard)) {
            case 's':
                setToOutCard(cards.size);
                break;

            case 'g':
                GameStage.getInstance().showGameOptions(true, false, false);
                break;

            case 'h':
                GameStage.getInstance().showGameOptions(false, false, true);
                break;

            case 'x':
                GameStage.getInstance().showGameOptions(true, false, true);
                break;
        }
    }

    private void addCardToCards(Card card) {
        // Only the bottom seat keeps real cards; re-sorting keeps the order that draw and
        // touchDown depend on.
        if (playIndex == HaveOnCards.PLAY_BOTTOM) {
            cards.add(card);
            cards.sort();
        }
    }

    /**
     * 平移起始坐标
     */
    public void moveXY(float x, float y) {
        startX += x;
        startY += y;
    }

    public void setStartXY(float x, float y) {
        startX = x;
        startY = y;
    }

    public void draw(SpriteBatch batch) {

        switch (playIndex) {

            case PLAY_BOTTOM:
                drawHaveOnGameCards(startX, startY, batch);
                break;

            case PLAY_TOP:
                // Top seats step right along x; side seats step down along y.
                drawHaveOnDown(haveOnSize, startX, startY, CardsActor.CARD_SPRITE_DOWN_TOP,
                        1, 0, batch);
                break;

            case PLAY_RIGHT:
                drawHaveOnDown(haveOnSize, startX, startY, CardsActor.CARD_SPRITE_DOWN_SIDE_RIGHT,
                        0, -1, batch);
                break;

            case PLAY_LEFT:
                drawHaveOnDown(haveOnSize, startX, startY, CardsActor.CARD_SPRITE_DOWN_SIDE_LEFT,
                        0, -1, batch);
                break;
        }
    }

    /**
     * Draws melds first and then hand tiles; card is the face-down back sprite unless the game is
     * over, when each real tile's sprite replaces it.
     */
    private void drawHaveOnDown(int size, float x, float y, CardSprite card, int ax, int ay,
                                SpriteBatch batch) {

        if (playIndex == PLAY_RIGHT) {
            // The right seat is shifted left by a small height minus 10 for the melds and shifted
            // back afterwards, except after game over.
            x -= (CardSprite.getHeightS() - 10);
        }
        for (int i = 0; i < assembledCardsSprite.size; i++) {
            assembledCardsSprite.get(i).draw(batch, x, y);

            x += (AssembledCardsSprite.getAssembledWidth(playIndex) + 5 * GameResource.MJ_SCALE_S) * ax;
            y += (AssembledCardsSprite.getAssembledHeight(playIndex) + 15 * GameResource.MJ_SCALE_S)
                    * ay;
        }
        // 右侧恢复偏移
        if (playIndex == PLAY_RIGHT && !GameStage.getInstance().gameIsOver) {
            x += (CardSprite.getHeightS() - 10);
        }

        // haveOnSize is reread each pass, so the reset below after a lazy fetch changes the loop
        // bound.
        for (int i = 0; i < haveOnSize; i++) {

            if (GameStage.getInstance().gameIsOver) {
                // Non-bottom seats have cards set to null by clear, so the revealed hand is
                // fetched once from the player at the end of the game.
                if (cards == null) {
                    cards = GameClient.getGameClient().getPlayerByIndex(playIndex).getCards();
                    haveOnSize = cards.size;
                }

                int s = CardsActor.CARD_DRAW_STATE_BOTTOM_S;
                if (playIndex == PLAY_RIGHT) {
                    s = CardsActor.CARD_DRAW_STATE_SIDE_RIGHT;
                } else if (playIndex == PLAY_LEFT) {
                    s = CardsActor.CARD_DRAW_STATE_SIDE_LEFT;
                }
                card = CardsActor.ALL_CARD_SPRITES.get(cards.get(i).getCardId());
                // setState changes scale on this shared sprite, so every other caller sets the
                // state again before drawing it.
                card.setState(s);

                card.draw(batch, x, y);

                x += CardSprite.getWidthS() * ax;
                y += CardSprite.getWidthS() * ay;
            } else {
                card.draw(batch, x, y);

                x += CardSprite.getWidthS() * ax;
                // Hidden backs overlap: they step a full small width across but only 24
                // small-scale units down.
                y += 24 * GameResource.MJ_SCALE_S * ay;
            }
        }
    }

    private void drawHaveOnGameCards(float x, float y, SpriteBatch batch) {
        if (currentCard != null) {
            // The drawn tile rides the raise animation only when the selection index points past
            // the hand, i.e. at the drawn slot.
            if (toOutIsSelect && toOutCard >= cards.size) {
                outCardAnimation.onUpdate();

                currentCard.setState(CardsActor.CARD_DRAW_STATE_TOP);

                currentCard.draw(batch, x, outCardAnimation.y);
                // A gap of two large widths separates the drawn tile from the sorted hand.
                x -= (CardSprite.getWidth() * 2) * GameResource.MJ_SCALE_L;
            } else {
                currentCard.setState(CardsActor.CARD_DRAW_STATE_TOP);

                currentCard.draw(batch, x, y);
                x -= (CardSprite.getWidth() * 2) * GameResource.MJ_SCALE_L;
            }
        }

        for (int i = 0; i < cards.size; i++) {
            CardSprite card = CardsActor.ALL_CARD_SPRITES.get(cards.get(i).getCardId());

            card.setState(CardsActor.CARD_DRAW_STATE_TOP);

            if (toOutIsSelect && toOutCard == i) {
                outCardAnimation.onUpdate();

                card.draw(batch, x, outCardAnimation.y);
            } else {
                card.draw(batch, x, y);
            }
            // Positions are refreshed every frame; touchDown reads them, so a touch before the
            // next draw after a change sees the old layout.
            cards.get(i).drawX = x;

            x -= CardSprite.getWidthL();
        }
        // Melds start a further one and a half tiles to the left and are raised 15 small-scale
        // units.
        x -= CardSprite.getWidthL() * 1.5F;
        y += 15 * GameResource.MJ_SCALE_S;
        for (int i = 0; i < assembledCardsSprite.size; i++) {
            assembledCardsSprite.get(i).draw(batch, x, y);

            x -= AssembledCardsSprite.getAssembledWidth(playIndex) + 5 * GameResource.MJ_SCALE_S;
        }
    }

    /**
     * 加入牌组
     *
     * @param card
     * @param assembledstate
     */
    private void addAssembledCard(Card card, int assembledstate) {
        AssembledCardsSprite cardtoadd;
        AssembledCard assembledCard;
        switch (assembledstate) {
            /**
             * 碰：从手上移除两张
             */
            case AssembledCardsSprite.ASSEMBLED_STATE_PENG:
                // A peng takes two copies from the hand, since the third comes from a discard, so
                // the hidden count drops by 2 for every seat.
                haveOnSize -= 2;
                if (playIndex == HaveOnCards.PLAY_BOTTOM) {
                    // removeValue with false matches by equals, so each call removes one equal
                    // copy.
                    cards.removeValue(card, false);
                    cards.removeValue(card, false);
                    assembledCard = new AssembledCard(card.getCardId(), AssembledCardsSprite.ASSEMBLED_STATE_PENG);
                    simulationAssembledCards.add(assembledCard);
                    // The lowest-sorted card becomes the drawn slot and is preselected, so after a
                    // peng the player is at once asked to discard.
                    currentCard = CardsActor.ALL_CARD_SPRITES.get(cards.removeIndex(0).getCardId());
                    setToOutCard(cards.size);
                }
                cardtoadd = new AssembledCardsSprite(card, this.playIndex, assembledstate);
                assembledCardsSprite.add(cardtoadd);
                break;

            /**
             * 尚且仅仅支持自己身上成为四根一条的杠
             */
            case AssembledCardsSprite.ASSEMBLED_STATE_OWN_GANG_A:
                // Four copies leave the hand: three are removed, the drawn tile is merged into the
                // hand, and then the fourth is removed, whether it was held or just drawn.
                haveOnSize -= 4;
                if (playIndex == HaveOnCards.PLAY_BOTTOM) {
                    cards.removeValue(card, false);
                    cards.removeValue(card, false);
                    cards.removeValue(card, false);
                    if (currentCard != null && playIndex == HaveOnCards.PLAY_BOTTOM)
                    {
                        addCardToCards(currentCard.getCard());
                        currentCard = null;
                    }
                    cards.removeValue(card, false);
                }
                cardtoadd = new AssembledCardsSprite(card, this.playIndex, assembledstate);
                assembledCardsSprite.add(cardtoadd);
                break;

            /**
             * 手上有一条，碰过的牌上面一条的杠
             */
            case AssembledCardsSprite.ASSEMBLED_STATE_OWN_GANG_Z:
                // Only the drawn tile goes onto an existing peng, so the count drops by one and no
                // hand cards change.
                haveOnSize--;
                if (playIndex == HaveOnCards.PLAY_BOTTOM) {
                    currentCard = null;
                }
                for (int i = 0; i < assembledCardsSprite.size; i++) {
                    cardtoadd = assembledCardsSprite.get(i);
                    // Only the first meld with the same card id is replaced, and the new gang
                    // sprite is appended at the end.
                    if (cardtoadd.card.getCardId() == card.getCardId()) {
                        assembledCardsSprite.removeIndex(i);
                        assembledCardsSprite.add(new AssembledCardsSprite(card, this.playIndex,
                                assembledstate));
                        break;
                    }
                }
                break;

            /**
             * 从手上移除三张的杠
             */
            case AssembledCardsSprite.ASSEMBLED_STATE_OWN_GANG_D:
                // Three copies come from the hand while the drawn tile is left as it is.
                haveOnSize -= 3;
                if (playIndex == HaveOnCards.PLAY_BOTTOM) {
                    cards.removeValue(card, false);
                    cards.removeValue(card, false);
                    cards.removeValue(card, false);
                }
                cardtoadd = new AssembledCardsSprite(card, this.playIndex, assembledstate);
                assembledCardsSprite.add(cardtoadd);
                break;
        }
    }

    public Card getToOutCard() {
        Card card = null;

        // An index below cards.size takes from the sorted hand and merges the drawn tile in;
        // otherwise the drawn tile itself is played.
        if (toOutIsSelect) {
            if (toOutCard < cards.size) {
                card = cards.removeIndex(toOutCard);

                if (currentCard != null) {
                    addCardToCards(currentCard.getCard());
                    currentCard = null;
                }
            } else {
                if (currentCard != null) {
                    card = currentCard.getCard();
                    currentCard = null;
                }
            }
        }
        // These resets run even when nothing was selected and null is returned.
        haveOnSize--;
        toOutCard = -1;
        toOutIsSelect = false;
        GameClient.getGameClient().isNewCard = false;
        return card;
    }

    public void cancelOutCard() {
        toOutCard = -1;
        toOutIsSelect = false;

        GameStage.getInstance().hideOutCardButton();
    }

    /**
     * Passing −1 or the already selected index clears the selection; any other index selects it
     * and lifts it from startY to half a large tile height over 250 ms.
     */
    public void setToOutCard(int toOutCard) {
        if (toOutCard == -1 || this.toOutCard == toOutCard) {
            cancelOutCard();
        } else {
            if (this.toOutCard != toOutCard) {
                this.toOutCard = toOutCard;
                this.toOutIsSelect = true;

                if (toOutCard >= cards.size && currentCard != null) {
                    outCardAnimation.setY(startY);
                    outCardAnimation.moveTo(outCardAnimation.x, CardSprite.getHeightL() / 2, 250);
                } else {
                    outCardAnimation.setY(startY);
                    outCardAnimation.moveTo(outCardAnimation.x, CardSprite.getHeightL() / 2, 250);
                }
            }
        }
    }

    /**
     * The drawn slot is hit when the truncated quotient is 0, i.e. x lies strictly between startX
     * and startX + 2 × widthL: with width 40 and startX 600, x 610 gives 0.75 → 0, a hit, and x
     * 590 gives 1.25 → 1, a miss.
     */
    public int touchDown(float x) {
        if (currentCard != null
                && (int) ((startX - x + CardSprite.getWidthL()) / CardSprite.getWidthL()) == 0) {
            return cards.size;
        }
        for (int i = 0; i < cards.size; i++) {
            Card card = cards.get(i);
            // 处理简单的点击效果
            if (x > card.drawX && x < card.drawX + CardSprite.getWidthL()) {
                return i;
            }
        }
        return -1;
    }

    public void pengCard(Card card) {
        addAssembledCard(card, AssembledCardsSprite.ASSEMBLED_STATE_PENG);
    }

    /**
     * 出牌动画结束时显示出牌按钮
     */
    @Override
    public void beOver() {
        GameStage.getInstance().showOutCardButton();
    }

    public boolean isToOutIsSelect() {
        return toOutIsSelect;
    }

    public void setToOutIsSelect(boolean toOutIsSelect) {
        this.toOutIsSelect = toOutIsSelect;
    }

    public int getHaveOnSize() {
        return haveOnSize;
    }

    public void setHaveOnSize(int haveOnSize) {
        this.haveOnSize = haveOnSize;
    }

    public void addHaveOnSize() {
        this.haveOnSize += 1;
    }

    public Array<Card> getCards() {
        return cards;
    }

    public int getPlayIndex() {
        return playIndex;
    }

    public void clear() {
        // Other seats drop their card list so that drawHaveOnDown fetches the real hand at game
        // end.
        currentCard = null;
        toOutCard = -1;
        toOutIsSelect = false;
        haveOnSize = 0;

        if (this.playIndex == HaveOnCards.PLAY_BOTTOM) {
            cards.clear();
        } else {
            cards = null;
        }

        assembledCardsSprite.clear();
        simulationAssembledCards.clear();
    }

    public void setCards(Array<Card> cards) {
        // The given array is kept and sorted in place; the count follows its size.
        this.cards = cards;
        this.cards.sort();
        this.haveOnSize = this.cards.size;
    }

    public void subtractHaveOnSize() {
        this.haveOnSize--;
    }

    public void gang(AssembledCard assembledCard) {
        // The AssembledCard is then moved to the end of the simulation list, or just appended when
        // no equal entry was there.
        addAssembledCard(assembledCard, assembledCard.getAssembledState());

        simulationAssembledCards.removeValue(assembledCard, false);
        simulationAssembledCards.add(assembledCard);
    }

    public String getNewCard() {
        // Needs a drawn tile; it reads currentCard without a null check.
        return currentCard.card.getCardLabel();
    }

}
