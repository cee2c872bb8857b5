/*
 * Runs the application lifecycle: create loads config and resources, and render shows the shared
 * loading screen until startGame builds the batch, animation and stage map. Stages are looked up
 * by name from the map each frame. Switching window sets appstate to 1, plays the WindowAnimation
 * with input disabled, and finishes in beOver, the callback registered with setEvent, which makes
 * the target stage current. A confirmation dialog opened by startDig is drawn over the stage and
 * takes input until DigCancel clears it.
 */
package com.solvirio.gzmj.app;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.solvirio.game.tly2d.AnimationEvent;
import com.solvirio.game.tly2d.BaseStage;
import com.solvirio.game.tly2d.DigEvent;
import com.solvirio.game.tly2d.WindowAnimation;
import com.solvirio.game.util.GameConfig;
import com.solvirio.game.util.GameMusicManage;
import com.solvirio.game.util.GameResource;
import com.solvirio.gzmj.App;
import com.solvirio.gzmj.AppEvent;
import com.solvirio.gzmj.GameManage;
import com.solvirio.gzmj.game.GameStage;
import com.solvirio.gzmj.stage.GameInfoStage;
import com.solvirio.gzmj.stage.MainMenuStage;

import java.util.HashMap;
import java.util.Map;

/**
 * APP 管理对象，控制APP的主要动画效果跟模块功能
 *
 */
public class GymjApp implements App, AnimationEvent{
	private static Music music;
	private BaseStage stage;//当前stage对象
	private Map<String, BaseStage> stages;//所有stage对象
	/**
	 * Any other value draws like 0, but render does not hand input back to the stage.
	 */
	private int appstate=0;//当前的模式状态0 显示当前的stage 1当前的窗口正在缩放，不接收任何事件
	private WindowAnimation windowAnimation;//窗口移动动画
	private SpriteBatch batch;//全局的batch对象
	private Application MainApp;
	
	private boolean DigStarted;//是否开启dig 用于显示是否结束进程的dig
	private DigStage digStage;
	private String appCurrentStage;//app当前stage名
	private String startNewWindow;//开始的新窗口名
	private boolean isEndStage=false;//是否结束
	private boolean isLoadComplete=false;
	private boolean isStartWindow=false;//是否开启新窗口的动画，是否隐藏了当前窗口
	
	private AppEvent appEvent;//外部系统事件
	@Override
	public boolean startDig(String message,DigEvent digEvent){
		if(message==null){
			message="";
		}
		if(!DigStarted){
			DigStarted=true;
			digStage=new DigStage(message,digEvent);
		}
		isEndStage=(appCurrentStage=="mainMenu");
		return true;
	}

	@Override
	public void DigCancel() {
		// With DigStarted false, the next render in appstate 0 returns input to the current stage;
		// the old DigStage is simply no longer drawn.
		isEndStage=false;
		DigStarted=false;
	}

	@Override
	public void create() {
		isLoadComplete=false;
		GameConfig.loadConfig();//读入加载游戏配置；
		GameResource.load();//加载资源
		GameManage.initGameManage(this);//初始化static Instance
	}

	@Override
	public void dispose() {
		// Music, batch, the window animation and stages exist only after startGame(), so nothing
		// is released before loading completes.
		if(isLoadComplete){
			music.dispose();
			batch.dispose();
			GameMusicManage.dispose();
			GameResource.dispose();
			windowAnimation.dispose();
			for (BaseStage s : stages.values()) {
				s.dispose();
			}
			stages.clear();
		}
	}

	private void drawCurrentStage() {
		// Refreshing the stage field here lets render give input to the same stage it just drew.
		stage=stages.get(appCurrentStage);
		stage.act(Gdx.graphics.getDeltaTime());
		stage.draw();
	}

	/*得到音乐的播放状态*/
	@Override
	public boolean getMusicIsPlay() {
		return music.isPlaying();
	}

	private void loadMusic() {
		music=GameMusicManage.MUSIC_BG;
		music.setLooping(true);
	}



	@Override
	public void openMusic() {
		GameConfig.musicIsPlay=true;
		if(music!=null&&!music.isPlaying()){
			music.play();
		}
	}
	
	@Override
	public void pause() {
	}

	@Override
	public void render() {
		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		if(isLoadComplete){
			switch (appstate) {
				case 0:
					drawCurrentStage();
					break;
				case 1:
					drawCurrentStage();
					windowAnimation.draw(batch);
					break;
				default:
					drawCurrentStage();
					break;
			}
			
			// While the dialog is open it is drawn after the stage and set as input processor
			// every frame, so the stage gets no touches.
			if(DigStarted){
				if(digStage!=null){
					digStage.draw(batch);
					Gdx.input.setInputProcessor(digStage);
				}else{
					DigStarted=false;
				}
			}else if(appstate==0){
				Gdx.input.setInputProcessor(stage);
			}
		}else{
			// Until startGame runs, only the loading screen is drawn.
			LoadStage.loadStage.draw();
		}
	}

	@Override
	public void resize(int width, int height) {
		// The batch and stages exist only after startGame.
		if(isLoadComplete){
			batch.getProjectionMatrix().setToOrtho2D(0, 0, width, height);
			for(BaseStage s : stages.values()){
				s.setViewport(width, height, true);
			}
		}
	}

	@Override
	public void resume() {
	}

	public void setMainApp(Application mainApp) {
		MainApp = mainApp;
	}

