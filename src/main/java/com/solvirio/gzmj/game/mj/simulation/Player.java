/*
 * Holds one mahjong seat's state for a round: its sorted hand, its melded groups and its score
 * counters, and it plays NPC seats automatically. setCurrentState is the entry point. A draw ('z')
 * adds the card; for an NPC it then classifies the draw with getStateByCard and either discards
 * through NPCOutCard or re-enters to win or gang. The win, peng and gang paths update groups and
 * scores, push Options onto the client's queue and charge changes to the seat at the client's
 * previousPlayerIndex. The static checks expect a hand sorted so that equal cards sit together and
 * suits run 0, 1, 2; hupai cuts it per suit with subCards and tests each part with findGroup,
 * while getIsCanHu uses findGroupB and findGroupC. Static fields of LoaclHostClient (isAfterGang,
 * GangState) and GameClient (currentStateCard, gangState) carry state between calls, so
 * getStateByCard must run before the NPC gang branch reads currentStateCard.
 */
package com.solvirio.gzmj.game.mj.simulation;

import com.badlogic.gdx.utils.Array;
import com.solvirio.game.util.GameConfig;
import com.solvirio.gzmj.game.mj.client.GameClient;
import com.solvirio.gzmj.game.mj.client.LoaclHostClient;

/**
 * 玩家（包含NPC）类，维护了玩家id，玩家类型，游戏中与自己相关的数据信息，包括手牌，每次发牌行为的到的可选状态
 * （PlayerState），碰杠情况
 */
public class Player {
	/**
	 * Client that owns the Options queue, the seat list and previousPlayerIndex. The NPC branch of
	 * setCurrentState, hupaiOptions and update call it directly, so it must be set through
	 * setClient before they run.
	 */
	private LoaclHostClient client;
	
	/**
	 * 当前状态(表明当前状态可以做出的行为)
	 */
	private PlayerState currentState;
	/**
	 * 当前牌是否是新牌，就是刚刚得到的新牌
	 */
	private boolean isNewCard = false;
	/**
	 * 是否是第一张牌，一开始为true，当第一次出牌时变为false
	 */
	private boolean isFirstCard = true;

	/**
	 * 当前状态是否过期
	 */
	public boolean isOverdueState = false;
	/**
	 * 玩家id
	 */
	private String playID;
	/**
	 * 玩家是否 是NPC()
	 */
	private boolean isNPC;
	/**
	 * 玩家位置
	 */
	private int playIndex;
	/**
	 * 目前持有牌
	 */
	private Array<Card> cards;
	/**
	 * 已经组好牌的组合（包括碰，刚,节(吃,不支持),暗刚）
	 */
	private Array<AssembledCard> assembledCards;
	/**
	 * 游戏类
	 */
	private GameMjGy game;
	
	/**
	 * Score counters for this seat. Other seats' Player objects change it directly; for example,
	 * setPeng decrements the discarder's tiao1Num.
	 */
	public IntegralTotalInfo integralTotalInfo;

	/**
	 * Starts with an empty hand and no groups, sized for 14 hand cards and 4 groups (Array grows
	 * if needed). The score record is tagged with the seat index. The client is not set here.
	 */
	public Player(String p_id, boolean isnpc, int p_index, GameMjGy game) {
		super();
		this.playID = p_id;
		this.isNPC = isnpc;
		this.playIndex = p_index;
		this.cards = new Array<Card>(14);
		this.assembledCards = new Array<AssembledCard>(4);
		this.game = game;
		this.integralTotalInfo = new IntegralTotalInfo();
		this.integralTotalInfo.Index = p_index;
	}

	
	
	public LoaclHostClient getClient() {
		return client;
	}



	public void setClient(LoaclHostClient client) {
		this.client = client;
	}



