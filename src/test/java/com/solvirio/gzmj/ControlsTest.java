/*
 * Drives the launched app by taps: the sound buttons stop and restart the background music, the
 * music button turns sound effects off, the close button opens the exit dialog which is cancelled,
 * and the back key opens it again to confirm, which finishes the activity.
 */
package com.solvirio.gzmj;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.solvirio.device.Device;
import com.solvirio.game.util.GameConfig;
import com.solvirio.game.util.GameMusicManage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The music and sound buttons, the close button and the back key, and the exit. */
@RunWith(RobolectricTestRunner.class)
public class ControlsTest {
	private static final String EXIT = "您确定要退出游戏?";

	@Test
	public void musicSoundCloseBackAndExit() {
		Device device = Device.launch();
		assertTrue(GameMusicManage.MUSIC_BG.isPlaying());
		// The button named for sound controls the background music, and its open counterpart
		// replaces it.
		device.tap("SoundButtonClose");
		// Frames are run so the tap takes effect before the check.
		device.run(200);
		assertFalse(GameMusicManage.MUSIC_BG.isPlaying());
		assertTrue(device.waitFor("SoundButtonOpen", 2000));
		device.tap("SoundButtonOpen");
		device.run(200);
		assertTrue(GameMusicManage.MUSIC_BG.isPlaying());

		// The button named for music clears soundIsPlay.
		device.tap("musicButtonCloseBg");
		device.run(200);
		assertFalse(GameConfig.soundIsPlay);

		device.tap("operationButtonCloseBg");
		assertTrue(device.waitFor(EXIT, 2000));
		// (494, 360) is the dialog's cancel button; (306, 360), used below, confirms.
		device.tap(494, 360);
		device.run(300);
		assertFalse(device.texts().contains(EXIT));
		assertFalse(device.finished());

		device.back();
		assertTrue(device.waitFor(EXIT, 2000));
		device.tap(306, 360);
		device.run(300);
		assertTrue(device.finished());
	}
}
