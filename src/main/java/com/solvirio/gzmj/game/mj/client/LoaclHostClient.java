/*
 * Runs a whole four-seat game in process and answers GyMaJiangClient calls for seat 0, while seats
 * 1 to 3 are played by Player objects. Turns move through QueueState, a list of Options ordered by
 * level: draws, discards and reactions queue entries. parseOptions applies the head entry when
 * seat 0 passes or discards, or when it is polled while its state is overdue. parseOptions turns
 * the entry into seat 0's current state, which GetPlayerState returns as JSON, and the moves sent
 * back arrive in parsePlayerState. optionPlayer is the seat acting now, and previousPlayerIndex is
 * the seat from which the next turn is counted.
 */
package com.solvirio.gzmj.game.mj.client;

import com.badlogic.gdx.utils.Array;
import com.solvirio.game.util.GameConfig;
import com.solvirio.gzmj.GameManage;
import com.solvirio.gzmj.game.mj.GetResultFromLoaclHost;
import com.solvirio.gzmj.game.mj.ResultWordDarw;
import com.solvirio.gzmj.game.mj.simulation.AssembledCard;
import com.solvirio.gzmj.game.mj.simulation.Card;
import com.solvirio.gzmj.game.mj.simulation.GameMjGy;
import com.solvirio.gzmj.game.mj.simulation.IntegralTotalInfo;
import com.solvirio.gzmj.game.mj.simulation.Options;
import com.solvirio.gzmj.game.mj.simulation.Player;
import com.solvirio.gzmj.game.mj.simulation.PlayerState;

import org.json.JSONException;
import org.json.JSONObject;

public class LoaclHostClient implements GyMaJiangClient {
	/**
	 * Set by the gang cases and cleared by peng, nextOptionPlayer and initGame; GangState holds
	 * the kind of the last gang.
	 */
	public static boolean isAfterGang = false;
	public static int GangState = 0;
	private GameMjGy game;
	private Array<Player> players;
	/**
	 * Seat that starts each deal; setBanker changes it and NewPlayer resets it to 0.
	 */
	private int banker=0;
	private int previousPlayerIndex;
	/**
	 * Seat whose move is being handled; parseOptions sets it from the popped entry.
	 */
	private int optionPlayer=0;
	/**
	 * Chicken card of the current deal; initGame clears it and getChickenCard fills it once.
	 */
	public static Card chickenCard = null;
	/**
	 * Pending actions, highest level first. The head runs on the next pass or on a poll.
	 */
	private Array<Options> QueueState = new Array<Options>(4);
	@Override
	public JSONObject NewPlayer() {
		JSONObject json=new JSONObject();
		try {
			// Fixed ids and seat 0. The game and the four players are built only on the first call
			// and reused after that.
			json.put("playID", "gymj");
			json.put("gameID", "gymj");
			json.put("playIndex", 0);
			banker=0;
			optionPlayer = 0;
			if(game==null){
				game=new GameMjGy();
			}
			if(getPlayers()==null){
				setPlayers(new Array<Player>());
				getPlayers().add(new Player("0", false,0,game));
				getPlayers().add(new Player("1", true,1,game));
				getPlayers().add(new Player("2", true,2,game));
				getPlayers().add(new Player("3", true,3,game));
			}

		} catch (JSONException e) {
			e.printStackTrace();
			json= null;
		}
		return json;
	}
	private void initGame(){
		if(GameManage.getAppManage().getAppEvent()!=null){
			GameManage.getAppManage().getAppEvent().gameHideAd();
		}
		// The banker acts first and is the seat the first turn counts from.
		optionPlayer=banker;
		previousPlayerIndex=optionPlayer;
		isAfterGang = false;
		chickenCard=null;
		gameState=true;
		QueueState.clear();
		game.init();
		for(int i=0;i<4;i++){
			Player p=getPlayers().get(i);
			p.init();
			p.setClient(this);
			p.setCurrentState(new PlayerState('d', "NN", banker, 'z', "NN"));
		}
		// Thirteen rounds, each dealing one card to seats 3, 2, 1 and 0 in that order, give every
		// seat 13 cards; playerGetCard then draws the banker's extra card.
		for (int i = 0; i <13 ; i++) {
			for(int j=3;j>=0;j--){
				getPlayers().get(j).getCardFromGame();
			}
		}	
			playerGetCard();

	}
	@Override
	public JSONObject PlayerReady(String playID, String gameID) {
		JSONObject json=new JSONObject();
		// Every ready call deals a fresh game, and gameState is always reported true.
		initGame();
		try {
			json.put("gameState", true);
			json.put("cards",getPlayers().get(0).getCardsString());
			json.put("playerState",getPlayers().get(0).getCurrentState().toString());
		} catch (JSONException e) {
			e.printStackTrace();
			json= null;
		}
		return json;
	}

