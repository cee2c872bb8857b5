/*
 * Static holder for the App that all screens use to request screens.
 */
package com.solvirio.gzmj;

public class GameManage{
	/**游戏运行器,所有界面都必须通过它来请求新的界面*/
	private static App APP_MANAGE;
	public static App getAppManage() {
		return APP_MANAGE;
	}
	public static void initGameManage(App app) {
		APP_MANAGE=app;
	}

}
