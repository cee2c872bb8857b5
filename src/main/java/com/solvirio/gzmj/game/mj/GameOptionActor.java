/*
 * Runs the bottom action bar of the mahjong table: a panel showing the tiles left in the wall, an
 * out-card button, and a slide-in offer of hu, pass, peng and gang for the client's current state
 * card. GameOptionState drives it. draw polls the client in state 0 and enters out-card mode 1.
 * getOptions enters 2 and slides the panel to the centre, and beOver, called when the left
 * animation ends, turns 2 into the ready state 3, and 3 back into 0 after toNothing slides it
 * away. Touches are taken only inside the bar's band (see hit): touchDown marks a pressed slot and
 * touchUp makes the matching GameStage call. Positions come from two Animation objects that draw
 * advances each frame, so the panel moves only while the actor is drawn.
 */
package com.solvirio.gzmj.game.mj;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.solvirio.game.tly2d.Animation;
import com.solvirio.game.tly2d.AnimationEvent;
import com.solvirio.game.tly2d.Movement;
import com.solvirio.game.util.GameResource;
import com.solvirio.gzmj.game.GameStage;
import com.solvirio.gzmj.game.mj.card.CardSprite;
import com.solvirio.gzmj.game.mj.client.GameClient;
import com.solvirio.gzmj.game.mj.simulation.GameMjGy;

public class GameOptionActor extends Actor implements AnimationEvent {

	/**
	 * Unscaled width of the strip left on screen at the left edge while the panel is tucked away;
	 * the start and return x put the panel's scaled right edge at this width times the scale.
	 */
	private static float shenyuwidth = 91f;

	// 出牌按钮是否按下
	private boolean outCardButtonState = false;
	// 胡牌按钮状态
	private boolean huButtonState = false;
	// 过
	private boolean passButtonState = false;
	// 杠按钮
	private boolean gangOptionState = false;
	// 碰按钮
	private boolean pengOptionState = false;
	// 胡按钮
	private boolean huOptionState = false;

	/**
	 * True while the panel slides back after a choice. Peng and gang presses and hu and pass
	 * releases are ignored until beOver clears it, so one offer cannot be taken twice.
	 */
	private boolean isMove = false;

	// 选项状态(0 没模式 1出牌模式 2一个状态 3两个状态)
	private int GameOptionState = 0;
	// 图片
	private Sprite gameOptionBg;
	private Sprite gameOptionsOutCard;
	private Sprite gameOptionsOutCardDown;
	private Sprite gameOptionsHu;
	private Sprite gameOptionsHuDown;
	private Sprite gameOptionsPass;
	private Sprite gameOptionsPassDown;
	private Sprite gameOptionsDarkGang;
	private Sprite gameOptionsLightGang;
	private Sprite gameOptionsDarkPeng;
	private Sprite gameOptionsLightPeng;

	// 动画
	private Animation optionsAnimationLeft;
	private Animation optionsAnimationRight;

