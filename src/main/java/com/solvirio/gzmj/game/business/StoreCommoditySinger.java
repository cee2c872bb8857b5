/*
 * Draws one store item row: the item picture, an info button and, while the item is not yet owned,
 * a buy button. Taps on those buttons open a confirm dialog or the item info window. The
 * background and both button sprites are static and are built from the store atlas on the first
 * construction, so every row repositions and draws the same three sprites. Each row keeps the
 * button coordinates that draw computes, and touchDown reads them, so draw must run before touches
 * are tested. Dialog answers come back through DigOk and DigCancel.
 */
package com.solvirio.gzmj.game.business;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.solvirio.game.tly2d.DigEvent;
import com.solvirio.game.util.GameConfig;
import com.solvirio.game.util.GameResource;
import com.solvirio.gzmj.GameManage;

public class StoreCommoditySinger implements DigEvent {
	/**
	 * Shared by all rows and created once, on the first constructor call. That call needs
	 * GameResource.storeStageAtlas to be loaded already.
	 */
	private static Sprite COMMODITY_BG_SPRITE;
	private static Sprite COMMODITY_BUT_STORE;
	private static Sprite COMMODITY_BUT_INFO;

	/**
	 * Set in draw and read in touchDown. Until draw has run they stay 0.
	 */
	private float buttonX;
	private float buttonYGm;// 购买按钮
	private float buttonYSm;// 说明按钮

	private Sprite comSprite;// 商品图片

	private Commodity commodity;// 商品信息

	public StoreCommoditySinger(Commodity commodity) {
		this.commodity = commodity;
		// Each row loads its own texture from the item name. For example, name "a" gives
		// data/GameStore/commodity/a.png.
		comSprite = new Sprite(new Texture(Gdx.files.internal("data/GameStore/commodity/"+commodity.name+".png")));
		comSprite.setScale(GameResource.getAllScale());
		
		
		if (COMMODITY_BG_SPRITE == null) {
			COMMODITY_BG_SPRITE = GameResource.storeStageAtlas
					.createSprite("gameStoreSingerBg");
			COMMODITY_BUT_STORE = GameResource.storeStageAtlas
					.createSprite("goumaiButton");
			COMMODITY_BUT_INFO = GameResource.storeStageAtlas
					.createSprite("storeInfoButton");

			COMMODITY_BG_SPRITE.setScale(GameResource.getAllScale());
			COMMODITY_BUT_STORE.setScale(GameResource.getAllScale());
			COMMODITY_BUT_INFO.setScale(GameResource.getAllScale());
		}
	}

	public void draw(SpriteBatch batch, float x, float y) {
		// Subtracting the height times getScaleS places the sprite below y, so the passed y is the
		// row's upper reference.
		COMMODITY_BG_SPRITE.setPosition(x, y
				- COMMODITY_BG_SPRITE.getHeight() * GameResource.getScaleS());
		COMMODITY_BG_SPRITE.draw(batch);

		// The button column is offset 480 scaled units from x, plus the background width minus the
		// buy-button width, both multiplied by getScaleS. The info button reuses this x.
		buttonX = x + 480 * GameResource.getAllScale()
				+ COMMODITY_BG_SPRITE.getWidth() * GameResource.getScaleS()
				- COMMODITY_BUT_STORE.getWidth() * GameResource.getScaleS();
		
		buttonYSm = y + 20 * GameResource.getAllScale()
		- COMMODITY_BUT_INFO.getHeight() * GameResource.getScaleS();
		COMMODITY_BUT_INFO.setPosition(buttonX, buttonYSm);
		COMMODITY_BUT_INFO.draw(batch);
		
		// Owned items get no buy button, and touchDown also skips the buy area for them.
		if (!commodity.isHave) {
			buttonYGm = y + 90 * GameResource.getAllScale()
					- COMMODITY_BUT_STORE.getHeight()
					* GameResource.getScaleS();

			COMMODITY_BUT_STORE.setPosition(buttonX, buttonYGm);
			COMMODITY_BUT_STORE.draw(batch);
		} 
		if(comSprite != null){
			float comX =x + 30 * GameResource.getAllScale()
			+ COMMODITY_BG_SPRITE.getWidth() * GameResource.getScaleS()
			- comSprite.getWidth() * GameResource.getScaleS();
			comSprite.setPosition(comX, y + 18 * GameResource.getAllScale() -comSprite.getHeight() * GameResource.getScaleS());
			comSprite.draw(batch);
		}
	}

	public boolean touchDown(float x, float y) {
		// Both buttons share one horizontal band, from buttonX plus the buy-button width times
		// getScaleS to buttonX plus that width times getScaleSM.
		if (x > buttonX + COMMODITY_BUT_STORE.getWidth()
				* GameResource.getScaleS()
				&& x < buttonX + COMMODITY_BUT_STORE.getWidth()
						* GameResource.getScaleSM()) {

			if (!commodity.isHave
					&& y > buttonYGm + COMMODITY_BUT_STORE.getHeight()
							* GameResource.getScaleS()
					&& y < buttonYGm + COMMODITY_BUT_STORE.getHeight()
							* GameResource.getScaleSM()) {
				// Not having enough gold still opens a dialog with this row as listener. DigOk
				// then consumes nothing, because it repeats the gold check.
				if(commodity.gold > GameConfig.goldAmount){
					GameManage.getAppManage()
					.startDig("您的金币不足,请您兑换后进行购买!", this);
				}else{
					GameManage.getAppManage()
					.startDig("您确定要购买此商品!", this);
				}
				return true;
			}else if(y > buttonYSm + COMMODITY_BUT_STORE.getHeight()
					* GameResource.getScaleS()
			&& y < buttonYSm + COMMODITY_BUT_STORE.getHeight()
					* GameResource.getScaleSM()){
				GameManage.getAppManage()
				.startNewWindow("GameCommodityInfoStage");
				return true;
			}
		}
		return false;
	}

	@Override
	public void DigCancel() {
		GameManage.getAppManage().DigCancel();
	}

	@Override
	public void DigOk() {
		// Checking again here lets one OK callback serve both the purchase prompt and the
		// not-enough-gold notice. In both cases the dialog is closed afterwards.
		if(commodity.gold <= GameConfig.goldAmount){
			GameConfig.consumeGold(commodity);
		}
		GameManage.getAppManage().DigCancel();
	}

}