	/**
	 * 处理行为的入口，所有状态都会到这里来
	 * 
	 * @param currentState2
	 *            需要处理改变的状态
	 */
	public void setCurrentState(PlayerState currentState2) {
		// 状态尚未过期
		isOverdueState = false;
		// NPC seats resolve the state at once. Human seats only store it and, on a draw, add the
		// card.
		if (isNPC) {
			// For 'z' this label is the drawn card; for the other states it is the card the option
			// is about.
			Card card = Card.getCardByLabel(currentState2.stageCard);
			// s is overwritten in the gang branch with the chosen op state before being queued.
			char s = currentState2.playerState;
			switch (currentState2.playerState) {
			// 胡
			case 'a':
			// These four states are the combinations from update and getStateByCard that include a
			// win, so for an NPC a win takes precedence over peng or gang.
			case 'e':
			case 'h':
			case 'x':
				// A self-drawn card was already added in the 'z' branch. hupaiOptions adds the
				// winning card again, so without this removal the hand would hold it twice.
				if (isNewCard) {
					cards.removeValue(card, false);
				}
				// 胡牌计分并结束本局
				hupaiOptions(card, isNewCard);
				break;
			case 'g':// 杠
			// Reached from update for a discard, or from the 'z' branch's recursive call for a
			// draw. For an NPC, a peng-or-gang choice ('b') is always resolved as a gang.
			case 'b':// 碰或杠
				// The defaults describe a gang on another seat's discard: state D, op state 'g'.
				char pengstate='g';
				int stat=AssembledCard.ASSEMBLED_STATE_OWN_GANG_D;
				// For a self-draw, the card comes from GameClient.currentStateCard as set by
				// getStateByCard. One copy is removed here and setGang removes three more, which
				// takes all four cards of a concealed gang out of the hand.
				if(isNewCard){
					card=GameClient.getGameClient().currentStateCard;
					cards.removeValue(card, false);
					stat=AssembledCard.ASSEMBLED_STATE_OWN_GANG_A;
					pengstate='f';
					// When assembledCards already holds a group equal to one built from this card
					// id, the gang is treated as added onto it (state Z, op 'j'). For that state
					// setGang removes no further hand cards.
					if(assembledCards.contains(new AssembledCard(card.getCardId(),stat), false)){
						stat=AssembledCard.ASSEMBLED_STATE_OWN_GANG_Z;
						pengstate='j';
					}
				}else{
					// A gang on a discard clears the options queued for that discard.
					client.getQueueState().clear();
				}
				// setGang runs before setPreviousPlayerIndex because a gang on a discard charges
				// the seat that is still the previous player, the discarder.
				setGang(card, stat);
				// These static flags tell hupaiOptions and getHuByCard that the next win follows a
				// gang.
				LoaclHostClient.GangState=stat;
				LoaclHostClient.isAfterGang=true;
				client.setPreviousPlayerIndex(playIndex);
				Options op=new Options();
				op.level=Options.LEVEL_PENG_AND_GANG_OP;
				op.npcOptions=true;
				op.card=card;
				op.playerIndex=playIndex;
				
				s=pengstate;
				op.state=s;
				client.getQueueState().add(op);
				client.playerGetCard();
				break;
			// 碰
			case 'p':
				// A peng ends the after-gang window, so a later discard win is not treated as
				// following a gang.
				LoaclHostClient.isAfterGang=false;
				// setPeng must see the discarder as previous player to move a 1-tiao count, so it
				// runs before this seat is set as previous.
				setPeng(card);
				client.setPreviousPlayerIndex(playIndex);
				// Queued options for the discard are replaced by this seat's peng option, then the
				// NPC discards immediately through NPCOutCard.
				client.getQueueState().clear();
				// 设置状态为具有出牌行为，使得状态向前推进
				Options op2 = new Options();
				op2.level = Options.LEVEL_PENG_AND_GANG_OP;
				op2.card = card;
				op2.playerIndex = this.playIndex;
				op2.state = 'p';
				op2.npcOptions = true;
				client.addOptionsState(op2);
				NPCOutCard();
				break;
			case 'z':// 摸牌过程
				isNewCard = true;
				// getStateByCard runs before the card is added because it adds and removes the
				// drawn card itself. Its result turns 'z' into 's', 'g', 'h' or 'x'.
				currentState2.playerState = getStateByCard(cards, assembledCards, card, isFirstCard);
				cards.add(card);
				cards.sort();
				// 摸到牌后，根据判断结果直接出牌或继续处理新的状态
				if (currentState2.playerState == 's') {
					NPCOutCard();
				} else {
					setCurrentState(currentState2);
				}
				break;
			default:
				break;
			}
		} else {
			// Only human seats store the state here; the NPC branch never sets currentState.
			currentState = currentState2;
			switch (currentState2.playerState) {
			case 'z':
				isNewCard = true;
				cards.add(Card.getCardByLabel(currentState2.stageCard));
				cards.sort();
				break;
			default:
				break;
			}
		}
	}

	/**
	 * 碰操作处理(碰的逻辑）
	 * 
	 * @param card
	 *            碰牌
	 */
	public void setPeng(Card card) {
		// The group records the card passed in, and two matching copies leave the hand.
		assembledCards.add(new AssembledCard(card.getCardId(), AssembledCard.ASSEMBLED_STATE_PENG));
		cards.removeValue(card, false);
		cards.removeValue(card, false);
		// A 1-tiao peng moves the card from the discarder: the discarder loses one from tiao1Num
		// and this seat gains three for the whole group. When FIRST_TIAO1_IS_OUT is 1, the
		// discarder's firstTiao1 mark is also cleared.
		if(card.getCardId()==Card.CARD_1_TIAO){
			client.getPlayers().get(client.getPreviousPlayerIndex()).integralTotalInfo.tiao1Num--;
			if(IntegralTotalInfo.FIRST_TIAO1_IS_OUT==1){
				client.getPlayers().get(client.getPreviousPlayerIndex()).integralTotalInfo.firstTiao1=false;
			}
			integralTotalInfo.tiao1Num+=3;
		}
	}

	/**
	 * 杠操作处理（杠的逻辑）
	 * 
	 * @param card
	 *            当前杠牌
	 * @param gangstate
	 *            杠牌类型（1、3为新组成的杠，2为在已碰的牌上补杠）
	 */
	public void setGang(Card card, int gangstate) {
		// D and A make a new group from three hand cards plus the passed card. Z upgrades the
		// existing peng found by indexOf with a PENG-state key, so a matching peng must exist or
		// get receives -1.
		switch (gangstate) {
		case AssembledCard.ASSEMBLED_STATE_OWN_GANG_D:
		case AssembledCard.ASSEMBLED_STATE_OWN_GANG_A:
			cards.removeValue(card, false);
			cards.removeValue(card, false);
			cards.removeValue(card, false);
			assembledCards.add(new AssembledCard(card.getCardId(), gangstate));
			break;
		case AssembledCard.ASSEMBLED_STATE_OWN_GANG_Z:
			assembledCards.get(assembledCards.indexOf(new AssembledCard(card.getCardId(), AssembledCard.ASSEMBLED_STATE_PENG), false)).setAssembledState(gangstate);
			break;
		default:
			break;
		}
		// Only a gang on a discard is charged to a named seat, the previous player. Concealed and
		// added gangs both go through addGangZ.
		if(AssembledCard.ASSEMBLED_STATE_OWN_GANG_D==gangstate){
			integralTotalInfo.addGangD(client.getPreviousPlayerIndex());
		}else{
			integralTotalInfo.addGangZ();
		}
		if(card.getCardId()==Card.CARD_1_TIAO){
			// Only a gang on a discard takes the card from the discarder's count.
			if(AssembledCard.ASSEMBLED_STATE_OWN_GANG_D==gangstate){
				client.getPlayers().get(client.getPreviousPlayerIndex()).integralTotalInfo.tiao1Num--;
				if(IntegralTotalInfo.FIRST_TIAO1_IS_OUT==1){
					client.getPlayers().get(client.getPreviousPlayerIndex()).integralTotalInfo.firstTiao1=false;
				}
			}
			// This seat ends up with all four 1-tiao, so the count is set to 4 rather than
			// incremented. For example, a peng worth 3 followed by an added gang gives 4.
			integralTotalInfo.tiao1Num=4;
		}
	}

