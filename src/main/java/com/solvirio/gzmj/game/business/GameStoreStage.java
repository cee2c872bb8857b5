/*
 * Store screen: a plain background, the scrolling item list, and the title bar with the gold
 * balance and score exchange, which is added last so it draws on top.
 */
package com.solvirio.gzmj.game.business;

import com.solvirio.game.tly2d.BackgroundView;
import com.solvirio.game.tly2d.BaseStage;

public class GameStoreStage extends BaseStage{
	public static final String STAGE_NAME="GameStore";
	private GameStoreCommodityActor commoditys;
	private GameStoreTitileActor title;
	public GameStoreStage(String previous) {
		super(previous);
		setBackground();  		 
		commoditys=new GameStoreCommodityActor();
		addActor(commoditys);
		title=new GameStoreTitileActor();
		addActor(title);
		setOperationButton();
	}

	@Override
	protected void setBackground()
	{
		super.setBackground();
		background.setDrawstate(BackgroundView.DRAW_BACKGROUND);

	}
	@Override
	public void reSize() {
		// Passes size changes on to both actors; the null checks let this run before they exist.
		if(title!=null)
			title.reSize();
		if(commoditys!=null)
			commoditys.reSize();
	}
	@Override
	public String getStageName() {
		return STAGE_NAME;
	}
	@Override
	public void initStage() {
		
	}
}
