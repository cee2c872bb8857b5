/*
 * Models a mahjong tile by an integer id. Ids 0–8 are wan, 9–17 tong and 18–26 tiao, each holding
 * ranks 1–9, while 27–32 are non-playing pieces named from HEADER_WORDS. Each constructor derives
 * the remaining fields (suit code hs, rank num, name or id) from its input. The static helpers
 * convert between ids, two-character labels such as "T5", and arrays parsed from concatenated
 * labels. Ordering and equality both use the id alone.
 */
package com.solvirio.gzmj.game.mj.simulation;

import com.badlogic.gdx.utils.Array;

/**
 * 游戏麻将类
 */
public class Card implements Comparable<Card> {

	public static final int CARD_9_WAN = 8;
	public static final int CARD_8_WAN = 7;
	public static final int CARD_7_WAN = 6;
	public static final int CARD_6_WAN = 5;
	public static final int CARD_5_WAN = 4;
	public static final int CARD_4_WAN = 3;
	public static final int CARD_3_WAN = 2;
	public static final int CARD_2_WAN = 1;
	public static final int CARD_1_WAN = 0;

	public static final int CARD_9_TONG = 17;
	public static final int CARD_8_TONG = 16;
	public static final int CARD_7_TONG = 15;
	public static final int CARD_6_TONG = 14;
	public static final int CARD_5_TONG = 13;
	public static final int CARD_4_TONG = 12;
	public static final int CARD_3_TONG = 11;
	public static final int CARD_2_TONG = 10;
	public static final int CARD_1_TONG = 9;

	public static final int CARD_9_TIAO = 26;
	public static final int CARD_8_TIAO = 25;
	public static final int CARD_7_TIAO = 24;
	public static final int CARD_6_TIAO = 23;
	public static final int CARD_5_TIAO = 22;
	public static final int CARD_4_TIAO = 21;
	public static final int CARD_3_TIAO = 20;
	public static final int CARD_2_TIAO = 19;
	public static final int CARD_1_TIAO = 18;

	public static final int CARD_DOWN_TOP = 27;
	public static final int CARD_DOWN_SIDE = 28;
	public static final int CARD_SIDE_LEFT = 29;
	public static final int CARD_SIDE_RIGHT = 30;
	public static final int CARD_DOWN_BOTTOM_L = 31;
	public static final int CARD_DOWN_BOTTOM_S = 32;

	public static final int HS_WAN = 0;
	public static final int HS_TONG = 1;
	public static final int HS_TIAO = 2;
	public static final int HS_OTHER = 3;

	/**
	 * For suits the index is hs; for hs 3 it is num + 2, so id 27 (num 1) maps to index 3 and id
	 * 32 (num 6) maps to index 8.
	 */
	public static final String HEADER_WORDS[] = { "wan", "tong", "tiao", "carddowntop", "carddownside", "sideleft", "sideright", "carddownbottom", "carddownbottom" };
	/**
	 * Indexed by hs: wan 'W', tong 'T', tiao 'S'; getCardByLabel reads the same letters back.
	 */
	public static final char CARD_LABEL_CHAR[] = { 'W', 'T', 'S' };
	public static final String CARD_ZN_NUM[] = { "\u04bb", "\ufffd\ufffd", "\ufffd\ufffd", "\ufffd\ufffd", "\ufffd\ufffd", "\ufffd\ufffd", "\ufffd\ufffd", "\ufffd\ufffd", "\ufffd\ufffd" };
	public static final String CARD_ZN_ZI[] = { "\ufffd\ufffd", "\u0372", "\ufffd\ufffd" };

	/**
	 * Shared 1 tiao instance, id 18.
	 */
	public static final Card CardTiao1 = new Card(CARD_1_TIAO);

	private int cardId;
	private String name;// 牌面名称
	private int hs;
	private int num;

	public float drawX;

	public String getName() {
		return name;
	}

	public int getHs() {
		return hs;
	}

	public int getNum() {
		return num;
	}

	/**
	 * Repeats the constructor's derivation; for an id above 32 only cardId changes, and hs, num
	 * and name keep their previous values.
	 */
	public void setCardId(int cardId) {
		this.cardId = cardId;
		if (this.cardId <= 8) {
			this.hs = 0;
		} else if (this.cardId <= 17) {
			this.hs = 1;
		} else if (this.cardId <= 26) {
			this.hs = 2;
		} else if (this.cardId <= 32) {
			this.hs = 3;
			this.num = this.cardId - 26;
			this.name = HEADER_WORDS[this.num + 2];
			return;
		} else {
			return;
		}

		// Rank from id, e.g. id 13: hs 1, num 13 - 9 + 1 = 5, name "tong5".
		this.num = this.cardId - this.hs * 9 + 1;
		this.name = this.toString();
	}