	public GameOptionActor() {

		gameOptionBg = GameResource.gameMjImagesAtlas.createSprite("gameoptionsbg");
		gameOptionsOutCard = GameResource.gameMjImagesAtlas.createSprite("gameOptionsoutcard");
		gameOptionsOutCardDown = GameResource.gameMjImagesAtlas.createSprite("gameOptionsoutcarddown");
		gameOptionsHu = GameResource.gameMjImagesAtlas.createSprite("gameoptionshu");
		gameOptionsHuDown = GameResource.gameMjImagesAtlas.createSprite("gameoptionshudown");
		gameOptionsPass = GameResource.gameMjImagesAtlas.createSprite("gameoptionspass");
		gameOptionsPassDown = GameResource.gameMjImagesAtlas.createSprite("gameoptionspassdown");
		gameOptionsDarkGang = GameResource.gameMjImagesAtlas.createSprite("gameoptionsdarkgang");
		gameOptionsLightGang = GameResource.gameMjImagesAtlas.createSprite("gameoptionslightgang");
		gameOptionsDarkPeng = GameResource.gameMjImagesAtlas.createSprite("gameoptionsdarkpeng");
		gameOptionsLightPeng = GameResource.gameMjImagesAtlas.createSprite("gameoptionslightpeng");
		if (GameResource.TO_SCALE) {
			gameOptionBg.setScale(GameResource.allScale);
			gameOptionsOutCard.setScale(GameResource.allScale);
			gameOptionsOutCardDown.setScale(GameResource.allScale);
			gameOptionsHu.setScale(GameResource.allScale);
			gameOptionsHuDown.setScale(GameResource.allScale);
			gameOptionsPass.setScale(GameResource.allScale);
			gameOptionsPassDown.setScale(GameResource.allScale);
			gameOptionsDarkGang.setScale(GameResource.allScale);
			gameOptionsLightGang.setScale(GameResource.allScale);
			gameOptionsDarkPeng.setScale(GameResource.allScale);
			gameOptionsLightPeng.setScale(GameResource.allScale);
		}

		// Y that puts the scaled background's bottom edge at twice the card height, the band that
		// hit and touchUp test, since scaling trims height*(1-scale)/2 from each side.
		float ay = (CardSprite.getHeightL()) * 2 - (gameOptionBg.getHeight() * (1 - gameOptionBg.getScaleX()) / 2);
		// 初始化动画 包括左右画
		optionsAnimationLeft = new Animation(shenyuwidth * GameResource.getAllScale() - (gameOptionBg.getWidth()
				* (GameResource.getAllScale() + 1) / 2), ay, 0);
		// The hu/pass group starts at the screen's right edge, fully off screen.
		optionsAnimationRight = new Animation(Gdx.graphics.getWidth(), ay, 0);

		// Only the left animation reports its end, so beOver stands for both; the right one is
		// always moved over the same duration (300 ms in, 230 ms out).
		optionsAnimationLeft.setEvent(this);

		gameOptionBg.setPosition(optionsAnimationLeft.x, optionsAnimationLeft.y);

		// 初始化图片位置
		reSize();

	}

	/**
	 * 初始化GameOption(一般在新开局时)
	 */
	public void init() {
		// Clears every flag and snaps both animations to the tucked positions without sliding, so
		// an offer or slide from the previous hand is dropped.
		GameOptionState = 0;
		outCardButtonState = false;
		huButtonState = false;
		passButtonState = false;
		gangOptionState = false;
		pengOptionState = false;
		huOptionState = false;
		optionsAnimationLeft.stop();
		optionsAnimationRight.stop();
		initAnimations();
		gameOptionBg.setPosition(optionsAnimationLeft.x, optionsAnimationLeft.y);
	}

	/**
	 * 当是出牌模式的时候
	 */
	public void outCard() {
		// Only from the idle state, so a hu/pass/peng/gang offer in state 2 or 3 is never replaced
		// by out-card mode.
		if (GameOptionState == 0) {
			GameOptionState = 1;
			// 按钮未按下
			outCardButtonState = false;
		}
	}

	/**
	 * 获取动作请求
	 * 
	 * @param gangOptionState
	 * @param pengOptionState
	 * @param huOptionState
	 */
	public void getOptions(boolean gangOptionState, boolean pengOptionState, boolean huOptionState) {
		// State 2 marks the slide-in; touchDown and touchUp act on hu and pass only in state 3,
		// which beOver sets when the slide ends.
		GameOptionState = 2;
		initAnimations();
		// Ends with the panel's scaled right edge on the screen centre: for screen width 1024,
		// panel 800 and scale 1, x = 512 - 800 = -288, so the right edge is at 512, where the
		// buttons begin.
		optionsAnimationLeft.moveTo(Gdx.graphics.getWidth() / 2 - gameOptionBg.getWidth() * (1 + GameResource.getAllScale()) / 2,
				optionsAnimationLeft.y, 300, Movement.EASE_OUT);
		optionsAnimationRight.moveTo(Gdx.graphics.getWidth() / 2, optionsAnimationRight.y, 300, Movement.EASE_OUT);
		this.gangOptionState = gangOptionState;
		this.pengOptionState = pengOptionState;
		this.huOptionState = huOptionState;

		// Press flags left from a previous offer are cleared.
		huButtonState = false;
		passButtonState = false;

	}

	/**
	 * 归位
	 */
	private void toNothing() {
		// Returns to the same tucked positions initAnimations uses, over 230 ms and without the
		// ease-out of getOptions.
		isMove = true;
		optionsAnimationLeft.moveTo(shenyuwidth * GameResource.getAllScale() - gameOptionBg.getWidth()
				* (1 + GameResource.getAllScale()) / 2, optionsAnimationLeft.y, 230);
		optionsAnimationRight.moveTo(Gdx.graphics.getWidth(), optionsAnimationRight.y, 230);
	}

