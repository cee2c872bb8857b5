/*
 * Implements GyMaJiangClient with every method returning null and doing nothing else, so callers
 * get no JSON reply, no Player and no chicken card from any of its seven calls.
 */
package com.solvirio.gzmj.game.mj.client;

import com.solvirio.gzmj.game.mj.simulation.Card;
import com.solvirio.gzmj.game.mj.simulation.Player;

import org.json.JSONObject;

public class HTTPClient implements GyMaJiangClient {

	@Override
	public JSONObject NewPlayer() {
		return null;
	}

	@Override
	public JSONObject PlayerReady(String playID, String gameID) {
		
		return null;
	}

	@Override
	public JSONObject GetPlayerState(String playID, String gameID) {
		
		return null;
	}

	@Override
	public JSONObject SendPlayerState(JSONObject playerState, String playID,
			String gameID) {
		return null;
	}

	@Override
	public JSONObject GetGameResult(String GameID) {
		return null;
	}

	@Override
	public Player getPlayer(int i) {
		return null;
	}

	@Override
	public Card getChickenCard() {
		return null;
	}

}
