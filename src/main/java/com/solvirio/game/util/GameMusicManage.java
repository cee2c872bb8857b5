/*
 * Keeps the background music and a name-keyed cache of short sound effects. load works in steps:
 * an internal counter picks one batch per call, background music first and then groups of tile and
 * action sounds. Each call returns how many batches have run, so loading can be spread over
 * several calls. playMusic plays a cached sound at volume 0.7, loading data/music/<name>.wav on
 * first use if no batch has loaded it yet, and stays silent when GameConfig.soundIsPlay is false.
 * dispose frees the cached sounds.
 */
package com.solvirio.game.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/*
 * 音乐文件管理类，从该类播放具体的歌曲
 */
public class GameMusicManage {

	public static Music MUSIC_BG;
	/**
	 * Keyed by the file name without folder or extension, as playMusic expects.
	 */
	private static Map<String, Sound> MUSIC_CARD_ARRAY = new HashMap<String, Sound>();
	private static final float MUSIC_VOLUME_DEF = 0.7f;
	/**
	 * Counts load calls: 0 loads the music, 1 to 10 load sound batches, and later calls load
	 * nothing but still count up.
	 */
	private static int loadnum = 0;
	
	
	/**
	 * 播放名为cardName的声音
	 */
	public static void playMusic(String cardName){
		// A missing entry is loaded even when sound is off, so the cache fills regardless of the
		// setting.
		if(!MUSIC_CARD_ARRAY.containsKey(cardName)){
			Sound s = Gdx.audio.newSound(Gdx.files.internal("data/music/" + cardName + ".wav"));
			MUSIC_CARD_ARRAY.put(cardName, s);
		}
		if(GameConfig.soundIsPlay)
			MUSIC_CARD_ARRAY.get(cardName).play(MUSIC_VOLUME_DEF);
	}
	
