package com.solvirio.gzmj.game.mj.simulation;

/**
 * 操作类
 * 
 * @ClassName: Options
 */
public class Options implements Comparable<Options> {
	/**
	 * LEVEL_* ranks order pending options. compareTo sorts ascending, so GAME_OVER comes first and
	 * HU_OP last.
	 */
	public static final int LEVEL_GAME_OVER = 0;

	public static final int LEVEL_PENG_AND_GANG_NOTE = 1;

	public static final int LEVEL_HU_NOTE = 2;

	public static final int LEVEL_OUT_CARD = 3;

	public static final int LEVEL_GET_CARD = 4;

	public static final int LEVEL_PENG_AND_GANG_OP = 5;

	public static final int LEVEL_HU_OP = 6;

	public int level;
	public Card card;
	public char state;
	public int playerIndex;
	
	public boolean npcOptions;//辅助玩家

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public Card getCard() {
		return card;
	}

	public void setCard(Card card) {
		this.card = card;
	}

	public char getState() {
		return state;
	}

	public void setState(char state) {
		this.state = state;
	}

	public int getPlayerIndex() {
		return playerIndex;
	}

	public void setPlayerIndex(int playerIndex) {
		this.playerIndex = playerIndex;
	}

	@Override
	public int compareTo(Options op) {
		// Level values are small, so the difference cannot overflow.
		return this.level - op.level;
	}
}