	/**
	 * 屏幕发生变化 图片相应变化
	 */
	public void reSize() {
		// 重新设置位置和大小
		gameOptionsOutCard.setPosition((Gdx.graphics.getWidth() - gameOptionsOutCard.getWidth()) / 2, optionsAnimationLeft.y);
		// Positioning with the unscaled width at (width - w)/2 keeps the button centred at any
		// scale, matching the scaled band around the screen centre that touchDown and touchUp
		// test.
		gameOptionsOutCardDown.setPosition((Gdx.graphics.getWidth() - gameOptionsOutCard.getWidth()) / 2, optionsAnimationLeft.y);
	}

	/**
	 * 初始化动画 把动画都定义在初试位置
	 */
	public void initAnimations() {

		// Example at scale 1 with an 800-wide panel: x = 91 - 800 = -709, leaving 91 pixels of the
		// panel on screen.
		optionsAnimationLeft.setX(shenyuwidth * GameResource.getAllScale() - (gameOptionBg.getWidth() * (1 + GameResource.getAllScale()) / 2));
		optionsAnimationRight.setX(Gdx.graphics.getWidth());
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		// Once the game is over nothing is drawn and the animations stop advancing.
		if (!GameStage.getInstance().gameIsOver) {
			float countY;
			float countX;
			optionsAnimationLeft.onUpdate();
			optionsAnimationRight.onUpdate();
			gameOptionBg.setPosition(optionsAnimationLeft.x, optionsAnimationLeft.y);
			gameOptionBg.draw(batch);
			// countY is the panel's vertical middle and countX its visible left edge; the tile
			// count and the offer layout are placed from these two values.
			countY = optionsAnimationLeft.y + gameOptionBg.getHeight() / 2;
			countX = optionsAnimationLeft.x + gameOptionBg.getWidth() * (1 - GameResource.getAllScale()) / 2;
			GameResource.getGameEnFont().setColor(Color.BLACK);
			GameResource.getGameEnFont().draw(batch, String.valueOf(GameMjGy.restSize), countX + 276f * GameResource.getAllScale(), countY + 12f * GameResource.getAllScale());
			switch (GameOptionState) {
			// 出牌模式出牌按钮
			case 0:
				// Out-card mode starts here on its own when the client has options pending and the
				// stage reports a selected card.
				if (GameClient.getGameClient().isOptions) {
					if (GameStage.getInstance().isOutCardSelect()) outCard();
				}
				break;
			case 1:
				if (outCardButtonState) {
					gameOptionsOutCardDown.draw(batch);
				} else {
					gameOptionsOutCard.draw(batch);
				}
				break;
			// 胡牌开始状态
			case 2:
			case 3:
				// Hu and pass share two slots starting at the right group's x, the screen centre
				// once slid in: with hu offered, hu takes the first slot and pass the second;
				// without it, pass alone takes the first, the layout that touchDown and touchUp
				// test.
				if (huButtonState && huOptionState) {
					gameOptionsHuDown.setPosition(
							optionsAnimationRight.x - gameOptionsHuDown.getWidth() * (1 - GameResource.getAllScale()) / 2, optionsAnimationRight.y);
					gameOptionsPass.setPosition(gameOptionsHuDown.getX() + gameOptionsHuDown.getWidth() * GameResource.getAllScale(),
							optionsAnimationRight.y);
					gameOptionsPass.draw(batch);
					gameOptionsHuDown.draw(batch);
				} else if (huOptionState) {
					gameOptionsHu.setPosition(optionsAnimationRight.x
							- gameOptionsHu.getWidth() * (1 - GameResource.getAllScale()) / 2, optionsAnimationRight.y);
					if (passButtonState) {
						gameOptionsPassDown.setPosition(gameOptionsHu.getX() + gameOptionsHu.getWidth() * GameResource.getAllScale(),
								optionsAnimationRight.y);
						gameOptionsPassDown.draw(batch);
					} else {
						gameOptionsPass.setPosition(gameOptionsHu.getX() + gameOptionsHu.getWidth() * GameResource.getAllScale(),
								optionsAnimationRight.y);
						gameOptionsPass.draw(batch);
					}
					gameOptionsHu.draw(batch);
				} else if (passButtonState) {
					gameOptionsPassDown.setPosition(optionsAnimationRight.x
							- gameOptionsPassDown.getWidth() * (1 - GameResource.getAllScale()) / 2, optionsAnimationRight.y);
					gameOptionsPassDown.draw(batch);
				} else {
					gameOptionsPass.setPosition(optionsAnimationRight.x
							- gameOptionsPass.getWidth() * (1 - GameResource.getAllScale()) / 2, optionsAnimationRight.y);
					gameOptionsPass.draw(batch);
				}
				// 画牌
				CardSprite cs = CardsActor.ALL_CARD_SPRITES.get(GameClient.getGameClient().currentStateCard.getCardId());
				cs.setState(CardsActor.CARD_DRAW_STATE_TOP);
				cs.draw(batch, countX - CardSprite.getWidthL() + 60f * GameResource.getAllScale(),
						countY - gameOptionBg.getHeight() * (0.5f - GameResource.getScaleS()) + 10f * GameResource.getAllScale());
				// Peng sits 80 and gang a further 100 scaled units right of the panel's left edge,
				// each lit when offered and dark otherwise; touchDown hit-tests against the lit
				// sprites' last positions.
				countY -= gameOptionsLightGang.getHeight() / 2;
				countX += 80f * GameResource.getAllScale();
				if (pengOptionState) {
					gameOptionsLightPeng.setPosition(countX - gameOptionsDarkPeng.getWidth() * GameResource.getScaleS(), countY);
					gameOptionsLightPeng.draw(batch);
				} else {
					gameOptionsDarkPeng.setPosition(countX - gameOptionsDarkPeng.getWidth() * GameResource.getScaleS(), countY);
					gameOptionsDarkPeng.draw(batch);
				}
				countX += 100f * GameResource.getAllScale();
				if (gangOptionState) {
					gameOptionsLightGang.setPosition(countX - gameOptionsDarkPeng.getWidth() * GameResource.getScaleS(), countY);
					gameOptionsLightGang.draw(batch);
				} else {
					gameOptionsDarkGang.setPosition(countX - gameOptionsDarkPeng.getWidth() * GameResource.getScaleS(), countY);
					gameOptionsDarkGang.draw(batch);
				}
				break;
			default:
				break;
			}
		}
	}

