package com.solvirio.gzmj;

import com.badlogic.gdx.ApplicationListener;
import com.solvirio.game.tly2d.DigEvent;
import com.solvirio.game.tly2d.WindowAnimation;
import com.solvirio.gzmj.app.LoadProcess;

/**
 * 游戏接口，画游戏所需的方法都在父类里面申明了
 */
public interface App extends ApplicationListener{

	/**
	 * 游戏开始的
	 */
	public void startGame();

	/**
	 * 退出游戏
	 */
	public void closeGame();

	/**
	 * 设置 游戏下一步执行状态
	 * @param toLoad
	 */
	public void setToLoad(LoadProcess toLoad);

	/**关闭音乐*/
	public void closeMusic();

	/**打开音乐*/
	public void openMusic();

	/**获取音乐播放状态*/
	public boolean getMusicIsPlay();

	/**关闭弹出窗口*/
	public boolean closeCurrentWindow();

	/**强制关闭弹出窗口,用于结果窗口*/
	public void compulsionCloseCurrentWindow();

	/**射入弹出窗口*/
	public void startNewWindow(String windowName);

	/**射入动画*/
	public void setChangeWindowAnimation(WindowAnimation noAnimation);

	/**启动手机 提问窗口
	 * @param message 提问文字
	 * @param digEvent 事件
	 * */
	public boolean startDig(String message, DigEvent digEvent);

	/**关闭手机 提问窗口*/
	public void DigCancel();

	/**获取 游戏Android代理事件*/
	public AppEvent getAppEvent();

}
