/*
 * Picks at most one honor to award after a round and returns its title image as a new Sprite, or
 * null when none qualifies. The lists are tried in a fixed order: score honors, then result-score
 * honors, then result honors. The first qualifying entry wins. It is marked complete, and its ID
 * is written to GameConfig.honorPosition and ResultWordDarw.resultword.honorId.
 */
package com.solvirio.gzmj.game.honor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.utils.Array;
import com.solvirio.game.util.GameConfig;
import com.solvirio.gzmj.game.mj.ResultWordDarw;
import com.solvirio.gzmj.game.mj.simulation.IntegralTotalInfo;

public class HonorResult {

	public static Sprite getHonorString(IntegralTotalInfo mScoreInfo){
		Honor honor;
	
		Array<Honor> honors = GameConfig.ScoreHonors;
		for (int i = 0; i < honors.size; i++) {
			if (honors.get(i).getScoreHonorIsComplete()) {
				honor = honors.get(i);
				honor.isComplete = true;
				GameConfig.honorPosition = honors.get(i).honorID;
				ResultWordDarw.resultword.honorId = honors.get(i).honorID;
				// Each award loads a new Texture from "honor/" plus the title image name.
				return new Sprite( new Texture(Gdx.files.internal("honor/"+honor.honorTitleImageFileName)));
			}
		}
		
		honors = GameConfig.ResultScoreHonors;
		for (int i = 0; i < honors.size; i++) {
			// This tier tests the total score held by ResultWordDarw.resultword, not the passed
			// info.
			if (honors.get(i).getResultScoreHonorIsComplete(ResultWordDarw.resultword.totalScore)) {
				honor = honors.get(i);
				honor.isComplete = true;
				GameConfig.honorPosition = honors.get(i).honorID;
				ResultWordDarw.resultword.honorId = honors.get(i).honorID;
				return new Sprite( new Texture(Gdx.files.internal("honor/"+honor.honorTitleImageFileName)));
			}
		}
		
		
		honors = GameConfig.ResultHonors;
		for (int i = 0; i < honors.size; i++) {
			// The string form of the passed info is compared character by character against each
			// honor's honorInfo pattern.
			if (honors.get(i).getHonorIsComplete(mScoreInfo.toString())) {
				honor = honors.get(i);
				honor.isComplete = true;
				GameConfig.honorPosition = honors.get(i).honorID;
				ResultWordDarw.resultword.honorId = honors.get(i).honorID;
				return new Sprite( new Texture(Gdx.files.internal("honor/"+honor.honorTitleImageFileName)));
			}
		}

		return null;
	}
}