	@Override
	public boolean touchDown(float x, float y, int pointer) {
		// Returns true only for a press on the out-card button or on a hu/pass slot; peng and gang
		// act on the press itself.
		boolean bool = false;
		if (GameOptionState == 1 && x > (Gdx.graphics.getWidth() - gameOptionsOutCard.getWidth() * GameResource.getAllScale()) / 2
				&& x < (Gdx.graphics.getWidth() + gameOptionsOutCard.getWidth() * GameResource.getAllScale()) / 2) {
			outCardButtonState = true;
			bool = true;
		} else if (GameOptionState == 3) {// 按钮被按下
			// On the right half, the second slot counts only when hu is offered; otherwise the
			// first slot is pass.
			if (x > Gdx.graphics.getWidth() / 2) {
				if (x > Gdx.graphics.getWidth() / 2 + gameOptionsHu.getWidth() * GameResource.getAllScale()
						&& x < Gdx.graphics.getWidth() / 2 + gameOptionsHu.getWidth() * GameResource.getAllScale() * 2
						&& huOptionState) {
					passButtonState = true;
					bool = true;
				} else if (x < Gdx.graphics.getWidth() / 2 + gameOptionsHu.getWidth() * GameResource.getAllScale()) {
					// A first-slot press sets the hu flag when hu is offered and the pass flag
					// otherwise, so exactly one flag is set.
					huButtonState = huOptionState;
					passButtonState = !huOptionState;
					bool = true;
				}
			} else if (!isMove) {
				if (pengOptionState) {
					if (x > gameOptionsLightPeng.getX() + gameOptionsLightPeng.getWidth() * (1 - GameResource.getAllScale()) / 2 - 5
							&& x < gameOptionsLightPeng.getX() + gameOptionsLightPeng.getWidth() * (1 + GameResource.getAllScale()) / 2 + 5) {
						toNothing();
						GameStage.getInstance().pengCard(0, GameClient.getGameClient().currentStateCard);
					}
				}
				if (gangOptionState) {
					if (x > gameOptionsLightGang.getX() + gameOptionsLightGang.getWidth() * (1 - GameResource.getAllScale()) / 2 - 5
							&& x < gameOptionsLightGang.getX() + gameOptionsLightGang.getWidth() * (1 + GameResource.getAllScale()) / 2 + 5) {
						toNothing();
						GameStage.getInstance().gangCard(0, GameClient.getGameClient().currentStateCard, GameClient.getGameClient().gangState);
					}
				}
				bool = false;
			}
		}
		return bool;
	}