	/**
	 * 将胡作为一种特殊的状态处理
	 * 
	 * @param card
	 *            胡牌
	 * @param isSelfHu
	 *            是否是自摸
	 */
	public void hupaiOptions(Card card, boolean isSelfHu) {
		client.setBanker(playIndex);
		// arrvOp tells hupai the suits of the melded groups: 4 with no groups, i when every group
		// has suit i, and 3 when suits are mixed. Example: two groups both in suit 1 give nums
		// {0,2,0}, so arrvOp becomes 1.
		int arrvOp = 4;

		if (assembledCards.size > 0) {
			int[] nums = new int[3];
			for (int i = 0; i < assembledCards.size; i++) {
				AssembledCard ac = assembledCards.get(i);
				++nums[ac.getHs()];
				arrvOp = 3;
			}
			for (int i = 0; i < 3; i++) {
				if (nums[i] == assembledCards.size)
					arrvOp = i;
			}
		}
		// The winning card joins the hand before hupai scores it.
		cards.add(card);
		cards.sort();
		// A discard win right after a gang cancels that gang's score for the previous player:
		// jianDgang for a gang on a discard, otherwise gangZNum is decremented.
		if(LoaclHostClient.isAfterGang&&!isSelfHu){
			if(LoaclHostClient.GangState==AssembledCard.ASSEMBLED_STATE_OWN_GANG_D){
				client.getPlayers().get(client.getPreviousPlayerIndex()).integralTotalInfo.jianDgang();
			}else{
				client.getPlayers().get(client.getPreviousPlayerIndex()).integralTotalInfo.gangZNum--;
			}
		}
		if(card.getCardId()==Card.CARD_1_TIAO&&!isSelfHu){
			client.getPlayers().get(client.getPreviousPlayerIndex()).integralTotalInfo.tiao1Num--;
			if(IntegralTotalInfo.FIRST_TIAO1_IS_OUT==1){
				client.getPlayers().get(client.getPreviousPlayerIndex()).integralTotalInfo.firstTiao1=false;
			}
		}
		// hupai's value is the win type passed to addHu. previousPlayerIndex is passed as the seat
		// that supplied the card.
		integralTotalInfo.addHu(hupai(cards, arrvOp),isSelfHu,LoaclHostClient.isAfterGang,client.getPreviousPlayerIndex());
		if(!isSelfHu){
			client.getPlayers().get(client.getPreviousPlayerIndex()).integralTotalInfo.isFpPlayer=true;
		}
		// overGame(false) ends the round, so this is the last step of a win.
		client.overGame(false);
	}

	// 判断当前手牌是否可以胡
	public boolean getIsCanHu() {
		// Counts cards per suit. The ranges cut later assume the sorted hand holds suit 0, then 1,
		// then 2.
		int[] nums = new int[3];
		for (int i = 0; i < cards.size; i++) {
			Card c = cards.get(i);
			++nums[c.getHs()];
		}

		int onlyNum = 0;
		// Pair scan over the first 12 cards: it steps two on an equal pair, steps one on a
		// mismatch and stops at the second mismatch. Reaching 12 means at most one unpaired card.
		// Example: six pairs plus one single in 13 cards returns true.
		if (cards.size >= 13) {
			int i = 0;
			while (i < 12) {
				int space1 = cards.get(i).compareTo(cards.get(i + 1));
				if (space1 != 0) {
					++onlyNum;
					if (onlyNum == 2) {
						break;
					}
				} else {
					i++;
				}
				i++;
			}
			if (i >= 12) {
				return true;
			}
		}

		boolean isAnKe0 = false, isAnKe1 = false, isAnKe2 = false;

		// A suit count of 1, 4, 7 or 10 leaves a card over after melds and one pair, so that suit
		// cannot be complete. Otherwise findGroupB tests a subCards copy, since it removes cards
		// from its array.
		if (nums[0] == 1 || nums[0] == 4 || nums[0] == 7 || nums[0] == 10) {
			isAnKe0 = false;
		} else {
			isAnKe0 = findGroupB(subCards(cards, 0, nums[0]), 0, nums[0]);
		}

		if (nums[1] == 1 || nums[1] == 4 || nums[1] == 7 || nums[1] == 10) {
			isAnKe1 = false;
		} else {
			isAnKe1 = findGroupB(subCards(cards, nums[0], nums[1]), 0, nums[1]);
		}

		// At least two of the three suits must be complete.
		if (!isAnKe0 && !isAnKe1) {
			return false;
		} else {
			if (nums[2] == 1 || nums[2] == 4 || nums[2] == 7 || nums[2] == 10) {
				isAnKe2 = false;
			} else {
				isAnKe2 = findGroupB(subCards(cards, nums[0] + nums[1], nums[2]), 0, nums[2]);
			}
			// With two suits complete, the third goes to findGroupC, which accepts it if one more
			// card would complete it; all three complete returns true. Example: suits 0 and 1
			// complete and suit 2 holding ranks 3 and 5 gives a gap of 2, so the result is true.
			return isAnKe0 && isAnKe1 ? isAnKe2 ? true : findGroupC(subCards(cards, nums[0] + nums[1], nums[2]), 0, nums[2]) : isAnKe0 && isAnKe2 ? findGroupC(subCards(cards, nums[0], nums[1]), 0, nums[1]) : isAnKe1 && isAnKe2 ? findGroupC(
					subCards(cards, 0, nums[0]), 0, nums[0]) : false;

		}
	}

