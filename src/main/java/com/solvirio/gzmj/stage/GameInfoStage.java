/*
 * Stage that shows the scrollable info actor over a plain background, plus the base stage's
 * operation button. initStage clears focus, and reSize does nothing.
 */
package com.solvirio.gzmj.stage;

import com.solvirio.game.tly2d.BackgroundView;
import com.solvirio.game.tly2d.BaseStage;

public class GameInfoStage extends BaseStage {
	public static String STAGE_NAME = "gameInfoStage";

	public GameInfoStage(String lastStageName) {
		super(lastStageName);
		setBackground();
		addActor(new GameInfoActor());
		setOperationButton();
	}

	@Override
	protected void setBackground() {
		super.setBackground();
		background.setUnDrawSolvirioWord();
		background.setDrawstate(BackgroundView.DRAW_BACKGROUND);
	}

	@Override
	public void reSize() {

	}

	@Override
	public String getStageName() {
		return STAGE_NAME;
	}

	@Override
	public void initStage() {
		getRoot().unfocusAll();
	}
}
