/*
 * Shows the end-of-round result overlay and routes the player's choice afterwards. After a win
 * (hu), a note and the chicken card slide in; a tap then slides in the score panel. After a drawn
 * round (liuju), the liuju panel slides in directly. Each Animation reports its end through
 * beOver. While an animation runs, hit returns null so touches are ignored. The Again or Close
 * button slides the panel out, and beOver then restarts the game or closes the window.
 */
package com.solvirio.gzmj.game.mj;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.solvirio.game.tly2d.Animation;
import com.solvirio.game.tly2d.AnimationEvent;
import com.solvirio.game.util.GameResource;
import com.solvirio.gzmj.GameManage;
import com.solvirio.gzmj.game.GameStage;
import com.solvirio.gzmj.game.mj.card.CardSprite;
import com.solvirio.gzmj.game.mj.client.GameClient;
import com.solvirio.gzmj.game.mj.simulation.Card;

/**
 * Registered as the event target of both of its animations, so each finished movement calls
 * beOver.
 */
public class ResultActor extends Actor implements AnimationEvent {
    /**
     * Chooses where beOver sends the player after the slide-out: true closes the client and
     * window, false calls gameAgain.
     */
    private boolean isGoToMainMenu = true;
    /**
     * Score shown on the panel; it starts at 0 and counts toward the round total while isAdd is
     * set.
     */
    private int score = 0;
    /**
     * Set by beOver once the panel has arrived; draw then steps the score every frame.
     */
    private boolean isAdd = false;
    /**
     * Marks that the current resultAnimation is the slide-out, so its beOver triggers navigation.
     */
    private boolean isOut = false;
    private boolean isHuPai = false;

    private int resultState = 0; //0>>胡鸡状态 1>>结算状态
    /**
     * True from the start of any movement until beOver clears it; hit refuses touches meanwhile.
     */
    private boolean isMove = false;
    private Animation resultAnimation;
    private Animation huNoteAnimation;
    /**
     * Chicken card fetched from GameClient; when null, draw shows nullCardSprite in its slot.
     */
    private Card jiCard;

    private Sprite resultBg = GameResource.gameResultImagesAtlas.createSprite("resultbg");
    private Sprite gameAgainButton = GameResource.gameResultImagesAtlas.createSprite("gameagain");
    private Sprite gameAgainButtonDown = GameResource.gameResultImagesAtlas.createSprite("gameagaindown");
    private Sprite closeButton = GameResource.gameResultImagesAtlas.createSprite("gameclose");
    private Sprite closeButtonDown = GameResource.gameResultImagesAtlas.createSprite("gameclosedown");

    /**
     * liujuSprite serves as both the drawn-round note and its panel background.
     */
    private Sprite liujuSprite = GameResource.gameResultImagesAtlas.createSprite("liujunote");
    private Sprite huSprite = GameResource.gameResultImagesAtlas.createSprite("hunote");
    private Sprite jiButtonSprite = GameResource.gameResultImagesAtlas.createSprite("resultjinote");
    private Sprite nullCardSprite = GameResource.gameResultImagesAtlas.createSprite("nullcard");


    /**
     * Applies scaling only when GameResource.TO_SCALE is set. nullCardSprite uses MJ_SCALE_L like
     * a large card, and every other sprite uses allScale.
     */
    public ResultActor() {
        if (GameResource.TO_SCALE) {
            resultBg.setScale(GameResource.allScale);
            nullCardSprite.setScale(GameResource.MJ_SCALE_L);
            jiButtonSprite.setScale(GameResource.allScale);
            huSprite.setScale(GameResource.allScale);
            liujuSprite.setScale(GameResource.allScale);

            closeButtonDown.setScale(GameResource.allScale);
            closeButton.setScale(GameResource.allScale);
            gameAgainButtonDown.setScale(GameResource.allScale);
            gameAgainButton.setScale(GameResource.allScale);
        }
        resultState = 0;
    }

    /**
     * Slides the panel leftward until its right edge reaches the screen edge, over 500 ms, using
     * resultBg's width in both modes. The isOut flag makes the next beOver perform navigation.
     */
    public void moveOut() {
        isOut = true;
        isMove = true;
        resultAnimation.moveTo(-resultBg.getWidth(), resultAnimation.y, 500);
    }

