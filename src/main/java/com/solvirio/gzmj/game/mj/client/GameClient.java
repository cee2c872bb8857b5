/*
 * Drives one seat's view of a four-seat game by polling a GyMaJiangClient and passing what it
 * reports to a GameStageApi. newPlayer picks the back end and stores playID, gameID and playIndex.
 * update, called repeatedly, asks PlayerReady until gameState turns true, and after that polls
 * GetPlayerState while isOptions is false. Each polled state goes through parsePlayerState:
 * another seat's announced action is replayed on the stage first, then this seat's own state shows
 * choices, hands over a drawn card or ends the game, setting isOptions so polling pauses until
 * sendPlayerState answers. getLocalIndex and getServerIndex translate seat numbers between server
 * and local order.
 */
package com.solvirio.gzmj.game.mj.client;

import com.solvirio.game.util.GameMusicManage;
import com.solvirio.gzmj.game.GameStage;
import com.solvirio.gzmj.game.GameStageApi;
import com.solvirio.gzmj.game.mj.simulation.AssembledCard;
import com.solvirio.gzmj.game.mj.simulation.Card;
import com.solvirio.gzmj.game.mj.simulation.Player;
import com.solvirio.gzmj.game.mj.simulation.PlayerState;

import org.json.JSONException;
import org.json.JSONObject;

public class GameClient {
	/**
	 * Single shared instance, reached through getGameClient.
	 */
	private static GameClient gameClient=new GameClient();
	private GyMaJiangClient mjClient;
	/**
	 * In-process back end shared by every GameClient; newPlayer switches to it when clientState is
	 * 0.
	 */
	private static final GyMaJiangClient LOACL_HOST_CLIENT=new LoaclHostClient();
	private GameStageApi gameStage;
	/**
	 * Card tied to the choice now offered; parsePlayerState sets it for the prompt cases and
	 * gameAgain clears it.
	 */
	public Card currentStateCard=null;
	
	
	/**
	 * Passes raw JSON straight to the back end; unlike the PlayerState overload it leaves
	 * previousTime and the flags untouched.
	 */
	public void sendPlayerState(JSONObject data){
		mjClient.SendPlayerState(data, playID, gameID);
	}
	/**
	 * While true, update stops calling GetPlayerState; the prompt cases set it, and most answers
	 * sent through sendPlayerState clear it.
	 */
	public boolean isOptions=false;
	public boolean isNewCard=false;
	/**
	 * Gang kind tied to the current prompt; parsePlayerState only ever sets it to
	 * ASSEMBLED_STATE_OWN_GANG_D.
	 */
	public int gangState;
	/**
	 * This seat's server index, read from the playIndex key of NewPlayer's reply; it is the base
	 * for every seat conversion.
	 */
	public int playIndex;
	public boolean isHuPlayer=false;
	/**
	 * Minimum number of milliseconds between two back-end calls made by update.
	 */
	public long spaceTime = 800;
	public void newPlayer(){
		if(clientState==0){
			mjClient=LOACL_HOST_CLIENT;
		}
		// Clearing isPause lets update start calling the back end.
		isPause=false;
		parseNewGameJson(mjClient.NewPlayer());
		
	}
	private static final String KEY_PLAYID="playID";
	private static final String KEY_GAMESTATE="gameState";
	private static final String KEY_PLAYINDEX="playIndex";
	