	@Override
	public JSONObject GetPlayerState(String playID, String gameID) {
	
		// The queue head is applied on a poll only when seat 0's state is overdue; otherwise the
		// same state is returned again.
		if(QueueState.size>0&&getPlayers().get(0).isOverdueState){
			Options op=QueueState.removeIndex(0);
			parseOptions(op);
		}
		return getPlayers().get(0).getCurrentState().getJson();
	}

	@Override
	public JSONObject SendPlayerState(JSONObject playerState,
			String playID, String gameID) {
		try {
			// Only the playerState string is read from the sent JSON, and the reply is always
			// null.
			parsePlayerState(PlayerState.parseState(new StringBuilder(playerState.getString("playerState"))));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public JSONObject GetGameResult(String GameID) {
		return null;
	}

	
	private void parsePlayerState(PlayerState state){
		
		// Once overGame has cleared gameState, sent moves are ignored.
		if(gameState){
			Card card=Card.getCardByLabel(state.stageCard);
			switch (state.playerState) {
			
			// 's' is a pass: the next queued reaction runs, or, if none is queued, the turn goes
			// to the seat after previousPlayerIndex.
			case 's':
				if(QueueState.size>0){
					Options op=QueueState.removeIndex(0);
					parseOptions(op);
				}else{
					optionPlayer=previousPlayerIndex;
					nextOptionPlayer();
				}
				break;
			case 'p':
				// A peng takes the discard. Other queued reactions are dropped, the turn now
				// counts from the peng seat, and no card is drawn.
				isAfterGang=false;
				getPlayers().get(optionPlayer).setPeng(card);
				QueueState.clear();
				previousPlayerIndex=optionPlayer;
				break;
			case 'c':
				// The discard by optionPlayer clears the queue and lets the other three seats
				// react through updateQueueState; then the best reaction runs, or the turn moves
				// on.
				getPlayers().get(optionPlayer).OutCard(card);
				QueueState.clear();
				updateQueueState(state.stageCard);
				if(QueueState.size>0){
					Options op=QueueState.removeIndex(0);
					parseOptions(op);
				}else{
					optionPlayer=previousPlayerIndex;
					nextOptionPlayer();
				}
				break;
			case 'j': 
				// Gangs by seat 0 set the card as a gang of the given kind and draw a replacement
				// through playerGetCard; 'j' and 'f' first remove the card from the hand.
				isAfterGang=true;
				GangState=AssembledCard.ASSEMBLED_STATE_OWN_GANG_Z;
				getPlayers().get(0).removeCard(state.stageCard);
				getPlayers().get(0).setGang(card,AssembledCard.ASSEMBLED_STATE_OWN_GANG_Z);
				playerGetCard();
				previousPlayerIndex=optionPlayer;
				break;
			case 'f': 
				isAfterGang=true;
				GangState=AssembledCard.ASSEMBLED_STATE_OWN_GANG_Z;
				getPlayers().get(0).removeCard(state.stageCard);
				getPlayers().get(0).setGang(card,AssembledCard.ASSEMBLED_STATE_OWN_GANG_A);
				playerGetCard();
				previousPlayerIndex=optionPlayer;
				break;
			case 'g': 
				isAfterGang=true;
				GangState=AssembledCard.ASSEMBLED_STATE_OWN_GANG_D;
				getPlayers().get(0).setGang(card,AssembledCard.ASSEMBLED_STATE_OWN_GANG_D);
				playerGetCard();
				previousPlayerIndex=optionPlayer;
				break;
			case 'h':
				// 'h' declares a win on the card; 'm' first removes the card from the hand and
				// passes true.
				getPlayers().get(0).hupaiOptions(card, false);
				break;
			case 'm': 
				getPlayers().get(0).removeCard(state.stageCard);
				getPlayers().get(0).hupaiOptions(card, true);
				break;
				
			default:
				break;
			}
		}
	}
	private void nextOptionPlayer(){
		isAfterGang=false;
			// Seats go 0, 1, 2, 3 and then wrap: from 3 the next seat is 0.
			if(optionPlayer==3){
				optionPlayer=0;
			}else{
				optionPlayer++;
			}
			previousPlayerIndex=optionPlayer;
			playerGetCard();
		
	}
	
	 /*
	  * 摸牌
	  */
	public void playerGetCard(){
		Card card=game.getNextCard();
		Options op;
		// A null card means the wall is empty, and the deal ends as a draw.
		if(card!=null){
			// For seats 1 to 3 the draw is queued at LEVEL_GET_CARD and the seat's own state
			// records the card. For seat 0 it is queued at LEVEL_OUT_CARD without NPC handling, so
			// parseOptions later gives seat 0 a 'z' state.
			if(optionPlayer!=0){
				op=new Options();
				op.level=Options.LEVEL_GET_CARD;/** 权重*/
				op.npcOptions=true;
				op.card=card;
				op.playerIndex=optionPlayer;
				op.state='z';
				addOptionsState(op);
				getPlayers().get(optionPlayer).setCurrentState(new PlayerState('z', card.getCardLabel(), 5, 'z', "NN"));
			}else{
				op=new Options();
				op.level=Options.LEVEL_OUT_CARD;/** 权重*/
				op.npcOptions=false;
				op.card=card;
				op.playerIndex=optionPlayer;
				op.state='z';
				addOptionsState(op);
			}
		}else{
			//没有牌了 流局
			overGame(true);
		}
	}
	/**
	 * Keeps the queue in descending level order, inserting before the first entry of lower level
	 * so equal levels keep their arrival order. With levels [5,3], adding 3 gives [5,3,3] and
	 * adding 4 gives [5,4,3]. Seat 0's 'x', 'h', 'a' and 'e' entries skip the ordering and go to
	 * the front.
	 */
	public void addOptionsState(Options op){
		int ssize=QueueState.size;
		if(op.playerIndex==0&&(op.state=='x'||op.state=='h'||op.state=='a'||op.state=='e')){
			QueueState.insert(0, op);
		}else if(ssize>0){
			for(int i=0;i<ssize;i++){
				if(op.level>QueueState.get(i).level){
					QueueState.insert(i, op);
					break;
				}
			}
			// No lower-level entry was found, so the new entry goes last.
			if(QueueState.size==ssize){
				QueueState.add(op);
			}
		}else{
			QueueState.add(op);
		}
	}
	private void parseOptions(Options op){
		optionPlayer=op.playerIndex;
		if(op.npcOptions){
			// An NPC move reaches seat 0 as a 'd' state that names the acting seat, its move and
			// its card.
			getPlayers().get(0).setCurrentState(new PlayerState('d', "NN", optionPlayer, op.state, op.card.getCardLabel()));
			// An NPC discard also moves the turn base to that seat and lets the other seats react
			// to the card.
			if(op.state=='c'){
				previousPlayerIndex=optionPlayer;
				updateQueueState(op.card.getCardLabel());
			}
			// level 0 ends the game. A seat index below 4 gives 'o'; the draw-game index 5 gives
			// 'l'.
			if(op.level==Options.LEVEL_GAME_OVER){
				if(op.playerIndex<4){
					getPlayers().get(0).getCurrentState().playerState='o';
				}else{
					getPlayers().get(0).getCurrentState().playerState='l';
					
				}
			}
		}else{
			// A seat-0 entry becomes that seat's current state, with the entry's move and card.
			getPlayers().get(optionPlayer).setCurrentState(new PlayerState(op.state, op.card.getCardLabel(), 5, 'z', "NN"));
		}
	}
	/**
	 * Offers the card to every seat except optionPlayer, together with the seat that played it.
	 */
	public void updateQueueState(String card){
		for (int i = 0; i <= 3; i++) {
			if(i!=optionPlayer){
				Player p = getPlayers().get(i);
				p.update(card, optionPlayer);
			}
		}
		
	}
	@Override
	public Card getChickenCard(){
		// Set once per deal, and only while the wall still has cards; later calls return the same
		// card.
		if(chickenCard==null&&GameMjGy.restSize>0){
			chickenCard=game.getNextCard();
			// A 9 of wan, tiao or tong becomes the card whose id is 8 lower; any other card
			// becomes the one whose id is 1 higher.
			if(chickenCard.getCardId()==Card.CARD_9_WAN||chickenCard.getCardId()==Card.CARD_9_TIAO||chickenCard.getCardId()==Card.CARD_9_TONG){
				chickenCard=new Card(chickenCard.getCardId()-8);
			}else{
				chickenCard=new Card(chickenCard.getCardId()+1);
			}
		}
		return chickenCard;
	}
	public void setBanker(int playIndex){
		banker=playIndex;
	}
	private void removeNoteOp(){
		int ssize=QueueState.size;
		if(ssize>0){
			// Walking backwards means a removal never shifts an entry that is still to be checked.
			for(int i=ssize-1;i>=0;i--){
				if(QueueState.get(i).level==Options.LEVEL_HU_NOTE||QueueState.get(i).level==Options.LEVEL_PENG_AND_GANG_NOTE){
					QueueState.removeIndex(i);
				}
			}
		}
	}
	private boolean gameState=false;
	public void overGame(boolean isLiuju){
		// Stops parsePlayerState from taking further moves for this deal.
		gameState=false;
		Options op=new Options();
		removeNoteOp();
		// Sets the chicken card before any scoring.
		getChickenCard();
		if(isLiuju){
			op.level=Options.LEVEL_GAME_OVER;
			op.npcOptions=true;
			op.card=new Card(0);
			op.playerIndex=5;//所有人流局
			op.state='h';
			addOptionsState(op);
		}else{
			// Only endings that are not draws change this counter.
			if(banker==0){
				GameConfig.getLiangZhuang++;
			}else{
				GameConfig.getLiangZhuang=0;
			}
			Array<IntegralTotalInfo> integralTotalInfos=new Array<IntegralTotalInfo>(4);
			// Every seat works out its result before the totals go to the result drawing.
			for(int i=0;i<4;i++){
				getPlayers().get(i).getResult();
				integralTotalInfos.add(getPlayers().get(i).integralTotalInfo);
			}
			// If seat 0's isFpPlayer is set, all pending entries are dropped, so the game-over
			// entry below is the only one queued.
			if(getPlayers().get(0).integralTotalInfo.isFpPlayer){
				QueueState.clear();
			
			}
			ResultWordDarw.resultword.init(integralTotalInfos);
			GetResultFromLoaclHost.init(getPlayers().get(banker).getCards(), getPlayers().get(banker).getAssembledCards());
			op.level=Options.LEVEL_GAME_OVER;
			op.npcOptions=true;
			op.card=new Card(0);
			// Carries the banker's seat index, while the draw branch uses 5.
			op.playerIndex=banker;
			op.state='h';
			addOptionsState(op);
		}
		
	}
	public int getPreviousPlayerIndex() {
		return previousPlayerIndex;
	}
	public Array<Options> getQueueState() {
		return QueueState;
	}
	public void setQueueState(Array<Options> queueState) {
		QueueState = queueState;
	}
	public void setPreviousPlayerIndex(int previousPlayerIndex) {
		this.previousPlayerIndex = previousPlayerIndex;
	}
	@Override
	public Player getPlayer(int i) {
		
		// Takes a server index straight into the player list.
		return getPlayers().get(i);
	}
	public Array<Player> getPlayers() {
		return players;
	}
	public void setPlayers(Array<Player> players) {
		this.players = players;
	}

}
