/*
 * Checks Honor's three completion tests without Robolectric. A result honor matches its info
 * pattern against a round's digit string, a score honor compares its score with GameConfig.score,
 * and a result-score honor compares against a round's total. All three return false once
 * isComplete is set, so a granted honor is never granted again.
 */
package com.solvirio.gzmj.game.honor;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.solvirio.game.util.GameConfig;

import org.junit.Test;

/** Honor's three completion rules. */
public class HonorRulesTest {

	/**
	 * Only type, info, score and resultScore vary; the other fields are zero, empty or false.
	 */
	private static Honor honor(int type, String info, int score, int resultScore) {
		return new Honor(type, 0, "", "", info, "", false, false, score, resultScore);
	}

	@Test
	public void patternNeedsPositionThreeExactAndTheRestAtLeast() {
		// A round's string: first tiao1, self-drawn, gang pao, hu type, then counts and gang slots.
		Honor zimo = honor(Honor.HONOR_TYPE_RESULT, "0109", 0, 0);
		// Trace of 0109 against 0103: 0 ≥ 0, 1 ≥ 1, 0 ≥ 0, and '9' accepts hu type 3; only the
		// first four positions carry a rule.
		assertTrue(zimo.getHonorIsComplete("0103010005555"));
		assertTrue(zimo.getHonorIsComplete("1113010005555")); // other positions: at least
		assertFalse(zimo.getHonorIsComplete("0003010005555")); // not self-drawn
		assertFalse(zimo.getHonorIsComplete("0100010005555")); // '9' takes any hu type but 0
		assertFalse(zimo.getHonorIsComplete("")); // no win
		Honor exact = honor(Honor.HONOR_TYPE_RESULT, "0002", 0, 0);
		assertTrue(exact.getHonorIsComplete("0102010005555"));
		assertFalse(exact.getHonorIsComplete("0003010005555")); // position 3 must match exactly
		Honor noGangPao = honor(Honor.HONOR_TYPE_RESULT, "0059", 0, 0);
		assertTrue(noGangPao.getHonorIsComplete("0103010005555"));
		assertFalse(noGangPao.getHonorIsComplete("0113010005555")); // '5' wants a 0 there
		zimo.isComplete = true;
		assertFalse(zimo.getHonorIsComplete("0103010005555"));
	}

	@Test
	public void scoreHonorNeedsThePlayersScore() {
		Honor honor = honor(Honor.HONOR_TYPE_SCORE, "", 1000, 0);
		GameConfig.score = 999;
		assertFalse(honor.getScoreHonorIsComplete());
		GameConfig.score = 1000;
		assertTrue(honor.getScoreHonorIsComplete());
		honor.isComplete = true;
		assertFalse(honor.getScoreHonorIsComplete());
	}

	@Test
	public void resultScoreHonorNeedsTheExactTotalOrOneAsLargeAsScore() {
		Honor honor = honor(Honor.HONOR_TYPE_RESULT_SCORE, "", 100, 66);
		// 66 equals resultScore exactly, 99 is too small, and both 100 and -100 reach score 100,
		// so it is the size of the total that counts, not its sign.
		assertTrue(honor.getResultScoreHonorIsComplete(66));
		assertFalse(honor.getResultScoreHonorIsComplete(65));
		assertFalse(honor.getResultScoreHonorIsComplete(99));
		assertTrue(honor.getResultScoreHonorIsComplete(100));
		assertTrue(honor.getResultScoreHonorIsComplete(-100));
		honor.isComplete = true;
		assertFalse(honor.getResultScoreHonorIsComplete(66));
	}
}