    /**
     * Resets per-round flags and creates the two animations on first use, so it must run before
     * draw or nextAnimation touch them. It also shows an ad when an app event handler exists.
     */
    public void initAnimation(boolean isHu) {
        if (GameManage.getAppManage().getAppEvent() != null) {
            GameManage.getAppManage().getAppEvent().gameShowAd();
        }
        isMove = true;
        if (resultAnimation == null) {
            resultAnimation = new Animation(0, 0, 0);
        }
        if (huNoteAnimation == null) {
            huNoteAnimation = new Animation(0, 0, 0);
        }
        isHuPai = isHu;
        isOut = false;
        isAdd = false;
        score = 0;


        if (isHuPai) {
            resultState = 0; //胡鸡状态

            // The note starts at the top edge (y = screen height) and falls to mid-screen over 800
            // ms.
            jiCard = GameClient.getGameClient().getChickenCard();
            huNoteAnimation.x = Gdx.graphics.getWidth() / 2;
            huNoteAnimation.y = Gdx.graphics.getHeight();
            huNoteAnimation.moveTo(huNoteAnimation.x, Gdx.graphics.getHeight() / 2, 800);
            huNoteAnimation.setEvent(this);

        } else {
            // With no win, the panel skips the note stage. It starts off the right edge and stops
            // horizontally centred, with liujuSprite centred vertically.
            resultState = 1; //结算状态
            resultAnimation.x = Gdx.graphics.getWidth();
            resultAnimation.y = Gdx.graphics.getHeight() / 2 - liujuSprite.getHeight() / 2.0f;
            resultAnimation.moveTo(Gdx.graphics.getWidth() / 2 - liujuSprite.getWidth() / 2.0f, resultAnimation.y, 800);
            resultAnimation.setEvent(this);

        }

    }

    /**
     * 胡鸡状态进入结算状态
     */
    public void nextAnimation() {
        // Moves from the hu note to the score panel. The panel slides in from the right to centre,
        // while the note animation returns to the top edge.
        isMove = true;
        resultState = 1; //结算状态
        resultAnimation.x = Gdx.graphics.getWidth();
        resultAnimation.y = Gdx.graphics.getHeight() / 2 - resultBg.getHeight() / 2.0f;
        resultAnimation.moveTo(Gdx.graphics.getWidth() / 2 - resultBg.getWidth() / 2.0f, resultAnimation.y, 800);
        resultAnimation.setEvent(this);
        // Also has this actor as its event target from initAnimation, so it can reach beOver too,
        // now with resultState 1.
        huNoteAnimation.moveTo(Gdx.graphics.getWidth() / 2, Gdx.graphics.getHeight(), 800);
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        // Nothing is drawn until GameStage reports the game over.
        if (GameStage.getInstance().gameIsOver) {
            if (isHuPai) {
                huNoteAnimation.onUpdate();
                // The note is placed at y above its animation point, but the card and chicken
                // label at screen height minus y. On a 480-pixel screen, y moves from 480 to 240:
                // the note drops from above the top while the card rises from below the bottom,
                // and they meet near the centre.
                GetResultFromLoaclHost.draw(huNoteAnimation.y, batch);
                huSprite.setPosition(huNoteAnimation.x - huSprite.getWidth() / 2.0f, huNoteAnimation.y + CardSprite.getHeightL() - huSprite.getHeight() * GameResource.getScaleS() + 30* GameResource.getAllScale());
                huSprite.draw(batch);
                // The chicken card is drawn through the shared sprite table, switched to its
                // top-view state first.
                if (jiCard != null) {
                    CardsActor.ALL_CARD_SPRITES.get(jiCard.getCardId()).setState(CardsActor.CARD_DRAW_STATE_TOP);
                    CardsActor.ALL_CARD_SPRITES.get(jiCard.getCardId()).draw(batch, huNoteAnimation.x - jiButtonSprite.getWidth() *(0.5f- GameResource.getScaleS()) - CardSprite.getWidthL() *0.7f, Gdx.graphics.getHeight() - huNoteAnimation.y - CardSprite.getHeightL() * 2);
                } else {
                    nullCardSprite.setPosition(huNoteAnimation.x - jiButtonSprite.getWidth() *(0.5f- GameResource.getScaleS()) - CardSprite.getWidthL() *0.7f, Gdx.graphics.getHeight() - huNoteAnimation.y - CardSprite.getHeightL() * 2);
                    nullCardSprite.draw(batch);
                }
                jiButtonSprite.setPosition(huNoteAnimation.x - jiButtonSprite.getWidth() / 2.0f, Gdx.graphics.getHeight() - huNoteAnimation.y - CardSprite.getHeightL() * 2 - jiButtonSprite.getHeight() * GameResource.getScaleS()-8);
                jiButtonSprite.draw(batch);
                // The panel is layered over the note only after a tap moves to state 1.
                if (resultState == 1) {
                    resultAnimation.onUpdate();
                    resultBg.setPosition(resultAnimation.x, resultAnimation.y);
                    resultBg.draw(batch);
                    // resultword draws the score text; it receives the animated score, not the
                    // final total.
                    ResultWordDarw.resultword.draw(resultAnimation.x + resultBg.getWidth() * GameResource.getScaleS(), resultAnimation.y + resultBg.getHeight() * GameResource.getScaleS(), batch, score);
                    // Again sits left of the panel centre and Close right of it, both offset
                    // upward by button height plus 20 scaled pixels; touchDown tests matching
                    // bands.
                    gameAgainButton.setPosition(resultAnimation.x + resultBg.getWidth() / 2.0f - gameAgainButton.getWidth() * (GameResource.getAllScale() * 1.6f + GameResource.getScaleS()), resultAnimation.y + resultBg.getHeight() * GameResource.getScaleS() - (gameAgainButton.getHeight() + 20) * GameResource.getAllScale() - gameAgainButton.getHeight() * GameResource.getScaleS());
                    gameAgainButton.draw(batch);
                    closeButton.setPosition(resultAnimation.x + resultBg.getWidth() / 2.0f + closeButton.getWidth() * (GameResource.getAllScale() * 0.6f - GameResource.getScaleS()), resultAnimation.y + resultBg.getHeight() * GameResource.getScaleS() - (closeButton.getHeight() + 20) * GameResource.getAllScale() - gameAgainButton.getHeight() * GameResource.getScaleS());
                    closeButton.draw(batch);

                    // Adds 10 per drawn frame when totalScore is positive and subtracts 10
                    // otherwise. For example, three frames give 30 or -30.
                    if (isAdd) {
                        score += (ResultWordDarw.resultword.totalScore > 0 ? 1 : -1) * 10;
                    }
                }
            } else {
                // In a drawn round, only the liuju panel and the two buttons are shown, with a
                // 50-pixel button gap instead of 20.
                resultAnimation.onUpdate();
                liujuSprite.setPosition(resultAnimation.x, resultAnimation.y);
                liujuSprite.draw(batch);
                gameAgainButton.setPosition(resultAnimation.x + liujuSprite.getWidth() / 2.0f - gameAgainButton.getWidth() * (GameResource.getAllScale() * 1.6f + GameResource.getScaleS()), resultAnimation.y + liujuSprite.getHeight() * GameResource.getScaleS() - (gameAgainButton.getHeight() + 50) * GameResource.getAllScale() - gameAgainButton.getHeight() * GameResource.getScaleS());
                gameAgainButton.draw(batch);
                closeButton.setPosition(resultAnimation.x + liujuSprite.getWidth() / 2.0f + closeButton.getWidth() * (GameResource.getAllScale() * 0.6f - GameResource.getScaleS()), resultAnimation.y + liujuSprite.getHeight() * GameResource.getScaleS() - (closeButton.getHeight() + 50) * GameResource.getAllScale() - gameAgainButton.getHeight() * GameResource.getScaleS());
                closeButton.draw(batch);

            }
        }
    }


