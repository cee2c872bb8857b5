/*
 * Holds one honor title: its kind, display strings, image names, thresholds and a completed flag.
 * It has three tests for the three ways an honor can be earned, plus a JSON round trip for saving.
 * Each test returns false once isComplete is set, so callers set the flag after a true result and
 * the honor is reported only once. toJsonObject and getHonorByJson write and read the same nine
 * keys.
 */
package com.solvirio.gzmj.game.honor;

import com.solvirio.game.util.GameConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class Honor {
	/*
	 * 0,有牌
	 * 1,得分大于多少
	 * 2,这次结算时多少分
	 * 3，达到多少分的时候算是粘糍粑
	 */
	public static final int HONOR_TYPE_HAVEONCARD = 0;
	public static final int HONOR_TYPE_SCORE = 1;
	public static final int HONOR_TYPE_RESULT = 2;
	public static final int HONOR_TYPE_RESULT_SCORE = 3;
	
	public int honorType;
	
	public String honorName;
	
	public String honorTitleImageFileName;
	
	public String honorInfo;
	
	public String honorInfoImageFileName;
	
	public int honorID;
	
	public boolean isComplete = false;
	
	
	public int score;
	public int resultScore;
	
	public Honor(){
		
	}
	
	/**
	 * The honorImageFileName argument is stored in honorInfoImageFileName.
	 */
	public Honor(int honorType,int honorID,String honorName,String honorImageFileName,
			String honorInfo,String honorTitleImageFileName, boolean isInside,
			boolean isComplete,int score,int resultScore){
		this.honorType = honorType;
		this.honorID = honorID;
		this.honorName = honorName;
		this.honorInfoImageFileName = honorImageFileName;
		this.honorInfo = honorInfo;
		this.honorTitleImageFileName = honorTitleImageFileName;
		this.isComplete = isComplete;
		this.score = score;
		this.resultScore = resultScore;
	}
	
	/** 判断字符串与字符串是否相同
	 * 	如果该称号达成则返回true
	 *  否则返回false
	 * @param str
	 * @return
	 */
	public boolean getHonorIsComplete(String str){
		// An empty or already-completed input returns false. str must be at least as long as
		// honorInfo, because every index of honorInfo is also read from str.
		if(!isComplete && str.length() > 0){
			char c;
			for (int i = 0; i < honorInfo.length(); i++) {
				c = honorInfo.charAt(i);
				// Index 3 must match exactly, except that '9' accepts any character but '0'.
				if (i == 3) {
					if(str.charAt(i) == c || c =='9'){
						if(c =='9' &&  str.charAt(i) =='0'){
							return false;
						}
					}else{
						return false;
					}
				} else {
					// At the other indices, str's character must be at least honorInfo's, except
					// that '5' requires exactly '0'. For example, honorInfo "1509" with str "2001"
					// passes: 2 >= 1, '0' for the '5', 0 >= 0, and '1' is not '0' at the '9'.
					if(str.charAt(i) >= c || c =='5'){
						if((c =='5' &&  str.charAt(i) != '0')){
							return false;
						}
					}else{
						return false;
					}
				}
			}
			return true;
		}
		return false;
	}
	/**判断是否得到称号
	 * 如果该称号达成则返回true
	 *  否则返回false
	 * @return
	 */
	public boolean getScoreHonorIsComplete(){
		if(!isComplete && GameConfig.score >= score ){
			return true;
		}
		return false;
	}
	
	/**判断是否得到称号
	 * 如果该称号达成则返回true
	 *  否则返回false
	 * @return
	 */
	public boolean getResultScoreHonorIsComplete(int ResultScore){
		// Either an exact match on resultScore or a magnitude at least that of score is enough.
		// For example, score -100 and ResultScore 150 gives true, because 150 >= 100.
		if(!isComplete && (ResultScore == this.resultScore || (Math.abs(ResultScore) >= Math.abs(score)))){
			return true;
		}
		return false;
	}
	
	/**
	 * 把 Honor 转为JsonObject 对象
	 */
	public JSONObject toJsonObject(){
		
		JSONObject obj = new JSONObject();
		try {
			obj.put("honorType", honorType);
			obj.put("isComplete", isComplete);
			obj.put("honorInfo", honorInfo);
			obj.put("score", score);
			obj.put("resultScore", resultScore);
			obj.put("honorTitleImageFileName", honorTitleImageFileName);
			obj.put("honorInfoImageFileName", honorInfoImageFileName);
			obj.put("honorName", honorName);
			obj.put("honorID", honorID);
		} catch (JSONException e) {
			// A put failure is only printed, so the returned object may lack some keys.
			e.printStackTrace();
		}
		
		return obj;
	}
	/**
	 * 根据 JsonObject 对象创建一个 Honor 对象
	 * @param obj
	 * @return
	 */
	public static Honor getHonorByJson(JSONObject obj){
		Honor honor = new Honor();
		try {
			// Any missing or mistyped key makes the whole read return null instead of a
			// half-filled honor.
			honor.honorID = obj.getInt("honorID");
			honor.score = obj.getInt("score");
			honor.resultScore = obj.getInt("resultScore");
			honor.isComplete = obj.getBoolean("isComplete");
			honor.honorType = obj.getInt("honorType");
			honor.honorInfo = obj.getString("honorInfo");
			honor.honorInfoImageFileName = obj.getString("honorInfoImageFileName");
			honor.honorTitleImageFileName = obj.getString("honorTitleImageFileName");
			honor.honorName = obj.getString("honorName");
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
		return honor;
	}
	
}
