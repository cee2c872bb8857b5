/*
 * Callbacks for a dialog's OK and cancel buttons.
 */
package com.solvirio.game.tly2d;

/**
 * 对话框按钮事件
 */
public interface DigEvent {
	public void DigOk();
	public void DigCancel();
}
