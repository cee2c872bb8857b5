/*
 * Builds the main menu screen by adding its actors in the constructor's order, ending with a
 * scoreboard at draw position 0. The dialog callbacks pass cancel and confirm on to the app
 * manager.
 */
package com.solvirio.gzmj.stage;

import com.solvirio.game.tly2d.BaseStage;
import com.solvirio.game.tly2d.DigEvent;
import com.solvirio.gzmj.GameManage;

public class MainMenuStage extends BaseStage implements DigEvent{

	private MainButtonBar mainButtons;
	
	public final static String STAGE_NAME="mainMenu";
	public MainMenuStage(String stageKey) {
		super(stageKey);
		setBackground(); 
		setMainButton();
		setStoreButton();
		addActor(new GameChangeThemeActor());
		setOperationButton();
		setScoreboardWidget(0);
	}
	
	//退出游戏
	public void DigCancel() {
		GameManage.getAppManage().DigCancel();
	}
	/**
	 * Confirming the exit dialog closes the whole game.
	 */
	public void DigOk() {
		GameManage.getAppManage().closeGame();
	}
	
	//设置商店按钮
	private void setStoreButton()
	{
		addActor(new StoreButtonWidget());
	}
	@Override
	public String getStageName() {
		return MainMenuStage.STAGE_NAME;
	}
	protected  void setMainButton()
	{
		mainButtons=new MainButtonBar();
		addActor(mainButtons);
	}
	@Override
	public void initStage() {
		
		
	}

	@Override
	public void reSize() {
		
		
	}

}
