/*
 * Keeps player settings and progress in static fields and saves them in three files found through
 * app.getFileStreamPath. The base file holds score, gold, music and sound; a second file holds
 * honors; the secondary file holds theme, honor position, a gift flag and commodities. loadConfig
 * needs app set and loads base, honors, then secondary, the last of which may add gold and rewrite
 * the base file. Each loader whose file is missing or empty either moves a non-empty copy from
 * AppDataDirPath into place and loads again, or writes defaults. Writers truncate and rewrite
 * files as writeInt/writeUTF records, and score changes recompute the difficulty.
 */
package com.solvirio.game.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;
import com.solvirio.gzmj.AppEvent;
import com.solvirio.gzmj.game.business.Commodity;
import com.solvirio.gzmj.game.honor.Honor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

import org.json.JSONException;
import org.json.JSONObject;

public class GameConfig {	

	/**
	 * Must be set before loadConfig; it supplies the File for each config name.
	 */
	public static AppEvent app;
	/**
	 * 存放配置文件的目录
	 */
	public static  String AppDataDirPath = "./data/json/";

	/**
	 * 配置文件 config.gy
	 */
	public static String ConfigFileName = "config.gy";
	
	/**
	 * 成就配置文件
	 */
	public static String HonorConfigFileName = "honorinfo.gy";
	
	public static int getLiangZhuang = 0;
	
	/**
	 * 玩家使用的主题名称
	 */
	public static String ThemeName = "default";
	
	public static int themeIndex = 0;
	
	/**
	 * loadSecondlyConfig adds "default" at the start of each of its calls.
	 */
	public static Array<String> Themes = new Array<String>();
	
	/**
	 * JSON key names in the base file for musicIsPlay, score and goldAmount respectively.
	 */
	private static  final String KEY_M = "{ddfg3123asd\u7535\u996d\u95051231";
	private static  final String KEY_S = "{45S:2312aS\u5168\u6587EsBd1231";
	private static  final String KEY_H = "{fl45asd\u53e3\u62c9\u4e1d\u76841231";

	//保存配置文件所代表的File对象
	private static  File ConfigBaseFile ;
	private static  File HonorConfigFile;
	public static File SecondlyConfigFile;

	//最终动态游戏难度
	public static int gamedifficulty;
	
	// 玩家积分
	public static int score;
	
	// 玩家金币
	public static int goldAmount;
	
	//音乐是否开启
	public static boolean musicIsPlay;
	
	public static boolean soundIsPlay;
	
	/**
	 * Derived as 12 - gamedifficulty/2 with integer division: easy 12 gives 6, normal 6 gives 9,
	 * hard 1 gives 12.
	 */
	public static int ScoreS;
	
	public static boolean IsDrawSolvirio = true;
	
	//所有成就
	public static Array<Honor> Honors;
	//得分类成就
	public static Array<Honor> ScoreHonors;
	//胜负类成就
	public static Array<Honor> ResultHonors;
	//得分/胜负类成就
	public static Array<Honor> ResultScoreHonors;
	
	//玩家选择的荣耀
	public static int honorPosition = 0;
	
	public static String SecondlyConfigFileName = "SecondlyConfigFile.gy";
	
	//=======增值服务商品==========
	public static Array<Commodity> commoditys;
	
	/**
	 * Saved as "zs". A value of 0 or less on load grants 100 gold and sets it to 1, so the grant
	 * happens once per secondary file.
	 */
	private static int  zhengsongjinbi = 0;


	public static void loadConfig(){
		//初始化配置文件
		ConfigBaseFile = app.getFileStreamPath(ConfigFileName);
		HonorConfigFile = app.getFileStreamPath(HonorConfigFileName);
		SecondlyConfigFile = app.getFileStreamPath(SecondlyConfigFileName);
		
		loadBaseConfig();
		
		loadHonorsConfig();
		
		// Runs last because it may add gold and call writeConfig, which needs ConfigBaseFile
		// resolved and the base values already loaded.
		loadSecondlyConfig();
	}

