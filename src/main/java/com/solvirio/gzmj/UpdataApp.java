/*
 * Dialog callbacks for the update prompt. OK closes the dialog, points the loading screen's
 * progress at the download, and asks MyHandler to start downloading; cancel only closes the
 * dialog.
 */
package com.solvirio.gzmj;

import com.solvirio.game.tly2d.DigEvent;
import com.solvirio.gzmj.app.LoadProcess;

public class UpdataApp implements DigEvent{
	public static float loadPos=0f;
	private GameMain  app;
	public UpdataApp(GameMain app) {
		this.app=app;
	}
	@Override
	public void DigCancel() {
		GameManage.getAppManage().DigCancel();
	}

	@Override
	public void DigOk() {
		GameManage.getAppManage().DigCancel();
		GameManage.getAppManage().setToLoad(new LoadFile());
		app.myHandler.obtainMessage(0, 101010, 0).sendToTarget();
	}
	public class LoadFile implements LoadProcess{

		@Override
		public float getLoadInt(float width) {
			return loadPos*width;
		}
		
	}
	
}
