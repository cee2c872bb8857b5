/*
 * Robolectric tests of GameConfig's loading, saving and score rules without starting the game
 * loop. setUp points Gdx.files at the app's assets and GameConfig.app at a stub whose
 * getFileStreamPath resolves each name inside a chosen folder. Each test then calls loadConfig and
 * checks GameConfig's static fields, so tests share that state and reset what they rely on; other
 * test classes call useTheAppsFiles for the same setup.
 */
package com.solvirio.game.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidFiles;
import com.solvirio.gzmj.AppEvent;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules under launch and persistence: defaults, difficulty, score text and exchange. */
@RunWith(RobolectricTestRunner.class)
public class GameConfigTest {

	/** Gives GameConfig the app's assets and files, as GameMain does, without starting the game. */
	public static void useTheAppsFiles() {
		useFilesIn(RuntimeEnvironment.getApplication().getFilesDir());
	}

	private static void useFilesIn(final File dir) {
		Gdx.files = new AndroidFiles(RuntimeEnvironment.getApplication().getAssets());
		// Only getFileStreamPath does anything: every config file name resolves inside dir, and
		// the other callbacks are empty.
		GameConfig.app = new AppEvent() {
			public void gameStart() {}
			public void gameClose() {}
			public void gameShowAd() {}
			public void gameHideAd() {}
			public void gameShowAd(int units) {}
			public File getFileStreamPath(String name) {
				return new File(dir, name);
			}
		};
	}

	@Before
	public void setUp() {
		useTheAppsFiles();
	}

	@Test
	public void missingOrCorruptFilesFallBackToDefaults() throws Exception {
		// A fresh files folder gives the defaults: score 500, easy difficulty and four honors.
		GameConfig.loadConfig();
		assertEquals(500, GameConfig.score);
		assertEquals(GameConfig.GAME_DIFFICULTY_LEVEL_EASY, GameConfig.gamedifficulty);
		assertEquals(4, GameConfig.Honors.size);

		// addSource turns 500 into 1200, and the next load reads 1200 back, so the addition
		// reached the config file.
		GameConfig.addSource(700);
		GameConfig.loadConfig();
		assertEquals(1200, GameConfig.score);

		File config = GameConfig.app.getFileStreamPath(GameConfig.ConfigFileName);
		try (FileOutputStream out = new FileOutputStream(config)) {
			out.write("not a config".getBytes());
		}
		// Sound is switched off first so the assertion shows the unreadable file reset it to on.
		GameConfig.soundIsPlay = false;
		GameConfig.loadConfig();
		assertEquals(500, GameConfig.score);
		assertEquals(0, GameConfig.goldAmount);
		assertTrue(GameConfig.soundIsPlay);
		assertTrue(GameConfig.musicIsPlay);

		Path honors = GameConfig.app.getFileStreamPath(GameConfig.HonorConfigFileName).toPath();
		// Cutting the honor file to half its bytes leaves a file that cannot be read whole.
		byte[] whole = Files.readAllBytes(honors);
		Files.write(honors, Arrays.copyOf(whole, whole.length / 2));
		GameConfig.loadConfig();
		assertEquals(4, GameConfig.Honors.size); // the bundled copy again, not the half that was read
	}

	@Test
	public void filesFromTheOldFolderThatCannotBeMovedInAreLeftThere() throws Exception {
		// Each seeded file holds "an older install's copy", 23 bytes.
		File old = Files.createTempDirectory("shared_prefs").toFile();
		String[] names = { GameConfig.ConfigFileName, GameConfig.HonorConfigFileName, GameConfig.SecondlyConfigFileName };
		for (String name : names)
			Files.write(new File(old, name).toPath(), "an older install's copy".getBytes());
		// AppDataDirPath is static and shared, so it is restored in finally even if loadConfig
		// throws.
		String dataDir = GameConfig.AppDataDirPath;
		GameConfig.AppDataDirPath = old.getPath() + "/";
		useFilesIn(new File(old, "files not made yet")); // so no rename can succeed
		try {
			GameConfig.loadConfig();
		} finally {
			GameConfig.AppDataDirPath = dataDir;
		}
		// Every file still has its 23 bytes, so the failed move neither deleted nor truncated the
		// source.
		for (String name : names)
			assertEquals(23, new File(old, name).length());
	}

	@Test
	public void difficultyFollowsTheScoreThresholds() {
		GameConfig.loadConfig();
		// Each row is points added from zero, expected gamedifficulty, expected ScoreS: up to 1200
		// gives 12 and 6, 1201 to 3500 gives 6 and 9, above 3500 gives 1 and 12.
		int[][] cases = { { 1200, 12, 6 }, { 1201, 6, 9 }, { 3500, 6, 9 }, { 3501, 1, 12 } };
		for (int[] c : cases) {
			// The score is zeroed each time so c[0] alone decides which threshold applies.
			GameConfig.score = 0;
			GameConfig.addSource(c[0]);
			assertEquals(c[1], GameConfig.gamedifficulty);
			assertEquals(c[2], GameConfig.ScoreS);
		}
	}

	@Test
	public void scoreTextAndExchange() {
		// At most five digits are printed, so 100000 is shown as 99999.
		assertEquals("0", GameConfig.sourceToString(0));
		assertEquals("7", GameConfig.sourceToString(7));
		assertEquals("10050", GameConfig.sourceToString(10050));
		assertEquals("99999", GameConfig.sourceToString(100000));

		GameConfig.loadConfig();
		// The asserted numbers fit 50 points per gold, taken in whole 50s from what lies above
		// 3500: 3620 gives up 100 for 2 gold and keeps 3520, and at 3520 no full 50 is left, so
		// the second call changes nothing.
		GameConfig.score = 3620;
		GameConfig.goldAmount = 0;
		GameConfig.scoreToGold();
		assertEquals(3520, GameConfig.score);
		assertEquals(2, GameConfig.goldAmount);
		GameConfig.scoreToGold();
		assertEquals(3520, GameConfig.score);
		assertEquals(2, GameConfig.goldAmount);
	}
}
