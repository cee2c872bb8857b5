/*
 * Holds a player's state as a 7-character code: state char, two-character stage card, one-digit
 * player index, option stage char, two-character option card. parseState reads fixed positions and
 * toString writes the same order, so a round trip preserves the string while the index is one
 * digit. getJson wraps that string under "playerState".
 */
package com.solvirio.gzmj.game.mj.simulation;

import org.json.JSONException;
import org.json.JSONObject;

public class PlayerState {
	/**"牌墙" */
	public static final char STATE_GETCARD = 'z';// 刚摸了一张牌
	/** 等待 */
	public static final char STATE_WAIT = 'd';// 等待其它玩家动作
	/**"普通点炮胡牌" */
	public static final char STATE_HU = 'h';// 胡了一张牌
	/**"抢杠点炮胡牌" */
	public static final char STATE_HU_Z = 'm';// 胡了一张牌
	/**"出牌后游戏结束" */
	public static final char STATE_GAME_OVER_HU = 'o';// 游戏结束胡牌
	/**"摸打后游戏结束" */
	public static final char STATE_GAME_OVER_L = 'l';// 流局 无法继续摸牌
	/**"杠开&胡牌" */
	public static final char STATE_GANG_AND_HU = 'x';// 杠牌后胡牌
	/** 碰牌&杠&胡牌 */
	public static final char STATE_PENG_AND_HU_AND_GANG = 'e';// 碰牌&杠&胡牌
	/** 碰牌&杠(不胡也不碰) */
	public static final char STATE_PENG_AND_GANG = 'b';// 碰牌&杠(不胡也不碰)
	/**"碰牌&胡牌" */
	public static final char STATE_PENG_AND_HU = 'a';// 碰牌&胡牌
	/**"暗杠" */
	public static final char STATE_GANG = 'g';// 暗杠
	/** 补杠(抢豪) */
	public static final char STATE_GANG_Z_Z = 'j';// 补杠(抢豪)
	/** 补杠 */
	public static final char STATE_GANG_Z_A = 'f';// 补杠
	/** "碰牌" */
	public static final char STATE_PENG = 'p';// 碰牌
	/**"出牌" */
	public static final char STATE_OUTCARD = 'c';
	/** 跳过(不胡也不碰) */
	public static final char STATE_PASS = 's';// 跳过

	/**
	 * One of the STATE_* chars; the constructor does not validate it.
	 */
	public char playerState;
	public String stageCard;

	public int gameOptionPlayerIndex;// 谁的出牌
	public char gameOptionStage;
	public String gameOptionCard;// 根据player.state情况赋值的选项

	/**
	 * Card field value meaning no card.
	 */
	public static final String CARD_NULL = "NN";

	/**
	 * Evaluates to "sNN0zNN": state, empty stage card, index 0, state 'z', empty option card.
	 */
	public static final String SEND_PLAYERSTATE_PASS = STATE_PASS + CARD_NULL + 0 + STATE_GETCARD + CARD_NULL;
	public static final String SEND_PLAYERSTATE_HU = STATE_HU + CARD_NULL + 0 + STATE_GETCARD + CARD_NULL;

	public PlayerState(char state, String stageCard, int gameOptionPlayerIndex, char gameOptionStage, String gameOptionCard) {
		this.playerState = state;
		this.stageCard = stageCard;

		this.gameOptionPlayerIndex = gameOptionPlayerIndex;
		this.gameOptionStage = gameOptionStage;
		this.gameOptionCard = gameOptionCard;
	}

	/**
	 * 解析状态字符串
	 */
	public static PlayerState parseState(StringBuilder stateString) {
		char state = stateString.charAt(0);
		String stageCard = stateString.substring(1, 3);
		// Accepts only a single digit; a non-digit throws NumberFormatException, and a string
		// shorter than 7 chars throws StringIndexOutOfBoundsException.
		int gameOptionPlayerIndex = Integer.valueOf(stateString.substring(3, 4));
		char gameOptionStage = stateString.charAt(4);
		String gameOptionCard = stateString.substring(5, 7);

		return new PlayerState(state, stageCard, gameOptionPlayerIndex, gameOptionStage, gameOptionCard);
	}

	@Override
	public String toString() {
		// The char operand is joined with the String that follows, so the result is text, not a
		// numeric sum; an index of 10 or more makes it 8 characters long.
		return this.playerState + this.stageCard + this.gameOptionPlayerIndex + this.gameOptionStage + this.gameOptionCard;
	}

	public JSONObject getJson() {
		JSONObject json = new JSONObject();
		try {
			json.put("playerState", this.toString());
		} catch (JSONException e) {
			// On JSONException the trace is printed and the object is returned without the key.
			e.printStackTrace();
		}
		return json;
	}
}
