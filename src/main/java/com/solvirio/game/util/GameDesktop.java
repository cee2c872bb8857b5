/*
 * Holds one mutable static flag, false by default, marking a desktop platform.
 */
package com.solvirio.game.util;

/**
 * 是否是桌面平台
 *
 */
public class GameDesktop {
	public static boolean isDesktop = false;
}