    @Override
    public boolean touchDown(float x, float y, int pointer) {
        // In state 0, any accepted tap advances to the score panel.
        if (resultState == 0) {
            nextAnimation();
        } else if (resultState == 1) {
            // Uses the panel and gap of the current mode so the hit bands match the positions used
            // in draw.
            Sprite temp = resultBg;
            float space = 20;
            if (!isHuPai) {
                temp = liujuSprite;
                space = 50;
            }
            // A vertical band the height of a scaled button, below the panel's scaled top by the
            // gap; both buttons share this band.
            if ((y > resultAnimation.y + temp.getHeight() * GameResource.getScaleS() - (closeButton.getHeight() + space) * GameResource.getAllScale()) && (y < resultAnimation.y + temp.getHeight() * GameResource.getScaleS() - GameResource.getAllScale() * space)) {
                // Again spans 0.6 to 1.6 scaled button widths left of centre, and Close mirrors it
                // on the right.
                if ((x > resultAnimation.x + temp.getWidth() / 2.0f - gameAgainButton.getWidth() * 1.6f * GameResource.getAllScale()) && (x < resultAnimation.x + temp.getWidth() / 2.0f - gameAgainButton.getWidth() * 0.6f * GameResource.getAllScale())) {
                    isGoToMainMenu = false;
                    moveOut();
                    return false;
                } else if ((x < resultAnimation.x + temp.getWidth() / 2.0f + closeButton.getWidth() * 1.6f * GameResource.getAllScale()) && (x > resultAnimation.x + temp.getWidth() / 2.0f + closeButton.getWidth() * 0.6f * GameResource.getAllScale())) {
                    isGoToMainMenu = true;
                    moveOut();
                    return false;
                }
            }
            // A touch that misses both buttons is passed to resultword; if it reports a hit, the
            // honorStage window opens.
            if (ResultWordDarw.resultword.touchDown(x, y)) {
                GameManage.getAppManage().startNewWindow("honorStage");
                return true;
            }
        }
        return false;
    }

    @Override
    public void touchUp(float x, float y, int pointer) {

    }

    @Override
    public void touchDragged(float x, float y, int pointer) {

    }

    /**
     * Returns this only after game over and while no animation is moving.
     */
    @Override
    public Actor hit(float x, float y) {
        if (!GameStage.getInstance().gameIsOver || isMove) {
            return null;
        } else {
            return this;
        }
    }

    /**
     * Animation end callback. Any end clears isMove; in state 1 it also starts the score count.
     */
    @Override
    public void beOver() {
        if (resultState == 0) {
            isMove = false;
        }
        if (resultState == 1) {
            isMove = false;
            isAdd = true;
            // Navigation happens only after a slide-out that a button tap started.
            if (isOut) {
                if (GameManage.getAppManage().getAppEvent() != null) {
                    GameManage.getAppManage().getAppEvent().gameHideAd();
                }

                if (isGoToMainMenu) {
                    GameClient.getGameClient().close();
                    GameManage.getAppManage().compulsionCloseCurrentWindow();
                } else {
                    GameStage.getInstance().gameAgain();
                }
            }
        }
    }


}