	public void GetGameResult(){
		mjClient.GetGameResult(gameID);
	}
	private int clientState=0;
	private long previousTime=0;
	private boolean gameState=false;
	private boolean isOK=false;
	public boolean isFirstCard=true;
	public void update(){
		// Throttle: at most one call per spaceTime ms. With 800 and a call at t=1000, the next one
		// waits until t>1800.
		if(!isPause&&System.currentTimeMillis()-previousTime>spaceTime){
			previousTime=System.currentTimeMillis();
			// Until a ready reply reports gameState true, every tick retries PlayerReady.
			if(!gameState){
				JSONObject json=mjClient.PlayerReady(playID,gameID);
				parseReadyJson(json);
			}else if(!isOptions){
				JSONObject json=mjClient.GetPlayerState(playID,gameID);
				try {
					// The reply carries the state as a string under playerState; on a JSON error
					// the trace is printed and this tick does nothing more.
					parsePlayerState(PlayerState.parseState(new StringBuilder(json.getString(KEY_PLAYERSTATE))));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		
	}
	
	private void parsePlayerState(PlayerState state){
		// Indexes 0..3 name the seat that acted; a larger index means there is no action to
		// replay.
		if(state.gameOptionPlayerIndex<=3){
			int index=getLocalIndex(state.gameOptionPlayerIndex);
			// Replays the other seat's action on the stage at its local position. 'h' changes
			// nothing on the stage and only records in isHuPlayer whether the winner is this seat.
			switch (state.gameOptionStage) {
			case 'p':
				gameStage.pengCard(index,Card.getCardByLabel(state.gameOptionCard));
				break;
			case 'c':
				gameStage.outCard(index,Card.getCardByLabel(state.gameOptionCard));
				break;
			case 'g':
				gameStage.gangCard(index,Card.getCardByLabel(state.gameOptionCard),AssembledCard.ASSEMBLED_STATE_OWN_GANG_D);
				break;
			case 'j':
				gameStage.gangCard(index,Card.getCardByLabel(state.gameOptionCard),AssembledCard.ASSEMBLED_STATE_OWN_GANG_Z);
				break;
			case 'h':
				if(state.gameOptionPlayerIndex==playIndex){
					isHuPlayer=true;
				}else{
					isHuPlayer=false;
				}
				break;
			case 'z':
				gameStage.addHaveOnSize(index);
				break;
			case 'f':
				gameStage.gangCard(index,Card.getCardByLabel(state.gameOptionCard),AssembledCard.ASSEMBLED_STATE_OWN_GANG_A);
				
				break;

			default:
				break;
			}
		}
		// This seat's own state. Each prompt case sets isOptions so polling waits for the answer;
		// gangState is set in exactly the cases whose first showGameOptions flag is true.
		switch (state.playerState) {
		case 'z':
			isOptions=true;
			isNewCard=true;
			// A drawn card goes to the stage and is marked new, with no prompt.
			gameStage.achieveCard(Card.getCardByLabel(state.stageCard));
			break;
		case 'p':
			isOptions=true;
			isNewCard=false;
			currentStateCard=Card.getCardByLabel(state.stageCard);
			gameStage.showGameOptions(false, true, false);
			break;
		case 'g':
			isOptions=true;
			isNewCard=false;
			gangState=AssembledCard.ASSEMBLED_STATE_OWN_GANG_D;
			currentStateCard=Card.getCardByLabel(state.stageCard);
			gameStage.showGameOptions(true, false, false);
			break;
		case 'h':
			isOptions=true;
			isNewCard=false;
			currentStateCard=Card.getCardByLabel(state.stageCard);
			gameStage.showGameOptions(false, false, true);
			break;
		case 'x':
			isOptions=true;
			isNewCard=false;
			gangState=AssembledCard.ASSEMBLED_STATE_OWN_GANG_D;
			currentStateCard=Card.getCardByLabel(state.stageCard);
			gameStage.showGameOptions(true, false, true);
			
			break;
		case 'a':
			isOptions=true;
			isNewCard=false;
			currentStateCard=Card.getCardByLabel(state.stageCard);
			gameStage.showGameOptions(false, true, true);
			break;
		case 'b':
			isOptions=true;
			isNewCard=false;
			gangState=AssembledCard.ASSEMBLED_STATE_OWN_GANG_D;
			currentStateCard=Card.getCardByLabel(state.stageCard);
			gameStage.showGameOptions(true, true, false);
			break;
		case 'd':
			// 'd' means there is nothing to decide: polling continues, and the local back end is
			// sent a pass state.
			isOptions=false;
			if(clientState==0){
				sendPlayerState(PlayerState.parseState(new StringBuilder(PlayerState.SEND_PLAYERSTATE_PASS)));
			}
			break;
		case 'e':
			isOptions=true;
			isNewCard=false;
			gangState=AssembledCard.ASSEMBLED_STATE_OWN_GANG_D;
			currentStateCard=Card.getCardByLabel(state.stageCard);
			gameStage.showGameOptions(true, true, true);
			break;
		case 'o':
			// 'o' and 'l' end the game through GameStage.getInstance(), not the gameStage field,
			// with gameOver(true) and gameOver(false), and polling stops.
			isOptions=true;
			isNewCard=false;
			GameStage.getInstance().gameOver(true);
			break;
		case 'l':
			isOptions=true;
			isNewCard=false;
			GameStage.getInstance().gameOver(false);
			break;

		default:
			break;
		} 
	}public int getLocalIndex(int gameOptionPlayerIndex){
		int lindex=0;
		int f=playIndex-gameOptionPlayerIndex;
		if(f==-3||f==1){
			lindex=3;
		}else if(f==3||f==-1){
			lindex=1;
		}else if(f==-2||f==2){
			lindex=2;
		}
		return lindex;
	}
	/**
	 * Inverse of getLocalIndex. It wraps only once, so index must be 0..3. With playIndex 2 and
	 * index 3: 5 wraps to 1, and getLocalIndex(1) gives 3 back.
	 */
	public int getServerIndex(int index){
		int serverindex=index+playIndex;
		if(serverindex>=4){
			serverindex=serverindex-4;
		}
		return serverindex;
	}
	private static final String KEY_CARDS="cards";
	private static final String KEY_PLAYERSTATE="playerState";
	private void parseReadyJson(JSONObject json){
		// Reset on every ready reply, so the first discard of a new deal is flagged again.
		isFirstCard=true;
		try {
			gameState=json.getBoolean(KEY_GAMESTATE);
			if(gameState){
				GameMusicManage.playMusic("star");
				// The dealt cards and the first state reach the stage only after a true gameState.
				gameStage.setStartCards(Card.getCardsByString(json.getString(KEY_CARDS)));
				parsePlayerState(PlayerState.parseState(new StringBuilder(json.getString(KEY_PLAYERSTATE))));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}
	private String playID;
	private String gameID;
	private static final String KEY_GAMEID="gameID";
	/**
	 * Starts true, so update does nothing until newPlayer or gameAgain clears it.
	 */
	public boolean isPause=true;
	/**
	 * isOK becomes true even when a key is missing; playID, gameID and playIndex then keep their
	 * old values.
	 */
	private void parseNewGameJson(JSONObject json){
		try {
			playID=json.getString(KEY_PLAYID);
			gameID=json.getString(KEY_GAMEID);
			playIndex=json.getInt(KEY_PLAYINDEX);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		isOK=true;
	}
	public long getSpaceTime() {
		return spaceTime;
	}
	public void setSpaceTime(long spaceTime) {
		this.spaceTime = spaceTime;
	}
	public String getPlayID(){
		return playID;
	}
	public String getGameID(){
		return gameID;
	}
	public boolean isGameState() {
		return gameState;
	}
	public static GameClient getGameClient() {
		return gameClient;
	}
	public boolean isOK() {
		return isOK;
	}
	public void setGameStage(GameStageApi gameStage) {
		this.gameStage = gameStage;
	}
	public void close(){
		// gameState false sends update back to PlayerReady, and isOptions true stops state
		// polling; isPause is left as it is.
		gameState=false;
		isOptions=true;
		isOK=false;
		isHuPlayer=false;
	}
	public void sendPlayerState(PlayerState ps){
		// Restarting the throttle gives the back end a full spaceTime before the next poll.
		previousTime=System.currentTimeMillis();
		mjClient.SendPlayerState(ps.getJson(), playID, gameID);
		switch (ps.playerState) {
		// 'c' falls through: a discard clears isFirstCard and also resumes polling like the
		// answers below it; 'p' keeps polling paused.
		case 'c':
			isFirstCard=false;
		case 'j':
		case 's':
		case 'h':
		case 'g':
		case 'f':
		case 'm':
		isOptions=false;
		break;
		case 'p':
			isOptions=true;
			break;

		default:
			break;
		}
		
		
	}
	public void gameAgain(){
		// Keeps the same ids. gameState false makes the next update call PlayerReady, which in the
		// local back end deals a new hand.
		isOK=true;
		isPause=false;
		gameState=false;
		isOptions=true;
		isFirstCard=true;
		isNewCard=false;
		currentStateCard=null;
	}
	public Card getChickenCard(){
		if(mjClient!=null){
			return mjClient.getChickenCard();
		}else{
			return null;
		}
	}
	public Player getPlayerByIndex(int playIndex){
		// Takes a local seat number and reads the player stored at the matching server index.
		return mjClient.getPlayer(getServerIndex(playIndex));
	}
}
