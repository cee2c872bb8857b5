/*
 * Records one player's round scoring: hu type, zimo and gang-pao flags, and counts of tiao1,
 * chickens, gangZ and gangD with up to four giver indices. clear() must run before addGangD,
 * because gangD is null until then. toString packs the fields into a digit string only for a
 * player who can hu.
 */
package com.solvirio.gzmj.game.mj.simulation;

import org.json.JSONObject;

public class IntegralTotalInfo {
	/**
	 * Static and shared by every player. It is 0 until firstTiao1() sets it to 1; after that each
	 * addTiao1 on any player increments it.
	 */
	public static int FIRST_TIAO1_IS_OUT = 0;
	public int Index;// 玩家编号

	public int fpIndex;// 放炮方编号

	public boolean isFpPlayer = false;

	public boolean isCanHu;

	public int hu;// 胡牌类型

	public boolean isZimo;

	public boolean isGangPao;

	public boolean firstTiao1;

	public int tiao1Num;

	public int chickenNum;

	public int gangZNum;

	/**
	 * Four slots where 5 marks empty; addGangD fills the first slot holding 4 or more, and
	 * jianDgang empties the last slot below 4.
	 */
	public int[] gangD;// 点杠

	public int gangDNum;

	public IntegralTotalInfo() {
	}

	public void clear() {
		this.firstTiao1 = false;
		this.chickenNum = 0;
		this.gangD = new int[4];
		for (int i = 0; i < 4; i++) {
			this.gangD[i] = 5;
		}
		this.gangDNum = 0;
		this.gangZNum = 0;
		this.hu = 0;
		this.isGangPao = false;
		this.isZimo = false;
		this.tiao1Num = 0;
		FIRST_TIAO1_IS_OUT = 0;
		// 5 marks no firing player, outside indices 0–3.
		this.fpIndex = 5;
		this.isFpPlayer = false;
		this.isCanHu = false;
	}

	public void addHu(int hu, boolean isZimo, boolean isGangPao, int fpIndex) {
		this.hu = hu;
		this.isZimo = isZimo;
		this.isGangPao = isGangPao;
		this.fpIndex = fpIndex;
	}

	public void addChicken() {
		this.chickenNum++;
	}

	public void firstTiao1() {
		this.firstTiao1 = true;
		FIRST_TIAO1_IS_OUT = 1;
	}

	public void addGangZ() {
		this.gangZNum++;
	}

	/**
	 * With all four slots filled the index is dropped, but gangDNum still increments.
	 */
	public void addGangD(int previousPlayerIndex) {
		for (int i = 0; i < 4; i++) {
			if (this.gangD[i] >= 4) {
				this.gangD[i] = previousPlayerIndex;
				break;
			}
		}
		this.gangDNum++;
	}

	public void addTiao1() {
		this.tiao1Num++;
		if (FIRST_TIAO1_IS_OUT != 0) {
			IntegralTotalInfo.FIRST_TIAO1_IS_OUT++;
		}
	}

	public JSONObject toJson() {
		return null;
	}

	public String toString() {
		if (this.isCanHu) {
			StringBuilder sb = new StringBuilder();
			sb.append(this.firstTiao1 ? 1 : 0);
			sb.append(this.isZimo ? 1 : 0);
			sb.append(this.isGangPao ? 1 : 0);
			int h = this.hu;// 胡牌类型
			// Hu codes 5, 7, 10, 11, 15, 17 and 20 are remapped to 2–8; any other value is written
			// unchanged.
			if (this.hu == 5) {
				h = 2;
			}
			if (this.hu == 7) {
				h = 3;
			}
			if (this.hu == 10) {
				h = 4;
			}
			if (this.hu == 11) {
				h = 5;
			}
			if (this.hu == 15) {
				h = 6;
			}
			if (this.hu == 17) {
				h = 7;
			}
			if (this.hu == 20) {
				h = 8;
			}
			// Fields are joined without separators, so widths stay fixed only while each value is
			// one digit. E.g. firstTiao1 and zimo set, hu 7, tiao1Num 2, one chicken, one gangD
			// from player 2 gives "1103210102555".
			sb.append(h);
			sb.append(this.tiao1Num);
			sb.append(this.chickenNum);
			sb.append(this.gangZNum);
			sb.append(this.gangDNum);
			sb.append(this.isFpPlayer ? 1 : 0);
			for (int i = 0; i < 4; i++) {
				sb.append(this.gangD[i]);// 点杠
			}
			return sb.toString();
		} else {
			return "";
		}
	}

	public void jianDgang() {
		for (int i = 3; i >= 0; i--) {
			if (this.gangD[i] < 4) {
				this.gangD[i] = 5;
				break;
			}
		}
		// Decrements even when no slot held an index.
		this.gangDNum--;
	}
}