	// 计算胡牌结果信息（幺鸡和鸡牌数量）
	public void getResult() {
		// Chicken and 1-tiao counting happens only for a hand that getIsCanHu accepts.
		integralTotalInfo.isCanHu=getIsCanHu();
		if(integralTotalInfo.isCanHu){
			for(int i=0;i<cards.size;i++){
				Card card=cards.get(i);
				if(card.getCardId()==Card.CARD_1_TIAO){
					integralTotalInfo.addTiao1();
				}
				
				if(card.equals(client.getChickenCard())){
					integralTotalInfo.addChicken();
				}
			}
			
			// Groups are compared with the chicken card directly. A match adds 4 for a group with
			// state above 0 and 3 otherwise.
			for(int i=0;i<assembledCards.size;i++){
				AssembledCard card=assembledCards.get(i);
				if(card.equals(client.getChickenCard())){
					if (card.getAssembledState()>0){
						integralTotalInfo.chickenNum+=4;
					}else{
						integralTotalInfo.chickenNum+=3;
					}
				}
			}
			
			// When the chicken card is 1-tiao, chickenNum becomes equal to tiao1Num. Example:
			// chickenNum 3 and tiao1Num 5 give 3 + (5 - 3) = 5.
			if(Card.CardTiao1.equals(client.getChickenCard())){
				integralTotalInfo.chickenNum+=integralTotalInfo.tiao1Num-integralTotalInfo.chickenNum;
			}
		}
	}

	public void OutCard(Card card) {
		// Any discard clears both flags, so later draws skip the first-draw four-of-a-kind gang
		// check in getStateByCard.
		isFirstCard = false;
		isNewCard = false;
		cards.removeValue(card, false);
		// Only NPC discards are queued as an Options entry with state 'c'. previousPlayerIndex is
		// set first so that claims and scoring on this card charge this seat.
		if (isNPC) {
			client.setPreviousPlayerIndex(playIndex);
			Options op = new Options();
			op.card = card;
			op.npcOptions = true;
			op.playerIndex = playIndex;
			op.state = 'c';
			op.level = Options.LEVEL_OUT_CARD;
			client.addOptionsState(op);
		}
		
		// A 1-tiao discard adds to this seat's tiao1 count. While FIRST_TIAO1_IS_OUT is 0,
		// firstTiao1 records this seat as the first to play one.
		if(card.getCardId()==Card.CARD_1_TIAO){
			integralTotalInfo.addTiao1();
			if(IntegralTotalInfo.FIRST_TIAO1_IS_OUT==0){
				integralTotalInfo.firstTiao1();
			}
		}
	}

	public void NPCOutCard() {
		// NPCPlayer.NpcPlayer.processing picks the card from the live hand, and it is then played
		// through OutCard like any discard.
		OutCard(NPCPlayer.NpcPlayer.processing(cards));
	}

	/**
	 * 更新可选择行为
	 * 
	 * @param stageCard
	 *            提供可选择行为的牌的标签
	 */
	public Options update(String stageCard, int indexOutCard) {
		// Tests the offered card against the hand and maps the three results to one state. 'e',
		// 'x', 'a' and 'h' include a win, 'b' and 'g' lead to the gang branch and 'p' to the peng
		// branch of setCurrentState.
		Card card = Card.getCardByLabel(stageCard);
		boolean canpeng = getPengByCard(card, cards);
		boolean cangang = getGangByCard(card, cards);
		boolean canhu = getHuByCard(card, cards, assembledCards);
		char state = 'd';
		if (canpeng && cangang && canhu) {
			state = 'e';
		} else if (canpeng && cangang) {
			state = 'b';
		} else if (cangang && canhu) {
			state = 'x';
		} else if (canpeng && canhu) {
			state = 'a';
		} else if (canpeng) {
			state = 'p';
		} else if (cangang) {
			state = 'g';
		} else if (canhu) {
			state = 'h';
		}
		// Returns null when nothing is possible; otherwise the option is also queued on the
		// client.
		Options options = null;
		if (state == 'd') {
			// 没有可选择的行为
		} else {
			options = new Options();
			// An option that includes a win gets level 2; others get 1.
			options.level = canhu ? Options.LEVEL_HU_NOTE : Options.LEVEL_PENG_AND_GANG_NOTE;
			options.card = card;
			options.npcOptions = false;
			options.playerIndex = this.playIndex;
			options.state = state;
			client.addOptionsState(options);
		}
		return options;
	}

	/**
	 * 给NPC 、玩家抹牌
	 */
	public void getCardFromGame() {
		// Deals only while the hand holds fewer than 13 cards, so repeated calls during the deal
		// stop at 13. Seat 0 passes half of GameConfig.gamedifficulty to getNextCard, using
		// integer division (5 gives 2).
		if (cards.size < 13) {
			if (playIndex == 0) {
				cards.add(game.getNextCard(GameConfig.gamedifficulty / 2));
			} else {
				cards.add(game.getNextCard());
			}
		}
		// Sorting after every deal keeps equal cards adjacent and suits grouped for the checks.
		cards.sort();
	}

	/**
	 * 对玩家进行初始化 将玩家的所有数据都进行初始化
	 */
	public void init() {
		// isFirstCard is set again so the first-draw gang check in getStateByCard applies in the
		// new round.
		cards.clear();
		assembledCards.clear();
		integralTotalInfo.clear();
		isFirstCard = true;
	}

	/**
	 * 获取当前玩家的所有牌以String
	 * 
	 * @return 返回当前手牌String
	 */
	public String getCardsString() {
		// Labels are joined in hand order with no separator.
		StringBuilder cardString = new StringBuilder();
		for (int i = 0; i < cards.size; i++) {
			cardString.append(cards.get(i).getCardLabel());
		}
		return cardString.toString();
	}

	/**
	 * Returns the live array, so a caller's changes alter this hand.
	 */
	public Array<Card> getCards() {
		return cards;
	}