	@Override
	public void touchUp(float x, float y, int pointer) {
		// A release acts only inside the bar's band, on the slot that was pressed. The flags are
		// always cleared at the end, so releasing elsewhere cancels a press.
		if (y > CardSprite.getHeightL() * 2 && y < CardSprite.getHeightL() * 2 + gameOptionBg.getHeight() * GameResource.getAllScale()) {
			// Plays the selected card only if the press also started on the button, then leaves
			// out-card mode.
			if (GameOptionState == 1 && x > (Gdx.graphics.getWidth() - gameOptionsOutCard.getWidth() * GameResource.getAllScale()) / 2
					&& x < (Gdx.graphics.getWidth() + gameOptionsOutCard.getWidth() * GameResource.getAllScale()) / 2) {
				if (outCardButtonState) {
					outCardButtonState = false;
					GameOptionState = 0;
					GameStage.getInstance().outSelectCard();
				}
			}
			// Unlike touchDown, hu and pass releases are also refused while the panel is moving.
			if (GameOptionState == 3 && !isMove && x > Gdx.graphics.getWidth() / 2) {
				if (x > Gdx.graphics.getWidth() / 2 + gameOptionsHu.getWidth() * GameResource.getAllScale()
						&& x < Gdx.graphics.getWidth() / 2 + gameOptionsHu.getWidth() * GameResource.getAllScale() * 2 && huOptionState
						&& passButtonState) {
					passButtonState = false;
					toNothing();
					GameStage.getInstance().passCard();
				} else if (x < Gdx.graphics.getWidth() / 2 + gameOptionsHu.getWidth() * GameResource.getAllScale()
						&& (huButtonState || !huOptionState && passButtonState)) {
					huButtonState = false;
					passButtonState = false;
					toNothing();
					if (huOptionState) {
						GameStage.getInstance().huCard();
					} else {
						GameStage.getInstance().passCard();
					}
				}
			}
		}
		outCardButtonState = false;
		huButtonState = false;
		passButtonState = false;
	}

	@Override
	public void touchDragged(float x, float y, int pointer) {

	}

	@Override
	public Actor hit(float x, float y) {
	// Claims a touch only between twice the card height and that plus the scaled background
	// height; x is left to the touch handlers.
	if (y > CardSprite.getHeightL() * 2 && y < CardSprite.getHeightL() * 2 + gameOptionBg.getHeight() * GameResource.getAllScale()) return this; else return null;
	}

	@Override
	public void beOver() {
		// After a slide-in, state 2 becomes ready state 3; after toNothing's slide-out, state 3
		// returns to 0; any other state is left as it is.
		isMove = false;
			if (GameOptionState == 2) {
				GameOptionState = 3;
			} else if (GameOptionState == 3) {
				GameOptionState = 0;
			}

	}

	public void hideOutCardButton() {
		// Leaves out-card mode without playing a card; does nothing in any other state.
		if (GameOptionState == 1) {
			outCardButtonState = false;
			GameOptionState = 0;
		}
	}
	
	public boolean isOutCardButtonState() {
		return outCardButtonState;
	}

	public boolean isHuButtonState() {
		return huButtonState;
	}

	public boolean isPassButtonState() {
		return passButtonState;
	}

	public boolean isGangOptionState() {
		return gangOptionState;
	}

	public boolean isPengOptionState() {
		return pengOptionState;
	}

	public boolean isHuOptionState() {
		return huOptionState;
	}


	/**
	 * 0 idle, 1 out-card mode, 2 offer sliding in, 3 offer ready for touches.
	 */
	public int getGameOptionState() {
		return GameOptionState;
	}
	
	
}
