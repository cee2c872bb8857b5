/*
 * setUp loads the app's bundled config, with its four honors from info.gy, plus the result-image
 * atlas that the honor text draws from. earns calls HonorResult.getHonorString once. For an
 * expected id, it checks that GameConfig.honorPosition, ResultWordDarw.resultword.honorId and the
 * honor's isComplete all agree. Because a completed honor no longer passes its check, feeding the
 * same round again reveals the order in which honors are granted. The second test writes and
 * reloads the file and checks each honor's fields, and that the per-kind lists share the same
 * objects.
 */
package com.solvirio.gzmj.game.honor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.solvirio.game.util.GameConfig;
import com.solvirio.game.util.GameConfigTest;
import com.solvirio.game.util.GameResource;
import com.solvirio.gzmj.game.mj.ResultWordDarw;
import com.solvirio.gzmj.game.mj.simulation.IntegralTotalInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The honors a round earns (HonorResult) and the honors file GameConfig keeps, from the bundled info.gy. */
@RunWith(RobolectricTestRunner.class)
public class HonorResultTest {

	@Before
	public void loadTheBundledHonors() {
		GameConfigTest.useTheAppsFiles();
		GameResource.gameResultImagesAtlas = new TextureAtlas(Gdx.files.internal("data/ResultImages"));
		GameConfig.loadConfig();
	}

	/** Asserts that a round earns honor id (or none, for -1). */
	private static void earns(int id, IntegralTotalInfo round) {
		if (id < 0) {
			assertNull(HonorResult.getHonorString(round));
			return;
		}
		assertNotNull(HonorResult.getHonorString(round));
		assertEquals(id, GameConfig.honorPosition);
		assertEquals(id, ResultWordDarw.resultword.honorId);
		assertTrue(GameConfig.Honors.get(id).isComplete);
	}

	@Test
	public void scoreThenResultScoreThenResultEachOnce() {
		IntegralTotalInfo round = new IntegralTotalInfo();
		round.clear();
		GameConfig.score = 3000;
		ResultWordDarw.resultword.totalScore = 66;
		earns(0, round); // all three kinds are reached: the score honors come first, in file order
		earns(1, round);
		earns(2, round);
		earns(-1, round); // no win yet
		round.isCanHu = true;
		// addHu(7, true, false, 5) records a self-drawn win of hu type 7, which is what honor 3's
		// pattern, 0109, accepts; the round's string before this was empty, so no pattern could
		// match.
		round.addHu(7, true, false, 5);
		earns(3, round);
		earns(-1, round);
	}

	@Test
	public void honorsSurviveTheFileAndKeepTheirKinds() {
		assertEquals(4, GameConfig.Honors.size);
		GameConfig.Honors.get(2).isComplete = true;
		// isComplete is reset in memory after the write, so the later check proves loadConfig read
		// the true back from the file.
		GameConfig.writeAllConfig();
		GameConfig.Honors.get(2).isComplete = false;
		GameConfig.loadConfig();
		assertEquals(4, GameConfig.Honors.size);
		for (int i = 0; i < 4; i++)
			assertEquals(i == 2, GameConfig.Honors.get(i).isComplete);
		Honor zimo = GameConfig.Honors.get(3);
		assertEquals("0109", zimo.honorInfo);
		assertEquals("i_zimo.png", zimo.honorInfoImageFileName);
		assertEquals("t_zimo.png", zimo.honorTitleImageFileName);
		assertEquals(2, GameConfig.ScoreHonors.size);
		assertEquals(3000, GameConfig.ScoreHonors.get(1).score);
		// assertSame: the per-kind lists hold the very Honor objects in Honors, so completing one
		// is seen through both.
		assertSame(GameConfig.Honors.get(2), GameConfig.ResultScoreHonors.get(0));
		assertEquals(66, GameConfig.ResultScoreHonors.get(0).resultScore);
		assertSame(zimo, GameConfig.ResultHonors.get(0));
		assertFalse(GameConfig.ResultHonors.get(0).honorName.isEmpty());
	}
}