	/**
	 * 碰牌逻辑判断
	 * 
	 * @param card
	 *            碰牌
	 * @param cards
	 *            传入检验牌的手牌
	 * @return 返回true表示可以碰
	 */
	public static boolean getPengByCard(Card card, Array<Card> cards) {
		// Scans runs of equal adjacent cards in the sorted hand. Once a run of two or more has
		// card's id, canPeng turns true and stays true. Hands under 4 cards return false. Example:
		// hand 2,2,5,7 with card 2 gives true.
		boolean canPeng = false;
		// 检验牌长度必须大于碰牌才可要碰（至少要满足两个同样的牌才能碰）
		if (cards.size >= 4) {
			int a = 1;
			Card c1 = cards.get(0);
			for (int i = 1; i < cards.size; i++) {
				Card c2 = cards.get(i);
				int space = c1.compareTo(c2);
				if (space != 0) {
					c1 = c2;
					a = 1;
					continue;
				} else {
					a++;
					if (a >= 2) {
						if (canPeng
								|| c1.getCardId() == card.getCardId())
							canPeng = true;
						else
							canPeng = false;
					}
				}
			}
			return canPeng;
		} else
			return canPeng;
	}

	/**
	 * 刚牌判断
	 * 
	 * @param card
	 *            刚牌
	 * @param cards
	 *            判断牌的手牌
	 * @return 可以刚时返回true
	 */
	public static boolean getGangByCard(Card card, Array<Card> cards) {
		// Same run scan as getPengByCard, but it needs a run of three. Example: 4,4,4,9 with card
		// 4 gives true, while a hand holding only a pair of 4 gives false.
		boolean canGang = false;
		// 检验牌长度需要大于刚的牌
		if (cards.size >= 4) {
			int a = 1;
			Card c1 = cards.get(0);
			for (int i = 1; i < cards.size; i++) {
				Card c2 = cards.get(i);
				int space = c1.compareTo(c2);
				if (space != 0) {
					c1 = c2;
					a = 1;
					continue;
				} else {
					a++;
					if (a >= 3) {
						if (canGang
								|| c1.getCardId() == card.getCardId())
							canGang = true;
						else
							canGang = false;
					}
				}
			}
			return canGang;
		} else
			return canGang;
	}

	/**
	 * 胡牌逻辑判断
	 * 
	 * @param card
	 *            胡牌
	 * @param cards
	 *            胡牌的手牌
	 * @return 可以胡的时候返回true
	 */
	public static boolean getHuByCard(Card card, Array<Card> cards, Array<AssembledCard> assembledCards) {
		// haveGang is set when any group's state is above 0. arrvOp is built the same way as in
		// hupaiOptions.
		boolean haveGang = false;
		int arrvOp = 4;
		if (assembledCards.size > 0) {
			int[] nums = new int[3];
			for (int i = 0; i < assembledCards.size; i++) {
				AssembledCard ac = assembledCards.get(i);
				++nums[ac.getHs()];
				arrvOp = 3;
				if (ac.getAssembledState() > 0) {
					haveGang = true;
				}
			}
			for (int i = 0; i < 3; i++) {
				if (nums[i] == assembledCards.size)
					arrvOp = i;
			}
		}
		// 判断是否可以胡牌需要先将胡牌加入手牌上才可判断
		cards.add(card);
		cards.sort();

		int n = hupai(cards, arrvOp);
		cards.removeValue(card, false);

		// 有杠或刚杠过时，平胡也可以胡
		if ((!haveGang && !LoaclHostClient.isAfterGang) || n <= 0) {
			if (n > 1)
				return true;
			else
				return false;
		} else {
			return true;
		}
	}

	/**
	 * 摸牌后需要做何种行为的逻辑判断
	 * 
	 * @param cards
	 *            判断牌的手牌
	 * @param assembledCards
	 *            已拥有的组合
	 * @param card
	 *            摸到的牌
	 * @param isFirstCard
	 *            是否是第一张摸到的牌
	 * @return 具体返回情况
	 */
	public static char getStateByCard(Array<Card> cards, Array<AssembledCard> assembledCards, Card card, boolean isFirstCard) {
		// Besides returning the state, this stores in GameClient the card to gang
		// (currentStateCard, first the drawn card) and the gang kind (gangState). The NPC gang
		// branch reads both.
		boolean canGang = false;
		int arrvOp = 4;
		GameClient.getGameClient().currentStateCard = card;
		if (assembledCards.size > 0) {
			int[] nums = new int[3];
			for (int i = 0; i < assembledCards.size; i++) {
				AssembledCard ac = assembledCards.get(i);
				++nums[ac.getHs()];
				arrvOp = 3;
				// A drawn card matching a peng group allows an added gang. gangState is written as
				// Z for each peng group seen.
				if (ac.getAssembledState() == AssembledCard.ASSEMBLED_STATE_PENG) {
					if (canGang || ac.getCardId() == card.getCardId())
						canGang = true;
					else
						canGang = false;
					GameClient.getGameClient().currentStateCard = card;
					GameClient.getGameClient().gangState = AssembledCard.ASSEMBLED_STATE_OWN_GANG_Z;
				}
			}
			for (int i = 0; i < 3; i++) {
				if (nums[i] == assembledCards.size)
					arrvOp = i;
			}
		}
		// 判断是否可以胡牌需要先将胡牌加入手牌上才可判断
		cards.add(card);
		cards.sort();

		int n = hupai(cards, arrvOp);
		// Any positive hupai value is a win on a self-draw, unlike the n > 1 rule in getHuByCard.
		boolean canHu = n > 0;

		cards.removeValue(card, false);
		// 手牌至少4张时才判断杠
		if (cards.size >= 4) {
			int a = 1;
			Card c1 = cards.get(0);
			for (int i = 1; i < cards.size; i++) {
				Card c2 = cards.get(i);
				int space = c1.compareTo(c2);
				if (space != 0) {
					c1 = c2;
					a = 1;
					continue;
				} else {
					a++;
					if (a >= 3) {
						if (canGang || c1.getCardId() == card.getCardId()) {
							canGang = true;
						} else
							canGang = false;
						if (c1.getCardId() == card.getCardId()) {
							GameClient.getGameClient().currentStateCard = card;
							GameClient.getGameClient().gangState = AssembledCard.ASSEMBLED_STATE_OWN_GANG_A;
						}
						if (a == 4 && isFirstCard) {
							canGang = true;
							GameClient.getGameClient().currentStateCard = c1;
							GameClient.getGameClient().gangState = AssembledCard.ASSEMBLED_STATE_OWN_GANG_A;
							break;
						}
					}
				}
			}
		}
		// 's' means no claim, 'x' gang and win, 'g' gang only, 'h' win only.
		char states = 's';
		if (canGang && canHu)
			states = 'x';
		else if (canGang)
			states = 'g';
		else if (canHu)
			states = 'h';
		return states;
	}

