/*
 * Main menu of three buttons stacked at the screen's horizontal centre; tapping one opens its
 * stage through the app manager. Each button's hit rectangle is recomputed on every draw from its
 * sprite, so hit tests use the last drawn layout. Pressed state is marked by swapping a button's
 * background to the shared pressed sprite; release restores it and fires the click only if the
 * finger is still inside.
 */
package com.solvirio.gzmj.stage;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.solvirio.game.util.GameResource;
import com.solvirio.gzmj.GameManage;
import com.solvirio.gzmj.game.GameStage;

import java.util.ArrayList;

public class MainButtonBar extends Actor {

	private ArrayList<mainButton> buttons;
	private Sprite buttonBgDown = GameResource.gameThemeAtlas.createSprite("mainButtonBgDown");
	private Sprite buttonBackground = GameResource.gameThemeAtlas.createSprite("mainButtonBg");
	private BitmapFont font = GameResource.getGameZhFont();

	public MainButtonBar() {
		if(GameResource.TO_SCALE){
			buttonBgDown.setScale(GameResource.allScale);
			buttonBackground.setScale(GameResource.allScale);
		}
		// index sets the vertical slot, with a higher index drawn higher, so list order differs
		// from screen order.
		buttons = new ArrayList<mainButton>(3);
		buttons.add(new mainButton("成就", 1, buttonBackground, font));
		buttons.add(new mainButton("游戏说明", 0, buttonBackground, font));
		buttons.add(new mainButton("开始游戏", 2, buttonBackground, font));
	}

	private void buttonClick(String name) {
		String stagename = "";
		// name always holds one of the constructor's string literals, so these identity checks
		// match by the interned literal; with no match, an empty stage name is passed on.
		if(name == "成就"){
			stagename = HonorStage.STAGE_NAME;
		}else if(name == "开始游戏"){
			stagename = GameStage.SINGLE_GAME_STAGE;
		}else if(name == "游戏说明"){
			stagename = GameInfoStage.STAGE_NAME;
		}
		GameManage.getAppManage().startNewWindow(stagename);
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		// setY is the step between slots: background height plus MAIN_BUTTON_S, scaled when
		// TO_SCALE is set; height 100, gap 20 and allScale 1.5 give 180. cy is the base y below
		// screen centre.
		float setY = buttonBackground.getHeight() +GameResource.MAIN_BUTTON_S;
		float cy = Gdx.graphics.getHeight() / 2;
		if(GameResource.TO_SCALE){
			cy = cy - GameResource.SCALE_MAX_HEIGHT*(GameResource.allScale_2);
			setY = setY * GameResource.allScale;
		}else{
			cy = cy - GameResource.SCALE_MAX_HEIGHT*GameResource.allScale + 20;
		}
		// The buttons share the two background sprites, so each one repositions its sprite just
		// before drawing.
		for (mainButton button : buttons) {
			button.draw(batch, setY, cy);
		}
	}

	@Override
	public Actor hit(float x, float y) {
		// Null when no button contains the point, so the touch passes to other actors.
		for (mainButton button : buttons) {
			if (button.touchCheck(x, y)) {
				return this;
			}
		}
		return null;
	}

	@Override
	public boolean touchDown(float x, float y, int pointer) {
		for (mainButton button : buttons) {
			if (button.touchCheck(x, y)) {
				// Only the first matching button is marked; pressed is recorded by giving it the
				// shared down sprite.
				button.buttonBackground = buttonBgDown;
				return true;
			}
		}
		return false;
	}

	@Override
	public void touchDragged(float x, float y, int pointer) {
	}

	@Override
	public void touchUp(float x, float y, int pointer) {
		for (mainButton button : buttons) {
			// The pressed button is found by identity with buttonBgDown; its normal background is
			// restored before the click test, which uses the rectangle from the last draw.
			if (button.buttonBackground == buttonBgDown) {
				button.buttonBackground = buttonBackground;
				if (button.touchCheck(x, y)) {
					buttonClick(button.name);
				}
			}
		}
	}

	/**
	 * Per-button data: label, slot index and current background; x, y, width and height hold the
	 * visible rectangle written by draw.
	 */
	private class mainButton {
		Sprite buttonBackground;
		float x;
		float y;
		float width;
		float height;
		String name;
		BitmapFont font;
		float wordWidth;
		float wordHeight;
		int index;

		public mainButton(String name, int index, Sprite bg, BitmapFont font) {
			super();
			this.name = name;
			this.index = index;
			this.buttonBackground = bg;
			this.font = font;
			// Text bounds are measured once here, so later font scale changes are not reflected in
			// wordWidth or wordHeight.
			BitmapFont.TextBounds textBound = font.getBounds(this.name);
			wordHeight = textBound.height;
			wordWidth = textBound.width;
		}

		public void draw(SpriteBatch batch, float setY, float cy) {
			float cx = Gdx.graphics.getWidth() / 2;
			buttonBackground.setPosition(
					cx - buttonBackground.getWidth() / 2, (index) * setY + cy);
			buttonBackground.draw(batch);
			// 文字
			font.setColor(Color.WHITE);
			// The label is centred by its measured width and raised above the slot base by the
			// text height divided by the font scale, plus 25 times that scale.
			font.draw(batch, name,
					cx - wordWidth / 2,
					(index) * setY + cy + wordHeight / font.getScaleX()
							+ 25 * font.getScaleX());
			// Only the index 1 button (routed to HonorStage) gets an extra icon left of its label;
			// the icon sprite is created from the atlas on every draw.
			if (index == 1) {
				Sprite hg32 = GameResource.getGameAtlas().createSprite("hg32");
				if(GameResource.TO_SCALE){
					hg32.setScale(GameResource.allScale);
					hg32.setPosition(cx - wordWidth / 2 - hg32.getWidth(),
							(index) * setY + cy + hg32.getHeight()*GameResource.allScale);
				}else{
					hg32.setPosition(cx - wordWidth / 2 - hg32.getWidth(),
							(index) * setY + cy + hg32.getHeight() - 20);
				}
				hg32.draw(batch);
			}

			// Visible rectangle after centre-scaling; a width of 200 at scale 1.5 gives x = getX −
			// 50 and width 300.
			x = buttonBackground.getX() + buttonBackground.getWidth() * (1 - buttonBackground.getScaleX()) / 2;
			y = buttonBackground.getY() + buttonBackground.getHeight() * (1 - buttonBackground.getScaleY()) / 2;
			width = buttonBackground.getWidth() * buttonBackground.getScaleX();
			height = buttonBackground.getHeight() * buttonBackground.getScaleY();
		}

		/**
		 * The comparisons are strict, so edges do not count; before the first draw the rectangle
		 * is all zeros and nothing matches.
		 */
		public boolean touchCheck(float x, float y) {
			if (x > this.x) {
				if (y > this.y) {
					if (x < width + this.x) {
						if (y < height + this.y) {
							return true;
						}
					}
				}
			}
			return false;
		}
	}
}
