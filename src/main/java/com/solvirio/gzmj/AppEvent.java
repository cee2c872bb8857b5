/*
 * Host callbacks the game calls for start, close, ads and private-file lookup.
 */
package com.solvirio.gzmj;

import java.io.File;

public interface AppEvent {
	public void gameStart();
	public void gameClose();
	public void gameShowAd();
	public void gameHideAd();
	public void gameShowAd(int units);
	public File getFileStreamPath(String name);
}