	public static Card getRandomCard(int[] cardId) {
		return null;
	}

	public int getCardId() {
		return cardId;
	}

	/**
	 * Suits print as word plus rank ("wan1" for id 0); pieces print their HEADER_WORDS entry
	 * alone.
	 */
	public String toString() {
		if (this.hs == 3) {
			return HEADER_WORDS[this.num + 2];
		} else {
			return HEADER_WORDS[this.hs] + this.num;
		}

	}

	/**
	 * Ids above 32 return early with hs and num left 0 and name null.
	 */
	public Card(int cardId) {
		this.cardId = cardId;
		if (this.cardId <= 8) {
			this.hs = 0;
		} else if (this.cardId <= 17) {
			this.hs = 1;
		} else if (this.cardId <= 26) {
			this.hs = 2;
		} else if (this.cardId <= 32) {
			this.hs = 3;
			this.num = this.cardId - 26;
			this.name = HEADER_WORDS[this.num + 2];
			return;
		} else {
			return;
		}

		this.num = this.cardId - this.hs * 9 + 1;
		this.name = this.toString();
	}

	/**
	 * Inverse of the id rule, e.g. hs 2, num 3 gives id 20; neither argument is range-checked.
	 */
	public Card(int hs, int num) {
		this.hs = hs;
		this.num = num;
		this.cardId = hs * 9 + num - 1;
		this.name = this.toString();
	}

	public String getCardLabel() {
		// Labels exist only for ids 0–26; pieces give an empty string.
		return this.cardId <= 26 ? getCardLabel(this.hs, this.num) : "";
	}

	public String getCardZnName() {
		// Joins the CARD_ZN_NUM entry at num - 1 with the CARD_ZN_ZI entry at hs; ids above 26
		// give an empty string.
		return this.cardId <= 26 ? CARD_ZN_NUM[this.num - 1] + CARD_ZN_ZI[this.hs] : "";
	}

	/**
	 * Same suit split as the constructor, e.g. 22 gives hs 2, num 5 and "S5"; ids above 26 give an
	 * empty string.
	 */
	public static String getCardLabel(int cardid) {
		int hs;
		if (cardid <= 8) {
			hs = 0;
		} else if (cardid <= 17) {
			hs = 1;
		} else if (cardid <= 26) {
			hs = 2;
		} else {
			return "";
		}

		int num = cardid - hs * 9 + 1;
		return getCardLabel(hs, num);
	}

	public static String getCardLabel(int hs, int num) {
		return CARD_LABEL_CHAR[hs] + "" + num;
	}

	public static Card getCardByLabel(String label) {
		char whs = label.charAt(0);
		// Integer.valueOf receives the char's code, so subtracting 48 (the code of '0') yields the
		// digit; only one-digit ranks can be read.
		int num = Integer.valueOf(label.charAt(1)) - 48;
		// Any first letter other than 'T' or 'S' is treated as wan.
		int hs = 0;
		if (whs == 'T') {
			hs = 1;
		}
		if (whs == 'S') {
			hs = 2;
		}

		return new Card(hs, num);
	}

	public static Array<Card> getCardsByString(String str) {
		// A string of two characters or fewer, even one valid label, yields null rather than a
		// one-card array.
		if (str.length() <= 2) {
			return null;
		}
		StringBuilder sb = new StringBuilder(str);
		Array<Card> cards = new Array<Card>();
		int size = str.length();
		// Reads two characters per card, so "W1T5" gives 1 wan then 5 tong; an odd length throws
		// when the last substring runs past the end.
		for (int i = 0; i < size; i += 2) {
			cards.add(getCardByLabel(sb.substring(i, i + 2)));
		}
		return cards;
	}

	public static Card getCardByName(String name) {
		return null;
	}

	@Override
	public int compareTo(Card c2) {
		// Id difference: same-suit neighbours compare as 1 and equal tiles as 0, which NPCPlayer
		// uses as a distance.
		return this.cardId - c2.cardId;
	}

	@Override
	public boolean equals(Object obj) {
		// Equality is by id only; the unchecked cast throws ClassCastException for a non-Card
		// argument.
		if (obj != null && this.cardId == ((Card) obj).cardId) {
			return true;
		}
		return false;
	}
}