	/**
	 * 分批加载音乐文件，每次调用加载一批，返回已加载的批次数。
	 */
	public  static int load(){
		if(loadnum == 0)
			MUSIC_BG = Gdx.audio.newMusic(Gdx.files.internal("data/music/bg.ogg"));
		
		
		Sound s;
		//筒牌
		if(loadnum == 1){
			s = Gdx.audio.newSound(Gdx.files.internal("data/music/tong1.wav"));
			MUSIC_CARD_ARRAY.put("tong1", s);
			
			s = Gdx.audio.newSound(Gdx.files.internal("data/music/tong2.wav"));
			MUSIC_CARD_ARRAY.put("tong2", s);
			
			s = Gdx.audio.newSound(Gdx.files.internal("data/music/tong3.wav"));
			MUSIC_CARD_ARRAY.put("tong3", s);
		}
		
		if(loadnum == 2){
			s = Gdx.audio.newSound(Gdx.files.internal("data/music/tong4.wav"));
			MUSIC_CARD_ARRAY.put("tong4", s);
			
			s = Gdx.audio.newSound(Gdx.files.internal("data/music/tong5.wav"));
			MUSIC_CARD_ARRAY.put("tong5", s);
			
			s = Gdx.audio.newSound(Gdx.files.internal("data/music/tong6.wav"));
			MUSIC_CARD_ARRAY.put("tong6", s);
		}
		if(loadnum == 3){
			s = Gdx.audio.newSound(Gdx.files.internal("data/music/tong7.wav"));
			MUSIC_CARD_ARRAY.put("tong7", s);
			
			s = Gdx.audio.newSound(Gdx.files.internal("data/music/tong8.wav"));
			MUSIC_CARD_ARRAY.put("tong8", s);
			
			s = Gdx.audio.newSound(Gdx.files.internal("data/music/tong9.wav"));
			MUSIC_CARD_ARRAY.put("tong9", s);
		}
		
		// 万牌
		if(loadnum == 4){
			s = Gdx.audio.newSound(Gdx.files.internal("data/music/wan1.wav"));
			MUSIC_CARD_ARRAY.put("wan1", s);
			
			s = Gdx.audio.newSound(Gdx.files.internal("data/music/wan2.wav"));
			MUSIC_CARD_ARRAY.put("wan2", s);
			
			s = Gdx.audio.newSound(Gdx.files.internal("data/music/wan3.wav"));
			MUSIC_CARD_ARRAY.put("wan3", s);
		}
		
		if(loadnum == 5){
			s = Gdx.audio.newSound(Gdx.files.internal("data/music/wan4.wav"));
			MUSIC_CARD_ARRAY.put("wan4", s);
			
			s = Gdx.audio.newSound(Gdx.files.internal("data/music/wan5.wav"));
			MUSIC_CARD_ARRAY.put("wan5", s);
			
			s = Gdx.audio.newSound(Gdx.files.internal("data/music/wan6.wav"));
			MUSIC_CARD_ARRAY.put("wan6", s);
		}
		
		if(loadnum == 6){
			s = Gdx.audio.newSound(Gdx.files.internal("data/music/wan7.wav"));
			MUSIC_CARD_ARRAY.put("wan7", s);
			
			s = Gdx.audio.newSound(Gdx.files.internal("data/music/wan8.wav"));
			MUSIC_CARD_ARRAY.put("wan8", s);
			
			s = Gdx.audio.newSound(Gdx.files.internal("data/music/wan9.wav"));
			MUSIC_CARD_ARRAY.put("wan9", s);
		}
		
		// 条牌
		if(loadnum == 7){
			s = Gdx.audio.newSound(Gdx.files.internal("data/music/tiao1.wav"));
			MUSIC_CARD_ARRAY.put("tiao1", s);
			
			s = Gdx.audio.newSound(Gdx.files.internal("data/music/cfj.wav"));
			MUSIC_CARD_ARRAY.put("cfj", s);
			
			s = Gdx.audio.newSound(Gdx.files.internal("data/music/tiao2.wav"));
			MUSIC_CARD_ARRAY.put("tiao2", s);
			
			s = Gdx.audio.newSound(Gdx.files.internal("data/music/tiao3.wav"));
			MUSIC_CARD_ARRAY.put("tiao3", s);
		}
		
		if(loadnum == 8){
			s = Gdx.audio.newSound(Gdx.files.internal("data/music/tiao4.wav"));
			MUSIC_CARD_ARRAY.put("tiao4", s);
			
			s = Gdx.audio.newSound(Gdx.files.internal("data/music/tiao5.wav"));
			MUSIC_CARD_ARRAY.put("tiao5", s);
			
			s = Gdx.audio.newSound(Gdx.files.internal("data/music/tiao6.wav"));
			MUSIC_CARD_ARRAY.put("tiao6", s);
		}
		
		if(loadnum == 9){
			s = Gdx.audio.newSound(Gdx.files.internal("data/music/tiao7.wav"));
			MUSIC_CARD_ARRAY.put("tiao7", s);
			
			s = Gdx.audio.newSound(Gdx.files.internal("data/music/tiao8.wav"));
			MUSIC_CARD_ARRAY.put("tiao8", s);
			
			s = Gdx.audio.newSound(Gdx.files.internal("data/music/tiao9.wav"));
			MUSIC_CARD_ARRAY.put("tiao9", s);
		}
		
		// 特殊
		if(loadnum ==10){
			s = Gdx.audio.newSound(Gdx.files.internal("data/music/peng.wav"));
			MUSIC_CARD_ARRAY.put("peng", s);
			
			s = Gdx.audio.newSound(Gdx.files.internal("data/music/gang.wav"));
			MUSIC_CARD_ARRAY.put("gang", s);
			
			s = Gdx.audio.newSound(Gdx.files.internal("data/music/hu.wav"));
			MUSIC_CARD_ARRAY.put("hu", s);
			
			// This one is .ogg, so before batch 10 has run, playMusic("star") would look for
			// star.wav instead.
			s = Gdx.audio.newSound(Gdx.files.internal("data/music/star.ogg"));
			MUSIC_CARD_ARRAY.put("star", s);
		}
		
		// Returned after the increment: the first call gives 1, and the call that finishes the
		// last batch gives 11.
		loadnum ++;
		
		return loadnum;
	}

	
	public static void dispose(){
		// Only the Sound cache is disposed; MUSIC_BG is not, and the map keeps its entries.
		Iterator<Sound> ii = MUSIC_CARD_ARRAY.values().iterator();
		while(ii.hasNext()){
			ii.next().dispose();
		}
	}

	
}
