/*
 * Base for every screen: a Stage sized to the current display that remembers the name of the
 * screen to go back to and has helpers to add the background, the operation button bar and a
 * scoreboard. The button bar is one static instance shared by all stages and built lazily on first
 * use; reSetOperation drops it so the next stage that asks builds a fresh one. Subclasses supply
 * getStageName, initStage and reSize, and reSize runs after every setViewport.
 */
package com.solvirio.game.tly2d;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.solvirio.game.util.GameResource;
import com.solvirio.gzmj.stage.OperationButtonBar;
import com.solvirio.gzmj.stage.ScoreboardWidget;

/**
 * 所有界面的基类，记录返回时要回到的界面名
 */
public abstract class BaseStage extends Stage {
	/** 各界面共用的操作按钮，换主题后重新创建 */
	private static OperationButtonBar operationButtonBar;
	protected BackgroundView background;
	private String previousStageName;

	public BaseStage(String previousStageName) {
		super(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), true);
		this.previousStageName = previousStageName;
	}

	public abstract String getStageName();

	/** 每次成为当前界面时调用 */
	public abstract void initStage();

	/** 屏幕大小改变时调用 */
	public abstract void reSize();

	@Override
	public void setViewport(float width, float height, boolean stretch) {
		// The superclass runs first so reSize already sees the new viewport size.
		super.setViewport(width, height, stretch);
		reSize();
	}

	/**
	 * 加载游戏背景到舞台
	 */
	protected void setBackground() {
		background = new BackgroundView(GameResource.getGameAtlas().createSprite("background"),
				GameResource.getGameAtlas().createSprite("logo"), 1);
		addActor(background);
	}

	protected void setOperationButton() {
		if (operationButtonBar == null) {
			operationButtonBar = new OperationButtonBar();
		}
		addActor(operationButtonBar);
	}

	protected void setScoreboardWidget(int position) {
		addActor(new ScoreboardWidget(position));
	}

	/** 换主题后，之后建立的界面使用新主题的操作按钮 */
	public static void reSetOperation() {
		operationButtonBar = null;
	}

	public String getPreviousStageName() {
		return previousStageName;
	}

	public void setPreviousStageName(String previousStageName) {
		this.previousStageName = previousStageName;
	}
}