	/**
	 * 判断胡牌逻辑 返回胡牌类型
	 * 
	 * @param cards
	 *            需要做胡牌判断行为的手牌
	 * @param assembledHU
	 *            已组合牌的花色情况（0-2为全部同一花色，3为花色混合，4为没有组合）
	 * @return 胡牌类型，0表示不能胡
	 */
	public static int hupai(Array<Card> cards, int assembledHU) {
		int[] numHS = new int[3];
		int n = 0;
		for (int i = 0; i < cards.size; i++) {
			Card c = cards.get(i);
			++numHS[c.getHs()];
		}
		// 判断七小对
		if (cards.size == 14) {
			boolean havea = true, haveb = true, havec = true;
			if (numHS[0] % 2 != 0)
				havea = false;
			if (numHS[1] % 2 != 0)
				haveb = false;
			if (numHS[2] % 2 != 0)
				havec = false;
			int space1, space2, space3;
			if (havea && haveb && havec) {
				int i = 0;
				while (i <= 8) {
					space1 = cards.get(i).compareTo(cards.get(i + 1));
					space2 = cards.get(i + 1).compareTo(cards.get(i + 2));
					space3 = cards.get(i + 2).compareTo(cards.get(i + 3));
					if (space1 != 0 || space3 != 0) {
						n = 0;
						break;
					}
					if (n == 10 || space2 == 0 || (i > 0 && cards.get(i).compareTo(cards.get(i - 1)) == 0)) {
						n = 10;
					} else {
						n = 7;
					}
					i += 4;
				}
				if (n != 0) {
					space1 = cards.get(12).compareTo(cards.get(13));
					if (space1 == 0) {
						if (n == 10 || cards.get(12).compareTo(cards.get(11)) == 0) {
							n = 10;
						} else {
							n = 7;
						}
					} else {
						n = 0;
					}
				}
			}
		}

		// 其他牌型的判断逻辑
		if (n == 0 && !(numHS[0] == 1 || numHS[1] == 1 || numHS[2] == 1)) {
			// 判断0-8是否能组成对子或刻子
			if (numHS[0] != 4 && numHS[1] != 4 && numHS[2] != 4 && numHS[0] != 7 && numHS[1] != 7 && numHS[2] != 7 && numHS[0] != 10 
					&& numHS[1] != 10 && numHS[2] != 10) {
				// Each suit is tested on its own copy. 2 means pairs and triplets only, 1 means
				// sequences are needed, 0 rejects the hand, and an empty suit gives 2.
				int group0 = findGroup(subCards(cards, 0, numHS[0]), 0, numHS[0]);
				if (group0 == 0)
					return 0;
				n = 1;
				// 判断有胡牌可能，继续判断9-17
				int group1 = findGroup(subCards(cards, numHS[0], numHS[1]), 0, numHS[1]);
				if (group1 == 0)
					return 0;
				// 判断有胡牌可能，继续判断18-26
				int group2 = findGroup(subCards(cards, numHS[0] + numHS[1], numHS[2]), 0, numHS[2]);
				if (group2 == 0)
					return 0;
				// 5 means no suit needs a sequence.
				if (group0 == 2 && group1 == 2 && group2 == 2)
					n = 5; // 三个都是碰
			}
		}
		// A hand wholly in one suit that matches the suit of all groups, or any one suit when
		// there are no groups, adds 10; mixed groups (3) never do. Example: seven pairs all in
		// suit 1 with no groups gives 17.
		if (n != 0) {
			if ((assembledHU != 3) && ((assembledHU != 4 && numHS[assembledHU] == cards.size) || (assembledHU == 4 && (numHS[0] == cards.size || numHS[1] == cards.size || numHS[2] == cards.size))))
				n += 10;
		}
		return n;
	}

	/**
	 * 判断划定区间内所有的牌是否能组成对子或者刻子,刻子存在1个对子存在1个
	 * 
	 * @param cards
	 *            所有牌
	 * @param start
	 *            起始位置
	 * @param length
	 *            遍历长度
	 * @return 0表示不能，1表示可以，2表示全部是对子或刻子（区间为空时也返回2）
	 */
	private static int findGroup(Array<Card> cards, int start, int length) {
		// findGroupA is tried first and leaves its array unchanged; findGroupB then removes cards
		// from the copy it is given.
		if (length == 0)
			return 2;
		int group = 0;
		// 能否组成全部都是对子或者刻子
		boolean group1 = findGroupA(cards, start, length);
		if (group1)
			group = 2;
		else {
			group1 = findGroupB(cards, start, length);
			if (group1)
				group = 1;
		}
		return group;
	}

	/**
	 * 判断是否能全部组成刻子或者对子
	 * 
	 * @param cards
	 *            排序好的计算牌
	 * @param start
	 *            计算开始位置
	 * @param length
	 *            计算长度
	 * @return 可以全部组成刻子或者对子返回true
	 */
	private static boolean findGroupA(Array<Card> cards, int start, int length) {
		if (length == 0)
			return true;
		// GetJiang is true while one pair must still be taken (length mod 3 is 2). A differing
		// third card makes the first two the pair only if GetJiang; otherwise three equal cards
		// form a triplet. Example: 3,3,6,6,6 gives pair 3,3 and then a triplet, so true.
		boolean GetJiang = length % 3 == 2;
		Card c1 = cards.get(start);
		Card c2 = cards.get(start + 1);
		int space = c1.compareTo(c2);
		if (space != 0) {
			return false;
		} else {
			if (length == 2)
				return true;
			Card c3 = cards.get(start + 2);
			int space1 = c1.compareTo(c3);
			if (space1 != 0) {
				return GetJiang ? findGroupA(cards, start + 2, length - 2) : false;
			} else {
				return length == 3 ? true : findGroupA(cards, start + 3, length - 3);
			}
		}
	}