	@Override
	public void setChangeWindowAnimation(WindowAnimation wa) {
	}

	@Override
	public void startNewWindow(String name){
		// A stage is built the first time it is requested, with the current stage name passed
		// along; later requests reuse it, and the two game stages are told which mode they were
		// opened for. If no stage can be built, nothing changes.
		if(!stages.containsKey(name)){
			stage=GameResource.getStage(name, appCurrentStage);
			if(stage==null){
				return;
			}
			stages.put(name, stage);
		}else{
			//多入口情况下 设置当前状态
			if(name==GameStage.INTNET_GAME_STAGE||name==GameStage.SINGLE_GAME_STAGE){
				((GameStage)stages.get(name)).setGameState(name);
			}
		}
		appstate=1;
		isStartWindow=true;
		windowAnimation.initAnimation(0.5f,0, 0, 0.8f, Gdx.graphics.getHeight()*3/2, Gdx.graphics.getWidth()*3/2, 300);
		windowAnimation.startAnimation();
		startNewWindow=name;
		// No input reaches any stage during the transition; render restores it once beOver sets
		// appstate back to 0.
		Gdx.input.setInputProcessor(null);
	}



	public boolean isEndStage() {
		return isEndStage;
	}



	/**放弃当前窗口，返回到上一个窗口 数据将会丢失*/
	@Override
	public boolean closeCurrentWindow(){
		boolean result=true;
		// Only the main menu returns false. The current stage is passed as the dialog's DigEvent,
		// so these three stages must implement it. Any other stage closes at once.
		if(appCurrentStage=="mainMenu"){
			startDig("您确定要退出游戏?",(DigEvent) stages.get(appCurrentStage));
			result=false;
		}else if(appCurrentStage==GameStage.SINGLE_GAME_STAGE){
			startDig("您确定要放弃这盘游戏?",(DigEvent) stages.get(appCurrentStage));
		}else if(appCurrentStage==GameStage.INTNET_GAME_STAGE){
			startDig("放弃游戏您会失去不少的积分.",(DigEvent) stages.get(appCurrentStage));
		}else{
			compulsionCloseCurrentWindow();
		}
		return result;
	}
	/**强制放弃当前窗口，返回到上一个窗口 数据将会丢失*/
	@Override
	public void compulsionCloseCurrentWindow(){
		if(appEvent!=null){
			appEvent.gameHideAd();
		}
		appstate=1;
		// The current name moves to the previous stage before the animation. isStartWindow false
		// keeps beOver from overwriting that stage's back link.
		isStartWindow=false;
		windowAnimation.initAnimation(0.8f,Gdx.graphics.getHeight(),Gdx.graphics.getWidth(),
				0.5f, 0, 0, 300);
		windowAnimation.startAnimation();
		appCurrentStage=stages.get(appCurrentStage).getPreviousStageName();
		startNewWindow=appCurrentStage;
		Gdx.input.setInputProcessor(null);
	}

	@Override
	public void beOver() {
		appstate=0;
		// Only forward opens record where they came from, which is what
		// compulsionCloseCurrentWindow later returns to.
		if(isStartWindow){
			stages.get(startNewWindow).setPreviousStageName(appCurrentStage);
			if(startNewWindow==GameInfoStage.STAGE_NAME){
				if(appEvent!=null)
					appEvent.gameShowAd(12);
			}
		}
		appCurrentStage=startNewWindow;
		// initStage runs on every arrival, forward or back.
		stages.get(startNewWindow).initStage();
	}

	@Override
	public void closeMusic() {
		GameConfig.musicIsPlay=false;
		if(music!=null&&music.isPlaying()){
			music.stop();
		}
	}

	@Override
	public void closeGame() {
		isEndStage=true;
		if(appEvent!=null){
			appEvent.gameClose();
		}
		// Config is saved before the application exits.
		GameConfig.writeAllConfig();
		MainApp.exit();
	}

	@Override
	public void startGame() {
		// Can run again after setToLoad: the batch is reused, the old animation and every stage
		// are disposed, and the map restarts with only the main menu.
		isLoadComplete=true;
		loadMusic();
		
		if(batch==null){
			batch=new SpriteBatch();
		}
		if(windowAnimation!=null){
			windowAnimation.dispose();
		}
		windowAnimation=new WindowAnimation(new Texture(Gdx.files.internal("data/theme/"+
				GameConfig.ThemeName+"/background.png")));
		windowAnimation.setEvent(this);
		if(stages!=null){
			for (BaseStage s : stages.values()) {
				s.dispose();
			}
			stages.clear();
			stage=new MainMenuStage(null);
			stages.put(stage.getStageName(), stage);
		}else{
			stages=new HashMap<String, BaseStage>();
			stage=new MainMenuStage(null);
			stages.put(stage.getStageName(), stage);
		}
		
		DigStarted=false;
		appCurrentStage=stage.getStageName();
		appstate=0;
		stage=stages.get(appCurrentStage);
		if(GameConfig.musicIsPlay){
			openMusic();
		}
		if(appEvent!=null){
			appEvent.gameStart();
		}
	}

	public void setAppEvent(AppEvent appEvent) {
		this.appEvent = appEvent;
	}

	@Override
	public AppEvent getAppEvent() {
		return appEvent;
	}

	@Override
	public void setToLoad(LoadProcess load) {
		// The loading screen returns and its bar follows this process instead of its own loading
		// steps.
		isLoadComplete=false;
		LoadStage.loadStage.setLoad(load);
	}
}
