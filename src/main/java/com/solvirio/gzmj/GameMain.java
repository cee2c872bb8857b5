/*
 * Android activity that hosts the libGDX game and serves as its AppEvent. onCreate sets shared
 * GameConfig fields, builds GymjApp, runs a custom initialize that places the GL view inside a
 * layout, then creates MyHandler for the update download and install. On gameStart it fetches a
 * version descriptor and, if the server's code is higher, opens an update prompt through
 * UpdataApp. finish() only closes the top popup unless the game is on its end stage.
 */
package com.solvirio.gzmj;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager.LayoutParams;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.backends.android.AndroidAudio;
import com.badlogic.gdx.backends.android.AndroidFiles;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.backends.android.AndroidInput;
import com.badlogic.gdx.backends.android.surfaceview.FillResolutionStrategy;
import com.solvirio.game.util.GameConfig;
import com.solvirio.gzmj.app.GymjApp;

import org.json.JSONObject;

/**
 * 运行主程序
 */
public class GameMain extends AndroidApplication implements AppEvent {

	private GymjApp gymj;
	public MyHandler myHandler;
	
	
	public  class AntrouApp extends Application  implements
			Thread.UncaughtExceptionHandler {

		
		@Override
		public void onCreate() {
			super.onCreate();
		};

		public void uncaughtException(Thread thread, Throwable ex) {
			android.os.Process.killProcess(android.os.Process.myPid());
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(thread, ex);
		}
	}

	@Override
    public void onCreate(Bundle savedInstanceState) {
    	GameConfig.AppDataDirPath="/data/data/com.solvirio.gzmj/shared_prefs/";
    	GameConfig.app=this;
    	GameConfig.IsDrawSolvirio=true;
    	super.onCreate(savedInstanceState);
    	gymj = new GymjApp();
    	initialize(gymj, false);
    	gymj.setMainApp(this);
    	// Created after initialize, so myHandler is null while initialize runs; UpdataApp and the
    	// download thread reach the handler through this field.
    	myHandler=new MyHandler();
    	myHandler.setApp(GameMain.this);
    	
     }

	@Override
	public void initialize(ApplicationListener listener, AndroidApplicationConfiguration config) {
		// Fills the Gdx statics itself before any game code can use them, then adds the GL view to
		// the MyRelativeLayout from the main layout. A config with no resolution strategy gets
		// FillResolutionStrategy.
		graphics = new AndroidGraphics(this, config,
				config.resolutionStrategy == null ? new FillResolutionStrategy() : config.resolutionStrategy);
		input = new AndroidInput(this, graphics.getView(), config);
		audio = new AndroidAudio(this);
		files = new AndroidFiles(this.getAssets());
		this.listener = listener;
		this.handler = new Handler();
		
		Gdx.app = this;
		Gdx.input = this.getInput();
		Gdx.audio = this.getAudio();
		Gdx.files = this.getFiles();
		Gdx.graphics = this.getGraphics();
		
		// This request fails once content is already shown, so the failure is only logged.
		try {
			requestWindowFeature(Window.FEATURE_NO_TITLE);
		} catch (Exception ex) {
			log("AndroidApplication", "Content already displayed, cannot request FEATURE_NO_TITLE", ex);
		}
		getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN, LayoutParams.FLAG_FULLSCREEN);
		getWindow().clearFlags(LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

		setContentView(R.layout.main);
		MyRelativeLayout main=(MyRelativeLayout)findViewById(R.id.mainID);
		main.setApp(this);
		main.addView(graphics.getView(),createLayoutParams());


		gymj.setAppEvent(this);

		createWakeLock(config);
	}
	
	@Override
	public void exit() {
		finish();
	}
	@Override
	public void finish() {
		if(gymj.isEndStage()){
			android.os.Process.killProcess(android.os.Process.myPid());
			super.finish();
		}else{
			gymj.closeCurrentWindow();
		}
	}
	private boolean ADIsViewToConfig=true;
	private int newVerCode=0;
	public String newVerName="";
	public static long newFileLength=0;
	public void setAdViewVisibility() {
	}

	@Override
	public void gameStart() {
		// getServerVerCode fills newVerCode as a side effect and is skipped when the flag is off.
		// A server code of 12 against an installed 11 opens the prompt; equal codes do nothing.
		if(ADIsViewToConfig && getServerVerCode()){
			int vercode=Config.getVerCode(this);
			if(newVerCode > vercode){//发现新版本
				gymj.closeMusic();
				gymj.startDig("发现新版本"+newVerName+".是否更新?", new UpdataApp(this));
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Closes the game on any result; the installer that MyHandler starts with request code
		// 1010 returns here.
		GameManage.getAppManage().closeGame();//退出新安装的版本
	}

	@Override
	public void gameClose() {
	}

	@Override
	public void gameShowAd() {
	}

	@Override
	public void gameHideAd() {
	}

	public void onReceiveAd(){
	}

	public void onReceiveFailed(int errorCode){
	}

	@Override
	public void gameShowAd(int units) {
	}
	private boolean getServerVerCode(){
		try {
			String verjson=NetworkTool.getContent("http://updates.example/getapp/gymj/index.html");

			// An empty reply keeps the old values and still returns true. A reply missing any of
			// the three keys sets newVerCode to -1 and returns false.
			if(verjson.length() >0){

			    JSONObject obj = new JSONObject(verjson);
			    try{
			       newVerCode=obj.getInt("versionCode");
			       newVerName=obj.getString("versionName");
			       newFileLength=obj.getLong("fileLength");
			    }catch(Exception e){
			    	newVerCode=-1;
			    	newVerName="";
			        return false;
			    }

			}
		} catch (Exception e) {
			return false;
		}
		return true;
	}

}