	/**
	 * 判断能否全部组成刻子或者顺子（可带一个对子）
	 * 
	 * @param cards
	 *            排序好的计算牌
	 * @param start
	 *            计算开始位置
	 * @param length
	 *            计算长度
	 * @return 可以全部组成时返回true
	 */
	public static boolean findGroupB(Array<Card> cards, int start, int length) {
		if (length == 0)
			return true;
		// Each step removes the cards it uses from the passed array and recurses from index 0 over
		// what is left, so callers pass copies and trial branches use new Array copies. compareTo
		// serves as a rank gap: 0 equal, 1 next. A gap above 1 to the second card leaves the first
		// card with no partner.
		boolean GetJiang = length % 3 == 2;
		Card c1 = cards.get(start);
		Card c2 = cards.get(start + 1);
		int space = c2.compareTo(c1);
		if (space > 1)
			return false;
		else if (space == 0) {
			if (length == 2)
				return true;
			Card c3 = cards.get(start + 2);
			int space1 = c3.compareTo(c1);
			if (space1 > 1 && !GetJiang)
				return false;
			else if (space1 > 1 && GetJiang) {
				// The third card is too far away, so x,x can only be the pair.
				cards.removeValue(c1, false);
				cards.removeValue(c2, false);
				return findGroupB(cards, 0, cards.size);
			} else if (space1 == 0) {
				if (length == 3)
					return true;
				// A triplet is taken when no pair is needed. With a pair needed, x,x as the pair
				// is tried on a copy first, then the triplet.
				if (!GetJiang) {
					cards.removeValue(c1, false);
					cards.removeValue(c2, false);
					cards.removeValue(c3, false);
					return findGroupB(cards, 0, cards.size);
				} else {
					cards.removeValue(c1, false);
					cards.removeValue(c2, false);
					if (findGroupB(new Array<Card>(cards), 0, cards.size))
						return true;
					else {
						cards.removeValue(c3, false);
						return findGroupB(cards, 0, cards.size);
					}
				}
			} else if (space1 == 1) {
				// Cards x,x,x+1: x,x is tried as the pair first; otherwise x must start two
				// sequences, needing two x+1 (c3) and two x+2 (c4).
				if (length == 3)
					return false;
				else if (GetJiang) {
					cards.removeValue(c1, false);
					cards.removeValue(c2, false);
					if (findGroupB(new Array<Card>(cards), 0, cards.size))
						return true;
					else {
						cards.removeValue(c3, false);
						if (cards.removeValue(c3, false)) {
							Card c4 = new Card(c3.getCardId() + 1);
							if (cards.removeValue(c4, false))
								if (cards.removeValue(c4, false))
									return findGroupB(cards, 0, cards.size);
						}
						return false;
					}
				} else {
					// Example: 3,3,4,4,5,5 needs no pair (length 6), so 3,3, then both 4s, then
					// both 5s are removed as two runs 3-4-5, and the empty rest gives true.
					cards.removeValue(c1, false);
					cards.removeValue(c2, false);
					cards.removeValue(c3, false);
					if (cards.removeValue(c3, false)) {
						Card c4 = new Card(c3.getCardId() + 1);
						if (cards.removeValue(c4, false))
							if (cards.removeValue(c4, false))
								return findGroupB(cards, 0, cards.size);
					}
					return false;
				}
			} else
				return false;
		} else if (space == 1 && length != 2) {
			// A single first card next to the second must start x, x+1, x+2; without x+2 the range
			// fails.
			cards.removeValue(c1, false);
			cards.removeValue(c2, false);
			Card c3 = new Card(c2.getCardId() + 1);
			if (cards.removeValue(c3, false)) {
				return findGroupB(cards, 0, cards.size);
			} else
				return false;
		} else
			return false;
	}

