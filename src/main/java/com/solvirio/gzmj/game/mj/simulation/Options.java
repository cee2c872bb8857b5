package com.solvirio.gzmj.game.mj.simulation;

/**
 * 操作类
 * 
 * @ClassName: Options
 */
public class Options implements Comparable<Options> {
	/**
	 * LEVE_* ranks order pending options. compareTo sorts ascending, so GAME_OVER comes first and
	 * HU_OP last.
	 */
	public static final int LEVE_GAME_OVER = 0;

	public static final int LEVE_PENG_AND_GANG_NOTE = 1;

	public static final int LEVE_HU_NOTE = 2;

	public static final int LEVE_OUT_CARD = 3;

	public static final int LEVE_GET_CARD = 4;

	public static final int LEVE_PENG_ANＤ_GANG_OP = 5;

	public static final int LEVE_HU_OP = 6;

	public int leve;
	public Card card;
	public char state;
	public int playerIndex;
	
	public boolean npcOptions;//辅助玩家

	public int getLeve() {
		return leve;
	}

	public void setLeve(int leve) {
		this.leve = leve;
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
		// Leve values are small, so the difference cannot overflow.
		return this.leve - op.leve;
	}
}
