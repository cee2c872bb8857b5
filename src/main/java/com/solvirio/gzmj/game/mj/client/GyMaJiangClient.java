/*
 * Declares the calls a game client makes to a mahjong back end: joining, readying, polling and
 * sending a seat's state, fetching results, and looking up seats and the chicken card.
 */
package com.solvirio.gzmj.game.mj.client;

import com.solvirio.gzmj.game.mj.simulation.Card;
import com.solvirio.gzmj.game.mj.simulation.Player;

import org.json.JSONObject;

/*
 * 	客户端接口
	与服务器链接
	传递状态
 */
public interface GyMaJiangClient {

	public JSONObject NewPlayer();
	public JSONObject PlayerReady(String playID, String gameID);
	public JSONObject GetPlayerState(String playID, String gameID);
	public JSONObject SendPlayerState(JSONObject playerState, String playID, String gameID);
	public JSONObject GetGameResult(String gameID);
	Player getPlayer(int i);
	Card getChickenCard();
}