	/**
	 * 
	 * 判断是否可以至少一个刻子，其他都是刻子或者顺子，加上胡牌可以都是刻子或者顺子
	 * 
	 * @param cards
	 *            排序好的计算牌
	 * @param start
	 *            计算开始位置
	 * @param length
	 *            计算长度
	 * @return 可以全部组成刻子或者顺子返回true
	 */
	public static boolean findGroupC(Array<Card> cards, int start, int length) {
		// Checks whether the range is one card short of complete, with the missing card fitting
		// wherever it is needed. A lone card waits for its pair. GetJiang counts the missing card,
		// hence length + 1. Cards are removed like in findGroupB. Remainders of 1, 4, 7 or 10
		// cards are rejected before findGroupB.
		if (length == 1)
			return true;
		boolean GetJiang = (length + 1) % 3 == 2;
		Card c1 = cards.get(start);
		Card c2 = cards.get(start + 1);
		int space = c2.compareTo(c1);
		// A gap above 2 means the missing card cannot join x with the second card, so x must be
		// the one waiting for a pair and the rest must be complete.
		if (space > 2) {
			if (length < 4)
				return false;
			else {
				cards.removeValue(c1, false);
				return cards.size == 1 || cards.size == 4 || cards.size == 7 || cards.size == 10 ? false : findGroupB(cards, 0, cards.size);
			}
		} else if (space == 0) {
			if (length == 2)
				return true;
			Card c3 = cards.get(start + 2);
			int space1 = c3.compareTo(c1);
			if (length == 3 && space1 > 0)
				return false;
			// For a pair x,x with a farther third card: with no pair left to take, the missing
			// card makes x,x a triplet and the rest must be complete; with a pair needed, x,x is
			// the pair and the rest is still one short.
			if (space1 > 1 && !GetJiang) {
				cards.removeValue(c1, false);
				cards.removeValue(c2, false);
				return cards.size == 1 || cards.size == 4 || cards.size == 7 || cards.size == 10 ? false : findGroupB(cards, 0, cards.size);
			} else if (space1 > 1 && GetJiang) {
				cards.removeValue(c1, false);
				cards.removeValue(c2, false);
				return findGroupC(cards, 0, cards.size);
			} else if (space1 == 0) {
				// Three equal cards plus one more: the triplet stands and the fourth waits for its
				// pair.
				if (length == 4)
					return true;
				if (!GetJiang) {
					cards.removeValue(c1, false);
					cards.removeValue(c2, false);
					cards.removeValue(c3, false);
					return findGroupC(cards, 0, cards.size);
				} else {
					cards.removeValue(c1, false);
					cards.removeValue(c2, false);
					if (findGroupC(new Array<Card>(cards), 0, cards.size))
						return true;
					else {
						cards.removeValue(c3, false);
						return findGroupC(cards, 0, cards.size);
					}
				}
			} else if (space1 == 1) {
				// Cards x,x,x+1 with a pair needed: x,x as the pair is tried with the rest one
				// short or already complete. Otherwise two sequences from x are formed, and the
				// missing card may stand in for the second x+1 or the second x+2.
				if (GetJiang) {
					cards.removeValue(c1, false);
					cards.removeValue(c2, false);
					if (findGroupC(new Array<Card>(cards), 0, cards.size)) {
						return true;
					} else if (findGroupB(new Array<Card>(cards), 0, cards.size)) {
						return true;
					} else {
						cards.removeValue(c3, false);
						if (cards.removeValue(c3, false)) {
							Card c4 = new Card(c3.getCardId() + 1);
							if (cards.removeValue(c4, false)) {
								if (cards.removeValue(c4, false))
									return findGroupC(cards, 0, cards.size);
								else
									return cards.size == 1 || cards.size == 4 || cards.size == 7 || cards.size == 10 ? false : findGroupB(cards, 0, cards.size);
							} else
								return false;
						} else {
							Card c4 = new Card(c3.getCardId() + 1);
							if (cards.removeValue(c4, false))
								if (cards.removeValue(c4, false))
									return cards.size == 1 || cards.size == 4 || cards.size == 7 || cards.size == 10 ? false : findGroupB(cards, 0, cards.size);
								else
									return false;
							else
								return false;
						}
					}
				} else {
					// With no pair needed, a complete rest means the missing card turns x,x into a
					// triplet; otherwise the same two-sequence attempt follows.
					cards.removeValue(c1, false);
					cards.removeValue(c2, false);
					if (findGroupB(new Array<Card>(cards), 0, cards.size))
						return true;
					else {
						cards.removeValue(c3, false);
						if (cards.removeValue(c3, false)) {
							Card c4 = new Card(c3.getCardId() + 1);
							if (cards.removeValue(c4, false)) {
								if (cards.removeValue(c4, false))
									return findGroupC(cards, 0, cards.size);
								else
									return cards.size == 1 || cards.size == 4 || cards.size == 7 || cards.size == 10 ? false : findGroupB(cards, 0, cards.size);
							} else
								return false;
						} else {
							Card c4 = new Card(c3.getCardId() + 1);
							if (cards.removeValue(c4, false))
								if (cards.removeValue(c4, false))
									return cards.size == 1 || cards.size == 4 || cards.size == 7 || cards.size == 10 ? false : findGroupB(cards, 0, cards.size);
								else
									return false;
							else
								return false;
						}
					}
				}
			} else
				return false;
		} else if (space == 1) {
			// Two adjacent cards alone wait at either end. Otherwise x+2 completes a sequence; if
			// x+2 is absent, the missing card completes x,x+1 and the rest must be complete.
			if (length == 2)
				return true;
			cards.removeValue(c1, false);
			cards.removeValue(c2, false);
			Card c3 = new Card(c2.getCardId() + 1);
			if (cards.removeValue(c3, false)) {
				return findGroupC(cards, 0, cards.size);
			} else {
				return cards.size == 1 || cards.size == 4 || cards.size == 7 || cards.size == 10 ? false : findGroupB(cards, 0, cards.size);
			}
		} else if (space == 2) {
			// Cards x and x+2 wait for the middle card. With a pair needed, x alone may instead be
			// the card waiting for its pair.
			if (length == 2)
				return true;
			cards.removeValue(c1, false);
			if (GetJiang && findGroupB(new Array<Card>(cards), 0, cards.size)) {
				return true;
			} else {
				cards.removeValue(c2, false);
				return cards.size == 1 || cards.size == 4 || cards.size == 7 || cards.size == 10 ? false : findGroupB(cards, 0, cards.size);
			}
		} else {
			return false;
		}
	}

	/**
	 * Copies length cards from start into a new Array, so findGroupB and findGroupC can remove
	 * from the copy without touching the hand. start + length must stay within cards.size.
	 */
	public static Array<Card> subCards(Array<Card> cards, int start, int length) {
		Array<Card> ret = new Array<Card>();
		for (int i = 0; i < length; ++i) {
			ret.add(cards.get(i + start));
		}
		return ret;
	}

	/**
	 * 移除卡牌
	 * 
	 * @param stageCard
	 *            移除牌的标签
	 */
	public void removeCard(String stageCard) {
		// Removes one card equal to the labelled card, if one is held.
		cards.removeValue(Card.getCardByLabel(stageCard), false);
	}

	public int getPlayIndex() {
		return playIndex;
	}

	public void setPlayIndex(int playIndex) {
		this.playIndex = playIndex;
	}

	public String getPlayID() {
		return playID;
	}

	public void setPlayID(String playID) {
		this.playID = playID;
	}

	public boolean isNPC() {
		return isNPC;
	}

	public void setNPC(boolean isNPC) {
		this.isNPC = isNPC;
	}

	public PlayerState getCurrentState() {
		// Reading marks the state overdue, and setCurrentState clears the mark, so the flag shows
		// whether the latest state has been read.
		isOverdueState = true;
		return currentState;
	}

	public Array<AssembledCard> getAssembledCards() {
		return assembledCards;
	}
}
