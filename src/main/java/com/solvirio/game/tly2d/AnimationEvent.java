/*
 * Callback that Animation.onUpdate calls once when a moveTo reaches its target.
 */
package com.solvirio.game.tly2d;

/**
 * 动画结束事件
 */
public interface AnimationEvent {
	public void beOver();
}
