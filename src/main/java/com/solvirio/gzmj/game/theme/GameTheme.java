/*
 * Switches the active theme by storing its name, resetting cached resources and handing a new
 * instance of this loader to the app manager.
 */
package com.solvirio.gzmj.game.theme;

import com.solvirio.game.util.GameConfig;
import com.solvirio.game.util.GameResource;
import com.solvirio.gzmj.GameManage;
import com.solvirio.gzmj.app.LoadProcess;

public class GameTheme implements LoadProcess {
	
	public static void replaceGameTheme(String newTheme){
		GameConfig.ThemeName = newTheme;
		GameResource.reSet();
		GameManage.getAppManage().setToLoad(new GameTheme());
	}
	@Override
	public float getLoadInt(float width) {
		// The value returned by loadNewTheme is multiplied by the given width to give this step's
		// load amount.
		return GameResource.loadNewTheme()*width;
	}
}