	private static void loadSecondlyConfig() {
		Themes.add("default");
		if(!SecondlyConfigFile.exists() || SecondlyConfigFile.length() == 0){
			//初始化配置文件
			try {
				File file = new File(AppDataDirPath + SecondlyConfigFileName);
				// A non-empty file under AppDataDirPath is moved into place and loading restarts;
				// otherwise, or when it can't be moved, defaults are written.
				if(file.length() > 0 && file.renameTo(SecondlyConfigFile)){
					loadSecondlyConfig();
				}else{
					SecondlyConfigFile.createNewFile();
					honorPosition = 0;
					ThemeName = "default";
					themeIndex = 0;
					writeSecondlyConfig();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
		try {
			// The file holds one UTF JSON string followed by the commodity records, so the read
			// order here must match writeSecondlyConfig.
			RandomAccessFile rfile = new RandomAccessFile(SecondlyConfigFile, "r");
			String jsonStr = rfile.readUTF();
			
			loadCommoditys(rfile);
			
			rfile.close();
			JSONObject jsonObject = new JSONObject(jsonStr);
			ThemeName = jsonObject.getString("ThemeName");
			honorPosition = jsonObject.getInt("honorPosition");
			themeIndex = jsonObject.getInt("themeIndex");
			
			// A missing key throws, so the catch rewrites the file with the current
			// zhengsongjinbi, and the next successful load grants the gold.
			zhengsongjinbi = jsonObject.getInt("zs");
			if(zhengsongjinbi <= 0){
				goldAmount += 100;
				zhengsongjinbi = 1;
				// Gold lives in the base file and the flag in the secondary file, so both are
				// rewritten.
				writeConfig();
				writeSecondlyConfig();
			}
		} catch (Exception e) {
			// Any read or parse failure resets theme and honor position and rewrites the file;
			// commoditys keeps whatever loadCommoditys managed to read.
			e.printStackTrace();
			honorPosition = 0;
			ThemeName = "default";
			themeIndex = 0;
			writeSecondlyConfig();
		}
		
	}

	private static void writeSecondlyConfig() {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("ThemeName", ThemeName);
			jsonObject.put("themeIndex", themeIndex);
			jsonObject.put("honorPosition", honorPosition);
			jsonObject.put("zs", zhengsongjinbi);
			
			RandomAccessFile wfile = new RandomAccessFile(SecondlyConfigFile, "rw");
			// Truncating first leaves no stale bytes when the new content is shorter.
			wfile.seek(0L);
			wfile.setLength(0L);
			
			wfile.writeUTF(jsonObject.toString());
			
			writeCommodityConfig(wfile);
			
			wfile.close();
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	private static void loadHonorsConfig() {
		if(!HonorConfigFile.exists() || HonorConfigFile.length() == 0){
			//初始化配置文件
			try {
				File file = new File(AppDataDirPath + HonorConfigFileName);
				if(file.length() > 0 && file.renameTo(HonorConfigFile)){
					loadHonorsConfig();
				}else{
					HonorConfigFile.createNewFile();
					
					RandomAccessFile wfile = new RandomAccessFile(HonorConfigFile, "rw");
					
					//文件光标保持在0
					wfile.seek(0);
					//文件长度赋值为0
					wfile.setLength(0);
					
					// The bundled info.gy is copied byte for byte, so it must already be in the
					// int-count-then-UTF-records layout read below.
					wfile.write(Gdx.files.internal("data/json/info.gy").readBytes());
					
					wfile.close();
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
				// A failed write deletes the partial file so the next load starts over.
				HonorConfigFile.delete();
			}
		}
		
		try {
			RandomAccessFile rfile = new RandomAccessFile(HonorConfigFile, "r");
			// Layout is an int count, then that many UTF JSON strings. Each Honor also goes into
			// the list for its type, and any other type goes only into Honors.
			int size = rfile.readInt();
			Honors = new Array<Honor>(size);
			ResultHonors = new Array<Honor>();
			ResultScoreHonors = new Array<Honor>();
			ScoreHonors = new Array<Honor>();
			for(int i = 0 ; i < size ; i++){
				String jsonStr = rfile.readUTF();
				JSONObject jsonObject = new JSONObject(jsonStr);
				Honor honor = Honor.getHonorByJson(jsonObject);
				Honors.add(honor);
				
				switch (honor.honorType) {
				case Honor.HONOR_TYPE_SCORE:
					ScoreHonors.add(honor);
					break;
				case Honor.HONOR_TYPE_RESULT:
					ResultHonors.add(honor);
					break;
				case Honor.HONOR_TYPE_RESULT_SCORE:
					ResultScoreHonors.add(honor);
					break;
				}
			}
			rfile.close();
		} catch (Exception e) {
			e.printStackTrace();
			// A damaged file is replaced by the bundled copy, which is read again.
			if(HonorConfigFile.delete()) loadHonorsConfig();
		}
	
	}
	
	private static void loadBaseConfig(){
		if(!ConfigBaseFile.exists()  || ConfigBaseFile.length() == 0){
			//初始化配置文件
			try {
				File file = new File(AppDataDirPath + ConfigFileName);
				if(file.length() > 0 && file.renameTo(ConfigBaseFile)){
					// After the move the file is non-empty, so the recursive call takes the else
					// branch and reads it.
					loadBaseConfig();
				}else{
					ConfigBaseFile.createNewFile();
					score = 500;
					soundIsPlay = true;
					gamedifficulty = GAME_DIFFICULTY_LEVEL_EASY;
					// Easy is 12, so ScoreS starts at 12 - 6 = 6.
					ScoreS = 12 - gamedifficulty/2;
					musicIsPlay = true;
					goldAmount = 0;
					writeConfig();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}else{
			try {
				RandomAccessFile rfile = new RandomAccessFile(ConfigBaseFile, "r");
				// The leading int copy of score is skipped; score comes from the JSON.
				rfile.readInt();
				String jsonStr = rfile.readUTF();
				JSONObject jsonObject = new JSONObject(jsonStr);
				score = jsonObject.getInt(KEY_S);
				musicIsPlay = jsonObject.getBoolean(KEY_M);
				goldAmount = jsonObject.getInt(KEY_H);
				soundIsPlay = jsonObject.getBoolean("soundPlayer");
				// Difficulty is never stored; it is rebuilt from the loaded score.
				changeGameDifficulty();
			} catch (Exception e) {
				e.printStackTrace();
				score = 500;
				musicIsPlay = true;
				soundIsPlay = true;
				gamedifficulty = GAME_DIFFICULTY_LEVEL_EASY;
				ScoreS = 12 - gamedifficulty/2;	
				goldAmount=0;
				writeConfig();
			}
		}
	}
	
	private static void writeHonorConfig(){
			try {
				RandomAccessFile wfile = new RandomAccessFile(HonorConfigFile, "rw");
				
				//文件光标保持在0
				wfile.seek(0);
				//文件长度赋值为0
				wfile.setLength(0);
				
				wfile.writeInt(Honors.size);
				for(int i = 0 ; i < Honors.size ; i++){
					Honor honor = Honors.get(i);
					// Honor IDs are renumbered to list positions on every save.
					honor.honorID = i;
					wfile.writeUTF(honor.toJsonObject().toString());					
				}
				
				wfile.close();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
				HonorConfigFile.delete();
			}
	}
	
	
	
	private static void writeCommodityConfig(RandomAccessFile wfile){
		try {
			// Records are an int count followed by UTF JSON strings. With no commodities in
			// memory, the bundled commoditys.gy bytes are copied instead, so that asset must
			// follow the same layout for loadCommoditys.
			if(null != commoditys && commoditys.size > 0){
					wfile.writeInt(commoditys.size);
					for (int i = 0; i < commoditys.size; i++) {
						Commodity com = commoditys.get(i);
						wfile.writeUTF(com.toJson().toString());
					}
			}else{
				wfile.write(Gdx.files.internal("data/json/commoditys.gy").readBytes());
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
			SecondlyConfigFile.delete();
		}
	}
	
	private static void loadCommoditys(RandomAccessFile rfile) {
		try {
			// Reset before reading, so a short or damaged file leaves only the records read so
			// far. An end-of-file error is caught here, and the caller goes on to parse its JSON.
			commoditys = new Array<Commodity>();
			int size = rfile.readInt();
			for (int i = 0; i < size; i++) {
				String jsonStr = rfile.readUTF();
				Commodity com = Commodity.parseJSON(jsonStr);
				commoditys.add(com);
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Score up to 1200 is easy (12), 1201 to 3500 is normal (6), and above 3500 is hard (1); a
	 * score of 2000 gives 6 and ScoreS 9.
	 */
	private static void changeGameDifficulty() {
		gamedifficulty = GAME_DIFFICULTY_LEVEL_EASY;
		if(score > 1200){
			gamedifficulty = GAME_DIFFICULTY_LEVEL_NORMAL;
		}
		
		if(score > 3500)
		{
			gamedifficulty = GAME_DIFFICULTY_LEVEL_HARD;
		}
		ScoreS = 12 - gamedifficulty/2;	
	}
	

	/**
	 * 将该GameConfig写入配置文件中
	 */
	private static void writeConfig(){
		// Exceptions are caught with no handling; after setLength, a failed write leaves the file
		// as far as it was written.
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put(KEY_S, score);
			jsonObject.put(KEY_M, musicIsPlay);
			jsonObject.put(KEY_H, goldAmount);
			jsonObject.put("soundPlayer", soundIsPlay);
			
			RandomAccessFile wfile = new RandomAccessFile(ConfigBaseFile, "rw");
			
			//文件光标保持在0
			wfile.seek(0);
			//文件长度赋值为0
			wfile.setLength(0);
			

			// loadBaseConfig skips this int and takes score from the JSON.
			wfile.writeInt(score);
			wfile.writeUTF(jsonObject.toString());
			// A fixed trailing string that loadBaseConfig never reads.
			wfile.writeUTF("usadakvad='as222大家速度离开加速到可见其osWbL#%22[GJDd344]{asdSWQ23eqw:[asd235kGk6l)");
			wfile.close();
		} catch (Exception e) {
		}

	}

	public static void addSource(int source)
	{
		// source may be negative; difficulty follows the new score and the base file is saved at
		// once.
		score += source;
		changeGameDifficulty();
		writeConfig();
	}
	
	// 难度等级 简单 普通 困难
	public static final int GAME_DIFFICULTY_LEVEL_EASY = 12;
	public static final int GAME_DIFFICULTY_LEVEL_NORMAL = 6;
	public static final int GAME_DIFFICULTY_LEVEL_HARD = 1;

	public static String sourceToString(int source)
	{
		// Builds decimal digits from the ten-thousands place down, skipping leading zeros. For
		// 4070 the 10000 place is skipped, then 4, 0, 7, 0 are appended, giving "4070". Values
		// above 99999 are clamped to "99999".
		int t = 10000;
		if (source == 0)
			return "0";
		else  if (source > 99999)
			return "99999";
		else 
		{
			StringBuffer sFormat = new StringBuffer(6);
			for (int i = 0; i < 5; i++)
			{
				if (source / t != 0 || sFormat.length() > 0)
				{
					sFormat.append(source / t);
				}
				source = source % t;
				t = t /10 ;
			}
			return sFormat.toString();
		}
	}
	
	
	public static void scoreToGold()
	{
		// Every full 50 points above 3500 becomes one gold: 3620 gives 120/50 = 2 gold and leaves
		// 3520. Below 3550 nothing changes.
		int scoreToGold= (score - 3500)/50;
		if (scoreToGold>0)
		{
			goldAmount += scoreToGold;
			score -= scoreToGold * 50;
			writeConfig();
		}
	}
	
	public static String getNextTheme(){
		// Cycles through Themes, wrapping to 0 after the last.
		themeIndex ++;
		if(themeIndex >= Themes.size){
			themeIndex = 0;
		}
		return Themes.get(themeIndex);
	}
	
	public static boolean getHonorNext(){
		honorPosition ++;
		// Clamps at the last honor and returns false there; with an empty Honors list the position
		// becomes -1.
		if(honorPosition >= Honors.size){
			honorPosition = Honors.size - 1;
			return false;
		}
		return true;
	}
	
	public static boolean getHonorPrevious(){
		honorPosition --;
		// Clamps at 0 and returns false when already at the first honor.
		if(honorPosition < 0){
			honorPosition = 0;
			return false;
		}
		return true;
	}
	
	public static void writeAllConfig(){
		writeConfig();
		writeHonorConfig();
		writeSecondlyConfig();
	}
	
	public static void consumeGold(Commodity commodity) {
		// Deducts the price, marks the commodity owned with the current time and applies it. It
		// then saves both files, because gold is in the base file and commodities are in the
		// secondary one.
		goldAmount -= commodity.gold;
		commodity.isHave = true;
		commodity.paymentDate=System.currentTimeMillis();
		commodity.useCommodity();
		writeConfig();
		writeSecondlyConfig();
	}
	
	
	
}
