/*
 * Holds one store item, which can be read from and written to JSON, and applies it while it is
 * owned. parseJSON fills the fields and marks the item owned if it was paid for within the last 31
 * days. It then calls useCommodity, which adds comName to GameConfig.Themes for a
 * COMMODITY_TYPE_PF item.
 */
package com.solvirio.gzmj.game.business;

import com.solvirio.game.util.GameConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class Commodity{
	public static final int COMMODITY_TYPE_PF=0;
	public static final int COMMODITY_TYPE_VIP=1;
	public static final int COMMODITY_TYPE_MJ=2;
	
	public int id;
	public String comName;
	public String name;
	public int gold;
	public int type;
	public boolean isHave;
	public long paymentDate;//购买日期
	/**
	 * isHave is not written here; parseJSON derives it again from paymentDate. Returns null if any
	 * put fails.
	 */
	public JSONObject toJson()
	{
		JSONObject jsObj=new JSONObject();
		try {
			jsObj.put("id",id);
			jsObj.put("comName",comName);
			jsObj.put("name",name);
			jsObj.put("gold", gold);
			jsObj.put("type", type);
			jsObj.put("paymentDate", paymentDate);
		} catch (JSONException e) {
			e.printStackTrace();
			jsObj=null;
		}
		return jsObj;
		
	}
	
	public void useCommodity()
	{
		if(isHave)
			switch(type)
			{
			case COMMODITY_TYPE_PF:
				GameConfig.Themes.add(comName);
				break;
			case COMMODITY_TYPE_VIP:
				break;
			}
		
	}
	public static Commodity parseJSON(String string)
	{
		Commodity com=new Commodity();
		try {
			JSONObject jsObj=new JSONObject(string);
			// If a key is missing or has the wrong type, the fields read so far are kept and the
			// rest stay at their defaults. In that case useCommodity is not called.
			com.id=jsObj.getInt("id");
			com.comName=jsObj.getString("comName");
			com.gold=jsObj.getInt("gold");
			com.name=jsObj.getString("name");
			com.paymentDate=jsObj.getLong("paymentDate");
			com.type=jsObj.getInt("type");
			// 2678400000 ms is 31 days. A payment 10 days old gives sTime 864000000, so isHave is
			// true. A future paymentDate gives a negative sTime, so isHave is false.
			long mTime=2678400000L;
			long sTime=System.currentTimeMillis()-com.paymentDate;
			com.isHave=sTime>0&&sTime<mTime;
			com.useCommodity();
		} catch (JSONException e) {
		}
		return com;
	}
	@Override
	public boolean equals(Object obj) {
		// Two items are equal when their ids match.
		return obj!=null&&id==((Commodity)obj).id;
	}
}
